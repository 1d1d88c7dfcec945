/*
 * Hosts the nearby-places menu screen. The base activity inflates the layout from getLayoutId and
 * takes its presenter from initViewModel, which here is a NearbyViewModel sharing the same
 * binding. onActivityStart then sets the action-bar title and runs the view model's init.
 */
package com.quaralix.eludriver.menumore.nearby;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ActivityMoreNearbyBinding;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.presenter.BasePresenter;

public class NearbyActivity extends BaseActivity implements NearbyView {
    @Override
    protected BasePresenter initViewModel() {
        return createViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_nearby;
    }

    /**
     * Subclasses can override this to supply a different view model for the same binding.
     */
    protected NearbyViewModel createViewModel() {
        return new NearbyViewModel((ActivityMoreNearbyBinding) mBinding, NearbyActivity.this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        setActionBarBean(R.string.title_menu_more_nearby);
        ((NearbyViewModel) getmViewModel()).init();
    }

    /**
     * Opens this screen from any activity with a slide-from-bottom animation;
     * overridePendingTransition has to follow startActivity to apply to it.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, NearbyActivity.class));
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }
}
