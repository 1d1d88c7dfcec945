/*
 * Callback that receives the request code and the list of denied permissions.
 */
package com.zalnonix.utils.permission.impl;

import java.util.List;

public interface PermissionDeniedListener {
    void onPermissionsDenied(int requestCode, List<String> deniedPerms);
}
