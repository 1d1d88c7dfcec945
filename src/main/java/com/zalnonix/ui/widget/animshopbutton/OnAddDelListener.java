package com.zalnonix.ui.widget.animshopbutton;

/**
 * Results of the +/- buttons of an {@link AnimShopButton}; each receives the count after the
 * attempt.
 */
public interface OnAddDelListener {

    /**
     * Why a change was refused.
     */
    enum ErrorType {
        /** The count is already at its maximum. */
        COUNT_MAX,
        /** The count is already at its minimum. */
        COUNT_MIN
    }

    void onAddSuccess(int count);

    void onAddFailed(int count, ErrorType errorType);

    void onDelSuccess(int count);

    void onDelFaild(int count, ErrorType errorType);
}
