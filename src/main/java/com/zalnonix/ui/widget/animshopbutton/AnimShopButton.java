/*
 * Builds a horizontal counter from three TextViews, a minus button, the count and a plus button,
 * all created in code with no layout resource. Taps go to onDelClick and onAddClick. These change
 * the count by one only inside the bounds, redraw the text, and then tell the listener of the
 * success, or of a failure naming the bound that was hit. setCount writes the value directly.
 */
package com.zalnonix.ui.widget.animshopbutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A "-  count  +" counter. Each tap changes the count by one within [min, max] and reports the
 * result to the {@link OnAddDelListener}. The count starts at 0, the minimum, unless it is set,
 * and has no upper limit.
 */
public class AnimShopButton extends LinearLayout {

    /**
     * Accent color shared by the plus fill, the minus outline and the minus text.
     */
    private static final int COLOR = 0xFFFF9800;

    private int count = 0;
    private final int minCount = 0;
    /**
     * Integer.MAX_VALUE as the limit keeps count++ from overflowing.
     */
    private final int maxCount = Integer.MAX_VALUE;

    private TextView countView;
    private OnAddDelListener onAddDelListener;

    public AnimShopButton(Context context) {
        super(context);
        init(context);
    }

    public AnimShopButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        TextView delView = makeButton(context, "−", false);
        delView.setOnClickListener(v -> onDelClick());
        addView(delView);

        countView = new TextView(context);
        countView.setGravity(Gravity.CENTER);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        countView.setMinWidth(dp(32));
        // At least 32dp wide, so a one-digit count still leaves a gap between the buttons.
        addView(countView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView addView = makeButton(context, "+", true);
        addView.setOnClickListener(v -> onAddClick());
        addView(addView);

        // Shows the initial 0 before any tap or setCount.
        refresh();
    }

    public void setCount(int count) {
        // Stored without a bounds check and without calling the listener. The next tap compares
        // this value against minCount and maxCount.
        this.count = count;
        refresh();
    }

    public void setOnAddDelListener(OnAddDelListener listener) {
        this.onAddDelListener = listener;
    }

    private void onAddClick() {
        if (count < maxCount) {
            count++;
            refresh();
            if (onAddDelListener != null) {
                onAddDelListener.onAddSuccess(count);
            }
        } else if (onAddDelListener != null) {
            onAddDelListener.onAddFailed(count, OnAddDelListener.ErrorType.COUNT_MAX);
        }
    }

    private void onDelClick() {
        // Example: at 1, a tap gives 0 and onDelSuccess(0). At 0, the count stays and onDelFaild
        // reports COUNT_MIN.
        if (count > minCount) {
            count--;
            refresh();
            if (onAddDelListener != null) {
                onAddDelListener.onDelSuccess(count);
            }
        } else if (onAddDelListener != null) {
            onAddDelListener.onDelFaild(count, OnAddDelListener.ErrorType.COUNT_MIN);
        }
    }

    private void refresh() {
        countView.setText(String.valueOf(count));
    }

    /**
     * A round button: filled for "+", outlined for "-".
     */
    private TextView makeButton(Context context, String text, boolean filled) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(filled ? Color.WHITE : COLOR);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        if (filled) {
            background.setColor(COLOR);
        } else {
            background.setColor(Color.TRANSPARENT);
            background.setStroke(dp(1), COLOR);
        }
        button.setBackground(background);
        // Fixed 24dp square, which the OVAL shape draws as a circle.
        button.setLayoutParams(new LayoutParams(dp(24), dp(24)));
        return button;
    }

    private int dp(int value) {
        // Converts dp to pixels with the screen density and truncates the result. Example: 24dp at
        // density 2.0 gives 48px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
