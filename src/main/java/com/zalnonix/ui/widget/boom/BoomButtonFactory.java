package com.zalnonix.ui.widget.boom;

import com.nightonke.boommenu.BoomButtons.HamButton;

/**
 * Builders for the boom menu's buttons.
 */
public final class BoomButtonFactory {

    private BoomButtonFactory() {
    }

    /**
     * A wide button with a main text and a smaller sub text; callers chain the rest.
     */
    public static HamButton.Builder getHamButtonBuilder(String text, String subText) {
        return new HamButton.Builder()
                .normalText(text)
                .subNormalText(subText);
    }
}
