/*
 * Fetches pages of car models for the picker and returns the tapped one to the calling activity.
 * init attaches a click listener to the view's adapter, which hands the bean to selectModel;
 * selectModel puts it in a result Intent and finishes the activity. loadModels requests one page
 * from DriverService. On success it replaces the list for page 1 or appends for later pages.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar.choosemodel.fragment;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.EmptyUtils;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.menumore.bean.CarModelBean;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.adapter.OnItemClickListener;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.ui.binding.BaseViewModel;

import java.util.List;

class ChooseModelPresenter extends BasePresenter<BaseViewModel, ChooseModelView> {
    ChooseModelPresenter(BaseViewModel viewModel, ChooseModelView view) {
        super(viewModel, view);
    }

    @Override
    protected void init() {
        // Clicks are wired only if the adapter already exists, so init must run after the fragment
        // has created it.
        if (getmView().getAdapter() != null) {
            getmView().getAdapter().setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(int position, Object t) {
                    CarModelBean bean = (CarModelBean) t;
                    selectModel(position, bean);
                }
            });
        }
    }

    final void selectModel(int po, CarModelBean t) {
        Intent intent = new Intent();
        // The bean is stored under its class's full name, so the receiving activity must read the
        // extra with that same key.
        intent.putExtra(CarModelBean.class.getName(), t);
        getmView().getmActivity().setResult(Activity.RESULT_OK, intent);
        getmView().getmActivity().finish();
    }

    void loadModels(int pageNum, int pageSize, int brandId, String keyword) {
        // A null or empty keyword is sent as "" so the request never carries null.
        if (EmptyUtils.isEmpty(keyword)) keyword = "";
        add(DriverService.Factory.getInstance().getCarModels(pageNum, pageSize, brandId, keyword),
                new BaseObserver<Result<List<CarModelBean>>, LoadView>(getmView(), false, true) {
                    @Override
                    protected void onSuccess(Result<List<CarModelBean>> listResult) {
                        // The view's current page, not pageNum, decides replace or append, so a
                        // page number of 1 or below always replaces the list.
                        if (getmView().getPage() <= 1) {
                            getmView().setRecyclerData(listResult.getData());
                        } else {
                            getmView().addRecyclerData(listResult.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getmView().showContent(2);
                        int page = getmView().getPage();
                        // A failure on the first page clears the list. On a later page the counter
                        // steps back, e.g. a failed page 3 sets 2, so the page stays in step with
                        // the data shown.
                        if (page <= 1) {
                            getmView().setRecyclerData(null);
                        } else {
                            getmView().setPage(page - 1);
                        }
                    }
                });
    }
}
