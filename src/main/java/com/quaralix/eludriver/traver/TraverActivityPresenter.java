/*
 * Builds the order-taking screen's tabbed pager from the two permission flags saved in the driver
 * preferences: two trip-list tabs when the traver flag is set and one line-management tab when the
 * zhuanxian flag is set, in that order. init fills the fragment and title lists, and the pager
 * adapter, the search button and the search dialog all read those lists by page index. The search
 * dialog is created on the first button press and then reused. The host forwards address-picker
 * results to it through onSearchAddressResult, and unBind dismisses and drops it.
 */
package com.quaralix.eludriver.traver;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.TraverBinding;
import com.quaralix.eludriver.traver.dialog.TraverSearchDialog;
import com.quaralix.eludriver.traver.fragment.traver.TraverFrag;
import com.quaralix.eludriver.traver.fragment.zhuanxian.ZhuanXianManagerFrag;
import com.quaralix.eludriver.traver.publish.TraverPublishActivity;
import com.zalnonix.ui.adapter.BaseFragmentPagerAdapter;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.BaseView;
import com.zalnonix.utils.ColorUtils;
import com.zalnonix.utils.preference.SharedPreferenceWrapper;

import java.util.ArrayList;
import java.util.List;

class TraverActivityPresenter extends BasePresenter<TraverBinding, BaseView> {
    /**
     * fragments and titles are parallel lists: the adapter pairs them by index, so every add to
     * one must be matched by an add to the other in the same order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Stays null until the first search press, so the other methods check for null before using
     * it.
     */
    private TraverSearchDialog searchDialog;

    TraverActivityPresenter(TraverBinding binding, BaseView view) {
        super(binding, view);
    }

    /**
     * 接单权限由 MainPresenter 从会员信息保存：traver 顺风车，zhuanxian 专线
     */
    @Override
    protected void init() {
        boolean traver = SharedPreferenceWrapper.getDriverPreference().getBoolean("traver");
        boolean zhuanxian = SharedPreferenceWrapper.getDriverPreference().getBoolean("zhuanxian");
        // Record types 1 and 2 go to the two trip lists. showSearchDialog later reads the type
        // back from whichever TraverFrag is on screen.
        if (traver) {
            fragments.add(TraverFrag.newInstance(1));
            fragments.add(TraverFrag.newInstance(2));
            titles.add(ColorUtils.getString(getmView().getmActivity(), R.string.traver_type_shinei));
            titles.add(ColorUtils.getString(getmView().getmActivity(), R.string.traver_type_chengji));
        }
        if (zhuanxian) {
            fragments.add(new ZhuanXianManagerFrag());
            titles.add("专线");
        }
        // With no permission the tip is shown, but the pager is still set up, with zero pages.
        if (fragments.isEmpty()) {
            getmView().showTip("暂无顺风车、专线接单权限");
        }

        // Keeps every page alive while the driver swipes. With 3 pages the limit is max(2, 1) = 2,
        // so both neighbours of any page stay loaded. With 1 or 0 pages the limit is max(0, 1) = 1
        // and max(-1, 1) = 1.
        getmBinding().travelPager.setOffscreenPageLimit(Math.max(fragments.size() - 1, 1));
        getmBinding().travelPager.setAdapter(new BaseFragmentPagerAdapter(getmView().getmActivity()
                .getSupportFragmentManager(), fragments, titles));
        // Called after setAdapter so the tabs are built from the adapter's page titles.
        getmBinding().tabLayout.setupWithViewPager(getmBinding().travelPager);
        getmBinding().travelPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSearchFab(position);
            }
        });
        // onPageSelected does not fire for the page shown at start, so the button is set here for
        // page 0.
        updateSearchFab(0);

        // 发布行程只对顺风车
        getmBinding().publishText.setVisibility(traver ? View.VISIBLE : View.GONE);
        getmBinding().publishText.setOnClickListener(v -> TraverPublishActivity.start(getmView().getmActivity()));
        getmBinding().searchFab.setOnClickListener(v -> showSearchDialog());
    }

    /**
     * 搜索只用于顺风车列表
     */
    private void updateSearchFab(int position) {
        // The size check covers the empty case: with no pages, position 0 is not below 0 and the
        // button stays hidden.
        boolean isTraver = position < fragments.size() && fragments.get(position) instanceof TraverFrag;
        getmBinding().searchFab.setVisibility(isTraver ? View.VISIBLE : View.GONE);
    }

    private void showSearchDialog() {
        Fragment current = fragments.get(getmBinding().travelPager.getCurrentItem());
        if (!(current instanceof TraverFrag)) {
            return;
        }
        if (searchDialog == null) {
            searchDialog = new TraverSearchDialog(getmView().getmActivity());
        }
        // The record type is set before each show, so one reused dialog always searches the list
        // that is on screen.
        searchDialog.setRecordType(((TraverFrag) current).getRecordType()).show();
    }

    /**
     * Forwards a picked address to the dialog. It does nothing if the dialog was never opened.
     */
    void onSearchAddressResult(int requestCode, PoiItem poiItem) {
        if (searchDialog != null) {
            searchDialog.onAddressResult(requestCode, poiItem);
        }
    }

    @Override
    public void unBind() {
        super.unBind();
        // Dismissing the showing dialog before the activity goes away stops its window from
        // outliving it. Clearing the field then forces a fresh dialog on the next bind.
        if (searchDialog != null && searchDialog.isShowing()) {
            searchDialog.dismiss();
        }
        searchDialog = null;
    }
}
