// Stand-in for BadgeView's QBadgeView: draws the badge (a red rounded label with white text, or a
// dot) in a corner of the target view through the target's overlay, so the target's layout is left
// as it is. With a drag listener set, pressing the badge and dragging it far enough away dismisses
// it, reporting each drag state to the listener.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the badge into the target view's overlay and resizes it on each layout change, while the
 * library's QBadgeView wraps the target in its own container. Dragging here only moves the rounded
 * badge by the finger offset, without the stretched drag shape the library draws.
 */
public class QBadgeView extends View implements Badge {

    private View target;
    private String text;
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float padding;
    private float textSize;
    private int badgeColor = 0xFFE84E40;
    private int textColor = Color.WHITE;
    private OnDragStateChangedListener dragListener;
    private final RectF badgeRect = new RectF();
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Drawable overlay = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            drawBadge(canvas, getBounds().width(), getBounds().height());
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };

    private final OnLayoutChangeListener layoutListener =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    overlay.setBounds(0, 0, right - left, bottom - top);

    private float downX;
    private float downY;
    private boolean dragging;
    private boolean outOfRange;
    private float lastDx;
    private float lastDy;

    public QBadgeView(Context context) {
        super(context);
        padding = dp(5);
        textSize = sp(11);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    @Override
    public Badge bindTarget(View view) {
        if (target != null) {
            target.getOverlay().remove(overlay);
            target.removeOnLayoutChangeListener(layoutListener);
            if (dragListener != null) {
                target.setOnTouchListener(null);
            }
        }
        target = view;
        if (view != null) {
            overlay.setBounds(0, 0, view.getWidth(), view.getHeight());
            view.getOverlay().add(overlay);
            view.addOnLayoutChangeListener(layoutListener);
            updateTouch();
            view.invalidate();
        }
        return this;
    }

    @Override
    public View getTargetView() {
        return target;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        if (number == 0) {
            text = null;
        } else if (number < 0) {
            text = "";
        } else {
            text = number > 99 ? "99+" : String.valueOf(number);
        }
        refresh();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return number;
    }

    @Override
    public Badge setBadgeText(String text) {
        this.text = text;
        refresh();
        return this;
    }

    @Override
    public String getBadgeText() {
        return text;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? dp(padding) : padding;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        this.textSize = isSpValue ? sp(size) : size;
        refresh();
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        dragListener = listener;
        updateTouch();
        return this;
    }

    /**
     * The animate flag is ignored in this stub, so the badge always disappears at once, whereas
     * the library plays an explosion animation when it is true.
     */
    @Override
    public void hide(boolean animate) {
        text = null;
        number = 0;
        refresh();
    }

    private void refresh() {
        invalidate();
        if (target != null) {
            target.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBadge(canvas, getWidth(), getHeight());
    }

    // lays out and draws the badge in a width x height area, at the gravity corner
    private void drawBadge(Canvas canvas, int width, int height) {
        String shown = text;
        if (shown == null) {
            badgeRect.setEmpty();
            return;
        }
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        backgroundPaint.setColor(badgeColor);
        float badgeHeight;
        float badgeWidth;
        if (shown.isEmpty()) {
            badgeHeight = badgeWidth = padding * 2;
        } else {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            badgeHeight = (metrics.descent - metrics.ascent) + padding;
            badgeWidth = Math.max(badgeHeight, textPaint.measureText(shown) + padding * 2);
        }
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left = horizontal == Gravity.LEFT ? 0 : horizontal == Gravity.CENTER_HORIZONTAL
                ? (width - badgeWidth) / 2 : width - badgeWidth;
        float top = vertical == Gravity.TOP ? 0 : vertical == Gravity.CENTER_VERTICAL
                ? (height - badgeHeight) / 2 : height - badgeHeight;
        if (dragging) {
            left += lastDx;
            top += lastDy;
        }
        badgeRect.set(left, top, left + badgeWidth, top + badgeHeight);
        canvas.drawRoundRect(badgeRect, badgeHeight / 2, badgeHeight / 2, backgroundPaint);
        if (!shown.isEmpty()) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float baseline = badgeRect.centerY() - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(shown, badgeRect.centerX(), baseline, textPaint);
        }
    }

    private void updateTouch() {
        if (target == null) {
            return;
        }
        // Drag handling is installed as the target's own touch listener, which replaces any
        // listener the app set on the target and is cleared when the drag listener is null. The
        // library instead handles drags in the badge view's own touch events.
        target.setOnTouchListener(dragListener == null ? null : this::onTargetTouch);
    }

    // drag: press inside the badge, move it; released beyond the range it is dismissed
    private boolean onTargetTouch(View v, MotionEvent event) {
        float range = Math.max(dp(60), badgeRect.height() * 3);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Rect hit = new Rect();
                badgeRect.roundOut(hit);
                if (text == null || !hit.contains((int) event.getX(), (int) event.getY())) {
                    return false;
                }
                downX = event.getX();
                downY = event.getY();
                lastDx = lastDy = 0;
                dragging = true;
                outOfRange = false;
                if (v.getParent() != null) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                notifyDrag(OnDragStateChangedListener.STATE_START);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                lastDx = event.getX() - downX;
                lastDy = event.getY() - downY;
                outOfRange = Math.hypot(lastDx, lastDy) > range;
                notifyDrag(outOfRange ? OnDragStateChangedListener.STATE_DRAGGING_OUT_OF_RANGE
                        : OnDragStateChangedListener.STATE_DRAGGING);
                v.invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                lastDx = lastDy = 0;
                if (outOfRange && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    hide(false);
                    notifyDrag(OnDragStateChangedListener.STATE_SUCCEED);
                } else {
                    notifyDrag(OnDragStateChangedListener.STATE_CANCELED);
                    v.invalidate();
                }
                return true;
            default:
                return dragging;
        }
    }

    private void notifyDrag(int state) {
        if (dragListener != null) {
            dragListener.onDragStateChanged(state, this, target);
        }
    }
}
