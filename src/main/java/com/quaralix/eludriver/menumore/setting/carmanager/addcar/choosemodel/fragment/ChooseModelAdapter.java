/*
 * Renders the model-picker list: onCreateViewHolder inflates item_choose_model into a
 * ChooseModelViewHolder, and onBindData writes the bean's name into tvModel. Each row shows only
 * the model name. Taps are routed through the base adapter's item click listener, which
 * ChooseModelPresenter sets.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar.choosemodel.fragment;

import android.view.ViewGroup;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ItemChooseModelBinding;
import com.quaralix.eludriver.menumore.bean.CarModelBean;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.adapter.BaseRecylerViewHolder;

class ChooseModelAdapter extends BaseRecyclerViewAdapter<CarModelBean> {

    @Override
    public BaseRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseModelViewHolder(parent, R.layout.item_choose_model);
    }

    private class ChooseModelViewHolder extends BaseRecylerViewHolder<CarModelBean, ItemChooseModelBinding> {

        ChooseModelViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void onBindData(int position, CarModelBean bean) {
            binding.tvModel.setText(bean.getName());
        }
    }
}
