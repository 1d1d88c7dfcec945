/*
 * Fetches referee pages from DriverService.myReferee and pushes them into the RefereeView. Results
 * replace the list when the view's page is 1 or lower, and are appended for later pages. Paging
 * state lives on the view, which this class reads and, on failure, steps back. init issues the
 * first request, and RefereeActivity drives every later one.
 */
package com.quaralix.eludriver.menu.tuijian.referee;

import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.menu.bean.RefereeBean;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.binding.ActivityBaseListBinding;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.BaseView;

import java.util.List;

public class RefereeViewModel extends BasePresenter<ActivityBaseListBinding, RefereeView> {

    public RefereeViewModel(ActivityBaseListBinding binding, RefereeView v) {
        super(binding, v);
    }

    @Override
    protected void init() {
        // Page and page size are read from the view, so they must already be set when init runs.
        loadReferees(getmView().getPage(),getmView().getPageSize());
    }

    /**
     * The page argument is used only for the request. The success handler decides between replace
     * and append from getPage() when the response arrives.
     */
    void loadReferees(int page,int pageSize){
        add(DriverService.Factory.getInstance().myReferee(page,pageSize), new BaseObserver<Result<List<RefereeBean>>,BaseView>(getmView(),false,true) {
            @Override
            protected void onSuccess(Result<List<RefereeBean>> listResult) {
                if(RefereeViewModel.this.getmView().getPage() <=1) {
                    RefereeViewModel.this.getmView().setRecyclerData(listResult.getData());
                }else{
                    RefereeViewModel.this.getmView().addRecyclerData(listResult.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                RefereeViewModel.this.getmView().showContent(2);
                int page  = RefereeViewModel.this.getmView().getPage();
                // A failed first page clears the list with null. A failed later page steps the
                // page back by one, so the next load-more asks for the same page again: a failed
                // page 3 leaves page 2, and the retry requests 3. refreshComplete is then called
                // on the XRecyclerView so its pending load finishes.
                if(page <=1){
                    RefereeViewModel.this.getmView().setRecyclerData(null);
                }else{
                    RefereeViewModel.this.getmView().setPage(page-1);
                    RefereeViewModel.this.getmView().getXRecyclerView().refreshComplete();
                }
            }
        });
    }
}
