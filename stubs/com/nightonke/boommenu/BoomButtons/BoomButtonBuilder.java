// Stand-in for BoomMenu's BoomButtonBuilder: the settings of one menu item (colour, image, text,
// piece colour, listener); BoomMenuButton builds the item's view from it each time the menu opens,
// so changes made after adding it show the next time. T is the concrete builder, for chaining.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;

public abstract class BoomButtonBuilder<T extends BoomButtonBuilder<T>> {

    int normalColor = 0xFF3F51B5;
    Integer pieceColor;
    int normalImageRes;
    String normalText;
    int normalTextRes;
    String highlightedText;
    OnBMClickListener listener;

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T normalColor(int color) {
        normalColor = color;
        return self();
    }

    /** Colour of this item's dot on the menu button; defaults to the normal colour. */
    public T pieceColor(int color) {
        pieceColor = color;
        return self();
    }

    public T normalImageRes(int imageRes) {
        normalImageRes = imageRes;
        return self();
    }

    public T normalText(String text) {
        normalText = text;
        return self();
    }

    public T normalTextRes(int textRes) {
        normalTextRes = textRes;
        return self();
    }

    /** Second line of text, kept as the item's description. */
    public T highlightedText(String text) {
        highlightedText = text;
        return self();
    }

    public T listener(OnBMClickListener listener) {
        this.listener = listener;
        return self();
    }

    public int getPieceColor() {
        return pieceColor != null ? pieceColor : normalColor;
    }

    public OnBMClickListener getListener() {
        return listener;
    }

    CharSequence text(Context context) {
        if (normalText != null) {
            return normalText;
        }
        return normalTextRes != 0 ? context.getText(normalTextRes) : "";
    }

    /** The item's view for position index of the opened menu. */
    public abstract BoomButton build(Context context, int index);
}
