package com.quaralix.eludriver.main.chooseaddress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.HeaderChooseAddressBinding;
import com.quaralix.eludriver.db.entity.AMapCityEntity;
import com.zalnonix.ui.activity.BaseListMoreActivity;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.presenter.BasePresenter;

/**
 * Address (POI) search. The header holds the city, the query word and cancel; a tapped row goes
 * back to the caller as a PoiItem extra keyed by PoiItem's class name, with RESULT_OK.
 */
public class ChooseAddressActivity extends BaseListMoreActivity implements ChooseAddressView {

    private static final String KEY_AD_CODE = "adCode";
    private static final String KEY_QUERY_WORD = "queryWord";

    @Override
    protected BasePresenter initListViewModel() {
        return new ChooseAddressViewModel(mListBinding, this);
    }

    @Override
    public int setHeaderResId() {
        return R.layout.header_choose_address;
    }

    @Override
    public int setFooterResId() {
        return 0;
    }

    @Override
    public BaseRecyclerViewAdapter setRecyclerViewAdapter() {
        return new ChooseAddressAdapter();
    }

    @Override
    public RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public boolean setRecyclerRefreshEnable() {
        return false;
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        // The header is the top bar: city, query word and cancel.
        showToolbar(false);
        ChooseAddressViewModel viewModel = (ChooseAddressViewModel) getmViewModel();
        ((HeaderChooseAddressBinding) mHeaderBinding).setViewModel(viewModel);
        viewModel.init(getIntent().getStringExtra(KEY_AD_CODE), getIntent().getStringExtra(KEY_QUERY_WORD));
    }

    @Override
    public void onRecyclerLoadMore() {
        super.onRecyclerLoadMore();
        ((ChooseAddressViewModel) getmViewModel()).loadMore();
    }

    @Override
    public void errorRefresh(View view) {
        ((ChooseAddressViewModel) getmViewModel()).research();
    }

    @Override
    public ChooseAddressAdapter getAdapter() {
        return (ChooseAddressAdapter) mAdapter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ChooseAddressViewModel.REQUEST_CITY && resultCode == RESULT_OK && data != null) {
            ((ChooseAddressViewModel) getmViewModel()).onCitySelected(
                    (AMapCityEntity) data.getSerializableExtra(AMapCityEntity.class.getName()));
        }
    }

    /**
     * @param adCode    adcode of the city to search in; null searches everywhere
     * @param queryWord initial query word, may be null
     */
    public static void startForResult(Activity activity, String adCode, String queryWord, int requestCode) {
        Intent intent = new Intent(activity, ChooseAddressActivity.class);
        intent.putExtra(KEY_AD_CODE, adCode);
        intent.putExtra(KEY_QUERY_WORD, queryWord);
        activity.startActivityForResult(intent, requestCode);
    }
}
