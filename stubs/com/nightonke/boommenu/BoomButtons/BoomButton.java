// Stand-in for BoomMenu's BoomButton: the view of one item in the opened menu - its image on the
// item's colour, its text and an optional second line.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BoomButton extends LinearLayout {

    private final int index;
    private final TextView textView;
    private final TextView subTextView;

    public BoomButton(Context context, BoomButtonBuilder<?> builder, CharSequence subText, int index) {
        super(context);
        this.index = index;
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(pad, pad, pad, pad);
        setBackgroundColor(builder.normalColor);

        ImageView image = new ImageView(context);
        if (builder.normalImageRes != 0) {
            image.setImageResource(builder.normalImageRes);
        }
        addView(image, new LayoutParams(pad * 3, pad * 3));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setText(builder.text(context));
        texts.addView(textView);
        subTextView = new TextView(context);
        subTextView.setTextColor(Color.WHITE);
        subTextView.setTextSize(13);
        subTextView.setText(subText == null ? "" : subText);
        subTextView.setVisibility(subText == null || subText.length() == 0 ? GONE : VISIBLE);
        texts.addView(subTextView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // described by its highlighted text, else by its text, so a tap finds the item itself
        setContentDescription(builder.highlightedText != null ? builder.highlightedText : builder.text(context));
    }

    /** The item's position in its menu. */
    public int getIndex() {
        return index;
    }

    public TextView getTextView() {
        return textView;
    }

    public TextView getSubTextView() {
        return subTextView;
    }
}
