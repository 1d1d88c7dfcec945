/*
 * Hosts the car brand picker. The layout holds the search box and the brand list fragment, and the
 * view model wires them together. The picked brand comes back to the caller as this activity's
 * result.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar.choosebrand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ActivityMoreChooseBrandBinding;
import com.zalnonix.ui.activity.BaseActivity;

/**
 * 描述：选择汽车品牌
 */

public class ChooseBrandActivity extends BaseActivity<ActivityMoreChooseBrandBinding,ChooseBrandView,ChooseBrandViewModel> implements ChooseBrandView{
    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_choose_brand;
    }

    @Override
    protected ChooseBrandViewModel initViewModel() {
        return new ChooseBrandViewModel(mBinding,this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        setActionBarBean(R.string.title_menu_more_choose_brand);
        // Runs after the title is set and binds the view model to the layout, which makes the
        // search command live.
        getmViewModel().init();
    }

    /**
     * Callers must match request code 1119 in onActivityResult to read the chosen brand.
     */
    public static void startActivityForResult(Activity activity){
        activity.startActivityForResult(new Intent(activity, ChooseBrandActivity.class), 1119);
    }
}
