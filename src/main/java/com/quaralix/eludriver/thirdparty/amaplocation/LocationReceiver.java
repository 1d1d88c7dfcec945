/*
 * Receives each location broadcast from LocationService, logs it, and handles only fixes whose
 * error code is 0. It publishes the fix on the Messenger bus and stores it in LocationHolder. When
 * the holder asks for updates, it uploads every cached location. When OrderStateHolder asks for
 * distance, it accumulates travelled distance into the shared CalDisEntity and appends a copy of
 * that entity to the CalDisEntity table. The table and the in-memory entity must stay in step.
 * Each accepted point updates the entity and then inserts it. A different OId clears the table and
 * starts again from the new point.
 */
package com.quaralix.eludriver.thirdparty.amaplocation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.manager.DriverStatusManager;
import com.quaralix.eludriver.db.DriverDbManager;
import com.quaralix.eludriver.db.entity.CalDisEntity;
import com.quaralix.eludriver.db.entity.CalDisEntityDao;
import com.quaralix.eludriver.main.bean.params.UpdateLocationParams;
import com.quaralix.eludriver.order.single.OrderStateHolder;
import com.zalnonix.http.model.Result;
import com.zalnonix.utils.LogUtils;
import com.kelin.mvvmlight.messenger.Messenger;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LocationReceiver extends BroadcastReceiver {

    /**
     * The action is the receiver's class name, and LocationService sends its broadcasts with
     * exactly this value.
     */
    public final static String ACTION_LOCATION = LocationReceiver.class.getName();


    /**
     * The field is overwritten by each call to uploadLocation, so it refers only to the most
     * recent upload.
     */
    Subscription subscription;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_LOCATION)) {
            // The key names "bundle" and "AMAPLOCATION" must match the ones used by
            // LocationService.broadcastLocation.
            final Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                final AMapLocation location = (AMapLocation) bundle.getParcelable("AMAPLOCATION");
                if (location != null) {
                    logLocation(location);
                    if (location.getErrorCode() == 0) {
                        // The fix is sent with token 1201, so only Messenger subscribers
                        // registered for that token receive it.
                        Messenger.getDefault().send(location, 1201);
                        LocationHolder.getInstance().setmLocation(location);
                        if (LocationHolder.getInstance().isNeedUpdateLocation()) {
                            //更新位置，连同缓存中的位置一起上传
                            LocationHolder.getInstance().addLocationsCache(location);
                            // The new fix is added to the cache before the loop, so it is uploaded
                            // together with any earlier locations still waiting. Each upload runs
                            // on its own.
                            ArrayList<AMapLocation> locationsCache = LocationHolder.getInstance().getLocationsCache();
                            for (int i = 0; i < locationsCache.size(); i++) {
                                LogUtils.i("locationsCache  index: " + i + "------------------------------------------");
                                uploadLocation(locationsCache.get(i));
                            }
                            //更新距离
                            if (OrderStateHolder.getInstance().isNeedCalDistance()) {
                                //满足条件：表中已有记录，且OId相同
                                if (DriverDbManager.getInstance().getmDaoSession().getCalDisEntityDao().count() != 0 &&
                                        DriverDbManager.getInstance().getmDaoSession().getCalDisEntityDao().load((long) 1)
                                                .getOId() - OrderStateHolder.getInstance().getmCalDisEntity().getOId() == 0) {
                                    //是否有缓存的上次的位置，有则计算距离
                                    if (OrderStateHolder.getInstance().getmCalDisEntity().getLat() != 0 &&
                                            OrderStateHolder.getInstance().getmCalDisEntity().getLng() != 0) {
                                        // This point is reached when the table's row with key 1
                                        // has the same OId as the entity, and the entity already
                                        // has a non-zero last latitude and longitude. The
                                        // straight-line distance is measured from that last stored
                                        // point.
                                        LatLng latLngNow = new LatLng(location.getLatitude(), location.getLongitude());
                                        LatLng latLngOld = new LatLng(
                                                OrderStateHolder.getInstance().getmCalDisEntity().getLat(),
                                                OrderStateHolder.getInstance().getmCalDisEntity().getLng());
                                        float dis = AMapUtils.calculateLineDistance(latLngNow, latLngOld);
                                        //距离过大时，用和上次的时间差的倍数估算距离
                                        if (dis > 500) {
                                            // The gap is counted in 10 s units. For example, a gap
                                            // of 35 000 ms gives 3, so the distance becomes 300 m.
                                            int timeRate = (int) ((location.getTime() - OrderStateHolder.getInstance()
                                                    .getmCalDisEntity().getTime()) / 10000);
                                            // The range allows 2 up to 8639 units, which is just
                                            // under 24 h. A gap below 20 s, a negative gap, or one
                                            // of a day or more counts as a flat 100 m.
                                            if (timeRate > 1 && timeRate < 8640)
                                            {
                                                LogUtils.i("timeRate:" + timeRate);
                                                dis = timeRate * 100;
                                            }
                                            else {
                                                dis = 100;
                                            }
                                        } else {
                                            //位置验证：当走的距离很小的时候才需要验证
                                            if (DriverDbManager.getInstance().getmDaoSession().getCalDisEntityDao().count() > 5 && dis < 30) {
                                                // The row with row id 1 is used as the starting
                                                // point of the current order's track.
                                                CalDisEntity calDisEntityStart = DriverDbManager.getInstance().getmDaoSession().
                                                        getCalDisEntityDao().loadByRowId(1);
                                                LatLng latlngStart = new LatLng(calDisEntityStart.getLat(), calDisEntityStart.getLng());
                                                // This takes the three most recent rows by
                                                // descending id.
                                                List<CalDisEntity> list = DriverDbManager.getInstance().getmDaoSession().
                                                        getCalDisEntityDao().queryBuilder().orderDesc(CalDisEntityDao.Properties.id).limit(3).list();
                                                boolean isChanged = true;
                                                for (CalDisEntity d : list) {
                                                    LatLng latlngNow = new LatLng(d.getLat(), d.getLng());
                                                    float disStartToEveryPoint = AMapUtils.calculateLineDistance(latlngStart, latlngNow);
                                                    float disStartToLocation = AMapUtils.calculateLineDistance(latlngStart, latLngNow);
                                                    // A fix counts as unchanged if its distance from the
                                                    // start is within 20 m of the start-to-row distance
                                                    // of any of the three recent rows. For example, 412
                                                    // m against 398 m is unchanged.
                                                    if (Math.abs(disStartToEveryPoint - disStartToLocation) < 20) {
                                                        isChanged = false;
                                                    }
                                                }
                                                list.clear();
                                                if (!isChanged) {
                                                    //如果和最近的某个点相近，则丢弃掉这次的数据，但还可以更新方向，速度等
                                                    updateCalDisExtras(location);
                                                    LogUtils.i("dis:" + dis + " isChanged:" + isChanged);
                                                    // Returning here skips both the distance sum and the
                                                    // table insert, so the rejected fix leaves no row.
                                                    return;
                                                }
                                            }
                                        }
                                        //累计距离
                                        OrderStateHolder.getInstance().getmCalDisEntity().setDis(dis +
                                                OrderStateHolder.getInstance().getmCalDisEntity().getDis());
                                    }
                                    //更新点
                                    updateCalDisEntity(location);
                                    //保存

                                    DriverDbManager.getInstance().getmDaoSession().getCalDisEntityDao().
                                            insert(copyCalDisEntity(OrderStateHolder.getInstance().getmCalDisEntity()));
                                } else {
                                    // This branch runs when the table is empty or its row with key
                                    // 1 has another OId. It starts a new track with this fix, and
                                    // its distance is not changed.
                                    LogUtils.i(OrderStateHolder.getInstance().getmCalDisEntity().getOId());
                                    LogUtils.i(OrderStateHolder.getInstance().getmCalDisEntity().getDis());
                                    updateCalDisEntity(location);
                                    // The table is cleared before the insert, so the track for the
                                    // new OId begins from a single row.
                                    DriverDbManager.getInstance().getmDaoSession().getCalDisEntityDao().deleteAll();
                                    DriverDbManager.getInstance().getmDaoSession().getCalDisEntityDao().
                                            insert(copyCalDisEntity(OrderStateHolder.getInstance().getmCalDisEntity()));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The upload sends latitude, longitude, speed, DriverStatusManager's orientation, location
     * type, accuracy and fix time. The request runs on the io scheduler, and the result is handled
     * on the Android main thread.
     */
    private void uploadLocation(final AMapLocation location) {
        LogUtils.i("updateLocation:" + location);
        UpdateLocationParams updateLocationParams = new UpdateLocationParams(
                location.getLatitude(), location.getLongitude(), location.getSpeed(),
                DriverStatusManager.getInstance().getmOrientation(),
                location.getLocationType(), location.getAccuracy(), location.getTime());

        subscription = DriverService.Factory.getInstance().updateLocationV2(updateLocationParams.getParams())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Result>() {
                    @Override
                    public void onCompleted() {
                        // This upload's own subscription: the field holds the latest of several.
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i("updateLocation" + e.toString());
                        // A failed upload shows a short toast, and the location is not removed
                        // from the holder's cache.
                        ToastUtils.showShortSafe("更新位置失败");
                    }

                    @Override
                    public void onNext(Result result) {
                        // Only a non-empty status equal to "OK", ignoring case, removes the
                        // location from the cache. Any other status leaves it in the cache for the
                        // loop in onReceive to send on a later fix.
                        if (EmptyUtils.isNotEmpty(result.getStatus()) && result.getStatus().equalsIgnoreCase("OK")) {
                            LocationHolder.getInstance().removeLocationCache(location);
                        }
                    }
                });
    }

    /**
     * The log line carries the callback time from Utils.formatUTC with a null pattern, followed by
     * Utils.getLocationStr for the fix.
     */
    private void logLocation(AMapLocation location) {
        long current = System.currentTimeMillis();
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("回调时间: " + Utils.formatUTC(current, null) + "\n");
        if (location == null)
            strBuilder.append("定位失败：location is null!!!!!!!");
        else
            strBuilder.append(Utils.getLocationStr(location));
        LogUtils.i(strBuilder.toString());
    }

    /**
     * This copies position and every extra field into the shared entity, so the entity becomes the
     * last point for the next distance check.
     */
    private void updateCalDisEntity(AMapLocation location) {
        //更新信息
        OrderStateHolder.getInstance().getmCalDisEntity().setLat(location.getLatitude());
        OrderStateHolder.getInstance().getmCalDisEntity().setLng(location.getLongitude());
        OrderStateHolder.getInstance().getmCalDisEntity().setAccuracy(location.getAccuracy());
        OrderStateHolder.getInstance().getmCalDisEntity().setAltitude(location.getAltitude());
        OrderStateHolder.getInstance().getmCalDisEntity().setBearing(location.getBearing());
        OrderStateHolder.getInstance().getmCalDisEntity().setSpeed(location.getSpeed());
        OrderStateHolder.getInstance().getmCalDisEntity().setTime(location.getTime());
        OrderStateHolder.getInstance().getmCalDisEntity().setProvider(location.getProvider());
        OrderStateHolder.getInstance().getmCalDisEntity().setGpsAccuracyStatus(location.getGpsAccuracyStatus());
        OrderStateHolder.getInstance().getmCalDisEntity().setLocationType(location.getLocationType());
    }

    /**
     * This matches updateCalDisEntity except that latitude and longitude are left unchanged. A
     * rejected fix therefore does not move the point that distances are measured from.
     */
    private void updateCalDisExtras(AMapLocation location) {
        //更新信息
        OrderStateHolder.getInstance().getmCalDisEntity().setAccuracy(location.getAccuracy());
        OrderStateHolder.getInstance().getmCalDisEntity().setAltitude(location.getAltitude());
        OrderStateHolder.getInstance().getmCalDisEntity().setBearing(location.getBearing());
        OrderStateHolder.getInstance().getmCalDisEntity().setSpeed(location.getSpeed());
        OrderStateHolder.getInstance().getmCalDisEntity().setTime(location.getTime());
        OrderStateHolder.getInstance().getmCalDisEntity().setProvider(location.getProvider());
        OrderStateHolder.getInstance().getmCalDisEntity().setGpsAccuracyStatus(location.getGpsAccuracyStatus());
        OrderStateHolder.getInstance().getmCalDisEntity().setLocationType(location.getLocationType());
    }

    /**
     * The new CalDisEntity holds the same values, so later changes to the holder's entity do not
     * touch the object handed to insert.
     */
    private CalDisEntity copyCalDisEntity(CalDisEntity mCalDisEntity) {
        return new CalDisEntity(mCalDisEntity.getOId(), mCalDisEntity.getDis(),
                mCalDisEntity.getWT(), mCalDisEntity.getLat(),
                mCalDisEntity.getLng(), mCalDisEntity.getAccuracy(),
                mCalDisEntity.getAltitude(), mCalDisEntity.getBearing(),
                mCalDisEntity.getSpeed(), mCalDisEntity.getTime(),
                mCalDisEntity.getProvider(), mCalDisEntity.getGpsAccuracyStatus(), mCalDisEntity.getLocationType());
    }
}
