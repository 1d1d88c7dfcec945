/*
 * Static helpers around AMap for the map screen. They create and move markers, convert between the
 * SDK's coordinate types, move the camera, start and stop location clients, launch POI and
 * driving-route searches, and turn stored CalDisEntity rows into trace or LatLng lists. Markers,
 * location clients and RouteSearch objects are returned to the caller, who keeps them and passes
 * them back on the next call so they are reused rather than recreated. Most zoom helpers build a
 * point list and pass it to zoomToSpan, which fits the camera to those points without animation.
 */
package com.quaralix.eludriver.main.map;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.trace.TraceLocation;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.db.entity.CalDisEntity;
import com.zalnonix.utils.LogUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapUtils {

    /**
     * add marker
     */
    public static Marker addLocationMarker(Activity context, AMap aMap, Marker screenMarker, LatLng mLatLng){
        // The first call creates the marker with the GPS-locked icon and no info window. Later
        // calls move it only when mLatLng is non-null and differs in latitude or longitude. The
        // caller must store the returned marker and pass it back in.
        if (screenMarker == null) {
            screenMarker = addMarker(context, aMap,
                    R.drawable.marker_navi_map_gps_locked,
                    mLatLng);
            screenMarker.setInfoWindowEnable(false);
        } else {
            LatLng latLng = screenMarker.getPosition();
            if (mLatLng != null && (mLatLng.latitude != latLng.latitude || mLatLng.longitude != latLng.longitude)) {
                screenMarker.setPosition(mLatLng);
            }
        }
        return screenMarker;
    }

    public static Marker addMarker(Context context, AMap aMap, int resId, LatLng latLng) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        // An anchor of (0.5, 0.5) puts the centre of the bitmap on the coordinate, not its bottom
        // edge. If latLng is null the position is left unset.
        options.anchor(0.5f, 0.5f);
        if (latLng != null) {
            options.position(latLng);
        }
        return aMap.addMarker(options);
    }
    public static Marker addMarker(AMap aMap, BitmapDescriptor icon, LatLng latLng, String title, String snippt){
        Marker marker = null;
        // Any exception from addMarker is swallowed, so callers get null on failure and must check
        // it. This overload turns the info window on explicitly.
        try {
            marker = aMap.addMarker(new MarkerOptions().title(title).snippet(snippt).icon(icon).infoWindowEnable(true)
                    .position(latLng));
        } catch (Exception e) {
        }
        return marker;
    }

    public static Marker addMarker(AMap aMap, Bitmap icon, LatLng latLng, String title, String snippt){
        Marker marker = null;
        // Same null-on-failure rule as the BitmapDescriptor overload, but the raw Bitmap is
        // wrapped first and the info window setting is left at the default.
        try {
            marker = aMap.addMarker(new MarkerOptions().title(title).snippet(snippt).icon(
                    BitmapDescriptorFactory.fromBitmap(icon)).position(latLng));
        } catch (Exception e) {
        }
        return marker;
    }


    /**
     * 初始化平滑移动的Maker
     */
    public static SmoothMoveMarker addSmoothMarker(AMap aMap, SmoothMoveMarker smoothMarker, LatLng latLng){
        // A marker is built only when none is passed in. Its path starts as the single point
        // latLng. An existing marker is returned unchanged and latLng is ignored.
        if (smoothMarker == null) {
            SmoothMoveMarker newMarker = new SmoothMoveMarker(aMap);
            // 设置滑动的图标
            newMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.marker_navi_map_gps_locked));
            List<LatLng> points = new ArrayList<>();
            points.add(latLng);
            newMarker.setPoints(points);
            newMarker.getMarker().setInfoWindowEnable(false);
            return newMarker;
        }
        return smoothMarker;
    }

    public static void smoothMarkerMove(LatLng mLatLng, SmoothMoveMarker smoothMarker, int duration){
        if (smoothMarker != null) {
            // Builds a two-point path from the marker's current position to mLatLng, so each call
            // animates one step from wherever the marker is now. A null marker does nothing.
            List<LatLng> points = new ArrayList<>();
            points.add(smoothMarker.getPosition());
            points.add(mLatLng);
            smoothMarker.setPoints(points);// 设置平滑移动的轨迹list
            smoothMarker.setTotalDuration(duration);
            smoothMarker.startSmoothMove();
        }
    }



    /**
     * 点转经纬度 LatLonPoint -> LatLng
     */
    public static LatLng convert2LatLng(LatLonPoint latLonPoint){
        // Null maps to null here, unlike pointToLatLng, which falls back to (0,0).
        if (latLonPoint == null) return null;
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * LatLng -> LatLonPoint
     */
    public static LatLonPoint convert2LatLonPoint(LatLng latLng){
        if (latLng == null) return null;
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    /**
     * 动画移动到指定位置
     */
    public static void animateCamera(AMap aMap, LatLng latLng){
        if (aMap != null && latLng != null) {
            // Default zoom 17 and duration 1000 with no callback. A null map or point makes every
            // overload a no-op.
            animateCamera(aMap, latLng, 17,1000,null);
        }
    }
    public static void animateCamera(AMap aMap, LatLng latLng, float zoom){
        if (aMap != null && latLng != null) {
            animateCamera(aMap, latLng, zoom,1000,null);
        }
    }
    public static void animateCamera(AMap aMap, LatLng latLng, float zoom, long duration){
        if (aMap != null && latLng != null) {
            animateCamera(aMap, latLng, zoom,duration,null);
        }
    }
    public static void animateCamera(AMap aMap, LatLng latLng, float zoom, long duration, AMap.CancelableCallback callback){
        if (aMap != null && latLng != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom),duration,callback);
        }
    }
    public static void animateCameraWithOutZoom(AMap aMap, LatLng latLng){
        if (aMap != null && latLng != null) {
            // Re-centres on latLng and keeps the current zoom level.
            aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        }
    }

    public static void animateCamera(AMap aMap){
        if (aMap != null) {
            // Zooms to level 17 around the current camera target without moving the centre.
            animateCamera(aMap,17);
        }
    }
    public static void animateCamera(AMap aMap, float zoom){
        if (aMap != null) {
            LatLng centerLatlng = aMap.getCameraPosition().target;
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(centerLatlng, zoom));
        }
    }

    public static void animateCameraWithOutZoom(AMap aMap){
        if (aMap != null) {
            // Animates to the camera's own current target, keeping both the centre and the zoom.
            LatLng centerLatlng = aMap.getCameraPosition().target;
            aMap.animateCamera(CameraUpdateFactory.newLatLng(centerLatlng));
        }
    }


    /**
     * 动画移动到center边界
     */
    public static void zoomToSpanWithCenter(AMap aMap, Marker screenMarker, LatLng poiMarker, List<LatLng> pointList) {
        // A null or empty list leaves the camera and screenMarker untouched. Otherwise
        // screenMarker is shown with its info window, and the camera jumps to the mirrored bounds
        // with 50 px padding.
        if (pointList != null && pointList.size() > 0) {
            if (aMap == null)
                return;

            screenMarker.setVisible(true);
            screenMarker.showInfoWindow();

            LatLngBounds bounds = buildMirroredBounds(poiMarker, pointList);

            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        }
    }

    /**
     * Adds each point and its reflection through poiMarker, which places poiMarker at the centre
     * of the bounds. Example: poi (30.00, 120.00) and point (30.01, 120.02) give the mirror
     * (29.99, 119.98), so the bounds span 29.99–30.01 and 119.98–120.02 around the poi. If
     * poiMarker is null, no point is added.
     */
    private static LatLngBounds buildMirroredBounds(LatLng poiMarker, List<LatLng> pointList) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (poiMarker != null) {
            for (int i = 0; i < pointList.size(); i++) {
                LatLng latlng = pointList.get(i);

                double mirrorLat = poiMarker.latitude * 2 - latlng.latitude;

                double mirrorLng = poiMarker.longitude * 2 - latlng.longitude;

                LatLng mirrorLatLng = new LatLng(mirrorLat, mirrorLng);

                builder.include(latlng);
                builder.include(mirrorLatLng);
            }
        }
        return builder.build();
    }

    public static void zoomToSpanWithPosition(AMap aMap, Marker screenMark, Marker poiMarker, AMapLocation location){
        if (aMap == null || screenMark == null || poiMarker == null)
            return;
        // The location fix is included only when present. Both marker positions are always added,
        // so the view covers the current fix and both markers.
        List<LatLng> list = new ArrayList<>();
        if (location != null)
            list.add(new LatLng(location.getLatitude(), location.getLongitude()));

        list.add(screenMark.getPosition());
        list.add(poiMarker.getPosition());

        zoomToSpan(aMap,list);

    }


    public static boolean isStartNearer(LatLng startPosition, LatLng centerPosition, LatLng poiPosition) {

        // Distances are straight-line metres from AMapUtils.
        float startDistance = Math.abs(AMapUtils.calculateLineDistance(startPosition, poiPosition));

        float centerDistance = Math.abs(AMapUtils.calculateLineDistance(centerPosition, poiPosition));
        LogUtils.i("isStartNearer: startDis:" + startDistance + "/endDis/" + centerDistance);
        // Ties count as start being nearer. Example: start 200 m and centre 350 m give 150 >= 0,
        // so the result is true.
        return centerDistance - startDistance >= 0;

    }
    public static void zoomToSpanWithPosition(AMap aMap, Marker screenMark, Marker poiMarker){
        if (aMap == null || screenMark == null || poiMarker == null)
            return;
        LatLng screenPoint = screenMark.getPosition();
        LatLng poiPoint = poiMarker.getPosition();

        List<LatLng> list = new ArrayList<>();
        // x and y are the screen marker's latitude and longitude minus the POI's. Their signs
        // decide which third point joins the bounds.
        double x = screenPoint.latitude - poiPoint.latitude;
        double y = screenPoint.longitude - poiPoint.longitude;
        double absx = Math.abs(x);
        double absy = Math.abs(y);
        LatLng other = null;
        // When the screen marker is north-east of the POI, the third point is the screen marker
        // mirrored through the POI. Example: screen (30.02, 120.04) and POI (30.00, 120.00) give
        // x=0.02, y=0.04, so other is (29.98, 119.96). The other branches offset from the POI or
        // from the screen marker by the same absolute differences.
        if (x > 0 && y > 0) {
            other = new LatLng(poiPoint.latitude - absx, poiPoint.longitude - absy);
        } else if (x < 0 && y > 0) {
            other = new LatLng(screenPoint.latitude - absx, screenPoint.longitude + absy);
        } else if (x > 0 && y < 0) {
            other = new LatLng(poiPoint.latitude - absx, poiPoint.longitude + absy);
        } else if (x < 0 && y < 0) {
            other = new LatLng(screenPoint.latitude - absx, screenPoint.longitude - absy);
        } else if (x == 0 && y > 0) {
            other = new LatLng(poiPoint.latitude - absx, poiPoint.longitude - absy);
        } else if (x == 0 && y < 0) {
            other = new LatLng(screenPoint.latitude - absx, screenPoint.longitude - absy);
        } else if (x > 0 && y == 0) {
            other = new LatLng(poiPoint.latitude - absx, poiPoint.longitude - absy);
        } else if (x < 0 && y == 0) {
            other = new LatLng(screenPoint.latitude - absx, screenPoint.longitude - absy);
        }
        // When both differences are exactly zero no branch matches, so only the two identical
        // positions are fitted.
        if (other != null) {
            list.add(other);
        }
        list.add(screenPoint);
        list.add(poiPoint);

        zoomToSpan(aMap,list);

    }

    public static void zoomToSpanWithSmoothMarkers(AMap aMap, List<SmoothMoveMarker> markerList){
        if (markerList != null && markerList.size() > 0) {
            // Markers are filtered by distance from the camera's current centre, not from any user
            // location.
            LatLng mCurrentLatlng = aMap.getCameraPosition().target;
            List<LatLng> list = new ArrayList<>();
            for (int i = 0; i < markerList.size(); i++) {
                SmoothMoveMarker markerOptions = markerList.get(i);
                if (markerOptions.getMarker().isVisible()) {
                    LatLng latLng = markerOptions.getPosition();
                    float distance = MapUtils.calculateLineDistance(latLng, mCurrentLatlng);
                    // Only visible cars less than 100 m from the centre take part. If none
                    // qualify, the list is empty and zoomToSpan leaves the camera as it is.
                    if (distance < 100)
                        list.add(markerOptions.getPosition());
                }
            }
            zoomToSpan(aMap,list);
        }
    }

    public static void zoomToSpanWithMarkers(AMap aMap, List<Marker> markerList){
        if (markerList != null && markerList.size() > 0) {
            LatLng mCurrentLatlng = aMap.getCameraPosition().target;
            List<LatLng> list = new ArrayList<>();
            for (int i = 0; i < markerList.size(); i++) {
                Marker markerOptions = markerList.get(i);
                // Hidden markers are skipped so the view fits only what is shown.
                if (markerOptions.isVisible()) {
                    list.add(markerOptions.getPosition());
                }
            }
            zoomToSpan(aMap,list);
        }
    }

    public static void zoomToSpan(AMap aMap, List<LatLng> pointList) {
        if (pointList != null && pointList.size() > 0) {
            if (aMap == null)
                return;

            LatLngBounds bounds = buildBounds(pointList);

            // moveCamera jumps at once with no animation, using 100 px padding. A null or empty
            // list, or a null map, does nothing.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        }
    }

    private static LatLngBounds buildBounds(List<LatLng> pointList) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < pointList.size(); i++) {
            LatLng p = pointList.get(i);
            builder.include(p);
        }
        return builder.build();
    }


    /**
     * 开启单次定位
     */
    public static AMapLocationClient startSingleLocation(Activity activity, AMapLocationClient mLocationClient, AMapLocationListener listener){
        try {
            if (mLocationClient == null) {
                // The client is built on the application context so it is not bound to this
                // activity. If construction throws, the caller's original client, possibly null,
                // is returned and location is not started.
                mLocationClient = new AMapLocationClient(activity.getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return mLocationClient;
        }

        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        // One fix with an address, and the location cache is off so a stored fix is not returned
        // in place of a new one.
        clientOption.setOnceLocation(true);// 单次定位
        clientOption.setNeedAddress(true);// 设置是否需要显示地址信息
        clientOption.setLocationCacheEnable(false);


        mLocationClient.setLocationOption(clientOption);
        // 设置定位监听
        mLocationClient.setLocationListener(listener);

        mLocationClient.startLocation();

        // The caller must keep this client and pass it to stopSingleLocation and to later starts.
        return mLocationClient;
    }

    public static void stopSingleLocation(AMapLocationClient mLocationClient){
        if (mLocationClient != null)
            mLocationClient.stopLocation();
    }

    /**
     * 开启连续定位
     */
    public static AMapLocationClient startContinueLocation(Activity activity, AMapLocationClient mLocationClient, AMapLocationListener listener){
        try {
            if (mLocationClient == null) {
                mLocationClient = new AMapLocationClient(activity.getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return mLocationClient;
        }

        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        // Reports a fix every 10000 ms until stopContinueLocation is called.
        clientOption.setInterval(10000);//多久去高德定位成功一次
        clientOption.setNeedAddress(true);// 设置是否需要显示地址信息


        mLocationClient.setLocationOption(clientOption);
        // 设置定位监听
        mLocationClient.setLocationListener(listener);

        mLocationClient.startLocation();

        return mLocationClient;
    }
    /**
     * 停止连续定位
     */
    public static void stopContinueLocation(AMapLocationClient mLocationClient){
        if (mLocationClient != null)
            mLocationClient.stopLocation();
    }


    /**
     * poi
     * @param searchText 搜索内容
     * @param cityCode = city
     */
    public static PoiSearch.Query doPoiSearch(@NonNull Context context,
                                              @NonNull String searchText,
                                              @Nullable String classification,
                                              String cityCode,
                                              @Nullable LatLonPoint centerPoint,@NonNull PoiSearch.OnPoiSearchListener listener) {
        // Results are limited to cityCode because city limiting is on. The search runs
        // asynchronously and results arrive through listener.
        PoiSearch.Query query = new PoiSearch.Query(searchText, classification, cityCode);

        query.setCityLimit(true);

        PoiSearch poiSearch = null;
        try {
            poiSearch = new PoiSearch(context, query);
        } catch (AMapException e) {
            e.printStackTrace();
            // If the PoiSearch object cannot be built, null is returned and no search starts.
            // Otherwise the query is returned so the caller can match it against the results.
            return null;
        }
        poiSearch.setOnPoiSearchListener(listener);
        poiSearch.searchPOIAsyn();
        return query;
    }


    /**
     * 高德路径规划
     */
    public static RouteSearch doRouteSearch(Context context, RouteSearch search,
                                            @NonNull LatLonPoint start, @NonNull LatLonPoint end,
                                            @Nullable List<LatLonPoint> passedByPoints, RouteSearch.OnRouteSearchListener listener) {
        // A missing context, start or end returns the given search untouched without querying.
        if (context == null || start == null || end==null)
            return search;
        if (search == null){
            try {
                // A RouteSearch is created only when none is passed in. Creation failure returns
                // null.
                search = new RouteSearch(context);
            } catch (AMapException e) {
                e.printStackTrace();
                return search;
            }
        }
        search.setRouteSearchListener(listener);

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);

        // Driving route with mode 2, the optional waypoints, no avoid areas and an empty
        // avoid-road string. The result goes to listener asynchronously.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                2, passedByPoints, null, "");
        search.calculateDriveRouteAsyn(query);

        return search;
    }


    public static LatLng pointToLatLng(LatLonPoint point){
        // Never returns null: a missing point becomes (0,0), which isValidLatLng rejects
        // downstream.
        if (point == null)
            point = new LatLonPoint(0,0);
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static LatLonPoint LatLngToPoint(LatLng latLng){
        // The same (0,0) fallback in the other direction, which isValidLatLonPoint reports as
        // invalid.
        if (latLng == null)
            latLng = new LatLng(0,0);
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    public static NaviLatLng LatLngToNaviLatLng(LatLng latLng){
        if (latLng == null){
            return null;
        }
        return new NaviLatLng(latLng.latitude,latLng.longitude);
    }

    public static boolean isValidLatLonPoint(LatLonPoint point){
        // A point is invalid if it is null or if either coordinate is exactly 0.
        return point != null && point.getLatitude() != 0 && point.getLongitude() != 0;
    }

    public static boolean isValidLatLng(LatLng latLng){
        return latLng != null && latLng.latitude != 0 && latLng.longitude != 0;
    }

    public static void clearCarMarkers(List<SmoothMoveMarker> markerList) {
        if (markerList != null) {
            for (int i = 0; i < markerList.size(); i++) {
                // The map marker behind each entry is removed before the list is emptied, so the
                // caller's list is cleared in place.
                markerList.get(i).getMarker().remove();
            }
            markerList.clear();
        }
    }


    public static float calculateLineDistance(LatLng start, LatLng end){
        return AMapUtils.calculateLineDistance(start,end);
    }

    public static int getDistanceTime(LatLng start, LatLng end){
        float distance = calculateLineDistance(start, end);
        double speed = 300.0;
        // Straight-line metres divided by 300, truncated toward zero, with a minimum of 1.
        // Example: 1000 m gives 3, and 250 m gives 0, which is raised to 1.
        int timeGap = (int) (distance / speed);
        if (timeGap == 0)
            timeGap += 1;
        return timeGap;
    }

    /**
     * 保留2位小数
     */
    public static double getKiloLength(double length){
        // Locale.US forces '.' as the decimal separator, so Double.parseDouble can read the
        // formatted text on any device locale. Example: 12345.678 gives "12.35", which becomes
        // 12.35.
        DecimalFormat df = new DecimalFormat("#####0.00", new DecimalFormatSymbols(Locale.US));
        String format = df.format(length / 1000);
        return Double.parseDouble(format);
    }

    public static float getKiloLength(float length){
        // Float version: the division happens in float, then the result is formatted and parsed
        // the same way as the double overload.
        DecimalFormat df = new DecimalFormat("#####0.00", new DecimalFormatSymbols(Locale.US));
        String format = df.format(length / 1000);
        return (float) Double.parseDouble(format);
    }

    /**
     * 判断GPS是否未打开
     */
    public static void openGps(Activity context){
        LocationManager lm = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        // The dialog appears only when the GPS provider is off. It cannot be dismissed by back or
        // an outside tap, so the user must pick one of the two buttons.
        if (lm != null && !lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new AlertDialog.Builder(context)
                    .setMessage("订单界面需要打开GPS提升定位精确度，否则不能计算里程。现在开启？")
                    .setCancelable(false)
                    .setNegativeButton("取消",(dialog, which) ->{
                        onGpsDialogCancel(dialog,which);
                    }).setPositiveButton("确定",(dialog, which) ->{
                openLocationSettings(context,dialog,which);
            }).create().show();
        }
    }

    /**
     * Cancelling only closes the dialog; GPS stays off.
     */
    private static void onGpsDialogCancel(DialogInterface dialog, int which) {

    }

    private static void openLocationSettings(Activity context,DialogInterface dialog, int which) {
        Intent gpsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Opens the system location settings. The result comes back to this activity's
        // onActivityResult with request code 1110.
        context.startActivityForResult(gpsIntent,1110);
    }

    public static List<TraceLocation> parseTraceLocationList(List<CalDisEntity> entities) {
        // A null input gives an empty list, never null. Order and count follow the entities one to
        // one.
        List<TraceLocation> build = new ArrayList<>();
        if (entities != null) {
            for (int i = 0; i < entities.size(); i++) {
                TraceLocation traceLocation = new TraceLocation();
                CalDisEntity t = entities.get(i);
                traceLocation.setBearing(t.getBearing());
                traceLocation.setLatitude(t.getLat());
                traceLocation.setLongitude(t.getLng());
                traceLocation.setSpeed(t.getSpeed());
                traceLocation.setTime(t.getTime());
                build.add(traceLocation);
            }
        }
        return build;
    }

    public static List<LatLng> parseLatLngList(List<CalDisEntity> entities) {
        // Keeps only latitude and longitude from each entity, in the same order, and returns an
        // empty list for null input.
        List<LatLng> build = new ArrayList<>();
        if (entities != null) {
            for (int i = 0; i < entities.size(); i++) {
                CalDisEntity t = entities.get(i);
                double lat = t.getLat();
                double lng = t.getLng();
                LatLng latLng = new LatLng(lat,lng);
                build.add(latLng);
            }
        }
        return build;
    }



}
