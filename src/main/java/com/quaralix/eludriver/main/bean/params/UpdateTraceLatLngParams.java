/*
 * Wraps a list of AMap LatLng points in a single latLngs field, which stays null until set; the
 * setter stores the list reference.
 */
package com.quaralix.eludriver.main.bean.params;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * 上传行驶轨迹的参数。Gson 序列化为 {"latLngs":[...]}，调用方截取其中的数组上传。
 */
public class UpdateTraceLatLngParams {
    private List<LatLng> latLngs;

    public UpdateTraceLatLngParams() {
    }

    public List<LatLng> getLatLngs() {
        return latLngs;
    }

    public void setLatLngs(List<LatLng> latLngs) {
        this.latLngs = latLngs;
    }
}
