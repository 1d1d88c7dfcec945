/*
 * Turns AMap PoiItem search results into rows. ChooseAddressViewModel fills the adapter a page at
 * a time, and taps reach its returnPoi through the base adapter's click listener.
 */
package com.quaralix.eludriver.main.chooseaddress;

import android.view.ViewGroup;

import com.amap.api.services.core.PoiItem;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ItemChooseAddressBinding;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.adapter.BaseRecylerViewHolder;

/**
 * Rows of the address search: one PoiItem each, in item_choose_address.
 */
public class ChooseAddressAdapter extends BaseRecyclerViewAdapter<PoiItem> {

    @Override
    public BaseRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, because every row uses the same layout.
        return new ChooseAddressViewHolder(parent, R.layout.item_choose_address);
    }

    class ChooseAddressViewHolder extends BaseRecylerViewHolder<PoiItem, ItemChooseAddressBinding> {

        ChooseAddressViewHolder(ViewGroup parent, int layout) {
            super(parent, layout);
        }

        @Override
        protected void onBindData(int position, PoiItem poi) {
            // The generated binding setter hands the whole PoiItem to the layout, whose
            // expressions pick out what is shown.
            binding.setPoi(poi);
        }
    }
}
