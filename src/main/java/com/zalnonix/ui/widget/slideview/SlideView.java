/*
 * Turns touches into a thumb drag. ACTION_DOWN records where the press began and whether it hit
 * the thumb, ACTION_MOVE shifts the thumb by translationX, and ACTION_UP chooses between
 * completing, a tap on the right end, or sliding back. The fields downX, dragging and moved carry
 * one gesture from down to up.
 */
package com.zalnonix.ui.widget.slideview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Slide-to-confirm control: a label across the whole view and a thumb at its left end. Dragging
 * the thumb to the right end, or tapping the right end, completes the slide: the thumb goes back
 * to the start and the {@link OnSlideCompleteListener} is called. A drag released earlier slides
 * back. {@link #performClick()} completes the slide too.
 */
public class SlideView extends FrameLayout {

    /**
     * Called each time the slide is completed.
     */
    public interface OnSlideCompleteListener {
        void onSlideComplete(SlideView slideView);
    }

    /** Share of the track the thumb must cover to complete. */
    private static final float COMPLETE_RATIO = 0.9f;

    private TextView textView;
    private TextView thumbView;
    private OnSlideCompleteListener onSlideCompleteListener;

    /**
     * These hold the current gesture's state and are reset on each ACTION_DOWN. touchSlop is how
     * far a finger must travel before the gesture counts as a drag rather than a tap.
     */
    private float downX;
    private boolean dragging;
    private boolean moved;
    private int touchSlop;

    public SlideView(Context context) {
        super(context);
        init(context);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // it takes taps (performClick completes the slide)
        setClickable(true);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A background set in the layout is already applied by the super constructor, so the
        // rounded default is used only when none was given.
        if (getBackground() == null) {
            setBackground(round(0xFF3F51B5));
        }

        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        thumbView = new TextView(context);
        thumbView.setGravity(Gravity.CENTER);
        thumbView.setTextColor(Color.WHITE);
        thumbView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        thumbView.setText(">>");
        thumbView.setBackground(round(0xFF303F9F));
        // The thumb is 64 dp wide and keeps its layout position at the left; it moves only through
        // translationX.
        addView(thumbView, new LayoutParams(dp(64), LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public String getText() {
        return textView.getText().toString();
    }

    public TextView getTextView() {
        return textView;
    }

    public void setOnSlideCompleteListener(OnSlideCompleteListener listener) {
        this.onSlideCompleteListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                moved = false;
                // The thumb rests at the left, so only a press left of its right edge can drag it;
                // a press further right can at most become a tap.
                dragging = downX <= thumbView.getX() + thumbView.getWidth();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop) {
                    moved = true;
                }
                if (dragging) {
                    // The offset is clamped to 0..maxOffset. With a view 300 px wide and a thumb
                    // 60 px wide, it moves at most 240 px; dragging left keeps it at 0.
                    thumbView.setTranslationX(Math.max(0, Math.min(dx, maxOffset())));
                }
                return true;
            case MotionEvent.ACTION_UP:
                // On that 240 px track the thumb must reach 216 px. maxOffset() > 0 stops a view
                // no wider than its thumb from completing on 0 >= 0.
                if (dragging && moved && maxOffset() > 0 && thumbView.getTranslationX() >= maxOffset() * COMPLETE_RATIO) {
                    complete();
                } else if (!moved && event.getX() >= getWidth() - thumbView.getWidth()) {
                    performClick();
                } else {
                    slideBack();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                slideBack();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        // super.performClick runs any click listener and the accessibility click event before the
        // slide completes.
        super.performClick();
        complete();
        return true;
    }

    private void complete() {
        // The thumb jumps back without animation, so the listener already sees the control reset.
        thumbView.setTranslationX(0);
        if (onSlideCompleteListener != null) {
            onSlideCompleteListener.onSlideComplete(this);
        }
    }

    private void slideBack() {
        thumbView.animate().translationX(0).setDuration(200).start();
    }

    /**
     * This is 0 or negative before layout, or when the thumb is as wide as the view.
     */
    private int maxOffset() {
        return getWidth() - thumbView.getWidth();
    }

    private GradientDrawable round(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(4));
        return drawable;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
