/*
 * Drives one accepted ride order on the driver's screen, from heading to the passenger through
 * settling the fare. loadOrder reads the order, merges its distance and wait time with the locally
 * stored record, and refreshByStatus restores widgets, trace upload or meters for the current
 * status; when the navigation engine reports success, startNaviByStatus routes to the pickup point
 * or the destination. The menu and the slide button move the order between waiting and started
 * through server calls, swapping a per-minute wait counter for a thirty-second distance upload. At
 * the end, locateForEnd reports the drop-off point, finishOrderFlow samples stored points and
 * plans a route, and chooseDistance settles the metres that finishOrder sends for pricing before
 * the arrival screen opens. OrderStateHolder's shared distance entity carries mileage, wait
 * minutes and the latest coordinates between all of these steps.
 */
package com.quaralix.eludriver.order.single;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.amap.api.trace.TraceStatusListener;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SnackbarUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.binding.SingleOrderBinding;
import com.quaralix.eludriver.db.DriverDbManager;
import com.quaralix.eludriver.db.entity.CalDisEntity;
import com.quaralix.eludriver.main.MainActivity;
import com.quaralix.eludriver.main.bean.OrderBean;
import com.quaralix.eludriver.main.bean.params.UpdateTraceLatLngParams;
import com.quaralix.eludriver.main.chooseaddress.ChooseAddressActivity;
import com.quaralix.eludriver.main.map.MapUtils;
import com.quaralix.eludriver.order.OrderState;
import com.quaralix.eludriver.order.arrive.OrderArrivedActivity;
import com.quaralix.eludriver.order.bean.NaviBean;
import com.quaralix.eludriver.order.bean.NaviToStartBean;
import com.quaralix.eludriver.order.bean.OrderAmount;
import com.quaralix.eludriver.order.bean.ShowWidgetBean;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationHolder;
import com.quaralix.eludriver.thirdparty.speech.TtsController;
import com.quaralix.eludriver.util.StringHelper;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.zalnonix.http.HttpManager;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.ui.widget.boom.BoomButtonFactory;
import com.zalnonix.ui.widget.slideview.SlideView;
import com.zalnonix.utils.ColorUtils;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.ResourceUtils;
import com.zalnonix.utils.crypto.CryptoUtils;
import com.zalnonix.utils.image.ImageLoader;
import com.zalnonix.utils.permission.PermissionUtils;
import com.zalnonix.utils.preference.SharedPreferenceWrapper;
import com.kelin.mvvmlight.messenger.Messenger;
import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.HamButton;
import com.nightonke.boommenu.OnBoomListenerAdapter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <p>描述：单订单逻辑处理实现类</p>
 */
public class SingleOrderPresenter extends BasePresenter<SingleOrderBinding, SingleOrderActivityView> implements AMapNaviListener {

    /**
     * Map obtained from the binding's map view in initMap; the routine location listener and
     * moveToCurrent move its camera, and unBind sets it to null.
     */
    private AMap aMap;
    /**
     * Order being driven, read from the view in loadOrder; its status field selects the branches
     * in the menu, navigation, meter and route callbacks, and unBind sets it to null.
     */
    OrderBean orderBean;
    private SmoothMoveMarker smoothMoveMarker;
    /**
     * Passed by locateForEnd to MapUtils.startSingleLocation for the drop-off fix; unBind stops
     * and destroys it when it is non-null.
     */
    private AMapLocationClient routeLocationClient;
    /**
     * Listener for the routine single fix started by startLocation; built in the constructor and
     * set to null in unBind.
     */
    private AMapLocationListener locationListener;

    /**
     * Client handed with locationListener to MapUtils.startSingleLocation in startLocation; unBind
     * stops and destroys it when non-null.
     */
    private AMapLocationClient locationClient;

    /**
     * Navigation engine obtained in initNavi; this presenter is registered as its listener, so
     * route, guidance and cruise callbacks below arrive here, and unBind stops, detaches and
     * destroys it.
     */
    private AMapNavi aMapNavi;

    /**
     * Slide-button prompt built in loadOrder; onSlideComplete compares the button text to it to
     * recognise the first slide. Being static, it keeps its text across presenter instances until
     * loadOrder builds it again.
     */
    private static String passengerTip = "";

    //界面上的组件显示控制
    ShowWidgetBean showWidget = new ShowWidgetBean(false, true, false);
    //导航窗口
    NaviBean naviBean = new NaviBean("-", "--", "--", "--", "--");
    //导航到指定地点，即驾驶到接乘客
    NaviToStartBean naviToStartBean = new NaviToStartBean("--", "--");
    /**
     * Upload body reused by every trace callback; each callback replaces its point list before the
     * object is serialised.
     */
    private UpdateTraceLatLngParams traceParams;
    /**
     * Created lazily on the first startTrace and reused after that; stopTrace stops it when the
     * trip starts and when the presenter unbinds.
     */
    private LBSTraceClient traceClient;
    /**
     * Per-minute wait counter from startWaitTimer; cancelled when the trip starts, when distance
     * uploads start and in unBind.
     */
    private Subscription waitSubscription;
    /**
     * Thirty-second distance upload from startDistanceUpdates; both timer starters cancel it
     * before anything new is scheduled, so a waiting order never uploads mileage through it.
     */
    private Subscription distanceSubscription;

    //导航模式：1 路线导航，3 无目的地巡航
    private int naviMode = 1;

    /**
     * Only the routine location listener is built here; locating, order loading and listener
     * registration begin in init.
     */
    SingleOrderPresenter(SingleOrderBinding mBinding, SingleOrderActivityView view) {
        super(mBinding, view);
        // Each successful fix is stored in LocationHolder for the navigation and drop-off code,
        // and its coordinates are written into the shared distance entity, where the distance
        // counting reads the latest position.
        locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                LogUtils.i("onLocationChanged: " + location);
                // Error code 0 marks a successful fix; any other code is shown to the driver with
                // its info text, and a null location is ignored without a message.
                if (location != null && location.getErrorCode() == 0) {
                    //将信息存入LocationHolder
                    LocationHolder.getInstance().setmLocation(location);
                    //将位置信息存入OrderStateHolder用于计算距离
                    OrderStateHolder.getInstance().getmCalDisEntity().setLat(location.getLatitude());
                    OrderStateHolder.getInstance().getmCalDisEntity().setLng(location.getLongitude());
                    // The camera follows every successful fix, so the map keeps centring on the
                    // driver while this screen is open.
                    LatLng curLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    MapUtils.animateCamera(aMap, curLatLng);
                } else {
                    if (location != null) {
                        getmView().showTip("定位失败," + location.getErrorCode() + ": " + location.getErrorInfo());
                    }
                }
            }
        };
    }

    @Override
    protected void init() {
        // The first fix is requested before loadOrder; naviToStart and naviToEnd read
        // LocationHolder.curLatLng and, while it is still null, plan from the engine's own
        // position instead of a given origin.
        startLocation();
        loadOrder();
        //订单已经接受了，发送消息
        Messenger.getDefault().sendNoMsg(1205);
        registerListeners();
    }

    /**
     * 发起一次定位
     */
    private void startLocation() {
        // The stored client and listener are handed over as they are; MapUtils performs the single
        // request and the listener handles the result.
        MapUtils.startSingleLocation(getmView().getmActivity(), locationClient, locationListener);
    }

    /**
     * 当前正在进行的订单被取消
     *
     * @param cancelOrderId 传入的已取消的订单ID
     */
    void finishForOrder(long cancelOrderId) {
        // Cancellations for other orders are ignored, as is the case where no order was loaded;
        // only a matching id closes the screen.
        if (orderBean != null && orderBean.getId() == cancelOrderId) {
            LogUtils.i(orderBean.getId());
            getmView().getmActivity().finish();
        }
    }

    private void initNavi() {
        try {
            aMapNavi = AMapNavi.getInstance(getmView().getmActivity());
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // Registering this presenter lets the engine's callbacks reach the overrides below,
        // including onInitNaviSuccess, which starts routing for the current status.
        aMapNavi.addAMapNaviListener(this);

    }

    /**
     * Without an order the screen switches content, shows a tip and returns to the main screen one
     * second later; the navigation and fee panels are bound in both cases, with the placeholder
     * beans when no order exists.
     */
    private void loadOrder() {
        orderBean = getmView().getOrderBean();
        //未获取到订单信息，直接返回主页面，并提示
        if (orderBean != null) {
            //需要判定是否是VIP，是。则显示提示信息
            showVipDialog(orderBean);
            initNavi();
            //设置订单号
            OrderStateHolder.getInstance().getmCalDisEntity().setOId(orderBean.getId());
            //这里需要判断数据库里的里程和时间是否是之前的值
            OrderStateHolder.getInstance().getmCalDisEntity().setDis((float) (orderBean.getRealDistance() * 1000));
            OrderStateHolder.getInstance().getmCalDisEntity().setWT(orderBean.getWaitTime());
            //数据库中是当前订单的记录时，取数据库与订单中较大的里程和等待时间
            if (DriverDbManager.getInstance().getmDaoSession().getCalDisEntityDao().count() != 0
                    && DriverDbManager.getInstance().getmDaoSession().getCalDisEntityDao().load((long) 1).getOId() - OrderStateHolder.getInstance().getmCalDisEntity().getOId() == 0) {
                CalDisEntity calDisEntity = DriverDbManager.getInstance().getmDaoSession().getCalDisEntityDao().load(DriverDbManager.getInstance().getmDaoSession().getCalDisEntityDao().count());
                //判定数据库中的该条数据是否为空。若不为空。则判定数据库中行驶时间和距离

                if (EmptyUtils.isNotEmpty(calDisEntity)) {
                    // Each value is raised on its own. Example: the order says 3.2 km (3200 m) and
                    // 2 minutes, the stored row holds 3500 m and 1 minute, so the entity ends with
                    // 3500 m and keeps 2 minutes. Values recorded before the screen was reopened
                    // are therefore not lowered.
                    if ((float) (orderBean.getRealDistance() * 1000) < calDisEntity.getDis()) {
                        OrderStateHolder.getInstance().getmCalDisEntity().setDis(calDisEntity.getDis());
                    }
                    if (orderBean.getWaitTime() < calDisEntity.getWT()) {
                        OrderStateHolder.getInstance().getmCalDisEntity().setWT(calDisEntity.getWT());
                    }
                }
            }
            // The binding holds the same ShowWidgetBean that later status changes modify, so panel
            // visibility follows those setters.
            getmBinding().setShowWidget(showWidget);
            getmBinding().orderInfoBinding.setOrderBean(orderBean);
            // The pickup address feeds the pickup navigation panel; the next step builds
            // passengerTip from the decrypted phone number from index 7 onward, and
            // onSlideComplete compares slide text with that exact string.
            naviToStartBean.setStartAddr(orderBean.getReservationAddress());
            //初始化地图上的乘客提示
            passengerTip = "去接 尾号" + CryptoUtils.decryptHttp(orderBean.getPhone()).substring(7) + " 的乘客";


            // With no head image URL the default layout image is left untouched.
            if (!TextUtils.isEmpty(orderBean.getHead_portrait())) {
                ImageLoader.showImageViewToCircle(getmView().getmActivity(), orderBean.getHead_portrait(), R.drawable.ic_head_def,
                        getmBinding().orderInfoBinding.headImage);
            }
            // refreshByStatus runs after passengerTip is built because the created and taken
            // states put that prompt onto the slide button.
            refreshByStatus(orderBean.getStatus());
            // The menu is built after the status is known, since its first button's text and icon
            // depend on whether the order is started.
            initBoomMenu();
        } else {
            // Content state 2 is set and a delayed Observable calls returnToMain after one second.
            getmView().showContent(2);
            getmView().showTip("未获取到订单信息，即将退出");
            addSubscription(Observable.just(0)
                    .delay(1, TimeUnit.SECONDS)
                    .subscribe(this::returnToMain));
        }
        //设置导航窗口
        getmBinding().orderNaviBinding.setNaviBean(naviBean);
        //设置导航去接乘客窗口
        getmBinding().orderNaviToStartBinding.setNaviStartBean(naviToStartBean);
        // The fee panel binds the shared entity object itself, the same one the wait and distance
        // timers update.
        getmBinding().orderFeeBinding.setDisAndWT(OrderStateHolder.getInstance().getmCalDisEntity());
    }

    /**
     * The Integer is the value emitted by the delayed Observable and is ignored.
     */
    void returnToMain(Integer aInt) {
        MainActivity.startActivity(getmView().getmActivity());
    }

    private void showVipDialog(OrderBean mOrderBean) {
        // Only a VIP activity flag equal to 1 shows the notice; its single button just dismisses
        // it.
        if (mOrderBean != null && mOrderBean.getVipActivityFlag() == 1) {
            NormalDialog dialog = new NormalDialog(getmView().getmActivity());
            dialog.title("温馨提示")
                    .titleLineColor(ColorUtils.getColor(R.color.color_text_second))
                    .titleTextColor(ColorUtils.getColor(R.color.color_text_dark))
                    .content("该乘客为尊贵的VIP会员，可免费领取矿泉水一瓶。")
                    .contentTextColor(ColorUtils.getColor(R.color.color_text_second))
                    .contentGravity(Gravity.CENTER)
                    .btnNum(1)
                    .btnText("我知道了")
                    .btnTextColor(ColorUtils.getColor(R.color.color_royalblue))
                    .setOnBtnClickL(dialog::dismiss);
            dialog.show();

        }
    }

    /**
     * The three buttons are added in a fixed order that onClicked depends on: index 0 toggles
     * waiting and started, index 1 toggles navigation voice, index 2 picks a new end point.
     * Reordering these calls changes what each index does.
     */
    private void initBoomMenu() {
        getmBinding().boomMenuButton.addBuilder(BoomButtonFactory.getHamButtonBuilder("开始/等待，点击切换", StringHelper.getOrderStatusStr(orderBean.getStatus()))
                .normalImageRes(orderBean.getStatus() == OrderBean.ORDER_STARTED ? R.drawable.ic_to_pause : R.drawable.ic_to_start)
                .highlightedText("订单状态")
                .normalColor(ColorUtils.getColor(getmView().getmActivity(), R.color.colorPrimary))
                .pieceColor(ColorUtils.getColor(getmView().getmActivity(), R.color.colorPrimary)));
        // The voice preference defaults to true when never stored, the same default used when it
        // is toggled and read back below.
        getmBinding().boomMenuButton.addBuilder(BoomButtonFactory.getHamButtonBuilder("导航语音", SharedPreferenceWrapper.getDriverPreference().getBoolean("NAVI_VOICE_ENABLE", true) ? "语音已开启" : "语音已关闭")
                .normalImageRes(SharedPreferenceWrapper.getDriverPreference().getBoolean("NAVI_VOICE_ENABLE", true) ? R.drawable.ic_voice_enable : R.drawable.ic_voice_unable)
                .highlightedText("导航语音状态，点击切换")
                .normalColor(ColorUtils.getColor(getmView().getmActivity(), R.color.colorAccentDark))
                .pieceColor(ColorUtils.getColor(getmView().getmActivity(), R.color.colorAccentDark)));
        getmBinding().boomMenuButton.addBuilder(BoomButtonFactory.getHamButtonBuilder("修改终点", "")
                .normalImageRes(R.drawable.ic_modify_end)
                .normalColor(ColorUtils.getColor(getmView().getmActivity(), R.color.colorPrimaryDark))
                .pieceColor(ColorUtils.getColor(getmView().getmActivity(), R.color.colorPrimaryDark)));
        getmBinding().boomMenuButton.setOnBoomListener(new OnBoomListenerAdapter() {
            @Override
            public void onClicked(int index, BoomButton boomButton) {
                super.onClicked(index, boomButton);
                // The clicked button's builder is fetched so its subtitle and icon can be changed
                // after the server confirms a status change.
                HamButton.Builder builder = (HamButton.Builder) getmBinding().boomMenuButton.getBuilder(index);
                switch (index) {
                    case 0:
                        // Created and taken orders and started trips move to waiting through
                        // orderWait; a waiting order moves to started through orderStart only once
                        // the slide button already reads '到达目的地'. Local status, text and timers
                        // change only in onSuccess, so a failed request leaves the order as it
                        // was.
                        switch (orderBean.getStatus()) {
                            case OrderBean.ORDER_CREATED:
                            case OrderBean.ORDER_GET:
                                add(DriverService.Factory.getInstance().orderWait(orderBean.getId()), new BaseObserver<Result, LoadView>(getmView()) {
                                    @Override
                                    protected void onSuccess(Result result) {
                                        // From here on the local status is waiting, so the next
                                        // click on this button takes the ORDER_WAITING branch.
                                        orderBean.setStatus(OrderBean.ORDER_WAITING);
                                        TtsController.getInstance().startSpeaking("正在等待乘客上车");
                                        builder.subNormalText(StringHelper.getOrderStatusStr(orderBean.getStatus()));
                                        builder.normalImageRes(R.drawable.ic_to_start);
                                        //无目的地巡航时隐藏导航
                                        if (naviMode == 3) {
                                            showWidget.setShowNavi(false);
                                        }
                                        //标注当前不进行里程计算
                                        OrderStateHolder.getInstance().setNeedCalDistance(false);
                                        //停止计算里程
                                        if (distanceSubscription != null && !distanceSubscription.isUnsubscribed()) {
                                            distanceSubscription.unsubscribe();
                                            distanceSubscription = null;
                                        }
                                        // Wait minutes now accrue once a minute, while mileage is
                                        // neither counted nor uploaded until the trip starts
                                        // again.
                                        startWaitTimer();
                                    }
                                }, true);
                                break;
                            // A running trip is paused with the same orderWait call; apart from
                            // the spoken text, the steps match the pickup case.
                            case OrderBean.ORDER_STARTED:
                                add(DriverService.Factory.getInstance().orderWait(orderBean.getId()), new BaseObserver<Result, LoadView>(getmView()) {
                                    @Override
                                    protected void onSuccess(Result result) {
                                        orderBean.setStatus(OrderBean.ORDER_WAITING);
                                        TtsController.getInstance().startSpeaking("正在等待");
                                        builder.subNormalText(StringHelper.getOrderStatusStr(orderBean.getStatus()));
                                        builder.normalImageRes(R.drawable.ic_to_start);
                                        //无目的地巡航时隐藏导航
                                        if (naviMode == 3) {
                                            showWidget.setShowNavi(false);
                                        }
                                        //标注当前不进行里程计算
                                        OrderStateHolder.getInstance().setNeedCalDistance(false);
                                        //停止计算里程
                                        if (distanceSubscription != null && !distanceSubscription.isUnsubscribed()) {
                                            distanceSubscription.unsubscribe();
                                            distanceSubscription = null;
                                        }
                                        startWaitTimer();
                                    }
                                }, true);
                                break;
                            case OrderBean.ORDER_WAITING:
                                // The slide text reads '到达目ol的地' only after startOrder succeeded
                                // or refreshByStatus restored a started or waiting order, so a
                                // waiting order cannot be started from the menu before the
                                // passenger is confirmed through the slide button; the dialog
                                // explains this and the click ends.
                                String endPoint = getmBinding().slideController.getText();
                                //提示信息为：到达目的地。才进入上车状态
                                if (EmptyUtils.isNotEmpty(endPoint) && !endPoint.equalsIgnoreCase("到达目的地")) {
                                    //提示需要滑动
                                    MaterialDialog dialog = new MaterialDialog(getmView().getmActivity());
                                    dialog
                                            .btnNum(1)
                                            .btnText("确认")
                                            .content("请先滑动底部侧滑按钮以确认接到" + " 尾号" + CryptoUtils.decryptHttp(orderBean.getPhone()).substring(7) + " 的乘客")
                                            .show();
                                    return;
                                }
                                // On success the trace upload stops, wait counting stops and
                                // distance counting and uploads restart; the route itself is not
                                // recalculated here, unlike in startOrder.
                                add(DriverService.Factory.getInstance().orderStart(orderBean.getId()), new BaseObserver<Result, LoadView>(getmView()) {
                                    @Override
                                    protected void onSuccess(Result result) {
                                        //停止轨迹上报
                                        stopTrace();
                                        orderBean.setStatus(OrderBean.ORDER_STARTED);
                                        TtsController.getInstance().startSpeaking("开始出发");
                                        builder.subNormalText(StringHelper.getOrderStatusStr(orderBean.getStatus()));
                                        builder.normalImageRes(R.drawable.ic_to_pause);
                                        //无目的地巡航时隐藏导航
                                        if (naviMode == 3) {
                                            showWidget.setShowNavi(false);
                                        }
                                        //开始计算里程
                                        OrderStateHolder.getInstance().setNeedCalDistance(true);
                                        //停止等待计数
                                        if (waitSubscription != null && !waitSubscription.isUnsubscribed()) {
                                            waitSubscription.unsubscribe();
                                            waitSubscription = null;
                                        }
                                        //开始里程上报
                                        startDistanceUpdates();
                                    }
                                }, true);

                                break;
                            // Any other status is refused with a tip and no request is sent.
                            default:
                                getmView().showTip("订单状态不符，不能开始/等待");
                                break;
                        }
                        break;
                    case 1:
                        //切换语音提示状态
                        SharedPreferenceWrapper.getDriverPreference().put("NAVI_VOICE_ENABLE", !SharedPreferenceWrapper.getDriverPreference().getBoolean("NAVI_VOICE_ENABLE", true));
                        builder.subNormalText(SharedPreferenceWrapper.getDriverPreference().getBoolean("NAVI_VOICE_ENABLE", true) ? "语音已开启" : "语音已关闭");
                        builder.normalImageRes(SharedPreferenceWrapper.getDriverPreference().getBoolean("NAVI_VOICE_ENABLE", true) ? R.drawable.ic_voice_enable : R.drawable.ic_voice_unable);
                        break;
                    case 2:
                        // The area code of the latest fix, or null without one, goes to the
                        // address picker; 1115 is the request code the pick is started with.
                        String adCode = LocationHolder.getInstance().getmLocation() != null ?
                                LocationHolder.getInstance().getmLocation().getAdCode() : null;
                        ChooseAddressActivity.startForResult(getmView().getmActivity(), adCode, null, 1115);
                        break;
                }
            }
        });
    }

    /**
     * 更改目的地
     */
    void changeDestination(PoiItem mPoiItem) {
        // A null pick is ignored. The server gets the new point and the current distance in
        // kilometres, e.g. 4250 m sent as 4.25, with 0 when the shared entity is null; the local
        // order changes only after the server accepts.
        if (mPoiItem == null)
            return;
        final double latitude = mPoiItem.getLatLonPoint().getLatitude();
        final double longitude = mPoiItem.getLatLonPoint().getLongitude();
        //这里只取小区门牌号，不取城市信息
        final String endAddress = StringHelper.addrWithoutDistrict(mPoiItem.getTitle());
        // The title is stripped of its district part by StringHelper.addrWithoutDistrict before it
        // is stored as the destination.
        double distance = OrderStateHolder.getInstance().getmCalDisEntity() != null ? OrderStateHolder.getInstance().getmCalDisEntity().getDis() / 1000 : 0;
        add(DriverService.Factory.getInstance().updateEndPointArrived(orderBean.getId(), latitude, longitude, distance, endAddress), new BaseObserver<Result, LoadView>(getmView()) {
            @Override
            protected void onSuccess(Result result) {
                LogUtils.i(result.toString());
                getmView().showTip("修改终点成功");
                //更改OrderBean中的终点地址
                orderBean.setDestination(endAddress);
                //更改OrderBean中的终点坐标
                orderBean.getTripLatLng().setEndLatitude(latitude);
                orderBean.getTripLatLng().setEndLongitude(longitude);
                // Only started or waiting orders are rerouted to the new end point through
                // naviToEnd; other statuses keep their current navigation.
                if (orderBean.getStatus() == OrderBean.ORDER_STARTED || orderBean.getStatus() == OrderBean.ORDER_WAITING) {
                    naviToEnd();
                }
            }

            @Override
            protected void onError(String errorMsg) {
                super.onError(errorMsg);
                // The exact message '订单已经取消' is handled as a cancellation of this order, which
                // leads back to the main screen; any other error is shown as a tip after the base
                // handling.
                if (!TextUtils.isEmpty(errorMsg) && errorMsg.equals("订单已经取消")) {
                    onOrderCancelled(orderBean);
                } else
                    getmView().showTip(errorMsg);
            }
        }, true);
    }

    /**
     * 定时上报里程和等待时间
     */
    private void startDistanceUpdates() {
        //停止等待计数
        stopWaitTimer();
        //防止在等待后多次点击切换时多次计数
        stopDistanceUpdates();
        // The first tick comes after 1 s and then every 30 s, e.g. at 1, 31 and 61 s; results are
        // observed on the main thread, where uploadDistance changes the order and the fee binding.
        distanceSubscription = Observable.interval(1, 30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::uploadDistance);
        // The subscription is also registered with the base presenter while the field keeps a
        // handle for the targeted cancellations.
        addSubscription(distanceSubscription);
    }

    /**
     * Reports the shared entity's metres converted by MapUtils.getKiloLength together with the
     * current wait minutes, also storing the kilometre figure in the order; the fee panel is
     * refreshed only after the server accepts the values.
     */
    void uploadDistance(Long aLong) {
        orderBean.setRealDistance(MapUtils.getKiloLength(OrderStateHolder.getInstance().getmCalDisEntity().getDis()));
        add(DriverService.Factory.getInstance().updateDisAndWT(orderBean.getId(),
                MapUtils.getKiloLength(OrderStateHolder.getInstance().getmCalDisEntity().getDis()),
                OrderStateHolder.getInstance().getmCalDisEntity().getWT()),
                new BaseObserver<Result, LoadView>(getmView()) {
                    @Override
                    protected void onSuccess(Result result) {
                        updateTotalAmount();
                    }
                });
    }


    /**
     * The field is not cleared here, so later checks rely on isUnsubscribed to tell a cancelled
     * ticker from a live one.
     */
    private void stopDistanceUpdates() {
        if (distanceSubscription != null && !distanceSubscription.isUnsubscribed()) {
            distanceSubscription.unsubscribe();
        }
    }

    /**
     * The first tick comes one minute after the call and then one per minute; cancelling both
     * timers first leaves one counter running and stops mileage uploads while waiting.
     */
    private void startWaitTimer() {
        stopWaitTimer();
        stopDistanceUpdates();
        waitSubscription = Observable.interval(1, 1, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::addWaitMinute);
        addSubscription(waitSubscription);
    }

    /**
     * Each tick adds one minute, e.g. 4 becomes 5, writes it to both the shared entity and the
     * order, then uploads distance as metres divided by 1000 (3200 m as 3.2) and refreshes the
     * fare when the server accepts.
     */
    void addWaitMinute(Long aLong) {
        int waitMinutes = OrderStateHolder.getInstance().getmCalDisEntity().getWT() + 1;
        OrderStateHolder.getInstance().getmCalDisEntity().setWT(waitMinutes);
        orderBean.setWaitTime(waitMinutes);
        orderBean.setRealDistance(MapUtils.getKiloLength(OrderStateHolder.getInstance().getmCalDisEntity().getDis()));
        add(DriverService.Factory.getInstance().updateDisAndWT(orderBean.getId(),
                OrderStateHolder.getInstance().getmCalDisEntity().getDis() / 1000,
                OrderStateHolder.getInstance().getmCalDisEntity().getWT()),
                new BaseObserver<Result, LoadView>(getmView()) {
                    @Override
                    protected void onSuccess(Result result) {
                        updateTotalAmount();
                    }
                });
    }


    /**
     * Like stopDistanceUpdates, the field keeps the cancelled subscription; only unBind and the
     * menu's start branch set it to null.
     */
    private void stopWaitTimer() {
        if (waitSubscription != null && !waitSubscription.isUnsubscribed()) {
            waitSubscription.unsubscribe();
        }
    }

    /**
     * 更新合计金额
     */
    private void updateTotalAmount() {
        // Pricing is done by the server from the kilometre figure and wait minutes; only the
        // returned OrderAmount reaches the fee panel, and a failed call leaves the shown amount
        // unchanged.
        add(DriverService.Factory.getInstance().totalAmount(orderBean.getId(),
                MapUtils.getKiloLength(OrderStateHolder.getInstance().getmCalDisEntity().getDis()),
                OrderStateHolder.getInstance().getmCalDisEntity().getWT()),
                new BaseObserver<Result<OrderAmount>, LoadView>(getmView(), false) {
                    @Override
                    protected void onSuccess(Result<OrderAmount> result) {
                        getmBinding().orderFeeBinding.setOrderAmount(result.getData());
                    }
                });
    }

    /**
     * Called once from loadOrder to restore the screen and meters for the status the order already
     * has: pickup states hide the fee and upload the trace, a started trip shows the fee and
     * counts and uploads distance, and a waiting order shows the fee and counts minutes.
     */
    private void refreshByStatus(int s) {
        switch (s) {
            case OrderBean.ORDER_CREATED:
            case OrderBean.ORDER_GET:
                showWidget.setShowOrderFee(false);//隐藏费用
                showWidget.setShowNavi2Start(true);//显示导航去接乘客
                getmBinding().slideController.setText(passengerTip);
                startTrace();//开始轨迹上报
                break;
            case OrderBean.ORDER_STARTED:
                showWidget.setShowOrderFee(true);//显示费用
                showWidget.setShowNavi2Start(false);//隐藏导航
                getmBinding().slideController.setText("到达目的地");//设置侧滑按钮文字
                // 刷新总计费用
                updateTotalAmount();
                OrderStateHolder.getInstance().setNeedCalDistance(true);//开始计算里程
                startDistanceUpdates();//开始距离上报
                break;
            case OrderBean.ORDER_WAITING:
                showWidget.setShowOrderFee(true);//显示费用
                showWidget.setShowNavi2Start(false);//隐藏导航
                getmBinding().slideController.setText("到达目的地");
                OrderStateHolder.getInstance().setNeedCalDistance(false);//停止计算里程
                startWaitTimer();//开始等待计数
                break;

            // Statuses outside the three handled groups only show their description text; no
            // meter, trace or panel change happens.
            default:
                getmView().showTip(StringHelper.getOrderStatusStr(s));
                break;
        }
    }


    @SuppressWarnings("deprecation")
    private void startTrace() {
        // Stopping first means a repeated call leaves only the new trace running on the shared
        // client.
        stopTrace();
        // The client is created once and reused; stopTrace and later starts act on the same
        // instance.
        if (traceClient == null) {
            try {
                traceClient = LBSTraceClient.getInstance(getmView().getmActivity().getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (traceParams == null) {
            traceParams = new UpdateTraceLatLngParams();
        }
        // Each status callback uploads points: the road-matched points when errorInfo reads
        // '纠偏成功', otherwise one point from the latest fix in LocationHolder.
        traceClient.startTrace(new TraceStatusListener() {
            @Override
            public void onTraceStatus(List<TraceLocation> locations, List<LatLng> roadLocations, String errorInfo) {
                //将当前位置设置进入  传输轨迹对象
                //只有纠偏成功才设置，否则本地定位取
                if (EmptyUtils.isNotEmpty(errorInfo) && errorInfo.equals("纠偏成功")) {
                    traceParams.setLatLngs(roadLocations);
                } else {
                    List<LatLng> latLngs = new ArrayList<>();
                    latLngs.add(new LatLng(LocationHolder.getInstance().getmLocation().getLatitude(), LocationHolder.getInstance().getmLocation().getLongitude()));
                    traceParams.setLatLngs(latLngs);
                }
                //对上传对象转字符串
                String json = HttpManager.getInstance().getGson().toJson(traceParams);
                LogUtils.i(json);
                // The serialised body is cut from its first '[' up to, but not including, its last
                // '}', e.g. {"k":[p1,p2]} yields [p1,p2]; that fragment, not the whole object, is
                // sent to updateTrace.
                String value = json.substring(json.indexOf("["), json.lastIndexOf("}"));
                LogUtils.i(value);
                //上传位置点
                add(DriverService.Factory.getInstance().updateTrace(value), new BaseObserver<Result, LoadView>() {
                    @Override
                    protected void onSuccess(Result result) {
                        LogUtils.i(result.toString());
                    }
                });
            }
        });
    }

    /**
     * Safe to call before startTrace has ever run, because a null client is skipped.
     */
    private void stopTrace() {
        if (traceClient != null) {
            traceClient.stopTrace();
        }
    }

    /**
     * 导航到起点
     */
    private void naviToStart() {
        // A zero latitude or longitude counts as having no pickup point; in that case aimless
        // cruising replaces routing and the driver only hears the spoken prompt.
        if (orderBean != null && orderBean.getTripLatLng().getStartLatitude() != 0 && orderBean.getTripLatLng().getStartLongitude() != 0) {
            List<NaviLatLng> fromPoints = new ArrayList<>();
            List<NaviLatLng> toPoints = new ArrayList<>();
            int strategy = aMapNavi.strategyConvert(true, false, false, true, false);

            toPoints.add(new NaviLatLng(orderBean.getTripLatLng().getStartLatitude(), orderBean.getTripLatLng().getStartLongitude()));

            // naviMode tells startOrder later which mode to stop: 1 for routed navigation, 3 for
            // cruising.
            naviMode = 1;
            // With a known position the route starts from it; otherwise the request carries no
            // origin, so the engine plans from its own position, and the fix requested alongside
            // only refreshes LocationHolder.
            if (LocationHolder.getInstance().curLatLng() != null) {
                fromPoints.add(new NaviLatLng(LocationHolder.getInstance().curLatLng().latitude, LocationHolder.getInstance().curLatLng().longitude));
                //计算驾车路线
                aMapNavi.calculateDriveRoute(fromPoints, toPoints, null, strategy);

            } else {
                //没获取到位置，先定位，并以当前位置为起点计算路线
                startLocation();
                aMapNavi.calculateDriveRoute(toPoints, null, strategy);
            }
        } else {
            naviMode = 3;
            //开始无目的地巡航
            aMapNavi.startAimlessMode(3);
            if (orderBean != null) {
                String phoneTail = CryptoUtils.decryptHttp(orderBean.getPhone()).substring(7);
                try {
                    if (!TextUtils.isEmpty(phoneTail)) {
                        // A numeric suffix is converted by StringHelper.readIntSingle for speech;
                        // a non-numeric one makes Integer.valueOf throw NumberFormatException,
                        // which is printed, and the raw text is spoken instead.
                        phoneTail = StringHelper.readIntSingle(Integer.valueOf(phoneTail));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TtsController.getInstance().startSpeakingAnyway("现在去接尾号 " + phoneTail + "的乘客", null);
            }
            // Both navigation panels are hidden because cruising has no guided route to show.
            showWidget.setShowNavi2Start(false);
            //隐藏导航
            showWidget.setShowNavi(false);
        }
    }

    /**
     * 导航到终点
     */
    private void naviToEnd() {
        // Mirrors naviToStart with the order's end coordinates, and in cruise mode announces that
        // the passenger is aboard and the car is heading to the destination.
        if (orderBean != null && orderBean.getTripLatLng().getEndLatitude() != 0 && orderBean.getTripLatLng().getEndLongitude() != 0) {
            LogUtils.i(111.0);
            List<NaviLatLng> fromPoints = new ArrayList<>();
            List<NaviLatLng> toPoints = new ArrayList<>();
            int strategy = aMapNavi.strategyConvert(true, false, false, true, false);
            toPoints.add(new NaviLatLng(orderBean.getTripLatLng().getEndLatitude(), orderBean.getTripLatLng().getEndLongitude()));
            naviMode = 1;
            if (LocationHolder.getInstance().curLatLng() != null) {
                fromPoints.add(new NaviLatLng(LocationHolder.getInstance().curLatLng().latitude, LocationHolder.getInstance().curLatLng().longitude));
                //计算驾车路线
                aMapNavi.calculateDriveRoute(fromPoints, toPoints, null, strategy);
            } else {
                //没获取到位置，先定位，并以当前位置为起点计算路线
                startLocation();
                aMapNavi.calculateDriveRoute(toPoints, null, strategy);
            }
        } else {
            naviMode = 3;
            //开始无目的地巡航
            aMapNavi.startAimlessMode(3);
            if (orderBean != null) {
                String phoneTail = CryptoUtils.decryptHttp(orderBean.getPhone()).substring(7);
                try {
                    if (!TextUtils.isEmpty(phoneTail)) {
                        phoneTail = StringHelper.readIntSingle(Integer.valueOf(phoneTail));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TtsController.getInstance().startSpeakingAnyway("已接到尾号 " + phoneTail + "的乘客" + "，正在前往目的地", null);
            }
            showWidget.setShowNavi2Start(false);
            //隐藏导航
            showWidget.setShowNavi(false);
        }
    }

    /**
     * Messenger registrations use the activity as their key, and unBind unregisters with the same
     * key; message 1202 finishes the screen and message 1204 resumes distance counting.
     */
    private void registerListeners() {
        //结束SingleOrderActivity
        Messenger.getDefault().register(getmView().getmActivity(), 1202, () -> {
            finishActivity();
        });
        //恢复后进行里程计算
        Messenger.getDefault().register(getmView().getmActivity(), 1204, () -> {
            resumeDistanceCalc();
        });
        //按钮点击事件
        getmBinding().orderInfoBinding.clientHeadLayout.setOnClickListener(this::toggleDetail);
        getmBinding().orderInfoBinding.phoneCardView.setOnClickListener(this::callPassenger);
        getmBinding().orderNaviBinding.generalLayout.setOnClickListener(this::showNaviPanel);//展开
        getmBinding().orderNaviBinding.detailLayout.setOnClickListener(this::hideNaviPanel);//折叠
        //侧滑按钮监听
        getmBinding().slideController.setOnSlideCompleteListener(this::onSlideComplete);
    }

    /**
     * 销毁自身
     */
    final void finishActivity() {
        // Finishing the activity is expected to lead to unBind, which releases the timers, trace
        // and navigation started here.
        getmView().getmActivity().finish();
    }

    /**
     * 恢复后，行程中的订单继续进行距离计算
     */
    final void resumeDistanceCalc() {
        // Only a started trip resumes counting; a waiting or pickup order keeps mileage off.
        if (orderBean.getStatus() == OrderBean.ORDER_STARTED) {
            OrderStateHolder.getInstance().setNeedCalDistance(true);
        }
    }

    /**
     * 切换乘客信息点击事件
     */
    final void toggleDetail(View view) {
        // The current visibility decides the direction: a gone panel becomes visible with an enter
        // animation, a visible one is hidden with an exit animation.
        if (getmBinding().orderInfoBinding.clientDetailLayout.getVisibility() == View.GONE) {
            getmBinding().orderInfoBinding.clientDetailLayout.setVisibility(View.VISIBLE);
            getmBinding().orderInfoBinding.clientDetailLayout.setAnimation(AnimationUtils.makeInAnimation(getmView().getmActivity(), false));
        } else {
            getmBinding().orderInfoBinding.clientDetailLayout.setVisibility(View.GONE);
            getmBinding().orderInfoBinding.clientDetailLayout.setAnimation(AnimationUtils.makeOutAnimation(getmView().getmActivity(), true));
        }
    }

    void callPassenger(View view) {
        // Without the CALL_PHONE permission the tap only requests it; onPermissionsGranted then
        // just shows a tip, so the driver has to tap again to call.
        if (ActivityCompat.checkSelfPermission(getmView().getmActivity(),
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            //请求权限
            requestCallPermission();
        } else {
            // The phone is decrypted on each use and dialled directly through ACTION_CALL; an
            // empty result shows a tip instead.
            if (orderBean != null && !TextUtils.isEmpty(CryptoUtils.decryptHttp(orderBean.getPhone()))) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + CryptoUtils.decryptHttp(orderBean.getPhone()));
                intent.setData(data);
                getmView().getmActivity().startActivity(intent);
            } else {
                getmView().showTip("未获取到电话信息");
            }
        }
    }

    /**
     * The summary and detail layouts are kept exclusive: this pair of handlers always shows one
     * and hides the other.
     */
    void showNaviPanel(View view) {
        getmBinding().orderNaviBinding.detailLayout.setVisibility(View.VISIBLE);
        getmBinding().orderNaviBinding.generalLayout.setVisibility(View.GONE);
    }

    void hideNaviPanel(View view) {
        getmBinding().orderNaviBinding.detailLayout.setVisibility(View.GONE);
        getmBinding().orderNaviBinding.generalLayout.setVisibility(View.VISIBLE);
    }

    //侧滑完成事件，即接乘客、到达目的地之间的
    void onSlideComplete(SlideView slideView) {
        // The slide text works as a three-step state: passengerTip, then '已接到乘客', then '到达目的地'.
        // The first slide only relabels the button; the second asks to confirm pickup and start
        // the trip; the third asks to confirm settling the fee. Any other text does nothing.
        if (TextUtils.isEmpty(slideView.getTextView().getText())) return;
        final String s = slideView.getText();
        if (s.equalsIgnoreCase(passengerTip)) {
            slideView.setText("已接到乘客");
            return;
        }

        if (s.equals("已接到乘客")) {
            MaterialDialog dialog = new MaterialDialog(getmView().getmActivity());
            // The dialog cannot be dismissed by back or outside taps, so the driver must choose
            // one of its two buttons.
            dialog.setCancelable(false);
            dialog
                    .isTitleShow(false)
                    .content("是否确认接到乘客并开始行程？")
                    .btnText("取消", "确定")
                    .show();
            // The left button only dismisses; the right one dismisses and starts the trip through
            // confirmSlide and startOrder.
            dialog.setOnBtnClickL(dialog::dismiss,
                    () -> confirmSlide(dialog, slideView));
        } else if (s.equals("到达目的地")) {
            MaterialDialog dialog = new MaterialDialog(getmView().getmActivity());
            dialog.setCancelable(false);
            dialog
                    .isTitleShow(false)
                    .content("是否确认结算费用？")
                    .btnText("取消", "确定")
                    .show();
            // Confirming starts locateForEnd, which needs a fresh fix before the end point and fee
            // are settled; the slide text stays, so a failed attempt can be repeated by sliding
            // again.
            dialog.setOnBtnClickL(dialog::dismiss,
                    () -> dismissAndLocate(dialog));
        }
    }

    //确认滑动按钮：“已接到乘客”
    void confirmSlide(MaterialDialog dialog, SlideView slideView) {
        dialog.dismiss();
        startOrder(slideView);
    }

    //确认到达目的地结算
    void dismissAndLocate(MaterialDialog dialog) {
        dialog.dismiss();
        locateForEnd();
    }

    /**
     * Acts only when the cancelled id matches the current order. It clears the global in-order
     * flag and order count and leaves for the main screen after 2 s, giving the toast and speech time to appear.
     */
    void onOrderCancelled(OrderBean cancelOrderBean) {
        LogUtils.i("");
        if (EmptyUtils.isNotEmpty(orderBean)) {
            LogUtils.i("EmptyUtils.isNotEmpty(mOrderBean)");
            //等于同个订单才提示
            if (orderBean.getId() == cancelOrderBean.getId()) {
                LogUtils.i("mOrderBean.getId() == cancelOrderBean.getId()");
                //取消订单后将全局保存的订单状态重置
                OrderState.getInstance().setIsInOrder(false);
                OrderState.getInstance().setCurOrderCount(0);
                getmView().showToast("您的订单已取消，订单号:" + cancelOrderBean.getId() + ", 即将退出");
                TtsController.getInstance().startSpeaking("您的订单已取消，订单号:" + cancelOrderBean.getId() + ", 即将退出");
                //返回主页面
                addSubscription(Observable.just(0)
                        .delay(2, TimeUnit.SECONDS)
                        .subscribe(this::returnToMainAfterCancel));
            }
        }
    }

    //订单取消后返回主页面
    void returnToMainAfterCancel(Integer aInt) {
        MainActivity.startActivity(getmView().getmActivity());
    }

    /**
     * 定位获取下车点，更新订单终点和里程后结束订单
     */
    private void locateForEnd() {
        // A fresh fix is required for the drop-off point; a failed fix only shows a tip and the
        // flow stops there.
        MapUtils.startSingleLocation(getmView().getmActivity(), routeLocationClient, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    //暂存
                    LocationHolder.getInstance().setmLocation(aMapLocation);
                    // The fix just received becomes the drop-off point; the booked end point, with
                    // its address cut by StringHelper.subString at '区', is used only when
                    // LocationHolder holds no location, and with no booked end either the flow
                    // stops with a tip.
                    double latitude;
                    double longitude;
                    String address;
                    //有当前位置，则采用当前定位点作为终点
                    if (LocationHolder.getInstance().getmLocation() != null) {
                        latitude = LocationHolder.getInstance().getmLocation().getLatitude();
                        longitude = LocationHolder.getInstance().getmLocation().getLongitude();
                        address = StringHelper.addrWithoutDistrict(LocationHolder.getInstance().getmLocation());
                    } else {
                        //否则采用下单时的终点，若终点为空，提示失败
                        if (orderBean.getTripLatLng().getEndLatitude() != 0 && orderBean.getTripLatLng().getEndLongitude() != 0) {
                            latitude = orderBean.getTripLatLng().getEndLatitude();
                            longitude = orderBean.getTripLatLng().getEndLongitude();
                            address = StringHelper.subString(orderBean.getDestination(), "区");
                        } else {
                            getmView().showTip("未获取到位置信息，请稍后重试");
                            return;
                        }
                    }

                    // Distance goes to the server in kilometres from the shared entity, e.g. 12800
                    // m as 12.8; the order's booked distance is used when the entity is null.
                    double distance = OrderStateHolder.getInstance().getmCalDisEntity() != null ? OrderStateHolder.getInstance().getmCalDisEntity().getDis() / 1000 : orderBean.getDistance();
                    add(DriverService.Factory.getInstance().updateEndPointArrived(orderBean.getId(), latitude, longitude, distance, address), new BaseObserver<Result, LoadView>(getmView()) {
                        @Override
                        protected void onSuccess(Result result) {
                            LogUtils.i(result.toString());
                            finishOrderFlow();
                        }

                        @Override
                        protected void onError(String errorMsg) {
                            super.onError(errorMsg);
                            LogUtils.i(errorMsg);
                            // Apart from a cancellation, a failed end point update still continues
                            // to finishOrderFlow, so the fee can be settled.
                            if (!TextUtils.isEmpty(errorMsg) && errorMsg.equals("订单已经取消")) {
                                onOrderCancelled(orderBean);
                            } else {
                                finishOrderFlow();
                            }

                        }
                    }, true);
                } else {
                    getmView().showTip("未获取到位置，请重试");
                }
            }
        });
    }

    /**
     * 获取上下车点成功
     *
     * @param distance           单位:米
     * @param waitMinutesMinutes 单位:分钟
     */
    private void finishOrder(float distance, int waitMinutesMinutes) {
        // distance arrives in metres and is converted by MapUtils.getKiloLength for both the order
        // and the pricing request; only after pricing succeeds does counting stop and the arrival
        // screen open with the order and its amount.
        orderBean.setRealDistance(MapUtils.getKiloLength(distance));
        orderBean.setWaitTime(waitMinutesMinutes);
        add(DriverService.Factory.getInstance().totalAmount(orderBean.getId(), MapUtils.getKiloLength(distance), waitMinutesMinutes),
                new BaseObserver<Result<OrderAmount>, LoadView>(getmView(), false) {
                    @Override
                    protected void onSuccess(Result<OrderAmount> result) {
                        LogUtils.i(result.toString());
                        getmBinding().orderFeeBinding.setOrderAmount(result.getData());
                        OrderStateHolder.getInstance().setNeedCalDistance(false);
                        OrderArrivedActivity.start(getmView().getmActivity(), orderBean, result.getData(), false);
                    }
                });
    }

    //结束订单：纠偏轨迹并规划路线后计算最终里程
    private void finishOrderFlow() {
        //显示默认等待提示框
        getmView().showProgress(true, 0);
        // Counting stops before the final figure is computed, so no new points change the stored
        // mileage while the route is planned.
        OrderStateHolder.getInstance().setNeedCalDistance(false);
        LatLonPoint start = null;
        LatLonPoint end = null;
        // The pickup coordinates become the route start only when both are non-zero; otherwise
        // start stays null.
        if (orderBean != null && orderBean.getTripLatLng() != null && orderBean.getTripLatLng().getStartLatitude() != 0 && orderBean.getTripLatLng().getStartLongitude() != 0) {
            start = new LatLonPoint(orderBean.getTripLatLng().getStartLatitude(), orderBean.getTripLatLng().getStartLongitude());
        }
        //以当前位置作为终点
        if (LocationHolder.getInstance().getmLocation() != null) {
            end = new LatLonPoint(LocationHolder.getInstance().getmLocation().getLatitude(), LocationHolder.getInstance().getmLocation().getLongitude());
        }

        // Stored points are used only when row 1 belongs to this order; otherwise a route between
        // start and end alone is planned with no sampled points.
        if (DriverDbManager.getInstance().getmDaoSession().getCalDisEntityDao().count() != 0
                && DriverDbManager.getInstance().getmDaoSession().getCalDisEntityDao().load((long) 1).getOId() - orderBean.getId() == 0) {

            List<CalDisEntity> mCalDisEntities = DriverDbManager.getInstance().getmDaoSession().getCalDisEntityDao().loadAll();

            int mTotalCount = mCalDisEntities.size();
            // Up to about fifteen samples are taken at a fixed step of total / 15, raised to 1
            // when zero. Example: 100 rows give a step of 6 and indexes 0, 6, ..., 96; 10 rows
            // give a step of 1 and all 10 rows.
            int mCheckCount = 15;
            int interval = mTotalCount / mCheckCount;
            if (interval == 0) interval = 1;
            List<LatLonPoint> mLatLonPointList = new ArrayList<>();
            //按间隔取点
            for (int i = 0; i < mTotalCount; i += interval) {
                mLatLonPointList.add(new LatLonPoint(mCalDisEntities.get(i).getLat() ,mCalDisEntities.get(i).getLng()));
            }
            LogUtils.i(mLatLonPointList.size());
            if (mLatLonPointList.size() > 15) {
                for (int i = 0; i < mLatLonPointList.size() - 15; i++) {
                    mLatLonPointList.remove(mLatLonPointList.size() - 1);
                }
            }


            // The trace sent for correction is the pickup point when known, then all stored points
            // converted by MapUtils.parseTraceLocationList, then the latest fix.
            List<TraceLocation> mTraceLocationList = new ArrayList<>();
            //先添加开始接乘客时的点
            if (orderBean != null && orderBean.getTripLatLng() != null && orderBean.getTripLatLng().getStartLatitude() != 0 && orderBean.getTripLatLng().getStartLongitude() != 0) {
                // The pickup point borrows speed, bearing and time from the latest fix, since only
                // its coordinates are stored in the order.
                TraceLocation mTraceLocation = new TraceLocation(orderBean.getTripLatLng().getStartLatitude(), orderBean.getTripLatLng().getStartLongitude(), LocationHolder.getInstance().getmLocation().getSpeed(), LocationHolder.getInstance().getmLocation().getBearing(), LocationHolder.getInstance().getmLocation().getTime());
                mTraceLocationList.add(mTraceLocation);
            }
            //接着添加所有保存到本地的点
            mTraceLocationList.addAll(MapUtils.parseTraceLocationList(mCalDisEntities));
            if (LocationHolder.getInstance().getmLocation() != null) {
                TraceLocation mTraceLocation = new TraceLocation(LocationHolder.getInstance().getmLocation().getLatitude(), LocationHolder.getInstance().getmLocation().getLongitude(), LocationHolder.getInstance().getmLocation().getSpeed(), LocationHolder.getInstance().getmLocation().getBearing(), LocationHolder.getInstance().getmLocation().getTime());
                mTraceLocationList.add(mTraceLocation);
            }
            // queryTrace ends in planRoute on both success and failure, so the flow always reaches
            // finishOrder through the route search.
            queryTrace(mTraceLocationList, start, end, mLatLonPointList);

        } else {
            //该订单没有本地保存的位置点，直接规划路线计算距离
            planRoute(0, start, end, null);
        }

    }

    /**
     * Both onRequestFailed and onFinished continue to planRoute with a correction distance of 0
     * and the sampled points.
     */
    private void queryTrace(List<TraceLocation> mTraceLocationList, LatLonPoint start, LatLonPoint end, List<LatLonPoint> mLatLonPointList) {
        LBSTraceClient mTraceClient = null;
        try {
            mTraceClient = LBSTraceClient.getInstance(getmView().getmActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mTraceClient.queryProcessedTrace(1, mTraceLocationList, 1, new TraceListener() {
            @Override
            public void onRequestFailed(int i, String s) {
                LogUtils.i(i + s);
                planRoute(0, start, end, mLatLonPointList);
            }

            @Override
            public void onTraceProcessing(int lineID, int index, List<LatLng> segments) {
            }

            @Override
            public void onFinished(int lineID, List<LatLng> linepoints, int distance, int watingtime) {
                planRoute(0, start, end, mLatLonPointList);
            }
        });
    }

    /**
     * Plans a driving route from start to end asynchronously; the first path's length in metres is
     * compared with correctionDistance and then with the recorded mileage before finishOrder
     * receives the result.
     */
    private void planRoute(int correctionDistance, LatLonPoint start, LatLonPoint end, List<LatLonPoint> mLatLonPointList) {
        RouteSearch mRouteSearch = null;
        try {
            mRouteSearch = new RouteSearch(getmView().getmActivity());
        } catch (com.amap.api.services.core.AMapException e) {
            e.printStackTrace();
        }

        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int rcode) {
                // Example with correctionDistance 0: a 9000 m first path stays 9000; with no path
                // the value becomes 0, and chooseDistance then falls back to the recorded mileage.
                float distance = 0;
                if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                    distance = result.getPaths().get(0).getDistance();
                    LogUtils.i("routeDistance:" + distance + "\n" +
                            "traceDistance:" + correctionDistance + "\n" +
                            "SingleOrderHelper.getDis:" + OrderStateHolder.getInstance().getmCalDisEntity().getDis());
                    //路线距离不大于纠偏距离时取纠偏距离
                    if (!(distance > correctionDistance))
                        distance = correctionDistance;
                } else {
                    distance = correctionDistance;
                }
                // The chosen metres and the entity's wait minutes are what finishOrder converts
                // and sends for pricing.
                distance = (chooseDistance(distance, OrderStateHolder.getInstance().getmCalDisEntity().getDis()));
                finishOrder(distance, OrderStateHolder.getInstance().getmCalDisEntity().getWT());

            }


            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });

        RouteSearch.FromAndTo m = new RouteSearch.FromAndTo(start, end);
        // The query passes no waypoints and no avoid areas, only the start and end points.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(m, 11, null, null, "");
        mRouteSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * Keeps the recorded mileage when the route distance is zero or less, or when the recording
     * lies strictly between 90% and 120% of the route; otherwise the route wins. Example: route
     * 10000 m and recorded 11000 m give 11000; recorded 13000 m or 0 give 10000.
     */
    private float chooseDistance(float mDistance, float disAndWT) {
        if (mDistance <= 0) {
            return disAndWT;
        } else if (disAndWT <= 0 || !(disAndWT > mDistance * 0.9 && disAndWT < mDistance * 1.2)) {
            return mDistance;
        } else {
            //记录里程与路线距离相近时以记录里程为准
            return disAndWT;
        }
    }

    /**
     * On success the trip starts locally, the pickup navigation or cruising chosen by naviMode is
     * stopped, naviToEnd routes to the destination and distance uploads begin, which also stop any
     * wait counter.
     */
    private void startOrder(SlideView slideView) {
        add(DriverService.Factory.getInstance().orderStart(orderBean.getId()), new BaseObserver<Result, LoadView>(getmView()) {
            @Override
            protected void onSuccess(Result result) {
                //停止轨迹上报
                stopTrace();
                orderBean.setStatus(OrderBean.ORDER_STARTED);
                showWidget.setShowOrderFee(true);
                showWidget.setShowNavi2Start(false);
                OrderStateHolder.getInstance().setNeedCalDistance(true);
                slideView.setText("到达目的地");
                //停止导航去接乘客，再导航去乘客终点
                if (naviMode == 1) {
                    aMapNavi.stopNavi();
                } else {
                    aMapNavi.stopAimlessMode();
                }
                //导航到终点
                naviToEnd();
                //开始计算里程
                startDistanceUpdates();
            }

            @Override
            protected void onError(String errorMsg) {
                super.onError(errorMsg);
                // A cancellation leads back to the main screen; other errors get only the base
                // handling, and the slide text keeps '已接到乘客' so the driver can slide again.
                if (!TextUtils.isEmpty(errorMsg) && errorMsg.equals("订单已经取消")) {
                    onOrderCancelled(orderBean);
                }
            }
        }, true);
    }

    //region 定位

    /**
     * 初始化地图及导航视图参数
     *
     * @param savedInstanceState Bundle
     */
    void initMap(Bundle savedInstanceState) {
        // The map view receives the saved state through onCreate before its map is taken; without
        // a map view aMap stays null.
        if (getmBinding().mapView != null) {
            getmBinding().mapView.onCreate(savedInstanceState);
            aMap = getmBinding().mapView.getMap();
        }
        AMapNaviViewOptions options = new AMapNaviViewOptions();
        options.setAutoChangeZoom(true); // 设置是否自动改变缩放
        options.setAutoDrawRoute(true); // 设置是否自动绘制路线
        options.setAutoLockCar(true); // 设置是否自动锁车
        options.setCameraInfoUpdateEnabled(false);
        options.setCompassEnabled(false); // 设置指南针是否显示
        options.setLayoutVisible(false);  // 控件默认显示或者隐藏
        options.setNaviNight(false); // 导航界面是否是夜间模式
        options.setRouteListButtonShow(false);  // 是否显示路线列表按钮
        options.setScreenAlwaysBright(true);  // 设置导航时是否屏幕常亮
        options.setRealCrossDisplayShow(true); // 是否显示路口放大图
        options.setLaneInfoShow(true); // 设置是否显示车道信息
        options.setTrafficLine(true);  // 设置是否显示交通路况
        options.setTrafficBarEnabled(false);  // 设置导航界面UI是否显示路况光柱
        options.setFourCornersBitmap(null);
        //设置车标
        options.setCarBitmap(BitmapFactory.decodeResource(getmView().getmActivity().getResources(),
                R.drawable.marker_navi_map_gps_locked));
        //设置起点、终点的图标
        options.setStartPointBitmap(BitmapFactory.decodeResource(getmView().getmActivity().getResources(), R.drawable.ic_route_start));
        options.setEndPointBitmap(BitmapFactory.decodeResource(getmView().getmActivity().getResources(), R.drawable.ic_route_end));

        getmBinding().mapView.setViewOptions(options);

        // Once the map has loaded, moveToCurrent moves the camera to the latest position at zoom
        // 16 and requests location permission.
        aMap.setOnMapLoadedListener(this::moveToCurrent);
    }

    final void moveToCurrent() {
        MapUtils.animateCamera(aMap, LocationHolder.getInstance().curLatLng(), 16F);
        requestLocationPermission();
    }

    private void requestLocationPermission() {
        // Request code 1112 is matched in onPermissionsGranted and onPermissionsDenied.
        PermissionUtils.requestPermissions(getmView().getmActivity(),
                ResourceUtils.getString(R.string.permission_request_location),
                android.R.string.ok, R.string.cancel, 1112,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
    }

    private void requestCallPermission() {
        // Request code 1118 is matched in onPermissionsGranted and onPermissionsDenied.
        PermissionUtils.requestPermissions(getmView().getmActivity(),
                ResourceUtils.getString(R.string.permission_request_call_phone),
                android.R.string.ok, R.string.cancel, 1118,
                new String[]{Manifest.permission.CALL_PHONE});
    }

    void onPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, getmView().getmActivity());
    }

    void onPermissionsGranted(int requestCode, List<String> perms) {
        // A granted location permission starts a new fix; a granted phone permission only shows a
        // tip.
        if (requestCode == 1112) {
            startLocation();
        } else if (requestCode == 1118) {
            getmView().showTip("已获取拨打电话的权限");
        }
    }

    void onPermissionsDenied(int requestCode, List<String> perms) {
        // A location denial passes finishOnDialog as the dialog callback, so the screen can close
        // from it, while a phone denial passes doNothing and the screen stays.
        if (requestCode == 1112) {
            PermissionUtils.checkDeniedPermissionsNeverAskAgain(getmView().getmActivity(),
                    ResourceUtils.getString(R.string.permission_request_location),
                    R.string.setting, android.R.string.cancel, this::finishOnDialog, perms);
        } else if (requestCode == 1118) {
            PermissionUtils.checkDeniedPermissionsNeverAskAgain(getmView().getmActivity(),
                    ResourceUtils.getString(R.string.permission_request_call_phone),
                    R.string.setting, android.R.string.cancel, SingleOrderPresenter::doNothing, perms);
        }
    }

    final void finishOnDialog(DialogInterface dialog, int which) {
        getmView().getmActivity().finish();
    }

    static void doNothing(DialogInterface dialog, int which) {
    }

    @Override
    public void unBind() {
        super.unBind();
        // Teardown covers the trace, the navigation engine and its listener, speech, the messenger
        // keys, both location clients and both timers.
        stopTrace();
        if (aMapNavi != null) {
            aMapNavi.stopNavi();
            aMapNavi.removeAMapNaviListener(this);
            aMapNavi.destroy();
        }
        TtsController.getInstance().stopSpeaking();
        Messenger.getDefault().unregister(getmView().getmActivity());
        aMap = null;
        if (smoothMoveMarker != null) {
            smoothMoveMarker.getMarker().remove();
            smoothMoveMarker = null;
        }
        // The beans are set to null only after the navigation listener is removed, since
        // navigation callbacks read orderBean, naviBean and showWidget.
        orderBean = null;
        showWidget = null;
        naviBean = null;
        naviToStartBean = null;
        if (routeLocationClient != null) {
            routeLocationClient.stopLocation();
            routeLocationClient.onDestroy();
            routeLocationClient = null;
        }
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        locationListener = null;
        if (waitSubscription != null && !waitSubscription.isUnsubscribed()) {
            waitSubscription.unsubscribe();
            waitSubscription = null;
        }
        if (distanceSubscription != null && !distanceSubscription.isUnsubscribed()) {
            distanceSubscription.unsubscribe();
            distanceSubscription = null;
        }
    }


    //endregion


    //region 导航相关回调接口
    @Override
    public void onInitNaviFailure() {
        LogUtils.i("onInitNaviFailure");
        getmView().showTip("初始化导航失败");
    }

    @Override
    public void onInitNaviSuccess() {
        LogUtils.i("onInitNaviSuccess");
        // Navigation is started only from this callback, once the engine reports it is ready.
        startNaviByStatus();
    }

    //根据订单状态导航
    private void startNaviByStatus() {
        // Pickup states route to the pickup point, started and waiting orders to the destination;
        // other statuses start nothing.
        switch (orderBean.getStatus()) {
            case OrderBean.ORDER_CREATED:
            case OrderBean.ORDER_GET:
                naviToStart();
                break;
            case OrderBean.ORDER_STARTED:
            case OrderBean.ORDER_WAITING:
                naviToEnd();
                break;
        }
    }

    @Override
    public void onStartNavi(int type) {
        LogUtils.i("onStartNavi");
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination() {
        LogUtils.i("onArriveDestination");
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
    }

    @Override
    public void onGetNavigationText(String navigationText) {
        // Guidance text from the engine is spoken through the navigation speech call.
        TtsController.getInstance().startNaviSpeaking(navigationText, null);
    }

    @Override
    public void onEndEmulatorNavi() {
        LogUtils.i("onEndEmulatorNavi");
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult errorInfo) {
        // The snackbar stays until its retry action is tapped, and the retry plans again for the
        // order's current status.
        LogUtils.i("onCalculateRouteFailure" + errorInfo.getErrorCode());
        SnackbarUtils.with(getmBinding().rootLayout)
                .setMessage("路径规划失败")
                .setMessageColor(Color.WHITE)
                .setDuration(SnackbarUtils.LENGTH_INDEFINITE)
                .setAction("重试", ColorUtils.getColor(getmView().getmActivity(), R.color.colorAccent), this::onRouteRetry)
                .show();
    }

    private void onRouteRetry(View view) {
        SnackbarUtils.dismiss();
        startNaviByStatus();
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }
    //endregion

    /* AMAPNAVI CALLBACK */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        // Route length is in metres and time in seconds, divided as integers: 12500 m and 1530 s
        // show as 12 km and 25 minutes.
        if (orderBean.getStatus() == OrderBean.ORDER_CREATED || orderBean.getStatus() == OrderBean.ORDER_GET) {
            naviToStartBean.setDisAndTime("全程" + aMapNavi.getNaviPath().getAllLength() / 1000 + "公里 " + (aMapNavi.getNaviPath().getAllTime() / 60) + "分钟");
            String phoneTail = CryptoUtils.decryptHttp(orderBean.getPhone()).substring(7);
            try {
                if (!TextUtils.isEmpty(phoneTail)) {
                    phoneTail = StringHelper.readIntSingle(Integer.valueOf(phoneTail));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String naviTip = "现在去接尾号 " + phoneTail + "的乘客" + "，正在导航前往 " + orderBean.getReservationAddress();
            TtsController.getInstance().startSpeakingAnyway(naviTip, null);
            //导航窗口
            naviBean.setDestination(StringHelper.addrWithoutDetail(orderBean.getReservationAddress()));
            // Guidance starts after a delay of one second per three characters of the spoken tip,
            // e.g. a 36-character tip waits 12 s.
            addSubscription(Observable.just(0)
                    .delay(naviTip.length() / 3, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onStartNaviToStart));
        } else if (orderBean.getStatus() == OrderBean.ORDER_STARTED || orderBean.getStatus() == OrderBean.ORDER_WAITING) {
            showWidget.setShowNavi2Start(false);
            String phoneTail = CryptoUtils.decryptHttp(orderBean.getPhone()).substring(7);
            try {
                if (!TextUtils.isEmpty(phoneTail)) {
                    phoneTail = StringHelper.readIntSingle(Integer.valueOf(phoneTail));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String naviTip = "已接到尾号 " + phoneTail + "的乘客" + "，正在导航前往 " + orderBean.getDestination();
            TtsController.getInstance().startSpeakingAnyway(naviTip, null);
            //导航窗口
            naviBean.setDestination(StringHelper.addrWithoutDetail(orderBean.getDestination()));
            addSubscription(Observable.just(0)
                    .delay(naviTip.length() / 3, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onStartNaviToEnd));
        }
    }

    /**
     * The status is checked again because the trip may have started during the delay; in that case
     * this pickup guidance is skipped.
     */
    void onStartNaviToStart(Integer anInt) {
        if (orderBean.getStatus() == OrderBean.ORDER_CREATED || orderBean.getStatus() == OrderBean.ORDER_GET) {
            aMapNavi.startNavi(1);
            showWidget.setShowNavi2Start(false);
            showWidget.setShowNavi(true);
        }
    }

    /**
     * Likewise skipped if the order left the started and waiting states during the delay.
     */
    void onStartNaviToEnd(Integer anInt) {
        if (orderBean.getStatus() == OrderBean.ORDER_STARTED || orderBean.getStatus() == OrderBean.ORDER_WAITING) {
            aMapNavi.startNavi(1);
            showWidget.setShowNavi(true);
        }
    }

    @Override
    public void onTrafficStatusUpdate() {
        LogUtils.i("onTrafficStatusUpdate");
    }

    @Override
    public void onGetNavigationText(int i, String s) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
        LogUtils.i("onReCalculateRouteForYaw");
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        LogUtils.i("onReCalculateRouteForTrafficJam");
    }

    @Override
    public void onArrivedWayPoint(int i) {
        LogUtils.i("onArrivedWayPoint" + i);
    }

    /**
     * 更新导航面板的转向图标与剩余距离、时间
     *
     * @param aMapNaviInfo 导航消息类
     */
    @Override
    public void onNaviInfoUpdate(NaviInfo aMapNaviInfo) {
        // Remaining distance in metres and time in seconds are shown as whole kilometres and
        // minutes, e.g. 2800 m and 450 s give 剩余2公里 and 预计7分钟.
        getmBinding().orderNaviBinding.turnTipView.setIconType(aMapNaviInfo.getIconType());
        naviBean.setCurStepDistance(String.valueOf(aMapNaviInfo.getCurStepRetainDistance()));
        naviBean.setNextRoad(aMapNaviInfo.getNextRoadName());
        naviBean.setPathDistance("剩余" + String.valueOf(aMapNaviInfo.getPathRetainDistance() / 1000) + "公里");
        naviBean.setPathTime("预计" + String.valueOf(aMapNaviInfo.getPathRetainTime() / 60) + "分钟");
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {
        LogUtils.i("onServiceAreaUpdate");
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
        // Only the first facility in the array is logged.
        LogUtils.i("OnUpdateTrafficFacility" + aMapNaviTrafficFacilityInfos[0]);
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
        LogUtils.i("OnUpdateTrafficFacility" + aMapNaviTrafficFacilityInfo.getLimitSpeed());
        LogUtils.i("OnUpdateTrafficFacility" + aMapNaviTrafficFacilityInfo.getDistance());
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
        LogUtils.i("showCross" + aMapNaviCross.getBitmap());
    }

    @Override
    public void hideCross() {
        LogUtils.i("hideCross");
    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {
        LogUtils.i("hideLaneInfo");
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void onPlayRing(int i) {
        LogUtils.i("onPlayRing" + i);
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
        LogUtils.i("updateAimlessModeStatistics" + aimLessModeStat.getAimlessModeDistance());
        LogUtils.i("updateAimlessModeStatistics" + aimLessModeStat.getAimlessModeTime());
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
        LogUtils.i("updateAimlessModeCongestionInfo" + aimLessModeCongestionInfo.getRoadName());
        LogUtils.i("updateAimlessModeCongestionInfo" + aimLessModeCongestionInfo.getLength());
        LogUtils.i("updateAimlessModeCongestionInfo" + aimLessModeCongestionInfo.getTime());
        LogUtils.i("updateAimlessModeCongestionInfo" + aimLessModeCongestionInfo.getEventType());
    }

    @Override
    public void onGpsOpenStatus(boolean b) {
        // When the engine reports GPS as off, MapUtils.openGps is called with the activity.
        if (!b) {
            MapUtils.openGps(getmView().getmActivity());
        }
        LogUtils.i("onGpsOpenStatus" + b);
    }

}
