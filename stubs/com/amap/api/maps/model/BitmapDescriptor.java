// Stand-in for the AMap map SDK's marker icon: a bitmap, or a drawable resource id.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** Null for a descriptor made from a resource id. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** 0 for a descriptor made from a bitmap. */
    public int getResourceId() {
        return resourceId;
    }
}
