/*
 * Shows a search form inside a dialog, with its state held in a TraverSearchViewModel built from
 * the inflated binding. The presenter sets the record type before each show. The view model
 * reaches that type and the host activity through the package-private getters. Picked addresses
 * come back through onAddressResult.
 */
package com.quaralix.eludriver.traver.dialog;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.flyco.dialog.widget.base.BaseDialog;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.DialogTraverSearchBinding;

/**
 * 顺风车搜索：起终点、出发时间，搜索条件经 Messenger 1210 发给对应类型的列表
 */
public class TraverSearchDialog extends BaseDialog<TraverSearchDialog> {

    DialogTraverSearchBinding binding;
    private TraverSearchViewModel viewModel;
    private final Activity activity;
    /**
     * Stays 0 until setRecordType is called, so it must be set before show.
     */
    private int recordType;

    public TraverSearchDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * 搜索的行程类型（1 市内，2 城际），即当前列表的类型
     */
    public TraverSearchDialog setRecordType(int recordType) {
        this.recordType = recordType;
        return this;
    }

    int getRecordType() {
        return recordType;
    }

    Activity getmActivity() {
        return activity;
    }

    @Override
    public View onCreateView() {
        // Sets the dialog width to 0.85 of the screen width.
        widthScale(0.85f);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_traver_search, null, false);
        viewModel = new TraverSearchViewModel(binding, this);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void setUiBeforShow() {
        // Bound on each show. Choosing an end address goes through the view model.
        binding.tvEnd.setOnClickListener(v -> viewModel.chooseEndAddress());
    }

    /**
     * 选择地址的结果，由宿主 Activity 的 onActivityResult 转来：1114 起点，1115 终点
     */
    public void onAddressResult(int requestCode, PoiItem poiItem) {
        // Results that arrive before the view exists, or with no picked place, are dropped.
        // Request codes other than the two below are ignored.
        if (viewModel == null || poiItem == null) {
            return;
        }
        if (requestCode == 1114) {
            viewModel.applyStartPoi(poiItem);
        } else if (requestCode == 1115) {
            viewModel.applyEndPoi(poiItem);
        }
    }
}
