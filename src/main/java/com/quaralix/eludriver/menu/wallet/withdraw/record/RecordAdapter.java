/*
 * Adapter for the withdrawal record list. Each row inflates item_withdraw_record and passes its
 * RecordBean to the binding's record variable, so the row layout does all of the field display.
 */
package com.quaralix.eludriver.menu.wallet.withdraw.record;

import android.view.ViewGroup;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ItemWithdrawRecordBinding;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.adapter.BaseRecylerViewHolder;

public class RecordAdapter extends BaseRecyclerViewAdapter<RecordBean>{

    @Override
    public BaseRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(parent,R.layout.item_withdraw_record);
    }

    /**
     * The holder is typed on ItemWithdrawRecordBinding, which makes binding.setRecord available in
     * onBindData.
     */
    class RecordViewHolder extends BaseRecylerViewHolder<RecordBean, ItemWithdrawRecordBinding>{

        public RecordViewHolder(ViewGroup viewGroup, int layoutId) {
            super(viewGroup, layoutId);
        }

        @Override
        protected void onBindData(int position, RecordBean item) {
            binding.setRecord(item);
        }
    }
}
