/*
 * Drives the driver app's home screen. It sets up permissions, push registration, click handlers,
 * message-bus listeners and a ten-minute reservation poll, then fills the screen from server calls
 * for income, unfinished orders, member data and app updates. Going online or offline runs through
 * goOnline: it asks the server for the current state, then takes the driver offline, reports
 * missing authorisation, or uses the car list to bring the driver online. setOnlineState then
 * starts or stops trace uploads and the spinner. The cached order list, the OrderState singleton
 * and the LocationHolder singleton are shared state that the order, cancellation and location
 * paths keep in step. Both bind and onNewIntent run init, and unBind stops tracing, drops message
 * registrations and cancels the poll.
 */
package com.quaralix.eludriver.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceLocation;
import com.amap.api.trace.TraceStatusListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.binding.ActivityMainBinding;
import com.quaralix.eludriver.manager.DriverStatusManager;
import com.quaralix.eludriver.loginabout.LoginAboutActivity;
import com.quaralix.eludriver.main.bean.CarBean;
import com.quaralix.eludriver.main.bean.DriverMember;
import com.quaralix.eludriver.main.bean.IsOnLineBean;
import com.quaralix.eludriver.main.bean.OnLineTime;
import com.quaralix.eludriver.main.bean.OrderBean;
import com.quaralix.eludriver.main.bean.YEAmount;
import com.quaralix.eludriver.main.bean.params.CreateOrderParams;
import com.quaralix.eludriver.main.bean.params.UpdateTraceLatLngParams;
import com.quaralix.eludriver.main.ad.AdManager;
import com.quaralix.eludriver.main.choosecar.CarListAdapter;
import com.quaralix.eludriver.main.createorder.CreateOrderActivity;
import com.quaralix.eludriver.main.map.MapFrag;
import com.quaralix.eludriver.main.map.MapUtils;
import com.quaralix.eludriver.menumore.bean.AppInfo;
import com.quaralix.eludriver.menumore.history.HistoryActivity;
import com.quaralix.eludriver.menumore.setting.carmanager.addcar.AddCarActivity;
import com.quaralix.eludriver.menumore.setting.download.AppInfoCache;
import com.quaralix.eludriver.menumore.setting.download.AppInstaller;
import com.quaralix.eludriver.order.OrderState;
import com.quaralix.eludriver.order.bean.ReservationOrderBean;
import com.quaralix.eludriver.order.multi.MultiOrderActivity;
import com.quaralix.eludriver.order.pushManager.PushSubscriptionManager;
import com.quaralix.eludriver.order.reservation.ReservationActivity;
import com.quaralix.eludriver.order.single.SingleOrderActivity;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationHolder;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationService;
import com.quaralix.eludriver.thirdparty.amaplocation.Utils;
import com.quaralix.eludriver.thirdparty.speech.TtsController;
import com.quaralix.eludriver.traver.TraverActivity;
import com.quaralix.eludriver.util.DateTimeHelper;
import com.quaralix.eludriver.util.StringHelper;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.zalnonix.http.HttpManager;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.listener.SafeClickListener;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.utils.ColorUtils;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.ResourceUtils;
import com.zalnonix.utils.permission.PermissionRequest;
import com.zalnonix.utils.permission.PermissionUtils;
import com.zalnonix.utils.permission.check.PermissionChecker;
import com.zalnonix.utils.preference.SharedPreferenceWrapper;
import com.kelin.mvvmlight.messenger.Messenger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Presenter for the main screen. The view supplies the activity and fragment manager, and the
 * binding exposes the widgets and bound beans that the handlers below update.
 */
public class MainPresenter extends BasePresenter<ActivityMainBinding, MainView> {

    /**
     * Bean bound to the time tip through setTimeBean. Its text is "上线" while offline and "下线"
     * while online. unBind nulls it, so setOnlineState recreates it when needed.
     */
    private OnLineTime onLineTime;

    /**
     * Last member data from loadMember, held softly so the system may drop it under memory
     * pressure. Readers must expect get() to return null.
     */
    SoftReference<DriverMember> driverMemberRef;

    /**
     * Map fragment shown and hidden by toggleMapFragment. When this is null or cleared, a new
     * fragment is created and added.
     */
    private SoftReference<MapFrag> mapFragRef;

    /**
     * Passed back into MapUtils.startSingleLocation so the same client can be reused across
     * location requests.
     */
    private AMapLocationClient locationClient;

    /**
     * Current unfinished orders, at most two after loadUnfinishedOrder. The head is shown on the
     * order card and mirrored in OrderState. It is null until an order is loaded and again after
     * unBind.
     */
    List<OrderBean> orderList;


    /**
     * Static flag read by unBind. While true, teardown also unregisters the driver sensor listener
     * and destroys text-to-speech. onOrderClick sets it false before opening an order screen so
     * those services stay alive.
     */
    public static boolean isExit = true;


    /**
     * Obtained lazily in startTrace. It stays null when the trace client cannot be created, and
     * tracing is then skipped.
     */
    private LBSTraceClient traceClient;

    /**
     * Reused request body for trace uploads. Each trace callback overwrites its point list before
     * serialising.
     */
    private UpdateTraceLatLngParams traceParams;

    /**
     * Handle of the reservation poll started in init. It is cancelled before each restart and in
     * unBind.
     */
    private Subscription subscription;

    MainPresenter(ActivityMainBinding binding, MainView view) {
        super(binding, view);
        // Starts with the offline label.
        onLineTime = new OnLineTime("上线");
    }

    @Override
    protected void bind() {
        LogUtils.i();
        init();
    }

    void onNewIntent(Intent intent) {
        LogUtils.i();
        // Messenger registrations are dropped before init so that initClickListeners registers its
        // four handlers afresh instead of a second time for the same presenter.
        Messenger.getDefault().unregister(this);
        init();
    }

    /**
     * 初始化
     */
    protected void init() {
        // The location service starts only from the permission callback, so location-dependent
        // loading (address, member data, ads) waits for this grant.
        checkPermissions();//检查存储及定位权限

        registerPush();//注册极光推送


        initClickListeners();//初始化控件点击监听

        loadIncome();//加载收入

        // The order state loaded here decides whether later create-order, reservation and offline
        // requests are refused.
        loadUnfinishedOrder();//加载未完成订单

        //检查app更新
        checkAppUpdateDaily();

        //每10分钟加载一次预约订单
        cancelSubscription();
        // interval(1, 10, MINUTES) fires first one minute after init and then every ten minutes,
        // on the io scheduler, with ticks delivered on the main thread. The cancelSubscription
        // call just before keeps a repeated init from running two polls.
        subscription = Observable.interval(1, 10, TimeUnit.MINUTES).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onIntervalTick);

        // Ends any navigation session left over when the home screen is initialised again.
        stopNavi();//停止并销毁导航
    }

    //定时判断预约单
    private void onIntervalTick(Long aLong) {
        loadReservationOrders();//检查一次预约订单是否存在
    }


    //停止并销毁导航
    private void stopNavi() {
        // Any exception thrown while stopping or destroying navigation is printed and swallowed so
        // init carries on.
        try {
            AMapNavi.getInstance(getmView().getmActivity()).stopNavi();
            AMapNavi.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void registerPush() {
        // The in-order flag is pushed to the binding first, so the layout reflects OrderState
        // before the server calls below update it.
        getmBinding().setIsInOrder(OrderState.getInstance().getmIsInOrder());

        //保存推送ID
        String rid = JPushInterface.getRegistrationID(getmView().getmActivity());
        // An empty registration ID is not stored, so a previously saved ID stays in the
        // preferences.
        if(!TextUtils.isEmpty(rid)) {
            SharedPreferenceWrapper.getDriverPreference().put("KEY_JPUSH_REGISTRATION_ID", rid);
        }

        //向后台设置手机的registrationId
        PushSubscriptionManager.getInstance().setPushId();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 加载地图fragment
    ///////////////////////////////////////////////////////////////////////////
    void onMapButtonClick(View view) {
        toggleMapFragment();//加载地图fragment
    }

    /**
     * 初始化控件点击监听
     */
    private void initClickListeners() {
        // The position bar opens or hides the map. The reservation label checks for reservations,
        // and the create-order label runs onOnlineClick.
        getmBinding().stvPosition.setOnClickListener(this::onMapButtonClick);

        getmBinding().tvReservationOrder.setOnClickListener(this::onReservationClick);

        getmBinding().tvCreateOrder.setOnClickListener(this::onOnlineClick);

        // The time tip is the online/offline toggle.
        getmBinding().tvTimeTip.setOnClickListener(new SafeClickListener() {

            @Override
            protected void onSafeClick(View v) {
                // Without the overlay permission, this path asks at most once per calendar day.
                // requestOverlayPermission writes the timestamp, and once it is today the tap goes
                // straight to goOnline.
                if (!PermissionChecker.checkFloatWindowPermission()) {

                    long lastRequestOverLayTime = SharedPreferenceWrapper.getDriverPreference().getLong("REQUEST_SYSTEM_ALERT_WINDOW", 0);

                    //今天已申请过悬浮窗权限则不再申请
                    if (TimeUtils.isToday(lastRequestOverLayTime)) {
                        goOnline();
                    } else {
                        requestOverlayPermission();
                    }
                } else {
                    goOnline();
                }
            }
        });

        // The order card opens the order screens, the income card opens the history list, and the
        // status label opens TraverActivity.
        getmBinding().includeMainOrder.rootLayout.setOnClickListener(this::onOrderClick);

        getmBinding().includeMainIncome.rootLayout.setOnClickListener(this::onHistoryClick);

        getmBinding().tvStatus.setOnClickListener(this::onTraverClick);

        // Message-bus tokens: 1200 finishes the activity, 1206 reloads income, 1207 toggles the
        // map, and 1201 carries an AMapLocation that refreshes the address line. All are keyed on
        // this presenter and removed in onNewIntent and unBind.
        Messenger.getDefault().register(this, 1200, this::finishActivity);
        Messenger.getDefault().register(this, 1206, this::loadIncome);
        Messenger.getDefault().register(this, 1207, this::toggleMapFragment);
        Messenger.getDefault().register(this, 1201, AMapLocation.class, this::updateAddressText);
    }


    ///////////////////////////////////////////////////////////////////////////
    // 首页控件点击
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 检查预约订单
     */
    void onReservationClick(View view) {
        checkReservationOrder();//检查预约订单
    }

    /**
     * 在线的代驾司机创建订单
     */
    void onOnlineClick(View view) {
        // Creating an order is refused locally while an order is open, before any server call.
        if (OrderState.getInstance().isInOrder()) {
            getmView().showTip("请先完成已有订单！");
            return;
        }
        //检测上下线状态
        add(DriverService.Factory.getInstance().isOnlineInMain(), new BaseObserver<Result<IsOnLineBean>, LoadView>(getmView(), false) {
            @Override
            protected void onSuccess(Result<IsOnLineBean> isOnLineBeanResult) {
                LogUtils.i(isOnLineBeanResult.toString());
                setOnlineState("下线");
                // Type 40 is the only driver type allowed to create orders. The result comes back
                // to the activity under request code 1113.
                if (isOnLineBeanResult.getData().getType() == 40) {
                    CreateOrderActivity.startForResult(getmView().getmActivity(), 1113);
                } else {
                    getmView().showTip("只有代驾司机可创建订单");
                }
            }

            @Override
            protected void onError(String msg) {
                super.onError(msg);
                LogUtils.i(msg);
                setOnlineState("上线");
                getmView().showTip("请先上线");
            }

            @Override
            public boolean isShowTip() {
                return false;
            }
        }, true);
    }

    /**
     * 处理订单btn点击
     */
    void onOrderClick(View view) {
        // With no cached orders, the flag is cleared and a fresh load starts, so a stale in-order
        // state cannot open an empty order screen. The user taps again once the load has finished.
        if (orderList == null || orderList.isEmpty()) {
            getmView().showTip("未获取到订单信息");
            OrderState.getInstance().setIsInOrder(false);
            loadUnfinishedOrder();

            return;
        }

        // Cleared before leaving, so that unBind, if it runs while the order screen is open, keeps
        // the sensor listener and speech engine alive.
        isExit = false;
        // With one order, isCalOrder on its big type and pd flag picks the single-order screen;
        // otherwise the multi-order screen opens with no second order. With two orders, the
        // multi-order screen gets both, head first.
        if (orderList.size() < 2) {
            if (OrderState.getInstance().isCalOrder(orderList.get(0).getBigType(), orderList.get(0).isPdFlag())) {
                SingleOrderActivity.start(getmView().getmActivity(), orderList.get(0));
            } else {
                MultiOrderActivity.start(getmView().getmActivity(), orderList.get(0), null);
            }
        } else {
            MultiOrderActivity.start(getmView().getmActivity(), orderList.get(0), orderList.get(1));
        }
    }

    /**
     * 查看流水
     */
    void onHistoryClick(View view) {
        HistoryActivity.start(getmView().getmActivity());
    }

    /**
     * 顺风订单。
     */
    void onTraverClick(View view) {
        TraverActivity.start(getmView().getmActivity());
    }

    /**
     * 结束
     */
    final void finishActivity() {
        getmView().getmActivity().finish();
    }

    /**
     * 设置位置信息。
     */
    private void updateAddressText(final AMapLocation location) {
        getmBinding().stvPosition.setCenterString(buildAddressText(location));
    }

    /**
     * 订单取消了。
     */
    void onOrderCancelled(OrderBean bean) {
        // The cancelled order is matched by id against the cached list. With duplicate ids the
        // last match wins, because the loop does not stop early.
        if (EmptyUtils.isNotEmpty(orderList)) {
            int index = orderList.size() + 1;
            for (int i = 0; i < orderList.size(); i++) {
                if (orderList.get(i).getId() == bean.getId()) {
                    index = i;
                }
            }
            if (index < orderList.size()) {//未找到该订单时 index == orderList.size() + 1，不处理
                orderList.remove(index);
                // Announces the cancellation, with the order id, through text-to-speech.
                TtsController.getInstance().startSpeaking("您的订单已取消，订单号:" + bean.getId());
                // After removal the remaining head order becomes current. An empty list clears the
                // in-order flag and the order count.
                if (orderList != null && !orderList.isEmpty()) {
                    for (OrderBean remainingOrder : orderList) {
                        LogUtils.i(remainingOrder.toString());
                    }

                    OrderState.getInstance().setIsInOrder(true);
                    getmBinding().includeMainOrder.setBean(orderList.get(0));
                    OrderState.getInstance().setCurOrderCount(orderList.size());
                    OrderState.getInstance().setCurOrderBigType(orderList.get(0).getBigType());
                    OrderState.getInstance().setCurOrderPd(orderList.get(0).isPdFlag());
                } else {
                    OrderState.getInstance().setIsInOrder(false);
                    OrderState.getInstance().setCurOrderCount(0);
                }
            }
        }
    }

    /**
     * 检测预约单。
     */
    private void checkReservationOrder() {
        // Reservations are not offered while an order is open.
        if (OrderState.getInstance().isInOrder()) {
            getmView().showTip("您有未完成订单，请稍后处理预约订单");
            return;
        }
        add(DriverService.Factory.getInstance().hasYuYueOrder(), new BaseObserver<Result, LoadView>(getmView()) {
            @Override
            protected void onSuccess(Result result) {
                LogUtils.i(result.toString());
                // The server reports whether reservations exist through the message text. Only
                // "true", in any letter case, opens the reservation list; empty or other text
                // shows the no-reservation tip.
                if (!TextUtils.isEmpty(result.getMsg()) && result.getMsg().equalsIgnoreCase("true")) {
                    ReservationActivity.start(getmView().getmActivity());
                } else {
                    getmView().showTip("暂无预约订单");
                }
            }
        }, true);
    }

    /**
     * 加载预约订单，30分钟内即将出发时弹窗提醒。
     */
    private void loadReservationOrders() {
        // Poll ticks during an open order are skipped entirely, and the next tick tries again.
        if (OrderState.getInstance().isInOrder()) {
            return;
        }
        add(DriverService.Factory.getInstance().getReservationOrders(),
                new BaseObserver<Result<List<ReservationOrderBean>>, LoadView>(getmView(), false, true) {
                    @Override
                    protected void onSuccess(Result<List<ReservationOrderBean>> listResult) {
                        // A null result, or null or empty data, ends the tick silently.
                        if (listResult == null || !EmptyUtils.isNotEmpty(listResult.getData())) {
                            return;
                        }
                        for (int i = 0; i < listResult.getData().size(); i++) {
                            ReservationOrderBean bean = listResult.getData().get(i);
                            if (bean == null) {
                                continue;
                            }
                            String setouttime = bean.getSetouttime();
                            if (TextUtils.isEmpty(setouttime)) {
                                continue;
                            }
                            // The set-out time is parsed as "yyyy-MM-dd HH:mm:ss" in the device
                            // locale. The span is the gap to now in whole minutes (unit 60000 ms).
                            // Example: a set-out 15 min 40 s ahead gives 15 and a reminder; 40 s
                            // ahead gives 0, and 30 min 20 s ahead gives 30, so neither of those
                            // reminds.
                            long setoutMillis = TimeUtils.string2Millis(setouttime,
                                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
                            long timeSpan = TimeUtils.getTimeSpan(setoutMillis, System.currentTimeMillis(), 60000);
                            String recently = DateTimeHelper.millis2Recently(setoutMillis);
                            // Only set-out times still ahead by 1 to 29 minutes raise a reminder. The
                            // return below stops at the first match, so each tick shows at most one
                            // dialog.
                            if (setoutMillis > System.currentTimeMillis() && timeSpan > 0 && timeSpan < 30) {
                                //优先在栈顶的页面上弹窗
                                Activity topActivity = ActivityUtils.getTopActivity();
                                // The dialog goes on the top activity so it shows over whichever
                                // screen the driver is on. A missing, finishing or destroyed top
                                // activity falls back to this presenter's activity.
                                Activity activity = topActivity == null || topActivity.isDestroyed()
                                        || topActivity.isFinishing() ? getmView().getmActivity() : topActivity;
                                final MaterialDialog dialog = new MaterialDialog(activity);
                                // Not cancellable, so it closes only through its buttons: the
                                // first dismisses, and the second dismisses and opens the
                                // reservation list.
                                dialog.setCancelable(false);
                                dialog.isTitleShow(true).title("温馨提示");
                                StringBuilder builder = new StringBuilder();
                                // The relative-time text from DateTimeHelper is prefixed only when
                                // it is non-empty.
                                if (!TextUtils.isEmpty(recently)) {
                                    builder.append(recently).append("，");
                                }
                                dialog.content(builder.append("您有预约订单即将出发，请及时处理").toString());
                                dialog.btnNum(2).btnText("知道了", "立即查看").show();
                                dialog.setOnBtnClickL(
                                        dialog::dismiss,
                                        () -> openReservation(dialog)
                                );
                                return;
                            }
                        }
                    }

                    private void openReservation(MaterialDialog dialog) {
                        dialog.dismiss();
                        ReservationActivity.start(getmView().getmActivity());
                    }
                });
    }

    ///////////////////////////////////////////////////////////////////////////
    // 订单
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 创建代驾订单
     */
    void createOrder(CreateOrderParams params) {
        // Null parameters stop the call with a retry tip.
        if (params == null) {
            getmView().showTip("未获取到数据，请重试");
            return;
        }

        // The same open-order guard as onOnlineClick, checked here as well before the server call.
        if (OrderState.getInstance().isInOrder()) {
            getmView().showTip("您有未完成订单，请稍后创建订单");
            return;
        }

        add(DriverService.Factory.getInstance().driverCreate(params.getParams()),//创建订单
                new BaseObserver<Result<OrderBean>, LoadView>(getmView(), false) {
                    @Override
                    protected void onSuccess(Result<OrderBean> orderBeanResult) {
                        LogUtils.i(orderBeanResult.toString());
                        OrderBean bean = orderBeanResult.getData();
                        LogUtils.i(bean.toString());
                        // The cached list is emptied or created, so after this call it holds only
                        // the new order, and OrderState reports a count of one with that order's
                        // type and pd flag.
                        if (orderList != null) {
                            orderList.clear();
                        } else {
                            orderList = new ArrayList<>();
                        }
                        orderList.add(bean);
                        OrderState.getInstance().setIsInOrder(true);
                        getmBinding().includeMainOrder.setBean(bean);
                        OrderState.getInstance().setCurOrderCount(1);
                        OrderState.getInstance().setCurOrderBigType(bean.getBigType());
                        OrderState.getInstance().setCurOrderPd(bean.isPdFlag());

                        // Opens the single-order screen directly, without the isCalOrder choice
                        // that onOrderClick makes.
                        SingleOrderActivity.start(getmView().getmActivity(), bean);
                    }
                }, true);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 首页相关处理
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 加载收益
     */
    final void loadIncome() {
        // The observer is built without the view. The response fills the income card and the
        // view's month income and balance.
        add(DriverService.Factory.getInstance().yEAmount(), new BaseObserver<Result<YEAmount>, LoadView>(false) {
            @Override
            protected void onSuccess(Result<YEAmount> yeAmountResult) {
                getmBinding().includeMainIncome.setBean(yeAmountResult.getData());
                getmView().setIncomeMonth(yeAmountResult.getData().getMonth());
                getmView().setBalance(yeAmountResult.getData().getYe());
            }
        });
    }

    /**
     * 检测当前上下线状态，若在线，则启动轨迹服务。
     */
    void checkOnlineStatus() {
        // Only updates the label and trace state from the server's answer. Success means online
        // (label "下线", trace on), and an error means offline. Unlike onOnlineClick, it checks
        // neither order state nor driver type.
        add(DriverService.Factory.getInstance().isOnlineInMain(), new BaseObserver<Result<IsOnLineBean>, LoadView>(false) {
            @Override
            protected void onSuccess(Result<IsOnLineBean> isOnLineBeanResult) {
                LogUtils.i(isOnLineBeanResult.toString());
                setOnlineState("下线");
            }

            @Override
            protected void onError(String msg) {
                super.onError(msg);
                setOnlineState("上线");
            }
        });
    }

    /**
     * 加载未结束订单。
     */
    private void loadUnfinishedOrder() {
        // Clearing first means that while the request runs, onOrderClick finds no orders and
        // triggers another load instead of opening stale ones.
        if (orderList != null) {
            orderList.clear();
        }

        add(DriverService.Factory.getInstance().getUnfinishedOrder(), new BaseObserver<Result<List<OrderBean>>, LoadView>(getmView(), false) {
            @Override
            protected void onSuccess(Result<List<OrderBean>> orderBeanListResult) {
                LogUtils.i(orderBeanListResult.toString());
                // An empty list means no unfinished order. Nothing is spoken and the in-order flag
                // and the order count are cleared.
                if (orderBeanListResult.getData().isEmpty()) {
                    OrderState.getInstance().setIsInOrder(false);
                    OrderState.getInstance().setCurOrderCount(0);
                    return;
                }

                // Spoken whenever the server returns any orders, before the status filter runs, so
                // it is heard even if none of them pass.
                TtsController.getInstance().startSpeaking("您有未处理完订单，请完成订单");

                //只加载2个未完成订单
                addSubscription(Observable.from(orderBeanListResult.getData())
                        .filter(new Func1<OrderBean, Boolean>() {
                            @Override
                            public Boolean call(OrderBean orderBean) {
                                int status = orderBean.getStatus();
                                // Only these statuses count as unfinished. If the server returns
                                // orders but none pass, the subscriber below sees an empty list
                                // and clears the in-order flag and the order count.
                                return status == OrderBean.ORDER_GET || status == OrderBean.ORDER_STARTED || status == OrderBean.ORDER_ARRIVED || status == OrderBean.ORDER_WAITING;
                            }
                        })
                        .take(2)
                        .toSortedList(new Func2<OrderBean, OrderBean, Integer>() {
                            @Override
                            public Integer call(OrderBean orderBean1, OrderBean orderBean2) {
                                // Sorting runs after take(2), so the first two matching orders in
                                // server order are kept and then ordered by create time, oldest
                                // first. Example: [A 10:05 started, X other status, B 09:50
                                // arrived, C waiting] gives [B, A], and C is dropped by take(2). A
                                // NumberFormatException while parsing makes the pair compare as 1.
                                Integer res;
                                try {
                                    res = TimeUtils.string2Date(orderBean1.getCreateTime()).
                                            compareTo(TimeUtils.string2Date(orderBean2.getCreateTime()));
                                } catch (NumberFormatException e) {
                                    res = 1;
                                }
                                return res;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<OrderBean>>() {
                            @Override
                            public void call(List<OrderBean> orderBeen) {
                                if (orderBeen == null || orderBeen.isEmpty()) {
                                    OrderState.getInstance().setIsInOrder(false);
                                    OrderState.getInstance().setCurOrderCount(0);
                                    return;
                                }
                                for (OrderBean orderBean : orderBeen) {
                                    LogUtils.i(orderBean.toString());
                                }
                                // The sorted list replaces the cache, and its head becomes the
                                // current order on the card and in OrderState.
                                orderList = orderBeen;
                                OrderState.getInstance().setIsInOrder(true);
                                getmBinding().includeMainOrder.setBean(orderBeen.get(0));
                                OrderState.getInstance().setCurOrderCount(orderBeen.size());
                                OrderState.getInstance().setCurOrderBigType(orderBeen.get(0).getBigType());
                                OrderState.getInstance().setCurOrderPd(orderBeen.get(0).isPdFlag());
                            }
                        })
                );
            }
        });
    }

    /**
     * 设置上下线状态text。
     */
    private void setOnlineState(String state) {
        // A null or empty state is ignored, leaving label, trace and spinner unchanged.
        if (TextUtils.isEmpty(state)) {
            return;
        }

        if (onLineTime == null) {
            onLineTime = new OnLineTime("上线");
        }
        onLineTime.setTimeTip(state);

        // "上线" is the offline state: location updating is switched off, tracing stops and the
        // spinner is hidden. Any other text counts as online.
        if (state.equals("上线")) {
            LocationHolder.getInstance().setNeedUpdateLocation(false);
            stopTrace();

            getmBinding().ivRotate.setVisibility(View.INVISIBLE);
            getmBinding().ivRotate.clearAnimation();
        } else {
            // Online: LocationHolder is told to update and a fresh trace starts. The rotate
            // animation starts only when none is attached, so repeated online results do not
            // restart it.
            LocationHolder.getInstance().setNeedUpdateLocation(true);
            startTrace();
            if (getmBinding().ivRotate.getAnimation() == null) {
                getmBinding().ivRotate.setVisibility(View.VISIBLE);
                Animation anim = AnimationUtils.loadAnimation(getmView().getmActivity(), R.anim.anim_rotate);
                anim.setInterpolator(new LinearInterpolator());
                getmBinding().ivRotate.startAnimation(anim);
            }
        }

        // Rebinding the bean refreshes the label shown in the time tip.
        getmBinding().setTimeBean(onLineTime);
    }


    ///////////////////////////////////////////////////////////////////////////
    // 上下线
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 上下线切换
     */
    void goOnline() {
        //查询是否在线
        addSubscription(DriverService.Factory.getInstance().isOnlineInMain().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Result<IsOnLineBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A plain Subscriber is used here, so a transport error only shows the
                        // connection tip.
                        getmView().showTip("连接服务器失败");
                    }

                    @Override
                    public void onNext(Result<IsOnLineBean> isOnLineBeanResult) {//在线时数据代表该司机的类型（代驾等于40，或是其他）
                        // A null result or a missing status is handled like a connection failure.
                        if (isOnLineBeanResult == null || isOnLineBeanResult.getStatus() == null) {
                            getmView().showTip("连接服务器失败");
                        } else {
                            // Status OK means the driver is online, so this tap takes them
                            // offline, unless an order is open, which is refused with both a tip
                            // and speech. Type 40 goes offline through the daijia endpoint and any
                            // other type through the car endpoint. OK with empty data does
                            // nothing.
                            if (isOnLineBeanResult.getStatus().equalsIgnoreCase("OK")) {//在线
                                if (OrderState.getInstance().isInOrder()) {//在单中
                                    getmView().showTip("您正处于接单状态，请处理完订单再下线");
                                    TtsController.getInstance().startSpeaking("您正处于接单状态，请处理完订单再下线");
                                } else {
                                    if (EmptyUtils.isNotEmpty(isOnLineBeanResult.getData())) {
                                        if (isOnLineBeanResult.getData().getType() == 40) {//代驾
                                            offlineDaijia();
                                            //下线 除代驾外
                                        } else {
                                            offlineWithCar();
                                        }
                                    }
                                }
                            } else {
                                // Any status other than OK and NOAUTH is read as offline, and
                                // going online starts from the car list.
                                if (isOnLineBeanResult.getStatus().equalsIgnoreCase("NOAUTH")) {//暂无权限
                                    getmView().noAuth();
                                } else {
                                    loadCars();//检测有几辆车，根据车辆类型 设置上下线状态
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * 代驾上线（参数1为上线，0为下线）
     */
    final void onlineDaijia() {
        // On success it announces the start and switches to the online state, which also starts
        // trace uploads. On failure the label is left unchanged.
        add(DriverService.Factory.getInstance().djOnLineV2(1),
                new BaseObserver<Result, LoadView>(getmView()) {
                    @Override
                    protected void onSuccess(Result result) {
                        LogUtils.i("djOnline:" + result.toString());
                        TtsController.getInstance().startSpeaking("开始接单啦，快去赚钱吧");
                        setOnlineState("下线");
                    }
                });
    }

    /**
     * 代驾下线
     */
    private void offlineDaijia() {
        // Mirror of onlineDaijia with argument 0. Success switches to the offline label, which
        // stops tracing.
        add(DriverService.Factory.getInstance().djOnLineV2(0),
                new BaseObserver<Result, LoadView>(getmView()) {
                    @Override
                    protected void onSuccess(Result result) {
                        LogUtils.i("djOffline:" + result.toString());
                        TtsController.getInstance().startSpeaking("停止接单啦，享受生活吧");
                        setOnlineState("上线");
                    }
                });
    }

    /**
     * 有车上线
     */
    private void onlineWithCar(int carId) {
        // The chosen car's id goes to onLine_V2. offlineWithCar sends 0 to the same endpoint to go
        // offline.
        add(DriverService.Factory.getInstance().onLine_V2(carId),
                new BaseObserver<Result, LoadView>(getmView()) {
                    @Override
                    protected void onSuccess(Result baseResult) {
                        LogUtils.i(baseResult.toString());
                        TtsController.getInstance().startSpeaking("开始接单啦，快去赚钱吧");
                        setOnlineState("下线");

                    }
                });
    }

    /**
     * 有车下线
     */
    private void offlineWithCar() {
        add(DriverService.Factory.getInstance().onLine_V2(0),
                new BaseObserver<Result, LoadView>(getmView()) {
                    @Override
                    protected void onSuccess(Result baseResult) {
                        LogUtils.i(baseResult.toString());
                        TtsController.getInstance().startSpeaking("停止接单啦，享受生活吧");
                        setOnlineState("上线");
                    }
                });
    }

    /**
     * 开始轨迹服务。
     */
    private void startTrace() {
        // Ends any trace already running before a new one starts.
        stopTrace();

        if (traceClient == null) {
            try {
                // Uses the application context rather than the activity. Any exception leaves
                // traceClient null, and the method returns just below.
                traceClient = LBSTraceClient.getInstance(getmView().getmActivity().getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (traceClient == null) {
            return;
        }

        if (traceParams == null) {
            traceParams = new UpdateTraceLatLngParams();
        }

        traceClient.startTrace(new TraceStatusListener() {
            @Override
            public void onTraceStatus(List<TraceLocation> list, List<LatLng> list1, String s) {
                // A "纠偏成功" status sends the corrected points. Any other status sends only the last
                // location stored in LocationHolder, as a one-point list.
                if (EmptyUtils.isNotEmpty(s) && s.equals("纠偏成功")) {
                    traceParams.setLatLngs(list1);
                } else {
                    List<LatLng> latLngs = new ArrayList<>();
                    latLngs.add(new LatLng(LocationHolder.getInstance().getmLocation().getLatitude(), LocationHolder.getInstance().getmLocation().getLongitude()));
                    traceParams.setLatLngs(latLngs);
                }

                // The whole params object is serialised, then cut from the first '[' to just
                // before the last '}', so only the point array is uploaded. Example: {"k":[p1,p2]}
                // becomes [p1,p2].
                String params = HttpManager.getInstance().getGson().toJson(traceParams);
                LogUtils.i(params);
                String param = params.substring(params.indexOf("["), params.lastIndexOf("}"));
                LogUtils.i(param);
                // Each trace callback makes its own upload, and only success is logged.
                add(DriverService.Factory.getInstance().updateTrace(param), new BaseObserver<Result, LoadView>() {
                    @Override
                    protected void onSuccess(Result result) {
                        LogUtils.i(result.toString());
                    }
                });
            }
        });
    }

    /**
     * 结束轨迹服务。
     */
    private void stopTrace() {
        // Does nothing when startTrace never obtained a client.
        if (traceClient != null) {
            traceClient.stopTrace();
        }
    }


    private void loadCars() {
        // The car count chooses the path: none asks to add a car (request code 1118), one goes
        // online with it at once, and several open a chooser.
        add(DriverService.Factory.getInstance().getCarsV2(), new BaseObserver<Result<List<CarBean>>, LoadView>(getmView(), false) {
            @Override
            protected void onSuccess(Result<List<CarBean>> listResult) {
                LogUtils.i("getCars:" + listResult.toString());

                if (listResult.getData().isEmpty()) {//提示是否添加车辆
                    final MaterialDialog materialDialog = new MaterialDialog(getmView().getmActivity());
                    materialDialog.setCancelable(false);
                    materialDialog.isTitleShow(false)
                            .content("检测到您还未添加车辆，现在去添加？")
                            .btnText("取消", "确定")
                            .show();
                    materialDialog.setOnBtnClickL(
                            materialDialog::dismiss,
                            () -> goToAddCar(materialDialog)
                    );
                } else if (listResult.getData().size() == 1) {//只有一辆车时直接上线
                    CarBean carBean = listResult.getData().get(0);
                    if (EmptyUtils.isNotEmpty(carBean)) {
                        // A car of type 40 goes online through onlineDaijia and labels the status
                        // "代驾". Other cars go online by id and show their type name.
                        if (40 == carBean.getType()) {
                            onlineDaijia();
                            getmBinding().tvStatus.setText("代驾");
                        } else {
                            onlineWithCar(carBean.getId());
                            getmBinding().tvStatus.setText(carBean.getTypeName());
                        }
                    }
                } else if (listResult.getData().size() > 1) {//选择上线车辆
                    final NormalListDialog normalListDialog = new NormalListDialog(getmView().getmActivity(), new CarListAdapter(getmView().getmActivity(), listResult.getData()));
                    normalListDialog.titleBgColor(ColorUtils.getColor(R.color.colorAccent)).title("请选择").show();
                    // The tapped position indexes the same list the adapter displays, and
                    // onCarSelected applies the same type-40 rule as the single-car branch.
                    normalListDialog.setOnOperItemClickL((parent, view, position, id) ->
                            onCarSelected(normalListDialog, listResult, parent, view, position, id));
                }
            }

            private void goToAddCar(MaterialDialog materialDialog) {
                AddCarActivity.start(getmView().getmActivity(), null, 1118);
                materialDialog.dismiss();
            }

            void onCarSelected(NormalListDialog normalListDialog, Result<List<CarBean>> listResult, AdapterView<?> parent, View view, int position, long id) {
                normalListDialog.dismiss();
                CarBean carBean = listResult.getData().get(position);
                if (EmptyUtils.isNotEmpty(carBean)) {
                    if (40 == carBean.getType()) {
                        onlineDaijia();
                        getmBinding().tvStatus.setText("代驾");
                    } else {
                        onlineWithCar(carBean.getId());
                        getmBinding().tvStatus.setText(carBean.getTypeName());
                    }
                }
            }
        });
    }

    private void loadMember(final AMapLocation location) {//会员信息
        add(DriverService.Factory.getInstance().member(), new BaseObserver<Result<DriverMember>, LoadView>(false) {
            @Override
            protected void onSuccess(Result<DriverMember> orderCreationBeanListResult) {
                LogUtils.i(orderCreationBeanListResult.getData().toString());
                // The member is kept softly, and the view gets the nick name and avatar. The
                // "traver" and "zhuanxian" preferences are set true only when the matching flag
                // equals 1.
                driverMemberRef = new SoftReference<>(orderCreationBeanListResult.getData());
                getmView().setUserName(orderCreationBeanListResult.getData().getNick_name());
                getmView().setUserHeader(orderCreationBeanListResult.getData().getHead_portrait());
                SharedPreferenceWrapper.getDriverPreference()//保存顺风、专线接单权限
                        .put("traver", (orderCreationBeanListResult.getData().getAllowShunFengOrder() == 1 ? true : false))
                        .put("zhuanxian", (orderCreationBeanListResult.getData().getAllowZhuanXianOrder() == 1 ? true : false));

                //未设置公司时上传城市编码
                String company = orderCreationBeanListResult.getData().getCompany();
                if (location != null && TextUtils.isEmpty(company) || company.equalsIgnoreCase("null")) {
                    MainPresenter.this.add(DriverService.Factory.getInstance().updateAdCode(location.getAdCode()), new Action1<Object>() {
                        @Override
                        public void call(Object o) {

                        }
                    });
                }
            }
        });
    }

    /**
     * 定位成功后设置地址、加载会员信息及广告
     * */
    private void onLocationReady(AMapLocation aMapLocation) {
        // Runs after each successful fix from either location callback, so member data and ads
        // reload on each fix.
        getmBinding().stvPosition.setCenterString(buildAddressText(aMapLocation));//设置地址信息
        loadMember(aMapLocation);//会员信息
        // Both ad calls use the area code of this fix.
        AdManager.getInstance().showAd(getmView(), aMapLocation.getAdCode());//展示广告
        AdManager.getInstance().downloadAd(getmView(), aMapLocation.getAdCode());//下载广告
    }

    ///////////////////////////////////////////////////////////////////////////
    // 悬浮窗权限
    ///////////////////////////////////////////////////////////////////////////
    private void requestOverlayPermission() {
        // The timestamp is saved before asking, so a denied or dismissed request still counts for
        // today, and the time-tip tap stops asking until the next day.
        SharedPreferenceWrapper.getDriverPreference().put("REQUEST_SYSTEM_ALERT_WINDOW", System.currentTimeMillis());

        // The result arrives under request code 1117 in onPermissionsGranted or
        // onPermissionsDenied.
        PermissionUtils.requestPermissions(getmView().getmActivity(),
                ResourceUtils.getString(R.string.permission_request_system_alert_window),
                android.R.string.ok,
                R.string.cancel,
                1117,
                Manifest.permission.SYSTEM_ALERT_WINDOW);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 检查权限授予
    ///////////////////////////////////////////////////////////////////////////
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go both to the checker created in checkPermissions and to PermissionUtils, which
        // reports through the callbacks below.
        if (permissionRequest != null) {
            permissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults, getmView().getmActivity());
        }
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, getmView());
    }

    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.i(perms.get(0));

        // 1117 is the overlay request, after which the online toggle goes ahead. 1119 starts a
        // single location fix with onLocationChanged as its callback.
        if (requestCode == 1117) {
            goOnline();
        } else if (requestCode == 1119) {
            locationClient = MapUtils.startSingleLocation(getmView().getmActivity(), locationClient, this::onLocationChanged);
        }
    }

    void onLocationChanged(AMapLocation amapLocation) {
        LogUtils.i("onLocationChanged: " + amapLocation);
        // Error code 0 is a successful fix. It is stored in LocationHolder, where the trace
        // fallback reads it, and is used for address, member data and ads. A null location does
        // nothing.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            LocationHolder.getInstance().setmLocation(amapLocation);
            onLocationReady(amapLocation);
        } else {
            if (amapLocation != null)
                getmView().showTip("定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
        }
    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.i(perms.get(0));

        if (requestCode == 1117) {
            // For the overlay request, the dialog listener passed here calls goOnline, so the
            // toggle still proceeds. For location, the listener does nothing.
            PermissionUtils.checkDeniedPermissionsNeverAskAgain(getmView().getmActivity(), ResourceUtils.getString(R.string.permission_request_system_alert_window), R.string.setting, android.R.string.cancel, this::onPermissionDialogConfirm, perms);
        } else if (requestCode == 1119) {
            PermissionUtils.checkDeniedPermissionsNeverAskAgain(getmView().getmActivity(), ResourceUtils.getString(R.string.permission_request_location), R.string.setting, android.R.string.cancel, MainPresenter::onDialogCancel, perms);
        }
    }

    final void onPermissionDialogConfirm(DialogInterface dialog, int which) {
        goOnline();
    }

    private static void onDialogCancel(DialogInterface dialog, int which) {
    }

    /**
     * 退出登录
     */
    void showLogoutDialog() {
        // Not cancellable: the first button dismisses, and the second logs out.
        final MaterialDialog materialDialog = new MaterialDialog(getmView().getmActivity());
        materialDialog.setCancelable(false);
        materialDialog.isTitleShow(false)
                .content("是否确认退出登录？")
                .btnText("取消", "确定")
                .show();
        materialDialog.setOnBtnClickL(
                materialDialog::dismiss,
                () -> logout(materialDialog)
        );
    }

    /**
     * 退出登录
     */
    private void logout(final MaterialDialog materialDialog) {
        materialDialog.dismiss();
        add(DriverService.Factory.getInstance().logout(), new BaseObserver<Result, LoadView>(getmView()) {
            @Override
            protected void onSuccess(Result result) {
                getmView().showTip("退出登录成功");
                // Location updating is switched off at once, and the login screen opens one second
                // later.
                LocationHolder.getInstance().setNeedUpdateLocation(false);

                addSubscription(Observable.just(0).delay(1, TimeUnit.SECONDS).subscribe(this::goToLoginAbout));
            }

            private void goToLoginAbout(Integer integer) {
                LoginAboutActivity.startActivity(getmView().getmActivity());
            }
        }, true);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 检查app的版本更新
    ///////////////////////////////////////////////////////////////////////////

    private void checkAppUpdateDaily() {
        // The last-check time is written only after a successful response with both versions, so a
        // failed check is retried on the next init on the same day.
        long lastCheckMillis = SharedPreferenceWrapper.getDriverPreference().getLong("lastCheckAppUpdateMillis", 0);
        if (!TimeUtils.isToday(lastCheckMillis)) {
            // Runs ten seconds after init. The emitted value is ignored by checkAppUpdate.
            add(Observable.just(1).delay(10, TimeUnit.SECONDS), this::checkAppUpdate);
        }
    }

    private void checkAppUpdate(Object o) {
        add(DriverService.Factory.getInstance().update(), new BaseObserver<Result<AppInfo>, LoadView>(getmView(), false) {
            @Override
            protected void onSuccess(Result<AppInfo> appInfoResult) {
                LogUtils.i(appInfoResult.toString());

                AppInfo local = AppInfoCache.getLocalAppInfo();
                AppInfo remote = appInfoResult.getData();
                // Missing remote or local info skips the check without recording it.
                if (remote == null || local == null) return;

                SharedPreferenceWrapper.getDriverPreference().put("lastCheckAppUpdateMillis", System.currentTimeMillis());

                // Only a strictly higher remote version code prompts. force == 1 shows a single
                // upgrade button on a non-cancellable dialog; otherwise a second "later" button
                // dismisses it.
                if (remote.getVersionCode() > local.getVersionCode()) {
                    final MaterialDialog dialog = new MaterialDialog(getmView().getmActivity());
                    dialog.setCancelable(false);
                    if (remote.getForce() == 1) {
                        dialog.title("发现新版本")
                                .content(remote.getDescription())
                                .btnNum(1)
                                .btnText("立即升级")
                                .show();
                        dialog.setOnBtnClickL(() -> onForceUpdateConfirm(dialog, remote));
                    } else {
                        dialog.title("发现新版本")
                                .content(remote.getDescription())
                                .btnNum(2)
                                .btnText("回头再说", "立即升级")
                                .show();
                        dialog.setOnBtnClickL(
                                dialog::dismiss,
                                () -> onUpdateConfirm(dialog, remote)
                        );
                    }
                }
            }

            final void onForceUpdateConfirm(MaterialDialog dialog, AppInfo remote) {
                dialog.dismiss();
                // Both upgrade buttons hand the remote info to AppInstaller to download and
                // install.
                AppInstaller.getInstance().downloadAndInstallApp(getmView().getmActivity(), remote);
            }

            final void onUpdateConfirm(MaterialDialog dialog, AppInfo remote) {
                dialog.dismiss();
                AppInstaller.getInstance().downloadAndInstallApp(getmView().getmActivity(), remote);
            }

            @Override
            protected void onError(String msg) {
                // Errors are only logged. Unlike other observers in this class, this onError does
                // not call super.
                LogUtils.i(msg);
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // 地图fragment切换
    ///////////////////////////////////////////////////////////////////////////

    /*********** 切换地图显示状态 */
    final void toggleMapFragment() {
        // The slide animations apply to the show, hide or add below. A held fragment is toggled.
        // If none is held, or the soft reference was cleared, a new MapFrag is added into rl_map
        // under its class name and shown.
        FragmentTransaction transaction = getmView().getmSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom);

        if (mapFragRef != null && mapFragRef.get() != null) {
            if (mapFragRef.get().isHidden()) {
                transaction.show(mapFragRef.get());
            } else {
                transaction.hide(mapFragRef.get());
            }
        } else {
            mapFragRef = new SoftReference<>(new MapFrag());
            transaction.add(R.id.rl_map, mapFragRef.get(), MapFrag.class.getName()).show(mapFragRef.get());
        }
        transaction.commit();
    }

    /**
     * 若地图显示中，则关闭地图并返回false，否则返回true。
     */
    boolean onBackPressed() {
        // Returns false when the back press was used to hide a visible map, and true when the
        // caller's default back handling should run.
        if (mapFragRef != null && mapFragRef.get() != null && !mapFragRef.get().isHidden()) {
            toggleMapFragment();
            return false;
        }
        return true;
    }


    ///////////////////////////////////////////////////////////////////////////
    // 解绑
    ///////////////////////////////////////////////////////////////////////////

    private void cancelSubscription() {
        // The field is nulled only after an active subscription is unsubscribed. An already
        // finished one keeps its reference until it is replaced.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public void unBind() {
        // Base unbind runs first, then tracing stops, and both this presenter's and the activity's
        // message-bus registrations are removed.
        super.unBind();
        stopTrace();
        Messenger.getDefault().unregister(this);
        Messenger.getDefault().unregister(getmView().getmActivity());

        // isExit is false when an order screen was opened from here, and the sensor listener and
        // speech engine are then kept.
        if (isExit) {
            LogUtils.i("isExit");

            DriverStatusManager.getInstance().unRegisterSensorListener();
            TtsController.getInstance().destroy();
        }

        cancelSubscription();

        // References are dropped, and setOnlineState rebuilds onLineTime if needed. The permission
        // list also becomes null, so init must not run again on this presenter after this.
        mapFragRef = null;
        driverMemberRef = null;
        onLineTime = null;
        orderList = null;
        if (permissionRequest != null) {
            permissionRequest = null;
        }

        neededPermissions = null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 权限检测
    ///////////////////////////////////////////////////////////////////////////

    private String[] neededPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Request returned by checkNeededPermission in checkPermissions. onRequestPermissionsResult
     * forwards results to it, and unBind drops it.
     */
    private PermissionRequest permissionRequest;

    /**
     * 构造当前地址的显示字符串。
     */
    private String buildAddressText(AMapLocation aMapLocation) {
        // The POI name wins over the address without district. With neither, or with a null
        // location, the waiting text is shown.
        if (aMapLocation != null) {
            String poiName = aMapLocation.getPoiName();
            String address = StringHelper.addrWithoutDistrict(aMapLocation);
            if (EmptyUtils.isNotEmpty(poiName)) {
                return "当前地址：" + poiName;
            } else if (EmptyUtils.isNotEmpty(address)) {
                return "当前地址：" + address;
            }
        }
        return "正在获取定位...";
    }

    /**
     * 检测权限。
     */
    private void checkPermissions() {

        // Asks for storage and fine location together. Grants go to onPermissionsAllGranted and
        // refusals to onPermissionsRejected.
        this.permissionRequest = PermissionChecker.checkNeededPermission(getmView().getmActivity(), neededPermissions,
                this::onPermissionsAllGranted, this::onPermissionsRejected);
    }

    /**
     * 权限授予回调，全部通过时开始定位。
     */
    private void onPermissionsAllGranted(int requestCode, List<String> perms) {
        for (String perm : perms) {
            LogUtils.i("允许：" + perm);
        }

        // Location starts only when every needed permission is in the granted list. With both
        // granted the size is 2 and matches; with only storage granted the size is 1, and the tip
        // is shown instead.
        if (perms.size() == neededPermissions.length) {
            startLocationService();
        } else {
            getmView().showTip("已拒绝权限，请在权限管理中打开需要的权限");
        }
    }

    /**
     * 权限被拒绝
     */
    final void onPermissionsRejected(int requestCode, List<String> perms) {
        for (String perm : perms) {
            LogUtils.i("拒绝：" + perm);
        }
        // The same tip is shown whatever was refused.
        getmView().showTip("已拒绝权限，请在权限管理中打开需要的权限");
    }


    ///////////////////////////////////////////////////////////////////////////
    // 定位
    ///////////////////////////////////////////////////////////////////////////


    /**
     * 开始定位
     */
    private void startLocationService() {
        // Starts LocationService now, and the alarm below restarts it.
        Utils.startLocationService(getmView().getmActivity());

        //每2分钟重新启动一次定位服务
        AlarmManager am = (AlarmManager) getmView().getmActivity().getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(getmView().getmActivity(), LocationService.class);
        PendingIntent pi = PendingIntent.getService(getmView().getmActivity(), 0, i, 0);
        // Cancelling the matching PendingIntent first clears any alarm from an earlier call. The
        // repeating RTC_WAKEUP alarm then fires 120000 ms (2 min) from now and every 120000 ms
        // after that.
        am.cancel(pi);
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 2 * 60 * 1000, 2 * 60 * 1000, pi);


        //检测在线状态，不在线时检测登录状态，失败则停止位置更新
        addSubscription(DriverService.Factory.getInstance().isOnline()
                .flatMap(new Func1<Result, Observable<Result>>() {
                    @Override
                    public Observable<Result> call(Result result) {
                        LogUtils.i(result.toString());

                        // An OK online status is passed straight on; otherwise the login check is
                        // chained. Only an error from either call reaches onError, which switches
                        // location updating off. Success does nothing.
                        if (result.getStatus() != null
                                && result.getStatus().equalsIgnoreCase("OK")) {
                            return Observable.just(result);
                        } else {
                            return DriverService.Factory.getInstance().isLogin();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Result, LoadView>(getmView()) {
                    @Override
                    protected void onSuccess(Result result) {
                    }

                    @Override
                    public boolean isShowTip() {
                        return false;
                    }

                    @Override
                    protected void onError(String msg) {
                        super.onError(msg);
                        stopLocationUpdate();
                    }
                }));

        // Alongside the service, a single fix is requested at once, with onLocationReceived as its
        // callback.
        locationClient = MapUtils.startSingleLocation(getmView().getmActivity(), locationClient, this::onLocationReceived);
    }

    private void onLocationReceived(AMapLocation amapLocation) {
        LogUtils.i("onLocationChanged: " + amapLocation);
        // Same handling as onLocationChanged, used for the start-up fix.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            LocationHolder.getInstance().setmLocation(amapLocation);
            onLocationReady(amapLocation);
        } else {
            if (amapLocation != null)
                getmView().showTip("定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
        }
    }

    void stopLocationUpdate() {
        // Only clears the flag in LocationHolder. The service and its alarm keep running.
        LocationHolder.getInstance().setNeedUpdateLocation(false);
    }
}
