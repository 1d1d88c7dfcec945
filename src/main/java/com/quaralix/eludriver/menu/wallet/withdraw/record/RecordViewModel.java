/*
 * Loads withdrawal records page by page into RecordActivity's list. init loads the view's current
 * page. On success the data replaces the list when the page is 1 or less, and is appended
 * otherwise. On error it shows the error content, then either clears the list on the first page or
 * rolls the page back by one and ends the load-more state.
 */
package com.quaralix.eludriver.menu.wallet.withdraw.record;

import com.quaralix.eludriver.api.DriverService;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.binding.ActivityBaseListBinding;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;

import java.util.List;

public class RecordViewModel extends BasePresenter<ActivityBaseListBinding, RecordView> {

    public RecordViewModel(ActivityBaseListBinding mBinding, RecordView mView) {
        super(mBinding, mView);
    }

    @Override
    protected void init() {
        loadRecords(getmView().getPage(),getmView().getPageSize());
    }

    /**
     * The handlers choose between replacing and appending from getmView().getPage() at response
     * time, not from the page argument.
     */
    void loadRecords(final int page,int pageSize){
        add(DriverService.Factory.getInstance().tixianRecord(page,pageSize),
                new BaseObserver<Result<List<RecordBean>>, LoadView>(getmView(),false,true){
                    @Override
                    protected void onSuccess(Result<List<RecordBean>> data) {
                        if(RecordViewModel.this.getmView().getPage()<=1){
                            RecordViewModel.this.getmView().setRecyclerData(data.getData());
                        }else{
                            RecordViewModel.this.getmView().addRecyclerData(data.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        RecordViewModel.this.getmView().showContent(2);
                        int page = RecordViewModel.this.getmView().getPage();
                        if(page<=1){
                            RecordViewModel.this.getmView().setRecyclerData(null);
                        }else{
                            // Example: a failure while on page 3 sets the page to 2, so the
                            // current page is the last one that loaded.
                            RecordViewModel.this.getmView().setPage(page-1);
                            RecordViewModel.this.getmView().getXRecyclerView().refreshComplete();
                        }
                    }
                });
    }
}
