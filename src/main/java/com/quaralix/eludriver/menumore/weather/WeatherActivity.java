/*
 * Hosts the weather screen and hands its work to WeatherPresenter. start opens the screen, and
 * onActivityStart resets the content state and triggers the first location or weather lookup. The
 * retry action and every permission callback are forwarded to the presenter, which owns the
 * location-permission flow.
 */
package com.quaralix.eludriver.menumore.weather;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ActivityMoreWeatherBinding;
import com.zalnonix.ui.activity.BaseActivity;

import java.util.List;

public class WeatherActivity extends BaseActivity implements WeatherActivityView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_weather;
    }

    @Override
    protected WeatherPresenter initViewModel() {
        return new WeatherPresenter((ActivityMoreWeatherBinding) mBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        setActionBarBean(R.string.title_balance);
        showToolbar(false);
        showContent(0);
        ((WeatherPresenter) getmViewModel()).init();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, WeatherActivity.class));
    }

    @Override
    public void errorRefresh(View view) {
        // Content goes back to state 0 before relocate, which always asks for location permission
        // again, even when a cached location exists.
        showContent(0);
        ((WeatherPresenter) getmViewModel()).relocate();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results reach the base class first and then the presenter, which hands them to
        // PermissionUtils.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((WeatherPresenter) getmViewModel()).handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        ((WeatherPresenter) getmViewModel()).handlePermissionGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ((WeatherPresenter) getmViewModel()).handlePermissionDenied(requestCode, perms);
    }
}
