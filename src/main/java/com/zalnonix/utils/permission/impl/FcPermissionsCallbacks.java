package com.zalnonix.utils.permission.impl;

import java.util.List;

/**
 * Implemented by the Activity or Fragment that requests permissions through PermissionUtils; its
 * onRequestPermissionsResult hands the result to PermissionUtils, which calls these.
 */
public interface FcPermissionsCallbacks {
    void onPermissionsGranted(int requestCode, List<String> perms);

    void onPermissionsDenied(int requestCode, List<String> perms);
}
