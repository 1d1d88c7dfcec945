/*
 * Sets up the history screen: three HistoryFrag pages for completed, cancelled and all orders in a
 * ViewPager with matching tabs, plus one request for the balance. The fragment and title lists are
 * filled in the same order, so index i in one must describe index i in the other. Calling init a
 * second time would append three more pages to each list.
 */
package com.quaralix.eludriver.menumore.history;

import android.support.v4.app.Fragment;

import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.binding.ActivityMoreHistoryBinding;
import com.quaralix.eludriver.main.bean.YEAmount;
import com.quaralix.eludriver.menumore.history.fragment.HistoryFrag;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.adapter.BaseFragmentPagerAdapter;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.BaseView;

import java.util.ArrayList;
import java.util.List;

class HistoryPresenter extends BasePresenter<ActivityMoreHistoryBinding, BaseView> {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    HistoryPresenter(ActivityMoreHistoryBinding binding, BaseView view) {
        super(binding, view);
    }

    @Override
    protected void init() {
        setupViewPager();
        loadBalance();
    }

    /**
     * 订单类型 type：1 已完成，2 已取消，0 全部
     */
    private void setupViewPager() {
        fragments.add(HistoryFrag.newInstance(1));
        fragments.add(HistoryFrag.newInstance(2));
        fragments.add(HistoryFrag.newInstance(0));
        titles.add("已完成");
        titles.add("已取消");
        titles.add("全部");

        // With three pages, a limit of 3 - 1 = 2 keeps every page alive whichever tab is open, so
        // switching tabs does not rebuild a list.
        getmBinding().vpHistory.setOffscreenPageLimit(fragments.size() - 1);
        getmBinding().vpHistory.setAdapter(new BaseFragmentPagerAdapter(getmView().getmActivity()
                .getSupportFragmentManager(), fragments, titles));
        getmBinding().tabLayout.setupWithViewPager(getmBinding().vpHistory);
    }

    private void loadBalance() {
        add(DriverService.Factory.getInstance().yEAmount(), new BaseObserver<Result<YEAmount>, BaseView>(false) {
            @Override
            protected void onSuccess(Result<YEAmount> yeAmountResult) {
                // The text is ￥ followed by the value exactly as getYe returns it, with no
                // formatting.
                HistoryPresenter.this.getmBinding().tvBalance.setText("￥" + yeAmountResult.getData().getYe());
            }
        });
    }
}
