package com.zalnonix.ui.widget.picker.wheelpicker.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonix.ui.widget.picker.wheelpicker.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker with one wheel of numbers from a range, and an optional label after it. Submit reports
 * the selected index and number.
 */
public class NumberPicker extends WheelPicker {

    /**
     * Receives the selected index and the number at it.
     */
    public interface OnNumberPickListener {
        void onNumberPicked(int index, Number item);
    }

    private final List<Number> items = new ArrayList<>();
    private String label;
    private int selectedIndex;
    private OnNumberPickListener onNumberPickListener;
    private WheelView wheel;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    /**
     * The numbers from start to end (both included) in steps of step.
     */
    public void setRange(int start, int end, int step) {
        items.clear();
        for (int i = start; i <= end; i += Math.max(1, step)) {
            items.add(i);
        }
    }

    /**
     * Selects the given number; a number not in the range leaves the selection as it is.
     */
    public void setSelectedItem(int item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).intValue() == item) {
                selectedIndex = i;
                return;
            }
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnNumberPickListener(OnNumberPickListener listener) {
        this.onNumberPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        List<String> texts = new ArrayList<>();
        for (Number number : items) {
            texts.add(String.valueOf(number));
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        wheel = makeWheel(texts, selectedIndex);
        layout.addView(wheel, wheelParams());
        TextView labelView = makeLabel(label);
        if (labelView != null) {
            layout.addView(labelView);
        }
        return layout;
    }

    @Override
    protected void onSubmit() {
        selectedIndex = wheel.getSelectedIndex();
        if (onNumberPickListener != null && selectedIndex < items.size()) {
            onNumberPickListener.onNumberPicked(selectedIndex, items.get(selectedIndex));
        }
    }
}
