// Stand-in for BoomMenu's TextInsideCircleButton: an item with an image and one line of text.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;

public class TextInsideCircleButton extends BoomButton {

    TextInsideCircleButton(Context context, Builder builder, int index) {
        super(context, builder, null, index);
    }

    public static class Builder extends BoomButtonBuilder<Builder> {

        @Override
        public BoomButton build(Context context, int index) {
            return new TextInsideCircleButton(context, this, index);
        }
    }
}
