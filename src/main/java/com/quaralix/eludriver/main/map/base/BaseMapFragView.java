/*
 * Contract between map fragments and their view models: exposes the map and fragment, the
 * locate-button and location-result hooks, and the permission request, on top of the base view and
 * permission callbacks.
 */
package com.quaralix.eludriver.main.map.base;

import android.support.v4.app.Fragment;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.zalnonix.ui.view.BaseView;
import com.zalnonix.utils.permission.impl.FcPermissionsCallbacks;

public interface BaseMapFragView extends BaseView, FcPermissionsCallbacks {
    AMap getAMap();

    Fragment getFragment();

    /**
     * 定位按钮点击
     */
    void onLocBtnClick(View view);

    /**
     * 单次定位完成
     */
    void onSingleLocation(AMapLocation aMapLocation);

    /**
     * 连续定位完成
     */
    void onContinueLocation(AMapLocation aMapLocation);

    /**
     * 请求定位权限
     * @param isSingle 是否是单次定位
     */
    void requestLocationPermission(boolean isSingle);
}
