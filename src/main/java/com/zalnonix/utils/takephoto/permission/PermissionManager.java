package com.zalnonix.utils.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.zalnonix.utils.takephoto.app.TakePhoto;
import com.zalnonix.utils.takephoto.model.ContextWrap;
import com.zalnonix.utils.takephoto.model.InvokeParam;
import com.zalnonix.utils.takephoto.model.TakeResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The permissions each TakePhoto call needs: the gallery needs storage, the camera needs the
 * camera. Missing ones are requested under REQUEST_CODE and the call waits for the answer.
 */
public class PermissionManager {

    public static final int REQUEST_CODE = 2000;

    public enum PermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }

    private static String[] permissionsFor(Method method) {
        if ("onPickFromGallery".equals(method.getName())) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else if ("onPickFromCaptureWithCrop".equals(method.getName())) {
            return new String[]{Manifest.permission.CAMERA};
        }
        return new String[0];
    }

    /**
     * NOT_NEED for calls without permissions, GRANTED if all are held, else WAIT after asking for
     * the missing ones.
     */
    public static PermissionType checkPermission(ContextWrap contextWrap, Method method) {
        String[] perms = permissionsFor(method);
        if (perms.length == 0) {
            return PermissionType.NOT_NEED;
        }
        Activity activity = contextWrap.getActivity();
        List<String> missing = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                missing.add(perm);
            }
        }
        if (missing.isEmpty()) {
            return PermissionType.GRANTED;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return PermissionType.WAIT;
    }

    /**
     * GRANTED or DENIED for a result of REQUEST_CODE, NOT_NEED for any other request.
     */
    public static PermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return PermissionType.NOT_NEED;
        }
        if (grantResults.length == 0) {
            return PermissionType.DENIED;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return PermissionType.DENIED;
            }
        }
        return PermissionType.GRANTED;
    }

    /**
     * GRANTED runs the waiting call; DENIED reports a failure to the listener. Other types do
     * nothing.
     */
    public static void handlePermissionsResult(Activity activity, PermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (PermissionType.GRANTED.equals(type)) {
            if (invokeParam != null) {
                try {
                    invokeParam.getMethod().invoke(invokeParam.getTarget(), invokeParam.getArgs());
                } catch (IllegalAccessException | InvocationTargetException e) {
                    listener.takeFail(TakeResult.of(null), "操作失败");
                }
            }
        } else if (PermissionType.DENIED.equals(type)) {
            listener.takeFail(TakeResult.of(null), "没有权限，请在权限管理中打开所需权限");
        }
    }
}
