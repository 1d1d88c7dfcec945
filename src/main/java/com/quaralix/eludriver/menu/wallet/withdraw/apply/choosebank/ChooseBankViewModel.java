/*
 * Fetches pages of banks from the driver service, fills the list and sends the tapped bank back as
 * the activity result. init() attaches the row click listener and loads the first page with an
 * empty search. searchCommand, searchFromFirstPage and loadMore each reread the search field and
 * call fetchBanks. The page number is kept in the view: callers set it to 1 for a new search,
 * fetchBanks uses it to choose between replacing and appending rows, and a failed request steps it
 * back by one.
 */
package com.quaralix.eludriver.menu.wallet.withdraw.apply.choosebank;

import android.content.Intent;
import android.os.Bundle;

import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.menu.wallet.withdraw.bean.BankBean;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.adapter.OnItemClickListener;
import com.zalnonix.ui.binding.ActivityBaseListMoreBinding;
import com.zalnonix.ui.view.BaseView;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.kelin.mvvmlight.command.ReplyCommand;

import java.io.Serializable;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;

public class ChooseBankViewModel extends BasePresenter<ActivityBaseListMoreBinding, ChooseBankView> {

    /**
     * It is public so bindings can invoke it, and running it restarts the list from page 1 with
     * the current search text.
     */
    public ReplyCommand searchCommand = new ReplyCommand(new Action0() {
        @Override
        public void call() {
            reloadFromFirstPage();
        }
    });

    public ChooseBankViewModel(ActivityBaseListMoreBinding binding, ChooseBankView view) {
        super(binding, view);
    }

    @Override
    protected void init() {
        // Without an adapter the rows get no click handler and no bank can be returned, but the
        // first page is still fetched.
        if (getmView().getAdapter() != null) {
            getmView().getAdapter().setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(int position, Object bean) {
                    returnSelectedBank(position, (BankBean) bean);
                }
            });
        }

        // The first load uses an empty search and an empty order, whatever the header field
        // already holds.
        fetchBanks(getmView().getPage(), getmView().getPageSize(), "", "");
    }

    // hands the chosen bank back to the calling screen
    final void returnSelectedBank(int position, BankBean bankBean) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BankBean.class.getName(), (Serializable) getmView().getAdapter().getData().get(position));
        // The bank is stored under its class name inside a bundle stored under "bundle", so the
        // receiving screen must unwrap both levels.
        intent.putExtra("bundle", bundle);
        // setResult has to run before finish so that the calling activity receives this intent.
        getmView().getmActivity().setResult(1112, intent);
        getmView().getmActivity().finish();
    }

    final void reloadFromFirstPage() {
        // Setting page 1 first makes the success handler replace the list instead of appending to
        // it.
        getmView().setPage(1);
        String searchContent = getmView().getHeaderBinding().etBankName.getText().toString();
        fetchBanks(getmView().getPage(), getmView().getPageSize(), searchContent, "");
    }

    void searchFromFirstPage() {
        getmView().setPage(1);
        String searchContent = getmView().getHeaderBinding().etBankName.getText().toString();
        fetchBanks(getmView().getPage(), getmView().getPageSize(), searchContent, "");
    }

    void loadMore() {
        String searchContent = getmView().getHeaderBinding().etBankName.getText().toString();
        // The page is not changed here, so the request uses whatever page the view holds when this
        // runs.
        fetchBanks(getmView().getPage(), getmView().getPageSize(), searchContent, "");
    }

    /**
     * Loads one page of banks filtered by the search content.
     */
    void fetchBanks(int page, int page_size, String search_content, String orderby) {
        Observable<Result<List<BankBean>>> banks = DriverService.Factory.getInstance().banks(
                page, page_size, search_content, orderby);
        add(banks, new BaseObserver<Result<List<BankBean>>, BaseView>(getmView(), false,
                true) {

            @Override
            protected void onSuccess(Result<List<BankBean>> result) {
                // Page 1 or lower replaces the rows and any later page appends to them; for
                // example, a search sets page 1 and replaces the list, while a load at page 3 adds
                // to it.
                if (ChooseBankViewModel.this.getmView().getPage() <= 1) {
                    ChooseBankViewModel.this.getmView().setRecyclerData(result.getData());
                } else {
                    ChooseBankViewModel.this.getmView().addRecyclerData(result.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ChooseBankViewModel.this.getmView().showContent(2);
                int page = ChooseBankViewModel.this.getmView().getPage();
                // The view's page goes back one step after a failed request; a failed page 1
                // leaves it at 0, which the check in onSuccess still treats as a first page.
                ChooseBankViewModel.this.getmView().setPage(page - 1);
                // This ends the list's loading state so the list is usable again after the error.
                ChooseBankViewModel.this.getmView().getXRecyclerView().refreshComplete();
            }
        });
    }
}
