/*
 * Loads the car list and handles taps on its rows for the car management screen. init connects the
 * adapter's click listener to onCarClick. In delete mode onCarClick asks for confirmation in a
 * dialog, then deletes the car by id; otherwise it opens AddCarActivity to edit it, with request
 * code 1118. loadCars fetches the full list and replaces the view's data. A successful delete
 * removes only that row locally. unBind drops the Messenger subscription the fragment registered
 * on the activity.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.fragment;

import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.menumore.bean.CarManagerBean;
import com.quaralix.eludriver.menumore.setting.carmanager.addcar.AddCarActivity;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.adapter.OnItemClickListener;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.ui.binding.BaseViewModel;
import com.zalnonix.utils.LogUtils;
import com.kelin.mvvmlight.messenger.Messenger;

import java.util.List;

class CarManagerPresenter extends BasePresenter<BaseViewModel, CarManagerView> {

    CarManagerPresenter(BaseViewModel viewModel, CarManagerView view) {
        super(viewModel, view);
    }

    @Override
    protected void init() {
        // Clicks are wired only if the adapter already exists, so init must follow the fragment's
        // adapter creation.
        if (getmView().getAdapter() != null) {
            getmView().getAdapter().setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(int position, Object t) {
                    CarManagerBean bean = (CarManagerBean) t;
                    onCarClick(position, bean);
                }
            });
        }
    }

    /**
     * 车辆点击事件
     *
     * @param bean 车辆
     */
    private void onCarClick(final int position, final CarManagerBean bean) {
        LogUtils.i(bean.toString());
        // The adapter's flag decides the action, so the same tap either deletes or edits depending
        // on the mode.
        if (getmView().getAdapter().isShowDel()) {
            final MaterialDialog dialog = new MaterialDialog(getmView().getmActivity());
            // The dialog cannot be cancelled, so it closes only through its buttons: "取消" just
            // dismisses, and "确认" goes on to confirmDelete.
            dialog.setCancelable(false);
            dialog.isTitleShow(false).content("是否确认删除该车辆？").btnText("取消", "确认").show();
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    confirmDelete(dialog, bean, position);
                }
            });
        } else {
            //跳转到修改车辆信息
            AddCarActivity.start(getmView().getmActivity(), bean, 1118);
        }
    }

    final void confirmDelete(final MaterialDialog dialog, final CarManagerBean bean, final int position) {
        dialog.dismiss();
        deleteCar(bean.getId(), position);
    }

    void loadCars() {
        // Called with no paging, so every call fetches and replaces the whole list.
        getmView().showContent(0);
        add(DriverService.Factory.getInstance().getCarList(),
                new BaseObserver<Result<List<CarManagerBean>>, LoadView>(getmView(), false, true) {
                    @Override
                    protected void onSuccess(Result<List<CarManagerBean>> listResult) {
                        getmView().setRecyclerData(listResult.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the current list data is left in place and the view switches
                        // to content state 2.
                        getmView().showContent(2);
                    }
                });
    }

    /**
     * 删除车辆
     *
     * @param id       车辆ID
     * @param position item位置
     */
    private void deleteCar(int id, final int position) {
        add(DriverService.Factory.getInstance().deleteCarById(id),
                new BaseObserver<Result, LoadView>(getmView()) {
                    @Override
                    protected void onSuccess(Result result) {
                        getmView().showTip("删除车辆成功");
                        // Removes the row at the index captured when it was tapped, so the list
                        // updates without another loadCars.
                        getmView().getAdapter().remove(position);
                    }
                }, true);
    }

    @Override
    public void unBind() {
        super.unBind();
        // Removes what was registered for this activity, including the token 1209 subscription
        // made in CarManagerFrag.
        Messenger.getDefault().unregister(getmView().getmActivity());
    }
}
