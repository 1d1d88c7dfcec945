package com.zalnonix.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * A long snackbar on the given view: {@code SnackbarUtils2.LongSnackbar(view, msg).show()}.
 */
public class SnackbarUtils2 {

    private final Snackbar snackbar;

    private SnackbarUtils2(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static SnackbarUtils2 LongSnackbar(View view, String message) {
        return new SnackbarUtils2(Snackbar.make(view, message, Snackbar.LENGTH_LONG));
    }

    public void show() {
        snackbar.show();
    }
}
