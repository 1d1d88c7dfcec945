// Stand-in for the AMap navi SDK's junction picture (AMapNaviListener.showCross); this stand-in
// never sends one.
package com.amap.api.navi.model;

import android.graphics.Bitmap;

public class AMapNaviCross {

    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }
}
