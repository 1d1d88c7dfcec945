/*
 * Hosts the car series picker for one brand. The caller passes the brand id in the intent, and
 * this activity keeps it. The view model then hands the id to the list fragment.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar.choosemodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ActivityMoreChooseModelBinding;
import com.zalnonix.ui.activity.BaseActivity;

/**
 * 描述：选择汽车车系
 */

public class ChooseModelActivity extends BaseActivity<ActivityMoreChooseModelBinding,ChooseModelView,ChooseModelViewModel> implements ChooseModelView {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_choose_model;
    }

    @Override
    protected ChooseModelViewModel initViewModel() {
        return new ChooseModelViewModel(mBinding,this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        setActionBarBean(R.string.title_menu_more_choose_model);
        // Read before init so the view model can pass it on; it is 0 if the caller gave none.
        brandId = getIntent().getIntExtra("brandId", 0);
        getmViewModel().init();
    }

    @Override
    public int getBrandId() {
        return brandId;
    }

    int brandId;

    public static void startActivityForResult(Activity activity, int brandId) {
        Intent intent = new Intent(activity, ChooseModelActivity.class);
        intent.putExtra("brandId", brandId);
        // Callers must match request code 1120 in onActivityResult.
        activity.startActivityForResult(intent, 1120);
    }
}
