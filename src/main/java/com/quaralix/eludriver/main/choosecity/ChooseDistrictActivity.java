/*
 * Reads the city passed in as a Serializable extra. It then queries the local AMapCityEntity table
 * for district-level rows whose parentAdcode equals that city's adcode, sorted by pinyin, and
 * shows them through CityAdapter without a located row. Tapping a district finishes with RESULT_OK
 * and that entity under AMapCityEntity's class name. When the city has no districts, the city
 * itself is returned the same way. ChooseCityActivity passes this result straight on to its own
 * caller.
 */
package com.quaralix.eludriver.main.choosecity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ActivityChooseDistrictBinding;
import com.quaralix.eludriver.db.DriverDbManager;
import com.quaralix.eludriver.db.entity.AMapCityEntity;
import com.quaralix.eludriver.db.entity.AMapCityEntityDao;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.BaseView;

import java.util.List;

/**
 * District picker of a city (activity_choose_district). The chosen district goes back like the
 * city chooser's result; a city without districts in the table is returned itself.
 */
public class ChooseDistrictActivity extends BaseActivity<ActivityChooseDistrictBinding, BaseView, BasePresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_district;
    }

    @Override
    protected BasePresenter initViewModel() {
        // There is no presenter, so all the work happens in onActivityStart.
        return null;
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        AMapCityEntity city = (AMapCityEntity) getIntent().getSerializableExtra(AMapCityEntity.class.getName());
        // Without the extra the screen finishes without setting a result, so the caller receives
        // RESULT_CANCELED.
        if (city == null) {
            finish();
            return;
        }
        setActionBarBean(city.getName());
        List<AMapCityEntity> districts = DriverDbManager.getInstance().getmDaoSession().getAMapCityEntityDao()
                .queryBuilder()
                .where(AMapCityEntityDao.Properties.parentAdcode.eq(city.getAdcode()),
                        AMapCityEntityDao.Properties.level.eq(AMapCityEntity.LEVEL_DISTRICT))
                .orderAsc(AMapCityEntityDao.Properties.pinyin)
                .list();
        // Returning the city itself means the caller still gets an entity for cities the table has
        // no districts for.
        if (districts.isEmpty()) {
            returnDistrict(city);
            return;
        }
        CityAdapter adapter = CityAdapter.attach(mBinding.indexLayout);
        adapter.setOnItemClickListener((position, district) -> returnDistrict(district));
        // Passing null as the located city leaves out the current-location group, so the list
        // holds only letter headers and districts.
        adapter.setData(null, districts);
    }

    final void returnDistrict(AMapCityEntity district) {
        Intent data = new Intent();
        data.putExtra(AMapCityEntity.class.getName(), district);
        setResult(RESULT_OK, data);
        finish();
    }

    public static void startForResult(Activity activity, AMapCityEntity city, int requestCode) {
        Intent intent = new Intent(activity, ChooseDistrictActivity.class);
        // The key must match the one read in onActivityStart and written in returnDistrict.
        intent.putExtra(AMapCityEntity.class.getName(), city);
        activity.startActivityForResult(intent, requestCode);
    }
}
