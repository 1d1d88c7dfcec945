/*
 * Binds each BankBean in the list to one row built from item_choose_bank. The base adapter holds
 * the data, and each view holder passes its row's bean to the generated binding, whose layout
 * decides what the row shows.
 */
package com.quaralix.eludriver.menu.wallet.withdraw.apply.choosebank;

import android.view.ViewGroup;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ItemChooseBankBinding;
import com.quaralix.eludriver.menu.wallet.withdraw.bean.BankBean;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.adapter.BaseRecylerViewHolder;

public class ChooseBankAdapter extends BaseRecyclerViewAdapter<BankBean> {

    @Override
    public BaseRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseBankViewHolder(parent, R.layout.item_choose_bank);
    }

    class ChooseBankViewHolder extends BaseRecylerViewHolder<BankBean, ItemChooseBankBinding> {

        public ChooseBankViewHolder(ViewGroup parent, int layout) {
            super(parent, layout);
        }

        @Override
        protected void onBindData(int position, BankBean bean) {
            // Only the bean is handed to the binding; the position plays no part in what the row
            // shows.
            binding.setBank(bean);
        }
    }
}
