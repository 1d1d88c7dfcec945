package com.zalnonix.ui.widget.text;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * A settings row: a left text, a center text and a right text, plus a switch at the right end
 * that appears once one of the switch methods is used. The left text starts as the view's
 * contentDescription, which is how the layouts name their rows.
 */
public class SuperTextView extends LinearLayout {

    /**
     * Click on the whole row.
     */
    public interface ClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    /**
     * Change of the row's switch.
     */
    public interface CheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }

    private TextView leftView;
    private TextView centerView;
    private TextView rightView;
    private Switch switchView;
    private CheckedChangeListener checkedChangeListener;

    public SuperTextView(Context context) {
        super(context);
        init(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(15);
        setPadding(padding, 0, padding, 0);
        setClickable(true);

        leftView = makeText(context, 0xFF333333, Gravity.START | Gravity.CENTER_VERTICAL);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        centerView = makeText(context, 0xFF333333, Gravity.CENTER);
        addView(centerView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        rightView = makeText(context, 0xFF999999, Gravity.END | Gravity.CENTER_VERTICAL);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (!TextUtils.isEmpty(getContentDescription())) {
            leftView.setText(getContentDescription());
        }
    }

    public void setCenterString(String text) {
        centerView.setText(text);
    }

    public void setRightString(CharSequence text) {
        rightView.setText(text);
    }

    public void setOnSuperTextViewClickListener(ClickListener listener) {
        setOnClickListener(listener == null ? null : v -> listener.onClickListener(this));
    }

    /**
     * Sets the switch; a listener set before hears this change too.
     */
    public void setSwitchIsChecked(boolean checked) {
        getSwitch().setChecked(checked);
    }

    public boolean getSwitchIsChecked() {
        return getSwitch().isChecked();
    }

    public void setSwitchCheckedChangeListener(CheckedChangeListener listener) {
        this.checkedChangeListener = listener;
        getSwitch();
    }

    /**
     * The row's switch, added at the right end on first use.
     */
    private Switch getSwitch() {
        if (switchView == null) {
            switchView = new Switch(getContext());
            // named after its row, for accessibility and the start command's steps
            if (!TextUtils.isEmpty(getContentDescription())) {
                switchView.setContentDescription(getContentDescription() + "开关");
            }
            switchView.setOnCheckedChangeListener((button, isChecked) -> {
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(button, isChecked);
                }
            });
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = dp(8);
            addView(switchView, params);
        }
        return switchView;
    }

    private TextView makeText(Context context, int color, int gravity) {
        TextView textView = new TextView(context);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(gravity);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
