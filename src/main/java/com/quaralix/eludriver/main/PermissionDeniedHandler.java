/*
 * Permission-denied listener that forwards the request code and the denied permission list,
 * untouched, to MainPresenter.onPermissionsRejected.
 */
package com.quaralix.eludriver.main;

import com.zalnonix.utils.permission.impl.PermissionDeniedListener;

import java.util.List;

final class PermissionDeniedHandler implements PermissionDeniedListener {
    private final MainPresenter activity;

    private PermissionDeniedHandler(MainPresenter ctx) {
        this.activity = ctx;
    }

    public static PermissionDeniedListener lambdaFactory$(MainPresenter ctx) {
        return new PermissionDeniedHandler(ctx);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List permissions) {
        this.activity.onPermissionsRejected(requestCode, permissions);
    }
}
