/*
 * Loads brand pages from the driver service and returns the picked brand to the calling activity.
 * The fragment supplies the page, size and term. The response observer reads the fragment's page
 * again to decide between replacing and appending, and on failure it rolls that page back. Item
 * clicks are wired in init, so rows can be picked only if the adapter exists when init runs.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar.choosebrand.fragment;

import android.content.Intent;

import com.blankj.utilcode.util.EmptyUtils;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.menumore.bean.CarBrandBean;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.binding.BaseViewModel;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.LoadView;

import java.util.List;

class ChooseBrandFragViewModel extends BasePresenter<BaseViewModel,ChooseBrandFragView> {
    ChooseBrandFragViewModel(BaseViewModel baseViewModel, ChooseBrandFragView baseView) {
        super(baseViewModel, baseView);
    }

    @Override
    protected void init() {
        if (getmView().getAdapter() != null) {
            getmView().getAdapter().setOnItemClickListener((view, item) -> onBrandSelected(view, item));
        }
    }

    final void onBrandSelected(int position, CarBrandBean item) {
        Intent data = new Intent();
        // Stores the bean under its class name, which is the key the caller must use to read it
        // back.
        data.putExtra(CarBrandBean.class.getName(), item);
        // -1 is Activity.RESULT_OK.
        getmView().getmActivity().setResult(-1, data);
        getmView().getmActivity().finish();
    }

    void loadBrands(int page, int pageSize, String searchText) {
        if (EmptyUtils.isEmpty(searchText)) {
            // Null and empty terms both become an empty string, so the request always carries a
            // term.
            searchText = "";
        }
        add(DriverService.Factory.getInstance().getCarBrands(page, pageSize,searchText),
                new BaseObserver<Result<List<CarBrandBean>>, LoadView>(getmView(), false, true) {
                    @Override
                    protected void onSuccess(Result<List<CarBrandBean>> listResult) {
                        // Page 1 or lower replaces the list, as after a new search; page 2 onward
                        // appends to it.
                        if (ChooseBrandFragViewModel.this.getmView().getPage() <= 1) {
                            ChooseBrandFragViewModel.this.getmView().setRecyclerData(listResult.getData());
                        } else {
                            ChooseBrandFragViewModel.this.getmView().addRecyclerData(listResult.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ChooseBrandFragViewModel.this.getmView().showContent(2);
                        int page = ChooseBrandFragViewModel.this.getmView().getPage();
                        // A failed first page clears the list. A failed page 3 sets the counter
                        // back to 2, the last page that loaded.
                        if (page <= 1) {
                            ChooseBrandFragViewModel.this.getmView().setRecyclerData(null);
                        } else {
                            ChooseBrandFragViewModel.this.getmView().setPage(page-1);
                        }
                    }
                });
    }
}
