/*
 * Hosts the pager of list pages: the base fragment asks it for the layout and the view model, then
 * calls onFragStart, which runs the view model's init to fill the pager and tabs.
 */
package com.quaralix.eludriver.traver.fragment.zhuanxian;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.FragZhuanxianManagerBinding;
import com.zalnonix.ui.fragment.BaseFragment;
import com.zalnonix.ui.presenter.BasePresenter;

/**
 * 专线管理
 */
public class ZhuanXianManagerFrag extends BaseFragment implements ZhuanXianManagerView{
    @Override protected BasePresenter initViewModel() {
        return createViewModel();
    }

    @Override public int setContentResId() {
        return R.layout.frag_zhuanxian_manager;
    }

    /**
     * Builds the view model from the layout's binding. The cast holds only while setContentResId
     * names the matching layout, and an override must still return this view model type because
     * onFragStart casts to it.
     */
    protected ZhuanXianManagerViewModel createViewModel(){
        return new ZhuanXianManagerViewModel((FragZhuanxianManagerBinding) mBinding,this);
    }

    @Override public void onFragStart(Bundle bundle) {
        ((ZhuanXianManagerViewModel) getmViewModel()).init();
    }

    @Override public Fragment getFragment() {
        return this;
    }
}
