/*
 * Static helpers that check, request and report runtime permissions for an Activity or a support
 * Fragment, reporting outcomes through the host's FcPermissionsCallbacks. Both public
 * requestPermissions overloads lead to request. There the Activity owns the dialogs, and the host
 * object both issues the system request and answers rationale queries. executeRequest,
 * shouldShowRationale and checkNeverAskAgain are package-private and are also used by
 * PermissionRequest. After the system answers, the host forwards the arguments to
 * onRequestPermissionsResult. It may then call checkDeniedPermissionsNeverAskAgain to offer the
 * settings screen, whose result returns with SETTINGS_REQ_CODE.
 */
package com.zalnonix.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.zalnonix.utils.permission.impl.FcPermissionsCallbacks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions for an Activity or a support Fragment host that implements
 * FcPermissionsCallbacks. Permissions already held are reported granted at once; otherwise a
 * rationale dialog may come first, then the system request, whose result the host passes to
 * onRequestPermissionsResult.
 */
public class PermissionUtils {

    /**
     * Request code of the app settings screen opened from the never-ask-again dialog.
     */
    public static final int SETTINGS_REQ_CODE = 16061;

    /**
     * Stops at the first permission that is not granted; an empty list yields true.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String rationale, int positiveButton,
                                          int negativeButton, int requestCode, String... perms) {
        request(activity, activity, rationale, positiveButton, negativeButton, requestCode, perms);
    }

    public static void requestPermissions(Fragment fragment, String rationale, int positiveButton,
                                          int negativeButton, int requestCode, String... perms) {
        // getActivity() is null for a Fragment that is not attached, and request then does nothing
        // at all.
        request(fragment, fragment.getActivity(), rationale, positiveButton, negativeButton, requestCode, perms);
    }

    private static void request(final Object host, Activity activity, String rationale, int positiveButton,
                                int negativeButton, final int requestCode, final String... perms) {
        // Without an Activity neither a dialog nor a request is possible, and no callback is made.
        if (activity == null) {
            return;
        }
        if (hasPermissions(activity, perms)) {
            // A host without FcPermissionsCallbacks gets no report here or from
            // onRequestPermissionsResult.
            if (host instanceof FcPermissionsCallbacks) {
                ((FcPermissionsCallbacks) host).onPermissionsGranted(requestCode, new ArrayList<>(Arrays.asList(perms)));
            }
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            // The host is asked, so a Fragment answers through its own
            // shouldShowRequestPermissionRationale; one true is enough to show the dialog for
            // every name.
            showRationale = showRationale || shouldShowRationale(host, perm);
        }
        if (showRationale) {
            // The dialog is built on the Activity even for a Fragment host, and it is not
            // cancelable, so one of the two buttons always decides.
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            executeRequest(host, requestCode, perms);
                        }
                    })
                    .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining reports every requested name denied, without a system
                            // request.
                            if (host instanceof FcPermissionsCallbacks) {
                                ((FcPermissionsCallbacks) host).onPermissionsDenied(requestCode, new ArrayList<>(Arrays.asList(perms)));
                            }
                        }
                    })
                    .show();
        } else {
            executeRequest(host, requestCode, perms);
        }
    }

    static void executeRequest(Object host, int requestCode, String... perms) {
        // ActivityCompat handles Activities on older platforms, while a Fragment's own
        // requestPermissions routes the answer to that Fragment's onRequestPermissionsResult. For
        // any other host type nothing is requested and no result ever arrives.
        if (host instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) host, perms, requestCode);
        } else if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        }
    }

    /**
     * Any other host type gets false, so it never sees a rationale dialog, and checkNeverAskAgain
     * treats each of its denied names as denied for good.
     */
    static boolean shouldShowRationale(Object host, String perm) {
        if (host instanceof Activity) {
            return ActivityCompat.shouldShowRequestPermissionRationale((Activity) host, perm);
        } else if (host instanceof Fragment) {
            return ((Fragment) host).shouldShowRequestPermissionRationale(perm);
        }
        return false;
    }

    /**
     * Splits the result into granted and denied names and calls the host's
     * onPermissionsGranted / onPermissionsDenied for each non-empty list.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object host) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Pairs names and results by index, as PermissionRequest does, but does not filter by
        // request code; the callbacks receive every code, the host's own ones included.
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // For a host that does not implement the callbacks, the split lists are discarded.
        if (host instanceof FcPermissionsCallbacks) {
            FcPermissionsCallbacks callbacks = (FcPermissionsCallbacks) host;
            if (!granted.isEmpty()) {
                callbacks.onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                callbacks.onPermissionsDenied(requestCode, denied);
            }
        }
    }

    /**
     * If one of the denied permissions was denied for good (no rationale may be shown any more),
     * shows a dialog: the positive button opens the app's settings, the negative one calls
     * negativeListener. Returns whether the dialog was shown.
     */
    public static boolean checkDeniedPermissionsNeverAskAgain(Activity activity, String rationale, int positiveButton,
                                                              int negativeButton,
                                                              DialogInterface.OnClickListener negativeListener,
                                                              List<String> deniedPerms) {
        return checkNeverAskAgain(activity, activity, rationale, positiveButton, negativeButton, negativeListener, deniedPerms);
    }

    public static boolean checkDeniedPermissionsNeverAskAgain(Fragment fragment, String rationale, int positiveButton,
                                                              int negativeButton,
                                                              DialogInterface.OnClickListener negativeListener,
                                                              List<String> deniedPerms) {
        // A detached Fragment has no Activity, so this returns false without showing a dialog.
        return checkNeverAskAgain(fragment, fragment.getActivity(), rationale, positiveButton, negativeButton,
                negativeListener, deniedPerms);
    }

    static boolean checkNeverAskAgain(final Object host, final Activity activity, String rationale, int positiveButton,
                                      int negativeButton, DialogInterface.OnClickListener negativeListener,
                                      List<String> deniedPerms) {
        // A null Activity or list yields false, and an empty list does too, because the loop never
        // runs.
        if (activity == null || deniedPerms == null) {
            return false;
        }
        // A denied name for which no rationale may be shown counts as denied for good; the first
        // such name shows the dialog and returns, so at most one dialog appears per call.
        for (String perm : deniedPerms) {
            if (!shouldShowRationale(host, perm)) {
                new AlertDialog.Builder(activity)
                        .setMessage(rationale)
                        .setCancelable(false)
                        .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The positive button only opens the settings screen; the host
                                // learns of changes through the activity result under
                                // SETTINGS_REQ_CODE.
                                openAppSettings(host, activity);
                            }
                        })
                        .setNegativeButton(negativeButton, negativeListener)
                        .show();
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the URI from the app's package name so that the app's own details screen opens;
     * activity must not be null, which checkNeverAskAgain ensures before any dialog is shown.
     */
    static void openAppSettings(Object host, Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(intent, SETTINGS_REQ_CODE);
        } else {
            activity.startActivityForResult(intent, SETTINGS_REQ_CODE);
        }
    }
}
