/*
 * Drives the in-progress trip list. init attaches the adapter's listeners: the boom menu leads to
 * start, navigation or end, and a row click leads to cancel or the passenger screen. Start, end
 * and cancel each ask for confirmation in a dialog before calling DriverService. End and cancel
 * then reload page 1, while start only shows the server message. loadTraverList replaces the list
 * on page 1 and appends on later pages.
 */
package com.quaralix.eludriver.traver.execution.traver;

import android.view.View;

import com.amap.api.navi.model.NaviLatLng;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.thirdparty.amaplocation.nav.AMapNavActivity;
import com.quaralix.eludriver.traver.bean.TraverExecutionBean;
import com.quaralix.eludriver.traver.execution.traver.passenger.TraverPassengerActivity;
import com.flyco.dialog.widget.MaterialDialog;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.binding.BaseViewModel;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.utils.LogUtils;
import com.nightonke.boommenu.BoomButtons.BoomButton;

import java.util.List;

class TraverExecutionFragPresenter extends BasePresenter<BaseViewModel, TraverExecutionFragView> {
    TraverExecutionFragPresenter(BaseViewModel dataBinding, TraverExecutionFragView view) {
        super(dataBinding, view);
    }

    @Override
    protected void init() {
        // If the adapter does not exist yet, neither boom nor row clicks reach this presenter.
        if (getmView().getAdapter() != null) {
            getmView().getAdapter().setOnBoomClickListener((index, boomButton, traverExecutionBean) -> onBoomButtonClick(index, boomButton, traverExecutionBean));
            getmView().getAdapter().setOnItemViewClickListener((v, position, itemData) -> onItemViewClick(v, position, itemData));
        }
    }

    private void onBoomButtonClick(int index, BoomButton boomButton, TraverExecutionBean traver) {
        // Indexes follow the adapter's builder order (0 start, 1 navigate, 2 end), and any other
        // index does nothing.
        switch (index) {
            case 0:
                MaterialDialog startDialog = new MaterialDialog(getmView().getmActivity());
                // Not cancelable, so the dialog closes only through one of its two buttons.
                startDialog.setCancelable(false);
                startDialog.isTitleShow(false).content("确认出发？").btnText("取消", "确定").show();
                // The first callback belongs to the 取消 button and the second to 确定, matching the
                // btnText order.
                startDialog.setOnBtnClickL(() -> startDialog.dismiss(), () -> startTrip(startDialog, traver));
                break;
            case 1:
                NaviLatLng startNaviLatLng = null;
                NaviLatLng endNaviLatLng = null;
                // A zero latitude or longitude counts as missing, so a point at lat 31.2 and lon
                // 0.0 is dropped.
                if(0.0D != traver.getStartLatitude() && 0.0D != traver.getStartLongitude()){
                    startNaviLatLng = new NaviLatLng(traver.getStartLatitude(),traver.getStartLongitude());
                }
                if(0.0D != traver.getEndLatitude() && 0.0D != traver.getEndLongitude()){
                    endNaviLatLng = new NaviLatLng(traver.getEndLatitude(),traver.getEndLongitude());
                }
                // Only the destination is required; the start point may be passed on as null.
                if(null != endNaviLatLng){
                    AMapNavActivity.start(getmView().getmActivity(), startNaviLatLng, endNaviLatLng);
                }else{
                    getmView().showTip("未获取到终点位置");
                }
                break;
            case 2:
                MaterialDialog endDialog = new MaterialDialog(getmView().getmActivity());
                endDialog.setCancelable(false);
                endDialog.isTitleShow(false).content("确认结束行程？").btnText("取消", "确定").show();
                endDialog.setOnBtnClickL(() -> endDialog.dismiss(), () -> arriveTrip(endDialog, traver));
                break;
        }
    }

    /**
     * On success this only shows the server message and leaves the list unchanged.
     */
    final void startTrip(MaterialDialog dialog, TraverExecutionBean traver) {
        dialog.dismiss();
        add(DriverService.Factory.getInstance().traverStart(traver.getId(), traver.getPd()),
                new BaseObserver<Result, LoadView>(getmView()) {
                    @Override
                    protected void onSuccess(Result result) {
                        getmView().showTip(result.getMsg());
                    }
                }, true);
    }

    /**
     * Same flow as startTrip, but a successful end resets paging and reloads the list.
     */
    final void arriveTrip(MaterialDialog dialog, TraverExecutionBean traver) {
        dialog.dismiss();
        add(DriverService.Factory.getInstance().traverArrived(traver.getId(), traver.getPd(), -1),
                new BaseObserver<Result, LoadView>(getmView()) {
                    @Override
                    protected void onSuccess(Result result) {
                        getmView().showTip(result.getMsg());
                        reloadFirstPage();
                    }
                }, true);
    }

    private void onItemViewClick(View v, int position, TraverExecutionBean traver) {
        // The row's button (tv_cancel) cancels the trip; the row itself opens the passenger screen.
        switch (v.getId()) {
            case R.id.tv_cancel:
                MaterialDialog cancelDialog = new MaterialDialog(getmView().getmActivity());
                cancelDialog.setCancelable(false);
                cancelDialog.isTitleShow(false).content("确认取消行程？").btnText("取消", "确定").show();
                cancelDialog.setOnBtnClickL(() -> cancelDialog.dismiss(), () -> cancelTrip(cancelDialog, traver));
                break;
            // Any other view, such as the row itself, opens the passenger screen for this trip.
            default:
                LogUtils.i(traver.toString());
                TraverPassengerActivity.start(getmView().getmActivity(),traver);
                break;
        }
    }

    /**
     * Same flow as arriveTrip, but it calls traverCancel.
     */
    final void cancelTrip(MaterialDialog dialog, TraverExecutionBean traver) {
        dialog.dismiss();
        add(DriverService.Factory.getInstance().traverCancel(traver.getId(), traver.getPd()),
                new BaseObserver<Result, LoadView>(getmView()) {
                    @Override
                    protected void onSuccess(Result result) {
                        getmView().showTip(result.getMsg());
                        reloadFirstPage();
                    }
                }, true);
    }

    /**
     * Sets page 1 before reading it back, so both the request and the page check in onSuccess see
     * 1.
     */
    private void reloadFirstPage() {
        getmView().setPage(1);
        loadTraverList(getmView().getPage(), getmView().getPageSize(), 2);
    }

    /**
     * type is passed straight to the service, and every caller shown uses 2.
     */
    void loadTraverList(int page, int pageSize, int type) {
        add(DriverService.Factory.getInstance().getTraverExecutionList(page, pageSize, type), new BaseObserver<Result<List<TraverExecutionBean>>, LoadView>(getmView(), false, true) {
            @Override
            protected void onSuccess(Result<List<TraverExecutionBean>> result) {
                LogUtils.i(result.toString());
                // Page 1 or lower replaces the list; page 3 appends to what pages 1 and 2 loaded.
                if (getmView().getPage() <= 1) {
                    getmView().setRecyclerData(result.getData());
                } else {
                    getmView().addRecyclerData(result.getData());
                }
            }

            // Both error overloads end in onLoadFailed, so thrown errors and server error messages
            // are handled alike.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onLoadFailed();
            }

            @Override
            protected void onError(String errorMsg) {
                super.onError(errorMsg);
                onLoadFailed();
            }

            // steps the page back so the failed page is requested again next time
            void onLoadFailed() {
                int p = getmView().getPage();
                // A failure on page 3 sets page 2; on page 1 there is nothing to step back to, so
                // the list is cleared with null.
                if (p > 1) {
                    getmView().setPage(--p);
                } else {
                    getmView().setRecyclerData(null);
                }
            }
        });
    }
}
