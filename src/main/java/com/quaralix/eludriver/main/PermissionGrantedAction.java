/*
 * Permission-granted listener that forwards the request code and the granted permission list, with
 * the captured MainPresenter, to the static handlePermissionsGranted. Each factory call builds a
 * new listener, and it holds no other state.
 */
package com.quaralix.eludriver.main;

import java.util.List;

/**
 * 页面功能 :  权限同意
 */
final class PermissionGrantedAction implements com.zalnonix.utils.permission.impl.PermissionGrantedListener {
    private final MainPresenter owner;

    private PermissionGrantedAction(MainPresenter mainPresenter) {
        this.owner = mainPresenter;
    }

    public static com.zalnonix.utils.permission.impl.PermissionGrantedListener lambdaFactory$(MainPresenter mainPresenter) {
        return new PermissionGrantedAction(mainPresenter);
    }

    @Override
    public void onPermissionsGranted(int i, List list) {
        MainPresenter.handlePermissionsGranted(this.owner, i, list);
    }
}
