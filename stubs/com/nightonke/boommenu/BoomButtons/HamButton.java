// Stand-in for BoomMenu's HamButton: a wide item with a text and a second, smaller line of text.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;

public class HamButton extends BoomButton {

    HamButton(Context context, Builder builder, int index) {
        super(context, builder, builder.subNormalText, index);
    }

    public static class Builder extends BoomButtonBuilder<Builder> {

        String subNormalText;

        public Builder subNormalText(String text) {
            subNormalText = text;
            return this;
        }

        @Override
        public BoomButton build(Context context, int index) {
            return new HamButton(context, this, index);
        }
    }
}
