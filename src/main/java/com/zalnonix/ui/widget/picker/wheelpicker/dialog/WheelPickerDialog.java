package com.zalnonix.ui.widget.picker.wheelpicker.dialog;

import android.app.Activity;

import com.zalnonix.ui.widget.picker.wheelpicker.picker.DoublePicker;

import java.util.ArrayList;

/**
 * Two-wheel picker dialog over two lists of texts; see {@link DoublePicker}.
 */
public class WheelPickerDialog extends DoublePicker {

    public WheelPickerDialog(Activity activity, ArrayList<String> firstData, ArrayList<String> secondData) {
        super(activity, firstData, secondData);
    }
}
