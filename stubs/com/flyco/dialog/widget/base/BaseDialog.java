// Stand-in for FlycoDialog's BaseDialog: an android.app.Dialog whose content comes from
// onCreateView(); setUiBeforShow() runs each time it starts, and widthScale sets its width as a
// fraction of the screen width. T is the subclass, so the chained setters return it.
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected final Context mContext;
    protected final DisplayMetrics mDisplayMetrics;
    private float widthScale = 0.85f;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        mDisplayMetrics = context.getResources().getDisplayMetrics();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** The dialog's content; called once, when the dialog is first shown. */
    public abstract View onCreateView();

    /** Fills the content views; called each time the dialog starts. */
    public abstract void setUiBeforShow();

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    /** Width as a fraction of the screen width; 0 or less leaves it to wrap its content. */
    public T widthScale(float scale) {
        widthScale = scale;
        return self();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            int width = widthScale > 0 ? (int) (mDisplayMetrics.widthPixels * widthScale)
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setUiBeforShow();
    }

    protected int dp2px(float dp) {
        return (int) (dp * mDisplayMetrics.density + 0.5f);
    }
}
