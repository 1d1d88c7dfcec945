/*
 * Callback that receives the request code and the list of granted permissions.
 */
package com.zalnonix.utils.permission.impl;

import java.util.List;

public interface PermissionGrantedListener {
    void onPermissionsGranted(int requestCode, List<String> grantedPerms);
}
