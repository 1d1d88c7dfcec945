/*
 * Fetches one page of the account log from DriverService and feeds it to the list view. init
 * requests the view's current page, and the activity calls loadPage for later pages and for
 * retries. Each request's subscription is registered with the base presenter through add. Results
 * for page 1 or below replace the list, and later pages are appended. On failure the view switches
 * its content state, then either clears the list or steps the page counter back.
 */
package com.quaralix.eludriver.menu.wallet.balance.balancedetail;

import com.quaralix.eludriver.api.DriverService;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.binding.ActivityBaseListBinding;
import com.zalnonix.ui.view.BaseView;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.utils.LogUtils;

import java.util.List;

public class BalanceDetailPresenter extends BasePresenter<ActivityBaseListBinding, BalanceDetailView> {

    public BalanceDetailPresenter(ActivityBaseListBinding binding, BalanceDetailView mView) {
        super(binding, mView);
    }

    @Override
    protected void init() {
        loadPage(getmView().getPage(), getmView().getPageSize());
    }

    /**
     * 获取钱包明细列表
     *
     * @param page
     * @param pageSize
     */
    void loadPage(int page, int pageSize) {
        add(DriverService.Factory
                .getInstance()
                .accountlog(page, pageSize), new BaseObserver<Result<List<BalanceDetailBean>>, BaseView>(getmView(), false, true) {
            @Override
            protected void onSuccess(Result<List<BalanceDetailBean>> result) {
                LogUtils.i(result.toString());
                // This branches on the view's current page, not on the page argument. For example,
                // page 1 replaces the rows, and page 3 appends to the rows already loaded from
                // pages 1 and 2.
                if (BalanceDetailPresenter.this.getmView().getPage() <= 1) {
                    BalanceDetailPresenter.this.getmView().setRecyclerData(result.getData());
                } else {
                    BalanceDetailPresenter.this.getmView().addRecyclerData(result.getData());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.i(throwable.getMessage());

                BalanceDetailPresenter.this.getmView().showContent(2);

                int page = BalanceDetailPresenter.this.getmView().getPage();
                if (page <= 1) {
                    BalanceDetailPresenter.this.getmView().setRecyclerData(null);
                } else {
                    // Stepping back from page 3 to page 2 makes the next load-more ask for page 3
                    // again instead of skipping it. refreshComplete then tells the list that the
                    // pending load has finished.
                    BalanceDetailPresenter.this.getmView().setPage(page - 1);
                    BalanceDetailPresenter.this.getmView().getXRecyclerView().refreshComplete();
                }
            }
        });

    }
}
