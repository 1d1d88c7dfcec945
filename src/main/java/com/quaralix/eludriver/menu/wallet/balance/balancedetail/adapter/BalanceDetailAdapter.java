/*
 * Recycler adapter for account-log rows. Every view type gets a holder inflated from
 * item_balance_detail. Each bound row hands its bean to the row's data binding, and the binding
 * then fills in the views.
 */
package com.quaralix.eludriver.menu.wallet.balance.balancedetail.adapter;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ItemBalanceDetailBinding;
import com.quaralix.eludriver.menu.wallet.balance.balancedetail.BalanceDetailBean;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.adapter.BaseRecylerViewHolder;

public class BalanceDetailAdapter extends BaseRecyclerViewAdapter<BalanceDetailBean> {

    @Override
    public BaseRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one layout and one holder class.
        return new BalanceDetailViewHolder(parent, R.layout.item_balance_detail);
    }

    class BalanceDetailViewHolder extends BaseRecylerViewHolder<BalanceDetailBean, ItemBalanceDetailBinding> {

        public BalanceDetailViewHolder(ViewGroup parent, @LayoutRes int layout) {
            super(parent, layout);
        }

        @Override
        protected void onBindData(int position, BalanceDetailBean bean) {
            // When a holder is reused, setting the bean replaces the one from its previous
            // position.
            binding.setDetailBean(bean);
        }


    }

}
