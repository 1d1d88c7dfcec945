// Stand-in for BoomMenu's BoomMenuButton: a button showing one dot per item in the item's piece
// colour. A click opens the items (built from the added builders) in a dialog; choosing one closes
// it and calls the builder's OnBMClickListener and then the OnBoomListener with the item's index.
package com.nightonke.boommenu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.BoomButtonBuilder;
import com.nightonke.boommenu.BoomButtons.OnBMClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one dot per added builder, spaced evenly across the width; on each click it builds fresh
 * item views from those builders into a vertical list in a plain Dialog, so builder changes show
 * the next time it opens. Unlike BoomMenu, which animates its buttons out over the screen, this
 * stub has no boom animation, and reboom only dismisses the dialog.
 */
public class BoomMenuButton extends FrameLayout {

    private final List<BoomButtonBuilder<?>> builders = new ArrayList<>();
    private final Paint piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnBoomListener onBoomListener;
    private Dialog menu;

    public BoomMenuButton(Context context) {
        this(context, null);
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoomMenuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClickable(true);
        setOnClickListener(v -> boom());
    }

    public void addBuilder(BoomButtonBuilder<?> builder) {
        builders.add(builder);
        invalidate();
    }

    public BoomButtonBuilder<?> getBuilder(int index) {
        return index >= 0 && index < builders.size() ? builders.get(index) : null;
    }

    public void clearBuilders() {
        builders.clear();
        invalidate();
    }

    public void setOnBoomListener(OnBoomListener listener) {
        onBoomListener = listener;
    }

    /** Opens the menu of items; nothing happens when there are none. */
    public void boom() {
        if (builders.isEmpty() || (menu != null && menu.isShowing())) {
            return;
        }
        Context context = getContext();
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int gap = (int) (4 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < builders.size(); i++) {
            final int index = i;
            final BoomButtonBuilder<?> builder = builders.get(i);
            final BoomButton button = builder.build(context, i);
            button.setOnClickListener(v -> {
                dialog.dismiss();
                OnBMClickListener itemListener = builder.getListener();
                if (itemListener != null) {
                    itemListener.onBoomButtonClick(index);
                }
                if (onBoomListener != null) {
                    onBoomListener.onClicked(index, button);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(gap, gap, gap, gap);
            list.addView(button, params);
        }
        dialog.setContentView(list);
        menu = dialog;
        dialog.show();
    }

    /** Closes the menu if it is open. */
    public void reboom() {
        if (menu != null && menu.isShowing()) {
            menu.dismiss();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = builders.size();
        if (count == 0) {
            return;
        }
        float width = getWidth();
        float height = getHeight();
        float step = width / (count + 1);
        float radius = Math.max(1f, Math.min(step / 3f, height / 6f));
        for (int i = 0; i < count; i++) {
            piecePaint.setColor(builders.get(i).getPieceColor());
            canvas.drawCircle(step * (i + 1), height / 2f, radius, piecePaint);
        }
    }
}
