/*
 * Wraps one runtime-permission request so that its results go to listeners held by this object
 * rather than to host callbacks, while reusing PermissionUtils for the permission check, the
 * system request and the never-ask-again dialog. The Builder fixes all settings once, and they
 * cannot change afterwards. requestPermissions starts the flow. Later the host must pass its own
 * onRequestPermissionsResult arguments to this object's method of the same name, which keeps only
 * results carrying the stored request code. Denied names are reported after any settings dialog
 * has been shown, so the denied listener runs while that dialog may still be open.
 */
package com.zalnonix.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.zalnonix.utils.permission.impl.PermissionDeniedListener;
import com.zalnonix.utils.permission.impl.PermissionGrantedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One permission request with its own listeners, built by {@link Builder}. Permissions already
 * held go to the granted listener at once; otherwise a rationale dialog may come first, then the
 * system request. The host Activity passes the result to onRequestPermissionsResult. Denied names
 * go to the denied listener; if one of them was denied for good, a dialog also offers the app's
 * settings.
 */
public class PermissionRequest {

    /**
     * Used to check permissions, and also, when it is an Activity, to show the rationale dialog
     * and issue the system request; any other Context can only check, so missing permissions are
     * reported denied.
     */
    private final Context context;
    private final PermissionGrantedListener grantedListener;
    private final PermissionDeniedListener deniedListener;
    /**
     * String resource ids for the dialog buttons; the Builder defaults them to the platform's OK
     * and Cancel.
     */
    private final int positiveBtn4ReqPer;
    private final int negativeBtn4ReqPer;
    private final int positiveBtn4NeverAskAgain;
    private final int negativeBtn4NeverAskAgain;
    private final String rationale4ReqPer;
    private final String rationale4NeverAskAgain;
    /**
     * Stays 0 unless Builder.requestCode is called; two requests in one host that share a code
     * both accept each other's results.
     */
    private final int requestCode;

    private PermissionRequest(Builder builder) {
        context = builder.context;
        grantedListener = builder.grantedListener;
        deniedListener = builder.deniedListener;
        positiveBtn4ReqPer = builder.positiveBtn4ReqPer;
        negativeBtn4ReqPer = builder.negativeBtn4ReqPer;
        positiveBtn4NeverAskAgain = builder.positiveBtn4NeverAskAgain;
        negativeBtn4NeverAskAgain = builder.negativeBtn4NeverAskAgain;
        rationale4ReqPer = builder.rationale4ReqPer;
        rationale4NeverAskAgain = builder.rationale4NeverAskAgain;
        requestCode = builder.requestCode;
    }

    /**
     * An empty perms array counts as all held, because hasPermissions finds nothing missing, so
     * the granted listener then receives an empty list and no request is made.
     */
    public void requestPermissions(final String... perms) {
        if (PermissionUtils.hasPermissions(context, perms)) {
            notifyGranted(new ArrayList<>(Arrays.asList(perms)));
            return;
        }
        if (!(context instanceof Activity)) {
            // no host that could ask the user
            notifyDenied(new ArrayList<>(Arrays.asList(perms)));
            return;
        }
        final Activity activity = (Activity) context;
        boolean showRationale = false;
        // One permission that wants a rationale is enough to show the dialog for all of them; for
        // example, with {CAMERA, STORAGE} where only CAMERA wants one, the dialog still covers
        // both, and the || stops querying once a true is found.
        for (String perm : perms) {
            showRationale = showRationale || PermissionUtils.shouldShowRationale(activity, perm);
        }
        if (showRationale) {
            // The dialog is not cancelable because only the two buttons report anything; a
            // dismissal by the back key would leave the request with neither a system call nor a
            // listener call.
            new AlertDialog.Builder(activity)
                    .setMessage(rationale4ReqPer)
                    .setCancelable(false)
                    .setPositiveButton(positiveBtn4ReqPer, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The answer comes back through the host Activity's
                            // onRequestPermissionsResult, which must forward it here.
                            PermissionUtils.executeRequest(activity, requestCode, perms);
                        }
                    })
                    .setNegativeButton(negativeBtn4ReqPer, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Every requested name is reported denied, including any that were
                            // already held, and no system request is made.
                            notifyDenied(new ArrayList<>(Arrays.asList(perms)));
                        }
                    })
                    .show();
        } else {
            // This branch covers first requests and names the system no longer explains; for the
            // latter the system may deny at once without showing anything.
            PermissionUtils.executeRequest(activity, requestCode, perms);
        }
    }

    /**
     * host is the Activity or support Fragment that received the result. Results of other request
     * codes are ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object host) {
        if (requestCode != this.requestCode) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Names and results are paired by index, and a name without a matching entry in
        // grantResults counts as denied; for example, permissions {A, B} with grantResults
        // {GRANTED} gives granted [A] and denied [B].
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Both listeners can fire for one result, the granted one first.
        if (!granted.isEmpty()) {
            notifyGranted(granted);
        }
        if (!denied.isEmpty()) {
            // Picks the Activity that will own the settings dialog: the Fragment's Activity,
            // otherwise the host itself, otherwise the stored context; when it is null,
            // checkNeverAskAgain shows nothing and the names are still reported.
            Activity activity = host instanceof Fragment ? ((Fragment) host).getActivity()
                    : host instanceof Activity ? (Activity) host
                    : context instanceof Activity ? (Activity) context : null;
            // The dialog host decides who is asked for the rationale and who starts the settings
            // screen; a Fragment host receives that screen's result in its own onActivityResult
            // under SETTINGS_REQ_CODE.
            Object dialogHost = host != null ? host : activity;
            // With a null negative listener, the negative button only closes the dialog.
            PermissionUtils.checkNeverAskAgain(dialogHost, activity, rationale4NeverAskAgain,
                    positiveBtn4NeverAskAgain, negativeBtn4NeverAskAgain, null, denied);
            notifyDenied(denied);
        }
    }

    /**
     * Both listeners are optional; without one, that half of each result is dropped.
     */
    private void notifyGranted(List<String> perms) {
        if (grantedListener != null) {
            grantedListener.onPermissionsGranted(requestCode, perms);
        }
    }

    private void notifyDenied(List<String> perms) {
        if (deniedListener != null) {
            deniedListener.onPermissionsDenied(requestCode, perms);
        }
    }

    /**
     * Only the context is required; every other setting has a default, the rationale texts being
     * empty.
     */
    public static class Builder {
        private final Context context;
        private PermissionGrantedListener grantedListener;
        private PermissionDeniedListener deniedListener;
        private int positiveBtn4ReqPer = android.R.string.ok;
        private int negativeBtn4ReqPer = android.R.string.cancel;
        private int positiveBtn4NeverAskAgain = android.R.string.ok;
        private int negativeBtn4NeverAskAgain = android.R.string.cancel;
        private String rationale4ReqPer = "";
        private String rationale4NeverAskAgain = "";
        private int requestCode;

        /**
         * context should be the Activity that receives the result.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder onGrantedListener(PermissionGrantedListener listener) {
            grantedListener = listener;
            return this;
        }

        public Builder onDeniedListener(PermissionDeniedListener listener) {
            deniedListener = listener;
            return this;
        }

        public Builder positiveBtn4ReqPer(int resId) {
            positiveBtn4ReqPer = resId;
            return this;
        }

        public Builder negativeBtn4ReqPer(int resId) {
            negativeBtn4ReqPer = resId;
            return this;
        }

        public Builder positiveBtn4NeverAskAgain(int resId) {
            positiveBtn4NeverAskAgain = resId;
            return this;
        }

        public Builder negativeBtn4NeverAskAgain(int resId) {
            negativeBtn4NeverAskAgain = resId;
            return this;
        }

        public Builder rationale4ReqPer(String rationale) {
            rationale4ReqPer = rationale;
            return this;
        }

        public Builder rationale4NeverAskAgain(String rationale) {
            rationale4NeverAskAgain = rationale;
            return this;
        }

        public Builder requestCode(int code) {
            requestCode = code;
            return this;
        }

        /**
         * Values are copied at build time, so later changes to this Builder do not affect requests
         * it has already built.
         */
        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
