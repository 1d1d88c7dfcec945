package com.quaralix.eludriver.main.choosecity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.quaralix.eludriver.binding.ActivityChooseCityBinding;
import com.quaralix.eludriver.db.DriverDbManager;
import com.quaralix.eludriver.db.entity.AMapCityEntity;
import com.quaralix.eludriver.db.entity.AMapCityEntityDao;
import com.zalnonix.ui.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the cities of the local city table (the located one first), filters them by the search
 * text (name, or pinyin prefix) and returns the tapped one; in district mode the district picker
 * comes in between.
 */
public class ChooseCityViewModel extends BasePresenter<ActivityChooseCityBinding, ChooseCityView> {

    /** Request code of the district picker. */
    static final int REQUEST_DISTRICT = 1117;

    /** 取消 */
    public ReplyCommand clickCommand = new ReplyCommand<>(() -> getmView().getmActivity().finish());

    public ReplyCommand<String> afterTextChangedCommand = new ReplyCommand<>(this::filter);

    private List<AMapCityEntity> cities = new ArrayList<>();
    private AMapCityEntity located;
    private boolean chooseDistrict;

    public ChooseCityViewModel(ActivityChooseCityBinding binding, ChooseCityView view) {
        super(binding, view);
    }

    /**
     * @param location       current location, for the located city; may be null
     * @param chooseDistrict whether a district of the tapped city is picked next
     */
    void init(AMapLocation location, boolean chooseDistrict) {
        this.chooseDistrict = chooseDistrict;
        getmView().getAdapter().setOnItemClickListener((position, city) -> onCityClick(city));
        DriverDbManager db = DriverDbManager.getInstance();
        db.initAmapCityEntityIfNeeded();
        cities = db.getmDaoSession().getAMapCityEntityDao().queryBuilder()
                .where(AMapCityEntityDao.Properties.level.eq(AMapCityEntity.LEVEL_CITY))
                .orderAsc(AMapCityEntityDao.Properties.pinyin)
                .list();
        located = location != null ? db.getCityAMapCityEntity(location.getAdCode()) : null;
        getmView().getAdapter().setData(located, cities);
    }

    final void filter(String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            getmView().getAdapter().setData(located, cities);
            return;
        }
        String key = text.trim();
        String lowerKey = key.toLowerCase();
        List<AMapCityEntity> matches = new ArrayList<>();
        for (AMapCityEntity city : cities) {
            if ((city.getName() != null && city.getName().contains(key))
                    || (city.getPinyin() != null && city.getPinyin().startsWith(lowerKey))) {
                matches.add(city);
            }
        }
        getmView().getAdapter().setData(null, matches);
    }

    final void onCityClick(AMapCityEntity city) {
        if (chooseDistrict) {
            ChooseDistrictActivity.startForResult(getmView().getmActivity(), city, REQUEST_DISTRICT);
        } else {
            returnCity(city);
        }
    }

    final void returnCity(AMapCityEntity city) {
        Intent data = new Intent();
        data.putExtra(AMapCityEntity.class.getName(), city);
        getmView().getmActivity().setResult(Activity.RESULT_OK, data);
        getmView().getmActivity().finish();
    }
}
