// Stand-in for blankj utilcode's SnackbarUtils: a builder over the design library's Snackbar; the
// last one shown can be dismissed with dismiss().
package com.blankj.utilcode.util;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class SnackbarUtils {

    public static final int LENGTH_INDEFINITE = Snackbar.LENGTH_INDEFINITE;
    public static final int LENGTH_SHORT = Snackbar.LENGTH_SHORT;
    public static final int LENGTH_LONG = Snackbar.LENGTH_LONG;

    private static WeakReference<Snackbar> last;

    private final View parent;
    private CharSequence message = "";
    private int messageColor;
    private boolean hasMessageColor;
    private int duration = LENGTH_SHORT;
    private CharSequence actionText;
    private int actionColor;
    private boolean hasActionColor;
    private View.OnClickListener actionListener;

    private SnackbarUtils(View parent) {
        this.parent = parent;
    }

    public static SnackbarUtils with(View view) {
        return new SnackbarUtils(view);
    }

    public SnackbarUtils setMessage(CharSequence message) {
        this.message = message == null ? "" : message;
        return this;
    }

    public SnackbarUtils setMessageColor(int color) {
        this.messageColor = color;
        this.hasMessageColor = true;
        return this;
    }

    public SnackbarUtils setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public SnackbarUtils setAction(CharSequence text, int color, View.OnClickListener listener) {
        this.actionText = text;
        this.actionColor = color;
        this.hasActionColor = true;
        this.actionListener = listener;
        return this;
    }

    public Snackbar show() {
        Snackbar snackbar = Snackbar.make(parent, message, duration);
        if (hasMessageColor) {
            TextView text = findMessage(snackbar.getView());
            if (text != null) {
                text.setTextColor(messageColor);
            }
        }
        if (actionText != null || actionListener != null) {
            snackbar.setAction(actionText == null ? "" : actionText, actionListener);
            if (hasActionColor) {
                snackbar.setActionTextColor(actionColor);
            }
        }
        snackbar.show();
        last = new WeakReference<>(snackbar);
        return snackbar;
    }

    // the message is the first TextView in the snackbar's layout that is not the action button
    private static TextView findMessage(View view) {
        if (view instanceof TextView && !(view instanceof Button)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findMessage(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void dismiss() {
        Snackbar snackbar = last == null ? null : last.get();
        if (snackbar != null) {
            snackbar.dismiss();
        }
        last = null;
    }
}
