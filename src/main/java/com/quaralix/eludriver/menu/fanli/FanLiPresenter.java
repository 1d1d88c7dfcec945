/*
 * Loads the rebate list one page at a time and feeds the results to the list view. Each request
 * goes through DriverService's fanli call and is registered with add. The view's current page
 * decides whether results replace or extend the list. The same page counter is stepped back when a
 * later page fails.
 */
package com.quaralix.eludriver.menu.fanli;

import com.quaralix.eludriver.api.DriverService;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.binding.ActivityBaseListBinding;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;

import java.util.List;

public class FanLiPresenter extends BasePresenter<ActivityBaseListBinding,FanLiView> {

    public FanLiPresenter(ActivityBaseListBinding binding, FanLiView view) {
        super(binding, view);
    }

    @Override
    protected void initData() {
        loadPage(getmView().getPage(),getmView().getPageSize());
    }

    void loadPage(int page,int page_size){
        add(DriverService.Factory.getInstance().fanli(page,page_size), new BaseObserver<Result<List<FanLiBean>>, LoadView>(getmView(),false,true) {
            @Override
            protected void onSuccess(Result<List<FanLiBean>> result) {
                // Page 1 or lower replaces the list; later pages append, e.g. page 3 adds its rows
                // after those of pages 1 and 2.
                if (FanLiPresenter.this.getmView().getPage()<=1){
                    FanLiPresenter.this.getmView().setRecyclerData(result.getData());
                }else {
                    FanLiPresenter.this.getmView().addRecyclerData(result.getData());
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                FanLiPresenter.this.getmView().showContent(2);
                int page = FanLiPresenter.this.getmView().getPage();
                // On the first page the list is cleared with null. On later pages the rows already
                // shown are kept.
                if (page<=1){
                    FanLiPresenter.this.getmView().setRecyclerData(null);
                }else {
                    // Stepping back one page keeps the counter on the last page that actually
                    // loaded, e.g. a failure on page 3 leaves it at 2.
                    FanLiPresenter.this.getmView().setPage(page-1);
                    FanLiPresenter.this.getmView().getXRecyclerView().refreshComplete();
                }
            }
        });
    }
}
