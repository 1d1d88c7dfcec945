package com.zalnonix.ui.widget.picker.wheelpicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.util.List;

/**
 * One wheel of a picker: a NumberPicker over a list of texts, with its own text colours and its
 * own divider lines around the selected row.
 */
public class WheelView extends NumberPicker {

    /**
     * Shape of the divider lines: ratio is the share of the wheel's width left blank, half on
     * each side (0 draws them across the whole width).
     */
    public static class DividerConfig {
        private final float ratio;

        public DividerConfig(float ratio) {
            this.ratio = ratio;
        }

        public float getRatio() {
            return ratio;
        }
    }

    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean dividerVisible = true;
    private float dividerRatio = 0f;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        dividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The wheel draws its own dividers.
            setSelectionDividerHeight(0);
        }
    }

    /**
     * Shows the texts, keeping the selected index where possible.
     */
    public void setItems(List<String> items) {
        int selected = getValue();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
        setValue(Math.min(selected, getMaxValue()));
    }

    public void setSelectedIndex(int index) {
        setValue(Math.max(getMinValue(), Math.min(index, getMaxValue())));
    }

    public int getSelectedIndex() {
        return getValue();
    }

    /**
     * Colour of the selected row and of the others, and the text size in sp.
     */
    public void setTextStyle(int focusColor, int normalColor, int textSizeSp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, getResources().getDisplayMetrics());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextColor(normalColor);
            setTextSize(px);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setTextColor(focusColor);
                ((EditText) child).setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
            }
        }
        invalidate();
    }

    public void setDivider(boolean visible, int color, DividerConfig config) {
        dividerVisible = visible;
        dividerPaint.setColor(color);
        dividerRatio = config == null ? 0f : config.getRatio();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dividerVisible) {
            // The selected row is the middle one of the three rows shown.
            float inset = getWidth() * dividerRatio / 2f;
            float top = getHeight() / 3f;
            float bottom = getHeight() * 2f / 3f;
            canvas.drawLine(inset, top, getWidth() - inset, top, dividerPaint);
            canvas.drawLine(inset, bottom, getWidth() - inset, bottom, dividerPaint);
        }
    }
}
