// Stand-in for the AMap navi SDK's navigation view: a plain FrameLayout (inflatable from layouts)
// holding a TextureMapView; getMap() and the lifecycle calls go to it, and the view options are kept.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;

public class AMapNaviView extends FrameLayout {

    private TextureMapView mapView;
    private AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();

    public AMapNaviView(Context context) {
        super(context);
        init(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mapView = new TextureMapView(context);
        addView(mapView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public AMap getMap() {
        return mapView.getMap();
    }

    /**
     * The options are only kept in this stub and never change what is shown, unlike the SDK's
     * navigation view, which applies them to its display.
     */
    public void setViewOptions(AMapNaviViewOptions options) {
        if (options != null) {
            viewOptions = options;
        }
    }

    public AMapNaviViewOptions getViewOptions() {
        return viewOptions;
    }

    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    public void onDestroy() {
        mapView.onDestroy();
    }
}
