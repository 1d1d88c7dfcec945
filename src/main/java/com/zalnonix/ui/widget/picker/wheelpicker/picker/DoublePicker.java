/*
 * Builds a horizontal row of two wheels, each between an optional prefix label and suffix label,
 * and reports both selected indexes on submit. The setters only store values. makeCenterView,
 * which WheelPicker calls when it first builds the dialog, reads them to create the wheels, so
 * they take effect only if set before the first show. onSubmit reads the wheels back into the
 * stored indexes before calling the listener.
 */
package com.zalnonix.ui.widget.picker.wheelpicker.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonix.ui.widget.picker.wheelpicker.widget.WheelView;

import java.util.List;

/**
 * Picker with two wheels side by side, each with an optional label before and after it.
 * Submit reports the two selected indexes.
 */
public class DoublePicker extends WheelPicker {

    /**
     * Receives the indexes selected on the first and the second wheel.
     */
    public interface OnPickListener {
        void onPicked(int selectedFirstIndex, int selectedSecondIndex);
    }

    /**
     * These lists are used as given when the wheels are made; the indexes reported on submit point
     * into them.
     */
    private final List<String> firstData;
    private final List<String> secondData;
    private String firstPrefixLabel;
    private String firstSuffixLabel;
    private String secondPrefixLabel;
    private String secondSuffixLabel;
    /**
     * The starting selection of each wheel; after a submit it holds the last picked indexes.
     */
    private int selectedFirstIndex;
    private int selectedSecondIndex;
    private OnPickListener onPickListener;
    private WheelView firstWheel;
    private WheelView secondWheel;

    public DoublePicker(Activity activity, List<String> firstData, List<String> secondData) {
        super(activity);
        this.firstData = firstData;
        this.secondData = secondData;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        this.selectedFirstIndex = firstIndex;
        this.selectedSecondIndex = secondIndex;
    }

    public void setFirstLabel(String prefix, String suffix) {
        this.firstPrefixLabel = prefix;
        this.firstSuffixLabel = suffix;
    }

    public void setSecondLabel(String prefix, String suffix) {
        this.secondPrefixLabel = prefix;
        this.secondSuffixLabel = suffix;
    }

    public void setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        firstWheel = makeWheel(firstData, selectedFirstIndex);
        secondWheel = makeWheel(secondData, selectedSecondIndex);
        // The row runs first prefix, first wheel, first suffix, second prefix, second wheel,
        // second suffix; labels with null or empty text are left out.
        addLabel(layout, firstPrefixLabel);
        layout.addView(firstWheel, wheelParams());
        addLabel(layout, firstSuffixLabel);
        addLabel(layout, secondPrefixLabel);
        layout.addView(secondWheel, wheelParams());
        addLabel(layout, secondSuffixLabel);
        return layout;
    }

    @Override
    protected void onSubmit() {
        // The wheels exist at this point, because submit can only be tapped once the dialog, and
        // with it this view, has been built.
        selectedFirstIndex = firstWheel.getSelectedIndex();
        selectedSecondIndex = secondWheel.getSelectedIndex();
        if (onPickListener != null) {
            onPickListener.onPicked(selectedFirstIndex, selectedSecondIndex);
        }
    }

    private void addLabel(LinearLayout layout, String text) {
        TextView label = makeLabel(text);
        if (label != null) {
            layout.addView(label);
        }
    }
}
