/*
 * Binds car brand beans to list rows, showing each brand's logo and name. The row click that ends
 * the picker is attached by the fragment's view model through the base adapter's listener.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar.choosebrand.fragment;

import android.app.Activity;
import android.view.ViewGroup;

import com.blankj.utilcode.util.EmptyUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ItemChooseBrandBinding;
import com.quaralix.eludriver.menumore.bean.CarBrandBean;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.adapter.BaseRecylerViewHolder;
import com.zalnonix.utils.image.ImageLoader;

/**
 * 描述：品牌的适配器
 */

class BrandAdapter extends BaseRecyclerViewAdapter<CarBrandBean> {

    /**
     * Context for image loading; when it is null, rows still show the name but no logo.
     */
    private Activity activity;

    BrandAdapter(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public BaseRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new BrandViewHolder(parent, R.layout.item_choose_brand);
    }

    private class BrandViewHolder extends BaseRecylerViewHolder<CarBrandBean, ItemChooseBrandBinding> {

        BrandViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void onBindData(int position, CarBrandBean bean) {
            // An empty bean leaves the row unbound instead of filling it with blank values.
            if (EmptyUtils.isNotEmpty(bean)) {
                if (activity != null) {
                    ImageLoader.showImageView(activity, bean.getLogo(), R.drawable.ic_placeholder, binding.imgBrand);
                }
                binding.tvBrand.setText(bean.getName());
            }
        }
    }
}
