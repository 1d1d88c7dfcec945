/*
 * Keeps one process-wide copy of the latest AMap location fix, a flag saying whether address
 * information should be refreshed, and a lazily created list of cached fixes. Callers reach it
 * only through getInstance. The address helpers pass the current fix to StringHelper, while city,
 * adcode and curLatLng fall back to an empty string or null while no fix is stored.
 */
package com.quaralix.eludriver.thirdparty.amaplocation;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.quaralix.eludriver.util.StringHelper;
import com.zalnonix.utils.LogUtils;

import java.util.ArrayList;

/**
 * 持有 {@link AMapLocation} 定位数据
 */

public class LocationHolder {
    /*数据*/
    private AMapLocation location;//高德定位服务的定位数据
    private boolean needUpdateLocation;//是否需要更新地址信息
    private ArrayList<AMapLocation> locationsCache;


    /*单例模式*/
    private LocationHolder() {
    }

    /*需要加锁的单例模式*/
    private static LocationHolder instance;

    /**
     * Creates the holder on first use; the second null check inside the class lock stops two
     * threads that both saw null from building two instances.
     */
    public static LocationHolder getInstance() {
        if (instance == null) {
            synchronized (LocationHolder.class) {
                if (instance == null) {
                    instance = new LocationHolder();
                }
            }
        }
        return instance;
    }

    public boolean isNeedUpdateLocation() {
        LogUtils.i("needUpdateLocation:"+needUpdateLocation);
        return needUpdateLocation;
    }

    public void setNeedUpdateLocation(boolean needUpdateLocation) {
        LogUtils.i();
        this.needUpdateLocation = needUpdateLocation;
    }

    /**
     * Never returns null: with no fix stored it creates and stores an empty AMapLocation with
     * provider "lbs", and from then on city and adcode read that placeholder instead of returning
     * an empty string.
     */
    public AMapLocation getmLocation() {
        if (location == null) {
            location = new AMapLocation("lbs");
        }
        return location;
    }

    public void setmLocation(AMapLocation mLocation) {
        this.location = mLocation;
    }

    public String city() {
        return null == location ? "" : location.getCity();
    }

    public String adcode() {
        return null == location ? "" : location.getAdCode();
    }

    public LatLng curLatLng() {
        return null != location ? new LatLng(location.getLatitude(), location.getLongitude()) : null;
    }

    public String addrWithoutProvince() {
        return StringHelper.addrWithoutProvince(location);
    }

    public String addrWithoutCity() {
        return StringHelper.addrWithoutCity(location);
    }

    public String addrWithoutDistrict() {
        return StringHelper.addrWithoutDistrict(location);
    }

    public void addLocationsCache(AMapLocation location) {
        if (locationsCache == null) {
            locationsCache = new ArrayList<>();
        }
        locationsCache.add(location);
    }


    /**
     * Returns null until addLocationsCache has been called once; the list field itself is
     * returned, so changes made by the caller alter the cache.
     */
    public ArrayList<AMapLocation> getLocationsCache() {
        return locationsCache;
    }

    /**
     * Removes the first element equal to the given fix, and does nothing when the cache was never
     * created or holds no match.
     */
    public void removeLocationCache(AMapLocation location) {
        if (locationsCache != null) {
            if (locationsCache.contains(location)) {
                locationsCache.remove(location);
            }
        }
    }

}
