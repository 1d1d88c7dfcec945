/*
 * Holds the style settings of a picker shown at the bottom of the screen and builds a dialog from
 * them on the first show: a top bar with cancel, title and submit, above the center view that the
 * subclass supplies. Subclasses call makeWheel, wheelParams and makeLabel from makeCenterView, so
 * their wheels and labels take the colours, text size, divider and width mode stored here. The
 * dialog is created once and reused, so every setter except setCanceledOnTouchOutside affects only
 * a dialog not yet built. Submit dismisses the dialog and then calls onSubmit; cancel only
 * dismisses it.
 */
package com.zalnonix.ui.widget.picker.wheelpicker.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonix.ui.widget.picker.wheelpicker.widget.WheelView;

import java.util.List;

/**
 * Base of the wheel pickers: a dialog at the bottom of the screen with a top bar (cancel, title,
 * submit) above the wheels the subclass makes. Submit closes the dialog and reports the choice.
 */
public abstract class WheelPicker {

    /**
     * Owns the dialog and is the context for every view made here; it is protected so that
     * subclasses can build their center views with it.
     */
    protected final Activity activity;
    /**
     * Null until the first show; after that it is created once and kept for later shows and for
     * dismiss.
     */
    private Dialog dialog;

    private int topBackgroundColor = Color.WHITE;
    private String titleText;
    /**
     * Colours are ARGB ints, and the defaults here are fully opaque (alpha 0xFF).
     */
    private int titleTextColor = 0xFF333333;
    private int submitTextColor = 0xFF0288CE;
    private int cancelTextColor = 0xFF0288CE;
    private int textColorFocus = 0xFF0288CE;
    private int textColorNormal = 0xFF999999;
    /**
     * In sp; used for both the wheel rows and the labels.
     */
    private int textSize = 16;
    private int labelTextColor = 0xFF0288CE;
    private int dividerColor = 0xFF83CDE6;
    private boolean dividerVisible = true;
    /**
     * Null draws the divider across the whole width of the wheel.
     */
    private WheelView.DividerConfig dividerConfig;
    private int contentPaddingLeftRight = 0;
    private int contentPaddingTopBottom = 0;
    private boolean canceledOnTouchOutside = true;
    /**
     * Read by wheelParams each time a wheel is laid out.
     */
    protected boolean useWeight = false;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    public void setTopBackgroundColor(int color) {
        this.topBackgroundColor = color;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setTitleTextColor(int color) {
        this.titleTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        this.submitTextColor = color;
    }

    public void setCancelTextColor(int color) {
        this.cancelTextColor = color;
    }

    /**
     * Text colours of the selected row and of the other rows.
     */
    public void setTextColor(int focusColor, int normalColor) {
        this.textColorFocus = focusColor;
        this.textColorNormal = normalColor;
    }

    /**
     * Text size of the wheels, in sp.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setLabelTextColor(int color) {
        this.labelTextColor = color;
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
    }

    public void setDividerVisible(boolean visible) {
        this.dividerVisible = visible;
    }

    public void setDividerConfig(WheelView.DividerConfig config) {
        this.dividerConfig = config;
    }

    /**
     * Padding around the wheels, in dp.
     */
    public void setContentPadding(int leftRight, int topBottom) {
        this.contentPaddingLeftRight = leftRight;
        this.contentPaddingTopBottom = topBottom;
    }

    /**
     * With weight, the wheels share the width equally; without, they take their own width and
     * sit in the middle.
     */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void show() {
        if (dialog == null) {
            // requestWindowFeature must come before setContentView, because Android rejects window
            // features once content has been set.
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(makeContentView());
            Window window = dialog.getWindow();
            if (window != null) {
                // Places the window at the bottom at full screen width, with its height following
                // the content.
                window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
        // Applied on every show, so this setting can change between shows of the same dialog.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public void dismiss() {
        // Before the first show there is no dialog to dismiss.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The wheels and their labels.
     */
    protected abstract View makeCenterView();

    /**
     * Reports the current choice.
     */
    protected abstract void onSubmit();

    /**
     * A wheel over the texts, styled with this picker's colours, size and divider.
     */
    protected WheelView makeWheel(List<String> items, int selectedIndex) {
        WheelView wheel = new WheelView(activity);
        // The items come first because setSelectedIndex clamps to the range that setItems sets:
        // with 5 items, index 3 stays 3, while index 9 becomes 4.
        wheel.setItems(items);
        wheel.setSelectedIndex(selectedIndex);
        wheel.setTextStyle(textColorFocus, textColorNormal, textSize);
        wheel.setDivider(dividerVisible, dividerColor, dividerConfig);
        return wheel;
    }

    /**
     * Layout params of a wheel in the horizontal center view.
     */
    protected LinearLayout.LayoutParams wheelParams() {
        // With weight, width 0 and weight 1 split the row equally, so two wheels each get half of
        // the width the labels leave.
        return useWeight
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A label beside a wheel, or null for an empty text.
     */
    protected TextView makeLabel(String text) {
        // Null and empty text both give no label, and callers then skip adding it.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        TextView label = new TextView(activity);
        label.setText(text);
        label.setTextColor(labelTextColor);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    private View makeContentView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout topBar = new LinearLayout(activity);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(topBackgroundColor);
        // The bar is 44 dp high; at density 3 that is 132 pixels.
        root.addView(topBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(44)));

        TextView cancel = makeBarText("取消", cancelTextColor);
        cancel.setOnClickListener(v -> dismiss());
        topBar.addView(cancel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

        TextView title = makeBarText(titleText, titleTextColor);
        // Width 0 with weight 1 lets the title take all the space between the cancel and submit
        // texts.
        topBar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));

        TextView submit = makeBarText("确定", submitTextColor);
        submit.setOnClickListener(v -> {
            // The dialog is dismissed first, and then onSubmit reports the wheels' selection; the
            // wheels keep their positions because the same dialog is shown again later.
            dismiss();
            onSubmit();
        });
        topBar.addView(submit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

        View center = makeCenterView();
        // Replaces any padding the subclass set on its center view, converting the stored dp
        // values to pixels here.
        center.setPadding(dp(contentPaddingLeftRight), dp(contentPaddingTopBottom), dp(contentPaddingLeftRight), dp(contentPaddingTopBottom));
        root.addView(center, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /**
     * The top bar's texts use a fixed 15 sp with 15 dp padding on each side, independent of
     * textSize.
     */
    private TextView makeBarText(String text, int color) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(dp(15), 0, dp(15), 0);
        return textView;
    }

    protected int dp(int value) {
        // Truncates to whole pixels; at density 2.75, dp(15) is 41.25 and becomes 41.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }
}
