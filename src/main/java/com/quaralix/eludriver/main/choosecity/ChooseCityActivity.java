package com.quaralix.eludriver.main.choosecity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ActivityChooseCityBinding;
import com.zalnonix.ui.activity.BaseActivity;

/**
 * City chooser. The chosen AMapCityEntity goes back as a Serializable extra keyed by its class
 * name, with RESULT_OK. In district mode a district of the tapped city is picked first
 * (ChooseDistrictActivity) and that one is returned.
 */
public class ChooseCityActivity extends BaseActivity<ActivityChooseCityBinding, ChooseCityView, ChooseCityViewModel>
        implements ChooseCityView {

    private static final String KEY_LOCATION = "location";
    private static final String KEY_CHOOSE_DISTRICT = "chooseDistrict";

    private CityAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected ChooseCityViewModel initViewModel() {
        return new ChooseCityViewModel(mBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        // The search row with its cancel button is the top bar.
        showToolbar(false);
        adapter = CityAdapter.attach(mBinding.indexLayout);
        mBinding.setViewModel(getmViewModel());
        getmViewModel().init((AMapLocation) getIntent().getParcelableExtra(KEY_LOCATION),
                getIntent().getBooleanExtra(KEY_CHOOSE_DISTRICT, false));
    }

    @Override
    public CityAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The district picked passes straight through to the caller.
        if (requestCode == ChooseCityViewModel.REQUEST_DISTRICT && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * @param location       current location; its city is offered first (may be null)
     * @param chooseDistrict true to pick a district of the chosen city
     */
    public static void startForResult(Activity activity, AMapLocation location, boolean chooseDistrict, int requestCode) {
        Intent intent = new Intent(activity, ChooseCityActivity.class);
        intent.putExtra(KEY_LOCATION, location);
        intent.putExtra(KEY_CHOOSE_DISTRICT, chooseDistrict);
        activity.startActivityForResult(intent, requestCode);
    }
}
