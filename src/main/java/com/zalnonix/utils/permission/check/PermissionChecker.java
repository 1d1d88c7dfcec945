/*
 * Static helpers that build a PermissionRequest with the given granted and denied listeners,
 * shared OK/cancel and settings/cancel button labels and a rationale string, then call
 * requestPermissions on it and hand the same object back. Five helpers each ask for one fixed
 * Android permission with its own rationale text, and one takes any array of permissions. Each of
 * the six uses a request code that no other helper uses. A separate pair of methods checks the
 * draw-over-other-apps permission without prompting, choosing the API by platform level.
 */
package com.zalnonix.utils.permission.check;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;

import com.blankj.utilcode.util.Utils;
import com.zalnonix.utils.R;
import com.zalnonix.utils.ResourceUtils;
import com.zalnonix.utils.permission.PermissionRequest;
import com.zalnonix.utils.permission.impl.PermissionDeniedListener;
import com.zalnonix.utils.permission.impl.PermissionGrantedListener;

import java.lang.reflect.Method;

public class PermissionChecker {

    /**
     * Asks for READ_EXTERNAL_STORAGE only, under code 1113. The never-ask-again rationale is the
     * generic string that every helper here shares.
     */
    public static PermissionRequest checkStoragePermission(Context context, PermissionGrantedListener onPermissionsGranted, PermissionDeniedListener onPermissionsDenied) {

        PermissionRequest permissionRequest = new PermissionRequest.Builder(context)
                .onGrantedListener(onPermissionsGranted)
                .onDeniedListener(onPermissionsDenied)
                .positiveBtn4ReqPer(android.R.string.ok).negativeBtn4ReqPer(R.string.cancel)
                .positiveBtn4NeverAskAgain(R.string.setting).negativeBtn4NeverAskAgain(R.string.cancel)
                .rationale4ReqPer(ResourceUtils.getString(R.string.permission_request_storage_read)).rationale4NeverAskAgain(ResourceUtils.getString(R.string.permission_we_need))
                .requestCode(1113)
                .build();
        // The request is fully built before requestPermissions runs, and the caller gets back that
        // same object afterwards.
        permissionRequest.requestPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        return permissionRequest;
    }


    /**
     * Asks only for ACCESS_FINE_LOCATION, not coarse location, under code 1112.
     */
    public static PermissionRequest checkLocationPermission(Context context, PermissionGrantedListener onPermissionsGranted, PermissionDeniedListener onPermissionsDenied) {

        PermissionRequest permissionRequest = new PermissionRequest.Builder(context)
                .onGrantedListener(onPermissionsGranted)
                .onDeniedListener(onPermissionsDenied)
                .positiveBtn4ReqPer(android.R.string.ok).negativeBtn4ReqPer(R.string.cancel)
                .positiveBtn4NeverAskAgain(R.string.setting).negativeBtn4NeverAskAgain(R.string.cancel)
                .rationale4ReqPer(ResourceUtils.getString(R.string.permission_request_location)).rationale4NeverAskAgain(ResourceUtils.getString(R.string.permission_we_need))
                .requestCode(1112)
                .build();
        permissionRequest.requestPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        return permissionRequest;
    }

    /**
     * Same flow as the storage helper, for CAMERA under code 1111.
     */
    public static PermissionRequest checkCameraPermission(Context context, PermissionGrantedListener onPermissionsGranted, PermissionDeniedListener onPermissionsDenied) {

        PermissionRequest permissionRequest = new PermissionRequest.Builder(context)
                .onGrantedListener(onPermissionsGranted)
                .onDeniedListener(onPermissionsDenied)
                .positiveBtn4ReqPer(android.R.string.ok).negativeBtn4ReqPer(R.string.cancel)
                .positiveBtn4NeverAskAgain(R.string.setting).negativeBtn4NeverAskAgain(R.string.cancel)
                .rationale4ReqPer(ResourceUtils.getString(R.string.permission_request_camara)).rationale4NeverAskAgain(ResourceUtils.getString(R.string.permission_we_need))
                .requestCode(1111)
                .build();
        permissionRequest.requestPermissions(Manifest.permission.CAMERA);

        return permissionRequest;
    }

    /**
     * READ_PHONE_STATE under code 1116. Only the rationale text and the code differ from the other
     * single-permission helpers.
     */
    public static PermissionRequest checkReadPhoneStatePermission(Context context, PermissionGrantedListener onPermissionsGranted, PermissionDeniedListener onPermissionsDenied) {

        PermissionRequest permissionRequest = new PermissionRequest.Builder(context)
                .onGrantedListener(onPermissionsGranted)
                .onDeniedListener(onPermissionsDenied)
                .positiveBtn4ReqPer(android.R.string.ok).negativeBtn4ReqPer(R.string.cancel)
                .positiveBtn4NeverAskAgain(R.string.setting).negativeBtn4NeverAskAgain(R.string.cancel)
                .rationale4ReqPer(ResourceUtils.getString(R.string.permission_request_read_phone_state)).rationale4NeverAskAgain(ResourceUtils.getString(R.string.permission_we_need))
                .requestCode(1116)
                .build();
        permissionRequest.requestPermissions(Manifest.permission.READ_PHONE_STATE);

        return permissionRequest;
    }

    /**
     * CALL_PHONE under code 1118.
     */
    public static PermissionRequest checkCallPhonePermission(Context context, PermissionGrantedListener onPermissionsGranted, PermissionDeniedListener onPermissionsDenied) {

        PermissionRequest permissionRequest = new PermissionRequest.Builder(context)
                .onGrantedListener(onPermissionsGranted)
                .onDeniedListener(onPermissionsDenied)
                .positiveBtn4ReqPer(android.R.string.ok).negativeBtn4ReqPer(R.string.cancel)
                .positiveBtn4NeverAskAgain(R.string.setting).negativeBtn4NeverAskAgain(R.string.cancel)
                .rationale4ReqPer(ResourceUtils.getString(R.string.permission_request_call_phone)).rationale4NeverAskAgain(ResourceUtils.getString(R.string.permission_we_need))
                .requestCode(1118)
                .build();
        permissionRequest.requestPermissions(Manifest.permission.CALL_PHONE);

        return permissionRequest;
    }

    /**
     * Passes the whole checkItems array to one requestPermissions call under code 1115. It uses a
     * generic rationale instead of a permission-specific one.
     */
    public static PermissionRequest checkNeededPermission(Context context, String[] checkItems, PermissionGrantedListener onPermissionsGranted, PermissionDeniedListener onPermissionsDenied) {
        PermissionRequest permissionRequest = new PermissionRequest.Builder(context)
                .onGrantedListener(onPermissionsGranted)
                .onDeniedListener(onPermissionsDenied)
                .positiveBtn4ReqPer(android.R.string.ok).negativeBtn4ReqPer(R.string.cancel)
                .positiveBtn4NeverAskAgain(R.string.setting).negativeBtn4NeverAskAgain(R.string.cancel)
                .rationale4ReqPer(ResourceUtils.getString(R.string.permission_request_needed)).rationale4NeverAskAgain(ResourceUtils.getString(R.string.permission_we_need))
                .requestCode(1115)
                .build();
        permissionRequest.requestPermissions(checkItems);

        return permissionRequest;
    }

    /**
     * 检测悬浮窗权限是否开启
     */
    public static boolean checkFloatWindowPermission() {
        // On Marshmallow and later the platform settings API answers directly. It uses the
        // application context from Utils rather than a caller's context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(Utils.getApp());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return checkAppOpsPermission();
        }

        // Below KitKat the permission is reported as granted without any check.
        return true;
    }

    // 通过反射调用 AppOpsManager.checkOp 检查悬浮窗操作 (op 24)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean checkAppOpsPermission() {
        try {
            Object systemService = Utils.getApp().getSystemService(Context.APP_OPS_SERVICE);
            // If the AppOps service is missing, the state cannot be read, so it is reported as not
            // granted.
            if (systemService == null)
                return false;
            // If checkOp with this exact signature is absent, getMethod throws and the catch below
            // returns false.
            Method method = systemService.getClass().getMethod("checkOp", int.class, int.class, String.class);
            if (method == null)
                return false;
            // Binder.getCallingUid gives this process's own uid when no incoming binder call is
            // being handled. In that case the op is checked for this app's uid and package.
            Object invoke = method.invoke(systemService, 24, Binder.getCallingUid(), Utils.getApp().getPackageName());
            // The result is unboxed as an int. Any mode other than MODE_ALLOWED, such as ignored
            // or errored, gives false.
            return ((int) invoke == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            // Reflection, security and cast failures all count as not granted.
            return false;
        }
    }

}
