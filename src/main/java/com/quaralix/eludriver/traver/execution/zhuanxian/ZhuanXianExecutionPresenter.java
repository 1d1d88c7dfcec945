/*
 * Turns row and menu clicks into confirm dialogs, navigation, or service calls, and loads pages of
 * rows into the view. Each request is registered through add with a BaseObserver bound to the
 * view. Paging state lives in the view: loadList replaces the rows on page 1 or below, appends on
 * later pages, and steps the page back on failure. Finishing or cancelling a trip reloads from
 * page 1; starting one only shows the returned message.
 */
package com.quaralix.eludriver.traver.execution.zhuanxian;

import android.view.View;

import com.amap.api.navi.model.NaviLatLng;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.thirdparty.amaplocation.nav.AMapNavActivity;
import com.quaralix.eludriver.traver.bean.ZhuanXianExecutionBean;
import com.quaralix.eludriver.traver.execution.zhuanxian.passenger.ZhuanXianPassengerActivity;
import com.flyco.dialog.widget.MaterialDialog;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.binding.BaseViewModel;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.utils.LogUtils;
import com.nightonke.boommenu.BoomButtons.BoomButton;

import java.util.List;

class ZhuanXianExecutionPresenter extends BasePresenter<BaseViewModel, ZhuanXianExecutionView> {

    ZhuanXianExecutionPresenter(BaseViewModel binding, ZhuanXianExecutionView v) {
        super(binding, v);
    }

    @Override
    protected void bindListeners() {
        // If the adapter does not exist yet, no listeners are attached and clicks do nothing.
        if (getmView().getAdapter() != null) {
            getmView().getAdapter().setOnBoomClickListener((index, boomButton, obj) -> onBoomButtonClick(index, boomButton, obj));
            getmView().getAdapter().setOnItemViewClickListener((v, p, obj) -> onItemViewClick(v, p, obj));
        }
    }

    private void onBoomButtonClick(int index, BoomButton boomButton, ZhuanXianExecutionBean bean) {
        LogUtils.i(index);
        // The menu acts only when lineStatus is 1. Any other status shows the same tip for every
        // button.
        if (1 == bean.getLineStatus()) {
            switch (index) {
                // Indices match the order of the builders in the adapter, so 0 is the start
                // button.
                case 0:
                    // 开始行程
                    MaterialDialog dialogStart = new MaterialDialog(getmView().getmActivity());
                    dialogStart.setCancelable(false);
                    dialogStart.isTitleShow(false).content("确认出发？").btnText("取消", "确定").show();
                    dialogStart.setOnBtnClickL(
                            () -> dialogStart.dismiss(),
                            () -> startTrip(dialogStart, bean)
                    );
                    break;
                case 1:
                    // 导航
                    NaviLatLng naviStart = 0. != bean.getStartLatitude() && 0. != bean.getStartLongitude() ?
                            new NaviLatLng(bean.getStartLatitude(), bean.getStartLongitude()) : null;
                    NaviLatLng naviEnd = 0. != bean.getEndLatitude() && 0. != bean.getEndLongitude() ?
                            new NaviLatLng(bean.getEndLatitude(), bean.getEndLongitude()) : null;
                    if (naviEnd != null) {
                        AMapNavActivity.start(getmView().getmActivity(), naviStart, naviEnd);
                    } else {
                        getmView().showTip("未获取到终点位置");
                    }
                    break;
                // Index 2 is the end button. It confirms, then calls finishTrip, which reloads the
                // list on success.
                case 2:
                    // 结束行程
                    MaterialDialog dialogEnd = new MaterialDialog(getmView().getmActivity());
                    dialogEnd.setCancelable(false);
                    dialogEnd.isTitleShow(false).content("确认结束行程？").btnText("取消", "确定").show();
                    dialogEnd.setOnBtnClickL(
                            () -> dialogEnd.dismiss(),
                            () -> finishTrip(dialogEnd, bean)
                    );
                    break;
            }
        } else {
            getmView().showTip("专线禁用");
        }
    }

    final void startTrip(MaterialDialog dialog, ZhuanXianExecutionBean bean) {
        // Closes the dialog before the request is sent. The request carries the row id and its
        // current order status.
        dialog.dismiss();
        add(DriverService.Factory.getInstance().zhuanXianStart(bean.getId(), bean.getOrderStatus()),
                new BaseObserver<Result, LoadView>(getmView()) {
                    @Override
                    protected void onSuccess(Result result) {
                        ZhuanXianExecutionPresenter.this.getmView().showTip(result.getMsg());
                    }
                }, true);
    }

    final void finishTrip(MaterialDialog dialog, ZhuanXianExecutionBean bean) {
        dialog.dismiss();
        // On success, shows the server message and reloads from page 1 so the finished row's new
        // state appears.
        add(DriverService.Factory.getInstance().zhuanXianArrived(bean.getId(), bean.getOrderStatus(), -1),
                new BaseObserver<Result, LoadView>(getmView()) {
                    @Override
                    protected void onSuccess(Result result) {
                        ZhuanXianExecutionPresenter.this.getmView().showTip(result.getMsg());
                        ZhuanXianExecutionPresenter.this.reloadFirstPage();
                    }
                }, true);
    }

    private void onItemViewClick(View v, int i, ZhuanXianExecutionBean bean) {
        // A view with id tv_cancel asks to confirm cancelling; any other clicked view, including
        // the row itself, falls to default.
        switch (v.getId()) {
            case R.id.tv_cancel:
                MaterialDialog dialogCancel = new MaterialDialog(getmView().getmActivity());
                dialogCancel.setCancelable(false);
                dialogCancel.isTitleShow(false).content("确认取消行程？").btnText("取消", "确定").show();
                dialogCancel.setOnBtnClickL(
                        () -> dialogCancel.dismiss(),
                        () -> cancelTrip(dialogCancel, bean)
                );
                break;
            default:
                LogUtils.i("default");
                // Opens the passenger screen only when the line is enabled and the order status is
                // 1; otherwise the click only logs.
                if (1 == bean.getLineStatus() && 1 == bean.getOrderStatus()) {
                    ZhuanXianPassengerActivity.start(getmView().getmActivity(), bean);
                }
                break;
        }
    }

    private void cancelTrip(MaterialDialog dialog, ZhuanXianExecutionBean bean) {
        // The dialog closes first; on success the list reloads from page 1.
        dialog.dismiss();
        add(DriverService.Factory.getInstance().zhuanXianCancel(bean.getId()),
                new BaseObserver<Result, LoadView>(getmView()) {
                    @Override
                    protected void onSuccess(Result result) {
                        ZhuanXianExecutionPresenter.this.getmView().showTip(result.getMsg());
                        reloadFirstPage();
                    }
                }, true);
    }

    private void reloadFirstPage() {
        // The page is set to 1 before loading so loadList replaces the rows rather than appending
        // them.
        getmView().setPage(1);
        loadList(getmView().getPage(), getmView().getPageSize());
    }

    /**
     * Fetches one page. On success, a page of 1 or lower replaces the rows and a higher page
     * appends, so page 2 adds to what page 1 showed.
     */
    void loadList(int page, int pageSize) {
        add(DriverService.Factory.getInstance().getZhuanXianExecutionList(page, pageSize),
                new BaseObserver<Result<List<ZhuanXianExecutionBean>>, LoadView>(getmView(), false, true) {
                    @Override
                    protected void onSuccess(Result<List<ZhuanXianExecutionBean>> result) {
                        LogUtils.i(result.toString());
                        // The page is read when the response arrives, not when the request was
                        // made.
                        if (ZhuanXianExecutionPresenter.this.getmView().getPage() <= 1) {
                            ZhuanXianExecutionPresenter.this.getmView().setRecyclerData(result.getData());
                        } else {
                            ZhuanXianExecutionPresenter.this.getmView().addRecyclerData(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Both error callbacks roll back, so a failed load more can be retried at
                        // the same page.
                        rollbackPage();
                    }

                    @Override
                    protected void onError(String msg) {
                        super.onError(msg);
                        rollbackPage();
                    }

                    // Steps the page back by one but never below 1; on page 1 it passes null data to
                    // the view. For example, a failure on page 3 leaves page 2 and the rows shown,
                    // and a failure on page 1 stays on page 1.
                    void rollbackPage() {
                        int rollPage = ZhuanXianExecutionPresenter.this.getmView().getPage();
                        if (rollPage > 1) {
                            ZhuanXianExecutionPresenter.this.getmView().setPage(--rollPage);
                        } else {
                            ZhuanXianExecutionPresenter.this.getmView().setRecyclerData(null);
                        }
                    }
                }
        );
    }

}
