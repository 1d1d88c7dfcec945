/*
 * Lists recharge amounts as Integer items, each drawn as a radio button labeled with its number
 * from item_balance_charge. When an item click listener is set, onBindViewHolder attaches a
 * SafeClickListener to the row, which reports the position and its amount.
 */
package com.quaralix.eludriver.menu.wallet.balance;

import android.view.View;
import android.view.ViewGroup;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ItemBalanceChargeBinding;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.adapter.BaseRecylerViewHolder;
import com.zalnonix.ui.listener.SafeClickListener;

public class BalanceChargeAdapter extends BaseRecyclerViewAdapter<Integer> {


    @Override
    public BaseRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChargeViewHolder(parent, R.layout.item_balance_charge);
    }

    @Override
    public void onBindViewHolder(BaseRecylerViewHolder holder, int position) {
        // The base bind runs first, so the label is set before any listener is attached.
        holder.onBaseBindViewHolder(position,mData.get(position));
        // Listeners are attached only if a click listener exists at bind time. Rows bound before
        // it was set get none until they are bound again.
        if(mOnItemClickListener != null){
            ((ChargeViewHolder) holder).itemView.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    // The amount is read from mData at click time, using the position captured
                    // when the row was bound.
                    BalanceChargeAdapter.this.mOnItemClickListener.onClick(position,BalanceChargeAdapter.this.mData.get(position));
                }
            });

            ((ChargeViewHolder) holder).binding.chargeRadioButton.setOnCheckedChangeListener((buttonView,isChecked) ->{

            });
        }
    }

    class ChargeViewHolder extends BaseRecylerViewHolder<Integer, ItemBalanceChargeBinding>{

        public ChargeViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void onBindData(int position, Integer integer) {
            // The amount is shown as plain digits, so 300 shows as "300".
            binding.chargeRadioButton.setText(String.valueOf(integer));
        }
    }
}
