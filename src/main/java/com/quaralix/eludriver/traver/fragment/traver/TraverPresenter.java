/*
 * Loads the travel list either by current location or by stored search params, pages the results
 * into the view, and sends a confirmation for a chosen item. Two fields hold state shared across
 * calls. lastLocation is seeded in bindListeners, updated by the location listener and cleared in
 * unBind. searchParams is set by messages with id 1210 and cleared by clearSearchParams; while it
 * is set, every loadTraverList call becomes a search. When no location is known, the code requests
 * permission with code 1119, takes a single fix once it is granted, and loads the list on the
 * first fix.
 */
package com.quaralix.eludriver.traver.fragment.traver;

import android.content.DialogInterface;
import android.support.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.EmptyUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.db.DriverDbManager;
import com.quaralix.eludriver.db.entity.AMapCityEntity;
import com.quaralix.eludriver.main.map.MapUtils;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationHolder;
import com.quaralix.eludriver.traver.bean.TraverBean;
import com.quaralix.eludriver.traver.bean.TraverSearchParams;
import com.flyco.dialog.widget.MaterialDialog;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.binding.BaseViewModel;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.ResourceUtils;
import com.zalnonix.utils.permission.PermissionUtils;
import com.kelin.mvvmlight.messenger.Messenger;

import java.util.List;

class TraverPresenter extends BasePresenter<BaseViewModel, TraverView> {
    /**
     * The location the fragment passes on each load; null until a fix is known.
     */
    private AMapLocation lastLocation;
    private TraverSearchParams searchParams;
    private AMapLocationClient locationClient;      // 用于单次定位
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            LogUtils.i("onLocationChanged: " + location);
            // An error code of 0 means a successful fix. Only successful fixes update the shared
            // LocationHolder and lastLocation.
            if (location != null && location.getErrorCode() == 0) {
                LocationHolder.getInstance().setmLocation(location);
                // A load starts only on the first fix while the list is still empty; later fixes
                // just update lastLocation.
                if (lastLocation == null && EmptyUtils.isEmpty(getmView().getAdapter().getData())) {
                    loadTraverList(getmView().getPage(), getmView().getPageSize(), Integer.valueOf("1"), getmView().getRecordType(), location, null);    // 首次定位到时开始加载数据
                }
                // This is assigned after the check above, so the check can tell whether this is
                // the first fix.
                lastLocation = location;
            } else {
                // A failure, including a null location, calls showContent(2); the tip is shown
                // only when location details exist.
                getmView().showContent(2);
                if (location != null) getmView().showTip("定位失败," + location.getErrorCode()
                        + ": " + location.getErrorInfo());
            }
        }
    };

    TraverPresenter(BaseViewModel viewModel, TraverView view) {
        super(viewModel, view);
    }


    @Override
    protected void bindListeners() {
        // Seeding from the shared holder lets a fix obtained elsewhere skip the permission
        // request.
        lastLocation = LocationHolder
                .getInstance()
                .getmLocation();
        if (lastLocation == null) {
            requestLocationPermission();
        }
        // The item listener is set only if the adapter already exists at this point.
        if (getmView().getAdapter() != null) {
            getmView().getAdapter().setOnItemClickListener((position, item) ->
                    showConfirmDialog(position, item));
        }

        // 接收搜索条件，1210 为搜索消息标识
        Messenger.getDefault().register(this, 1210, TraverSearchParams.class, this::onSearchParamsChanged);
    }

    /**
     * Cancel only dismisses the dialog; the second button leads to confirmTraver.
     */
    private void showConfirmDialog(int position, TraverBean bean) {
        MaterialDialog dialog = new MaterialDialog(getmView().getmActivity());
        dialog.setCancelable(false);
        dialog.isTitleShow(false).content("是否确认同行？")
                .btnText("取消", "确定")
                .show();
        dialog.setOnBtnClickL(dialog::dismiss, () -> confirmTraver(dialog, bean));
    }

    private void confirmTraver(MaterialDialog dialog, TraverBean bean) {
        dialog.dismiss();
        // The type comes from the first positive amount, in the order getPinCheAmount,
        // getBaoCheAmount, getJiHuoAmount, and stays 0 if none is positive. For example, amounts
        // 0, 120, 0 give type 2.
        int type = 0;
        if (bean.getPinCheAmount() > 0) {
            type = 1;
        } else if (bean.getBaoCheAmount() > 0) {
            type = 2;
        } else if (bean.getJiHuoAmount() > 0) {
            type = 3;
        }
        add(DriverService.Factory.getInstance().confirmTraverLine(bean.getId(), bean.getMemberId(), type),
                new BaseObserver<Result, LoadView>(getmView()) {
                    @Override
                    protected void onSuccess(Result result) {
                        getmView().showTip(result.getMsg());
                    }
                },true);
    }

    final void onSearchParamsChanged(TraverSearchParams params) {
        // Messages for another record type are ignored, so each fragment reacts only to its own
        // type.
        if (params != null && params.getRecordType() == getmView().getRecordType()) {
            searchParams = params;
            // Resetting to page 1 first makes the observer replace the list rather than append to
            // it.
            getmView().setPage(1);
            // searchParams is now set, so this call runs the search and the location argument is
            // not used.
            loadTraverList(getmView().getPage(), getmView().getPageSize(), Integer.valueOf("1"), getmView().getRecordType(), LocationHolder.getInstance().getmLocation(), null);
        }
    }

    AMapLocation getLastLocation() {
        return lastLocation;
    }


    void clearSearchParams() {
        searchParams = null;
    }

    void loadTraverList(int pageNo, int pageSize, int orderType, int recordType, AMapLocation location, String eCityCode) {
        // Active search params take precedence, and orderType, recordType, location and eCityCode
        // are ignored until clearSearchParams.
        if (searchParams != null) {
            loadTraverSearch(pageNo, pageSize, searchParams);
            return;
        }
        if (location == null) {
            requestLocationPermission();
            return;
        }

        String cityAdcode = location.getAdCode();
        // The adcode from the local city table is used when an entry exists; otherwise the
        // location's own adcode is sent.
        AMapCityEntity city = DriverDbManager.getInstance().getCityAMapCityEntity(location.getAdCode());
        if (EmptyUtils.isNotEmpty(city))
            cityAdcode = city.getAdcode();

        add(DriverService.Factory.getInstance().getTraverList(pageNo, pageSize,
                orderType, recordType, cityAdcode, eCityCode == null ? "" : eCityCode),
                new BaseObserver<Result<List<TraverBean>>, LoadView>(getmView(), false, true) {
                    @Override
                    protected void onSuccess(Result<List<TraverBean>> result) {
                        LogUtils.i(result.toString());
                        // Page 1 or lower replaces the list; later pages are appended.
                        if (getmView().getPage() <= 1) {
                            getmView().setRecyclerData(result.getData());
                        } else {
                            getmView().addRecyclerData(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showErrorState();
                    }

                    @Override
                    protected void onError(String result) {
                        super.onError(result);
                        showErrorState();
                    }

                    // After a failed first page the list is cleared. After a failed later page the
                    // page counter steps back by one, so failing on page 3 leaves it at 2, the
                    // last page that loaded.
                    void showErrorState() {
                        getmView().showContent(2);
                        int page = getmView().getPage();
                        if (page <= 1) {
                            getmView().setRecyclerData(null);
                        } else {
                            getmView().setPage(--page);
                        }
                    }
                });
    }


    /**
     * Same paging and error handling as loadTraverList, but order type is not sent.
     */
    private void loadTraverSearch(int pn, int ps, TraverSearchParams params) {
        // With null params nothing is requested and no view state changes.
        if (params != null) {
            add(DriverService.Factory
                    .getInstance().getTraverSearchList(pn, ps,
                            params.getSearchTimeType(),
                            params.getRecordType(),
                            params.getsAdcode(),
                            params.geteAdcode(),
                            params.getStartLat(),
                            params.getStartLon(),
                            params.getEndLat(),
                            params.getEndLon()), new BaseObserver<Result<List<TraverBean>>, LoadView>(getmView(), false, true) {
                @Override
                protected void onSuccess(Result<List<TraverBean>> result) {
                    LogUtils.i(result.toString());
                    if (getmView().getPage() <= 1) {
                        getmView().setRecyclerData(result.getData());
                    } else {
                        getmView().addRecyclerData(result.getData());
                    }

                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    showErrorState();
                }

                @Override
                protected void onError(String result) {
                    super.onError(result);
                    showErrorState();
                }

                void showErrorState() {
                    getmView().showContent(2);
                    int page = getmView().getPage();
                    if (page <= 1) {
                        getmView().setRecyclerData(null);
                    } else {
                        getmView().setPage(--page);
                    }
                }
            });
        }
    }

    /**
     * Asks for fine location under request code 1119, the same code the grant and deny handlers
     * check.
     */
    private void requestLocationPermission() {
        // 1119 为定位权限请求码
        PermissionUtils
                .requestPermissions(getmView().getFragment(),
                        ResourceUtils.getString(R.string.permission_request_location),
                        android.R.string.ok,
                        R.string.cancel, 1119, new String[]{"android.permission.ACCESS_FINE_LOCATION"});
    }


    void onPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 转发
        PermissionUtils.onRequestPermissionsResult(
                requestCode, permissions, grantResults, getmView().getFragment());
    }

    void onLocationPermissionGranted(int requestCode, List<String> list) {
        if (requestCode == 1119) {
            // Other request codes are ignored. The returned client is stored so unBind can stop
            // and destroy it.
            locationClient = MapUtils.startSingleLocation(getmView().getmActivity(),
                    locationClient, locationListener);
        }
    }

    void onLocationPermissionDenied(int requestCode, List<String> list) {
        if (requestCode == 1119) {
            // The listener passed here finishes the hosting activity whenever it is invoked.
            PermissionUtils.checkDeniedPermissionsNeverAskAgain(getmView().getFragment(),
                    ResourceUtils.getString(R.string.permission_request_location),
                    R.string.setting, android.R.string.cancel,
                    (dialogInterface, which) -> {
                        onExitConfirmed(dialogInterface, which);
                    }, list);
        }
    }

    /**
     * Both arguments are ignored.
     */
    private void onExitConfirmed(DialogInterface dialogInterface, int which) {
        getmView().getmActivity().finish();
    }

    @Override
    public void unBind() {
        super.unBind();
        // Unregistering stops search messages from reaching this presenter after unbinding.
        Messenger.getDefault().unregister(this);
        // 清除定位相关-----------
        MapUtils.stopSingleLocation(locationClient);
        // locationClient stays null unless permission was granted while this presenter was bound,
        // hence the check.
        if (locationClient != null) locationClient.onDestroy();
        // Cleared so that a later bindListeners seeds it again from LocationHolder.
        lastLocation = null;
    }
}
