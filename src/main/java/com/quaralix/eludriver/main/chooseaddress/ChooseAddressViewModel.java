package com.quaralix.eludriver.main.chooseaddress;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.quaralix.eludriver.db.DriverDbManager;
import com.quaralix.eludriver.db.entity.AMapCityEntity;
import com.quaralix.eludriver.main.bean.ChooseAddressBean;
import com.quaralix.eludriver.main.choosecity.ChooseCityActivity;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationHolder;
import com.zalnonix.ui.binding.ActivityBaseListMoreBinding;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.utils.LogUtils;

/**
 * Searches AMap POIs for the header's query word in the chosen city (anywhere when no city is
 * set), a page at a time, and returns the tapped PoiItem under its class name with RESULT_OK.
 */
public class ChooseAddressViewModel extends BasePresenter<ActivityBaseListMoreBinding, ChooseAddressView> {

    /** Request code of the city chooser opened from the header. */
    static final int REQUEST_CITY = 1121;

    public ChooseAddressBean bean = new ChooseAddressBean();

    public ReplyCommand cityCommand = new ReplyCommand<>(() -> chooseCity());

    public ReplyCommand cancelCommand = new ReplyCommand<>(() -> getmView().getmActivity().finish());

    public ReplyCommand<String> queryWordCommand = new ReplyCommand<>(this::onQueryWordChanged);

    /** The newest search; results of older ones are dropped. */
    private PoiSearch.Query lastQuery;

    public ChooseAddressViewModel(ActivityBaseListMoreBinding binding, ChooseAddressView view) {
        super(binding, view);
    }

    /**
     * @param adCode    city (or district) adcode to search in; null searches everywhere
     * @param queryWord initial query word, may be null
     */
    void init(String adCode, String queryWord) {
        getmView().getAdapter().setOnItemClickListener((position, poi) -> returnPoi(poi));
        DriverDbManager.getInstance().initAmapCityEntityIfNeeded();
        AMapCityEntity city = DriverDbManager.getInstance().getCityAMapCityEntity(adCode);
        if (city != null) {
            bean.setCity(city.getName());
            bean.setCityCode(city.getAdcode());
        } else {
            bean.setCityCode(adCode);
        }
        if (!TextUtils.isEmpty(queryWord)) {
            // The header shows the word before its text watchers are set, so search here.
            bean.setQueryWord(queryWord);
            onQueryWordChanged(queryWord);
        }
    }

    final void onQueryWordChanged(String word) {
        getmView().setPage(1);
        search(word, 1);
    }

    /** Search again from page 1, e.g. after the city changed or from the error page. */
    void research() {
        getmView().setPage(1);
        search(bean.getQueryWord(), 1);
    }

    void loadMore() {
        search(bean.getQueryWord(), getmView().getPage());
    }

    private void search(String word, final int page) {
        if (TextUtils.isEmpty(word) || TextUtils.isEmpty(word.trim())) {
            lastQuery = null;
            getmView().showContent(1);
            getmView().setRecyclerData(null);
            return;
        }
        final PoiSearch.Query query = new PoiSearch.Query(word.trim(), "", bean.getCityCode());
        query.setCityLimit(!TextUtils.isEmpty(bean.getCityCode()));
        query.setPageSize(getmView().getPageSize());
        query.setPageNum(page);
        PoiSearch search;
        try {
            search = new PoiSearch(getmView().getmActivity(), query);
        } catch (AMapException e) {
            LogUtils.i(e.getMessage());
            return;
        }
        lastQuery = query;
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int code) {
                if (query != lastQuery) {
                    return;
                }
                // 1000 is AMap's success code.
                if (code == 1000 && poiResult != null) {
                    getmView().showContent(1);
                    if (page <= 1) {
                        getmView().setRecyclerData(poiResult.getPois());
                    } else {
                        getmView().addRecyclerData(poiResult.getPois());
                    }
                } else {
                    getmView().showTip("检索出错，错误码：" + code);
                    if (page > 1) {
                        // The failed page can be asked for again.
                        getmView().setPage(page - 1);
                        getmView().getXRecyclerView().loadMoreComplete();
                    } else {
                        getmView().getXRecyclerView().refreshComplete();
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int code) {
            }
        });
        search.searchPOIAsyn();
    }

    final void chooseCity() {
        ChooseCityActivity.startForResult(getmView().getmActivity(),
                LocationHolder.getInstance().getmLocation(), false, REQUEST_CITY);
    }

    void onCitySelected(AMapCityEntity city) {
        if (city != null) {
            bean.setCity(city.getName());
            bean.setCityCode(city.getAdcode());
            research();
        }
    }

    final void returnPoi(PoiItem poi) {
        Intent data = new Intent();
        data.putExtra(PoiItem.class.getName(), poi);
        getmView().getmActivity().setResult(Activity.RESULT_OK, data);
        getmView().getmActivity().finish();
    }
}
