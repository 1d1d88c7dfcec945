/*
 * Fills the manager screen's pager with four list pages, each built for its own record type, and
 * labels them with string resources. It then ties the tab strip to the pager. init sets up the
 * pager before the tabs, so the tabs link to a pager that already has its adapter.
 */
package com.quaralix.eludriver.traver.fragment.zhuanxian;

import android.support.v4.app.Fragment;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.FragZhuanxianManagerBinding;
import com.quaralix.eludriver.traver.fragment.zhuanxian.detail.ZhuanXianFrag;
import com.zalnonix.ui.adapter.BaseFragmentPagerAdapter;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

class ZhuanXianManagerViewModel extends BasePresenter<FragZhuanxianManagerBinding,ZhuanXianManagerView>{
    private List<Fragment>  fragments = new ArrayList<>();
    private List<String>    titles = new ArrayList<>();

    ZhuanXianManagerViewModel(FragZhuanxianManagerBinding binding, ZhuanXianManagerView view) {
        super(binding, view);
    }

    @Override protected void init() {
        setupViewPager();
        setupTabs();
    }

    private void setupViewPager(){
        // Fragments and titles are appended in matching order, so each title sits at the same
        // index as its page. The lists only grow, so a second init would add four more pages.
        fragments.add(ZhuanXianFrag.newInstance(47));
        fragments.add(ZhuanXianFrag.newInstance(48));
        fragments.add(ZhuanXianFrag.newInstance(46));
        fragments.add(ZhuanXianFrag.newInstance(57));

        titles.add(ColorUtils.getString(getmView().getmActivity(), R.string.zhuanxian_type_chengji));
        titles.add(ColorUtils.getString(getmView().getmActivity(), R.string.zhuanxian_type_jichang_jieji));
        titles.add(ColorUtils.getString(getmView().getmActivity(), R.string.zhuanxian_type_jichang_songji));
        titles.add(ColorUtils.getString(getmView().getmActivity(), R.string.zhuanxian_type_lvyou));

        // With four pages the limit is 4 - 1 = 3, so every page stays alive when the user swipes
        // away from it.
        getmBinding().viewPager.setOffscreenPageLimit(fragments.size() - 1);
        // Uses the host fragment's child fragment manager, so the pages are nested inside that
        // fragment rather than in the activity.
        BaseFragmentPagerAdapter baseViewPagerAdapter = new BaseFragmentPagerAdapter(getmView()
                .getFragment().getChildFragmentManager(), fragments, titles);
        getmBinding().viewPager.setAdapter(baseViewPagerAdapter);
    }

    private void setupTabs(){
        getmBinding().tabLayout.addTab(getmBinding().tabLayout.newTab());
        getmBinding().tabLayout.addTab(getmBinding().tabLayout.newTab());
        getmBinding().tabLayout.addTab(getmBinding().tabLayout.newTab());
        getmBinding().tabLayout.addTab(getmBinding().tabLayout.newTab());
        // Links the tab strip to the pager so selecting a tab and swiping between pages stay in
        // step.
        getmBinding().tabLayout.setupWithViewPager(getmBinding().viewPager);
    }
}
