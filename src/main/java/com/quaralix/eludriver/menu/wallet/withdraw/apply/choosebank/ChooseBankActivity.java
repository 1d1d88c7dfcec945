/*
 * Shows a searchable list of banks that loads page by page, and returns the tapped bank to the
 * screen that opened it. The base list activity calls initListViewModel to build a
 * ChooseBankViewModel over the list binding. onActivityStart then links the header to that view
 * model and starts the first fetch. Load-more and error retry are both passed on to the view
 * model, which reads the search text from the header binding exposed here.
 */
package com.quaralix.eludriver.menu.wallet.withdraw.apply.choosebank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.HeaderChooseBankBinding;
import com.zalnonix.ui.activity.BaseListMoreActivity;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.presenter.BasePresenter;

public class ChooseBankActivity extends BaseListMoreActivity implements ChooseBankView {

    @Override
    protected BasePresenter initListViewModel() {
        // The base class keeps this presenter, and every later getmViewModel() cast to
        // ChooseBankViewModel depends on this method returning that type.
        return createBankViewModel();
    }

    @Override
    public int setHeaderResId() {
        return R.layout.header_choose_bank;
    }

    @Override
    public HeaderChooseBankBinding getHeaderBinding() {
        return (HeaderChooseBankBinding) mHeaderBinding;
    }

    @Override
    public int setFooterResId() {
        return R.layout.layout_defalut;
    }

    @Override
    public boolean setRecyclerRefreshEnable() {
        // Pull-to-refresh is turned off, so the list is reloaded by searching or by the error
        // retry below.
        return false;
    }

    @Override
    public RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void onRecyclerLoadMore() {
        super.onRecyclerLoadMore();
        ((ChooseBankViewModel) getmViewModel()).loadMore();
    }

    @Override
    public BaseRecyclerViewAdapter setRecyclerViewAdapter() {
        return new ChooseBankAdapter();
    }

    protected ChooseBankViewModel createBankViewModel() {
        return new ChooseBankViewModel(mListBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        setActionBarBean(R.string.title_choose_bank);
        // The header binding may be absent, so the search field is wired only when it exists;
        // init() runs either way.
        if (mHeaderBinding != null) {
            ((HeaderChooseBankBinding) mHeaderBinding).setViewModel((ChooseBankViewModel) getmViewModel());
        }
        ((ChooseBankViewModel) getmViewModel()).init();
    }

    @Override
    public void errorRefresh(View v_error) {
        super.errorRefresh(v_error);
        ((ChooseBankViewModel) getmViewModel()).searchFromFirstPage();
    }

    @Override
    public ChooseBankAdapter getAdapter() {
        return (ChooseBankAdapter) mAdapter;
    }

    public static void startActivityForResult(Activity activity) {
        // 1112 is also the result code the chosen bank comes back with
        activity.startActivityForResult(new Intent(activity, ChooseBankActivity.class), 1112);
    }

}
