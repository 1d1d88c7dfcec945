// Stand-in for FlycoDialog's alert dialog base (MaterialDialog, NormalDialog): a title, a line under
// it, the content text and one to three buttons. Button i calls the i-th listener given to
// setOnBtnClickL, read at click time; a button without a listener dismisses the dialog.
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {

    protected String mTitle = "";
    protected boolean mTitleShow = true;
    protected int mTitleTextColor = 0xDE000000;
    protected int mTitleLineColor = 0x1F000000;
    protected boolean mTitleLineShow;
    protected String mContent = "";
    protected int mContentTextColor = 0x8A000000;
    protected int mContentGravity = Gravity.START | Gravity.CENTER_VERTICAL;
    protected int mBtnNum = 2;
    protected String[] mBtnTexts = {"取消", "确定", "继续"};
    protected int[] mBtnTextColors = {0xFF3F51B5, 0xFF3F51B5, 0xFF3F51B5};
    // buttons share the row evenly (true) or sit at its end (false)
    protected boolean mEvenButtons;
    private OnBtnClickL[] mListeners = new OnBtnClickL[0];

    private TextView mTitleView;
    private View mTitleLine;
    private TextView mContentView;
    private LinearLayout mButtonRow;
    private final Button[] mButtons = new Button[3];

    public BaseAlertDialog(Context context) {
        super(context);
    }

    public T title(String title) {
        mTitle = title == null ? "" : title;
        refresh();
        return self();
    }

    public T isTitleShow(boolean show) {
        mTitleShow = show;
        refresh();
        return self();
    }

    public T titleTextColor(int color) {
        mTitleTextColor = color;
        refresh();
        return self();
    }

    public T titleLineColor(int color) {
        mTitleLineColor = color;
        mTitleLineShow = true;
        refresh();
        return self();
    }

    public T content(String content) {
        mContent = content == null ? "" : content;
        refresh();
        return self();
    }

    public T contentTextColor(int color) {
        mContentTextColor = color;
        refresh();
        return self();
    }

    public T contentGravity(int gravity) {
        mContentGravity = gravity;
        refresh();
        return self();
    }

    /** Number of buttons, 1 to 3. */
    public T btnNum(int num) {
        // A count outside 1 to 3 is clamped here, so 0 gives one button and 5 gives three.
        // FlycoDialog's own BaseAlertDialog instead throws an IllegalStateException for such a
        // count.
        mBtnNum = Math.max(1, Math.min(3, num));
        refresh();
        return self();
    }

    /** Button texts from the first button on. */
    public T btnText(String... texts) {
        if (texts != null) {
            for (int i = 0; i < texts.length && i < mBtnTexts.length; i++) {
                mBtnTexts[i] = texts[i] == null ? "" : texts[i];
            }
        }
        refresh();
        return self();
    }

    /** Button text colours from the first button on. */
    public T btnTextColor(int... colors) {
        if (colors != null) {
            for (int i = 0; i < colors.length && i < mBtnTextColors.length; i++) {
                mBtnTextColors[i] = colors[i];
            }
        }
        refresh();
        return self();
    }

    /** Listeners from the first button on. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        mListeners = listeners == null ? new OnBtnClickL[0] : listeners.clone();
    }

    @Override
    public View onCreateView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        mTitleView = new TextView(context);
        mTitleView.setTextSize(18);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleView.setPadding(dp2px(20), dp2px(18), dp2px(20), dp2px(6));
        root.addView(mTitleView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mTitleLine = new View(context);
        root.addView(mTitleLine, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        mContentView = new TextView(context);
        mContentView.setTextSize(15);
        mContentView.setPadding(dp2px(20), dp2px(12), dp2px(20), dp2px(16));
        root.addView(mContentView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mButtonRow = new LinearLayout(context);
        mButtonRow.setOrientation(LinearLayout.HORIZONTAL);
        mButtonRow.setPadding(dp2px(8), 0, dp2px(8), dp2px(8));
        for (int i = 0; i < mButtons.length; i++) {
            final int index = i;
            Button button = new Button(context);
            button.setAllCaps(false);
            button.setBackgroundColor(Color.TRANSPARENT);
            button.setOnClickListener(v -> onButtonClick(index));
            mButtons[i] = button;
            mButtonRow.addView(button);
        }
        root.addView(mButtonRow, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private void onButtonClick(int index) {
        OnBtnClickL listener = index < mListeners.length ? mListeners[index] : null;
        if (listener != null) {
            listener.onBtnClick();
        } else {
            dismiss();
        }
    }

    @Override
    public void setUiBeforShow() {
        if (mTitleView == null) {
            return;
        }
        boolean titleVisible = mTitleShow && mTitle.length() > 0;
        mTitleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        mTitleView.setText(mTitle);
        mTitleView.setTextColor(mTitleTextColor);
        mTitleView.setGravity(mEvenButtons ? Gravity.CENTER : Gravity.START);
        mTitleLine.setVisibility(titleVisible && mTitleLineShow ? View.VISIBLE : View.GONE);
        mTitleLine.setBackgroundColor(mTitleLineColor);
        mContentView.setText(mContent);
        mContentView.setTextColor(mContentTextColor);
        mContentView.setGravity(mContentGravity);
        mButtonRow.setGravity(mEvenButtons ? Gravity.CENTER : Gravity.END);
        for (int i = 0; i < mButtons.length; i++) {
            Button button = mButtons[i];
            button.setVisibility(i < mBtnNum ? View.VISIBLE : View.GONE);
            button.setText(mBtnTexts[i]);
            button.setTextColor(mBtnTextColors[i]);
            button.setLayoutParams(mEvenButtons
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private void refresh() {
        if (isShowing()) {
            setUiBeforShow();
        }
    }
}
