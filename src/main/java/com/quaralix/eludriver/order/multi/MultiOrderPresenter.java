/*
 * Runs a driver screen that holds up to two ride orders at once, steers AMap navigation to each
 * pickup and drop-off, and uploads corrected track points to the server. The flow starts in init:
 * initOrders reads the orders, shows notices and registers this presenter with the AMapNavi
 * singleton, whose onInitNaviSuccess callback picks the first route. From then on the text on the
 * two slide controls acts as the state of each order, so every slide completion is dispatched by
 * comparing that text with the stored phone tails and pickup texts. Server replies update order
 * status, and removeOrderById either re-routes to the order that remains or closes the screen once
 * none is left.
 */
package com.quaralix.eludriver.order.multi;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.LatLng;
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
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceLocation;
import com.amap.api.trace.TraceStatusListener;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SnackbarUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.binding.MultiOrderBinding;
import com.quaralix.eludriver.main.MainActivity;
import com.quaralix.eludriver.main.bean.OrderBean;
import com.quaralix.eludriver.main.bean.params.UpdateTraceLatLngParams;
import com.quaralix.eludriver.main.map.MapUtils;
import com.quaralix.eludriver.order.OrderState;
import com.quaralix.eludriver.order.arrive.OrderArrivedActivity;
import com.quaralix.eludriver.order.bean.NaviBean;
import com.quaralix.eludriver.order.bean.OrderAmount;
import com.quaralix.eludriver.order.bean.ShowWidgetBean;
import com.quaralix.eludriver.order.multi.adapter.MultiOrderInfoAdapter;
import com.quaralix.eludriver.order.multi.adapter.OrderArriveAdapter;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationHolder;
import com.quaralix.eludriver.thirdparty.speech.TtsController;
import com.quaralix.eludriver.util.StringHelper;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.zalnonix.http.HttpManager;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.ui.widget.slideview.SlideView;
import com.zalnonix.utils.ColorUtils;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.ResourceUtils;
import com.zalnonix.utils.crypto.CryptoUtils;
import com.zalnonix.utils.permission.PermissionUtils;
import com.kelin.mvvmlight.messenger.Messenger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements AMapNaviListener so that the navigation singleton calls back into this presenter.
 * Many callbacks only log or are empty; routing and the on-screen guidance are driven by
 * onInitNaviSuccess, onCalculateRouteSuccess, onCalculateRouteFailure(AMapCalcRouteResult),
 * onNaviInfoUpdate and onGetNavigationText(String).
 */
class MultiOrderPresenter extends BasePresenter<MultiOrderBinding, MultiOrderActivityView> implements AMapNaviListener {

    /**
     * The tails are the decrypted phone number from index 7 onward, so an 11-character number
     * gives its last four characters. Each tail is the slide text for the go-to-pickup step. Being
     * static, these four strings are shared by all instances of the class, and unBind does not
     * reset them.
     */
    private static String firstPhoneTail = "";
    /**
     * A pickup text is the same tail followed by " 已接到乘客". It is placed on a slide once the driver
     * slides past the tail, and sliding it again opens the start confirmation.
     */
    private static String firstPickupText = "";
    private static String secondPhoneTail = "";
    private static String secondPickupText = "";
    /**
     * Either slot can be null. initOrders can leave only the second slot filled, while
     * removeOrderById moves the second order into the first slot whenever the first one is
     * removed.
     */
    private OrderBean firstOrder;
    private OrderBean secondOrder;

    /**
     * Set to 1 when a drive route is requested and to 3 when aimless mode is started in
     * calculateRoute; stopNaviSafely reads it to decide which of the two to stop.
     */
    private int naviMode = 1;
    /**
     * Assigned in initNavi and used without a null check by stopNaviSafely, calculateRoute and
     * onCalculateRouteSuccess.
     */
    private AMapNavi aMapNavi;
    /**
     * Bound to the layout in initOrders; calculateRoute sets its navi flag to false in aimless
     * mode and onCalculateRouteSuccess sets it to true.
     */
    private ShowWidgetBean showWidget = new ShowWidgetBean(false, true, false);
    /**
     * Bound to the navigation panel in initOrders; onNaviInfoUpdate fills its distance and time
     * fields, and onCalculateRouteSuccess sets the destination.
     */
    private NaviBean naviBean = new NaviBean("-", "--", "--", "--", "--");
    private AMap aMap;

    private AMapLocationClient locationClient;
    /**
     * Used for single location fixes started from onPermissionGranted and startLocation. A fix
     * with error code 0 is stored in LocationHolder, where calculateRoute, chooseNearerOrder and
     * the trace fallback read it, and the camera follows it. A fix with any other code is shown as
     * "code: info", and a null fix is ignored.
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            LogUtils.i("onLocationChanged: " + aMapLocation);
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                LocationHolder.getInstance().setmLocation(aMapLocation);
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                MapUtils.animateCamera(aMap, latLng);
            } else if (aMapLocation != null) {
                getmView().showTip(aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
            }
        }
    };

    private MultiOrderInfoAdapter orderAdapter;
    /**
     * True when the final stop of a two-drop-off route is the first order's destination.
     * chooseNearerOrder sets it and onCalculateRouteSuccess reads it to label the banner.
     */
    private boolean isFirstOnRoute = true;

    MultiOrderPresenter(MultiOrderBinding binding, MultiOrderActivityView view) {
        super(binding, view);
    }

    /**
     * Loads the orders and their views, posts message 1205 with no payload through Messenger, and
     * then attaches the click and slide handlers.
     */
    @Override
    protected void init() {
        initOrders();
        Messenger.getDefault().sendNoMsg(1205);
        bindClicks();
    }

    /**
     * Takes a second order delivered by a new intent, under the "KEY_SECOND" key of the "bundle"
     * extra. It does nothing while a second order is already held or when the bundle carries none.
     */
    void loadSecondOrder(Intent intent) {
        if (secondOrder == null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                secondOrder = (OrderBean) bundle.getSerializable("KEY_SECOND");
            }
            if (secondOrder != null) {
                LogUtils.i(secondOrder.toString());
                // Stops the running navigation and speech before the order list is rebuilt with
                // both orders.
                secondPhoneTail = CryptoUtils.decryptHttp(secondOrder.getPhone()).substring(7) + "";
                stopNaviSafely();
                List<OrderBean> orderList = new ArrayList<>();
                if (firstOrder != null) {
                    orderList.add(firstOrder);
                }
                if (secondOrder != null) {
                    orderList.add(secondOrder);
                }
                if (orderAdapter != null) {
                    orderAdapter.setData(orderList);
                }

                // The second slide appears only when the new order still awaits pickup and the
                // first slide still contains the first tail. That holds both at the first tail and
                // at the first pickup text, because the pickup text begins with the tail.
                if (isPendingStatus(secondOrder.getStatus()) && getmBinding().controllerSlide.getText().contains
                        (firstPhoneTail)) {
                    getmBinding().controllerSlide2.setVisibility(View.VISIBLE);
                    getmBinding().controllerSlide2.setText(secondPhoneTail);
                }
            }
        }
    }

    /**
     * Drops the order with this id. If the first order is removed, the second order moves up into
     * the first slot and takes its phone tail with it. An id that matches neither order leaves
     * both slots unchanged, but the list is still refreshed and the first order is still
     * re-routed.
     */
    void removeOrderById(long orderId) {
        if (firstOrder != null && firstOrder.getId() == orderId) {
            LogUtils.i(firstOrder.getId());
            firstOrder = null;
            if (secondOrder != null) {
                firstOrder = secondOrder;
                firstPhoneTail = secondPhoneTail;
                secondOrder = null;
            }
        } else if (secondOrder != null && secondOrder.getId() == orderId) {
            LogUtils.i(secondOrder.getId());
            secondOrder = null;
        }
        // With no order left, the global order state is reset to not in order with a count of 0
        // and the screen is closed.
        if (firstOrder == null && secondOrder == null) {
            stopNaviSafely();
            OrderState.getInstance().setIsInOrder(false);
            OrderState.getInstance().setCurOrderCount(0);
            getmView().getmActivity().finish();
        } else {
            stopNaviSafely();
            List<OrderBean> orderList = new ArrayList<>();
            if (firstOrder != null) {
                orderList.add(firstOrder);
            }
            if (secondOrder != null) {
                orderList.add(secondOrder);
            }
            if (orderAdapter != null) {
                orderAdapter.setData(orderList);
            }
            // Only runs when a single order remains. The status refresh then writes that order's
            // current step onto the first slide.
            if (secondOrder == null) {
                // no second order left: its slide control goes too, and the first slide shows the
                // step of the order that is left
                getmBinding().controllerSlide2.setVisibility(View.GONE);
                getmBinding().controllerSlide.setVisibility(View.VISIBLE);
                refreshStatusViews();
            }
            // Routes to the pickup if the remaining order is still pending, otherwise to its
            // drop-off; routeToOrder returns early on null.
            routeToOrder(firstOrder);
        }

    }

    /**
     * Registering this presenter as a listener is what later triggers onInitNaviSuccess and with
     * it the first route, so this must run before any routing. An AMapException thrown here is
     * caught in initOrders.
     */
    private void initNavi() throws AMapException {
        aMapNavi = AMapNavi.getInstance(getmView().getmActivity());
        aMapNavi.startGPS();
        aMapNavi.addAMapNaviListener(this);
        aMapNavi.getNaviSetting().setScreenAlwaysBright(true);
        aMapNavi.getNaviSetting().setCameraInfoUpdateEnabled(false);
    }

    /**
     * Reads both orders from the view and prepares the slides and navigation for whichever exist.
     * The VIP notice is shown for whichever order is found first, but the meter notice is shown
     * only for the first order.
     */
    private void initOrders() {
        firstOrder = getmView().getFirstOrderBean();
        secondOrder = getmView().getSecondOrderBean();

        try {
            if (firstOrder != null) {
                // 如果第一个订单非空，第二个为空，说明只有一个订单；
                LogUtils.i(firstOrder.toString());
                showVipDialog(firstOrder);
                showMeterDialog(firstOrder);
                initNavi();
                getmBinding().controllerSlide.setVisibility(View.VISIBLE);
                // The tail comes from the decrypted phone number; see the example on the static
                // fields.
                firstPhoneTail = CryptoUtils.decryptHttp(firstOrder.getPhone()).substring(7) + "";
                if (secondOrder != null) {
                    LogUtils.i(secondOrder.toString());
                    getmBinding().controllerSlide2.setVisibility(View.VISIBLE);
                    secondPhoneTail = CryptoUtils.decryptHttp(secondOrder.getPhone()).substring(7) + "";
                }
            } else if (secondOrder != null) {
                LogUtils.i(secondOrder.toString());
                showVipDialog(secondOrder);
                initNavi();
                getmBinding().controllerSlide2.setVisibility(View.VISIBLE);
                secondPhoneTail = CryptoUtils.decryptHttp(secondOrder.getPhone()).substring(7) + "";
            } else {
                // With no order at all, the view switches to content state 2, shows a tip, and one
                // second later MainActivity is started through goToMain.
                getmView().showContent(2);
                getmView().showTip("未获取到订单信息，即将退出");
                addSubscription(Observable.just(0).delay(1, TimeUnit.SECONDS).subscribe(this::goToMain));
            }
        } catch (Exception e) {
            // Any exception from the notices, initNavi or decryption is only printed, and setup
            // continues below.
            e.printStackTrace();
        }

        // Runs even after a caught exception, so the slide text, the order list and the data
        // bindings are still set up.
        refreshStatusViews();
        initOrderList();

        getmBinding().setShowWidget(showWidget);
        getmBinding().includeOrderNavi.setNaviBean(naviBean);
    }

    void goToMain(Integer integer) {
        MainActivity.startActivity(getmView().getmActivity());
    }

    /**
     * Shows a one-button notice only when the order's VIP flag equals 1; the button simply
     * dismisses the dialog.
     */
    private void showVipDialog(OrderBean orderBean) {
        if (orderBean != null && orderBean.getVipActivityFlag() == 1) {
            final NormalDialog dialog = new NormalDialog(getmView().getmActivity());
            dialog.title("温馨提示").titleLineColor(ColorUtils.getColor(R.color.color_text_second))
                    .titleTextColor(ColorUtils.getColor(R.color.color_text_dark))
                    .content(orderBean.getNick_name() + " 为尊贵的VIP会员，可免费领取矿泉水一瓶。")
                    .contentTextColor(ColorUtils.getColor(R.color.color_text_second))
                    .contentGravity(Gravity.CENTER).btnNum(1).btnText("我知道了")
                    .btnTextColor(ColorUtils.getColor(R.color.color_royalblue))
                    .setOnBtnClickL(dialog::dismiss);
            dialog.show();
        }
    }

    /**
     * Same one-button notice, shown when the order's by-meter flag equals 1, telling the driver to
     * enter the meter amount at settlement.
     */
    private void showMeterDialog(OrderBean orderBean) {
        if (orderBean != null && orderBean.getByMeter() == 1) {
            final NormalDialog dialog = new NormalDialog(getmView().getmActivity());
            dialog.title("温馨提示").titleLineColor(ColorUtils.getColor(R.color.color_text_second))
                    .titleTextColor(ColorUtils.getColor(R.color.color_text_dark))
                    .content("该订单按计价器打表计费，结算时请输入打表金额")
                    .contentTextColor(ColorUtils.getColor(R.color.color_text_second))
                    .contentGravity(Gravity.CENTER).btnNum(1).btnText("我知道了")
                    .btnTextColor(ColorUtils.getColor(R.color.color_royalblue))
                    .setOnBtnClickL(dialog::dismiss);
            dialog.show();
        }
    }


    /**
     * Writes the current step onto the slide of the leading order, which is the first order if
     * present and otherwise the second. CREATED and GET show the phone tail and start track
     * upload. STARTED and WAITING show the arrival text with the estimated amount. Any other
     * status is shown as a tip text.
     */
    private void refreshStatusViews() {
        if (firstOrder != null) {
            switch (firstOrder.getStatus()) {
                case OrderBean.ORDER_CREATED:
                case OrderBean.ORDER_GET:
                    getmBinding().controllerSlide.setText(firstPhoneTail);
                    startTrace();
                    break;
                case OrderBean.ORDER_STARTED:
                case OrderBean.ORDER_WAITING:
                    getmBinding().controllerSlide.setText("到达目的地" + "  ￥" + firstOrder.getYgAmount());
                    // While the first passenger is on board, a second order still awaiting pickup
                    // gets its own slide showing its phone tail.
                    if (secondOrder != null && isPendingStatus(secondOrder.getStatus())) {
                        getmBinding().controllerSlide2.setVisibility(View.VISIBLE);
                        getmBinding().controllerSlide2.setText(secondPhoneTail);
                    }
                    break;
                default:
                    getmView().showTip(StringHelper.getOrderStatusStr(firstOrder.getStatus()));
                    break;
            }
        } else if (secondOrder != null) {
            switch (secondOrder.getStatus()) {
                case OrderBean.ORDER_CREATED:
                case OrderBean.ORDER_GET:
                    getmBinding().controllerSlide2.setText(secondPhoneTail);
                    startTrace();
                    break;
                case OrderBean.ORDER_STARTED:
                case OrderBean.ORDER_WAITING:
                    getmBinding().controllerSlide2.setText("到达目的地" + "  ￥" + secondOrder.getYgAmount());
                    break;
                default:
                    getmView().showTip(StringHelper.getOrderStatusStr(secondOrder.getStatus()));
                    break;
            }
        }
    }

    /**
     * The trace client is created lazily on the first startTrace; traceParams is reused for every
     * upload.
     */
    private LBSTraceClient traceClient;
    private UpdateTraceLatLngParams traceParams;

    /**
     * Restarts track collection: any running trace is stopped first, so only one listener uploads
     * at a time. Each status callback replaces the point list in traceParams and sends it to the
     * server.
     */
    private void startTrace() {
        stopTrace();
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
        traceClient.startTrace(new TraceStatusListener() {
            @Override
            public void onTraceStatus(List<TraceLocation> traceLocations, List<LatLng> latLngs, String s) {
                // When the status text reports a successful correction, the corrected points are
                // used. Otherwise a single point taken from the last stored location fix is sent.
                if (EmptyUtils.isNotEmpty(s) && s.equals("纠偏成功")) {
                    traceParams.setLatLngs(latLngs);
                } else {
                    List<LatLng> lngs = new ArrayList<>();
                    lngs.add(new LatLng(LocationHolder.getInstance().getmLocation().getLatitude(),
                            LocationHolder.getInstance().getmLocation().getLongitude()));
                    traceParams.setLatLngs(lngs);
                }

                String data = HttpManager.getInstance().getGson().toJson(traceParams);
                LogUtils.i(data);
                // 截取 JSON 中的坐标数组部分
                data = data.substring(data.indexOf("["), data.lastIndexOf("}"));
                LogUtils.i(data);
                // The upload result is only logged.
                add(DriverService.Factory.getInstance().updateTrace(data), new
                        BaseObserver<Result, LoadView>() {
                            @Override
                            protected void onSuccess(Result result) {
                                LogUtils.i(result.toString());
                            }
                        });
            }
        });
    }

    private void stopTrace() {
        if (traceClient != null) {
            traceClient.stopTrace();
        }
    }

    /**
     * True only for CREATED and GET, the statuses in which the passenger has not been picked up
     * yet.
     */
    private boolean isPendingStatus(int status) {
        boolean showCall = false;
        switch (status) {
            case OrderBean.ORDER_CREATED:
            case OrderBean.ORDER_GET:
                showCall = true;
                break;
            default:
                break;
        }
        return showCall;
    }

    /**
     * Sets up the order list with a vertical layout and the orders in slot order, first then
     * second. A click on an item hands that item's phone string to callPhone.
     */
    private void initOrderList() {
        getmBinding().orderList.setItemAnimator(new DefaultItemAnimator());
        getmBinding().orderList.setLayoutManager(new LinearLayoutManager(getmView().getmActivity()));
        orderAdapter = new MultiOrderInfoAdapter(getmView().getmActivity());
        getmBinding().orderList.setAdapter(orderAdapter);

        List<OrderBean> orderList = new ArrayList<>();
        if (firstOrder != null) {
            orderList.add(firstOrder);
        }
        if (secondOrder != null) {
            orderList.add(secondOrder);
        }
        orderAdapter.setData(orderList);

        orderAdapter.setClickListener(this::callPhone);
    }

    /**
     * Dials directly once CALL_PHONE is granted. Without it, only a permission request is made and
     * no call is placed, so the driver has to tap again after granting.
     */
    void callPhone(String phone) {
        if (ActivityCompat.checkSelfPermission(getmView().getmActivity(), Manifest.permission.CALL_PHONE) != PackageManager
                .PERMISSION_GRANTED) {
            requestCallPermission();
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            getmView().getmActivity().startActivity(intent);
        }
    }

    /**
     * Tapping the head card shows or hides the order list, the navigation panel switches between
     * its two layouts, and each slide completion goes to its own handler.
     */
    private void bindClicks() {
        getmBinding().orderHeadCard.setOnClickListener(this::toggleOrderList);
        getmBinding().includeOrderNavi.generalLayout.setOnClickListener(this::showPanelOne);
        getmBinding().includeOrderNavi.detailLayout.setOnClickListener(this::showPanelTwo);
        getmBinding().controllerSlide.setOnSlideCompleteListener(this::onSlideFirst);
        getmBinding().controllerSlide2.setOnSlideCompleteListener(this::onSlideSecond);
    }

    /**
     * Shows or hides the order list with an in or out animation that matches the new visibility.
     */
    void toggleOrderList(View v) {
        if (getmBinding().orderList.getVisibility() == View.GONE) {
            getmBinding().orderList.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getmView().getmActivity(),
                    R.anim.anim_multi_order_in);
            getmBinding().orderList.startAnimation(animation);
        } else {
            getmBinding().orderList.setVisibility(View.GONE);
            Animation animation = AnimationUtils.loadAnimation(getmView().getmActivity(),
                    R.anim.anim_multi_order_out);
            getmBinding().orderList.startAnimation(animation);
        }
    }

    /**
     * Tapping the general layout replaces it with the detail layout; showPanelTwo does the
     * reverse.
     */
    void showPanelOne(View v) {
        getmBinding().includeOrderNavi.detailLayout.setVisibility(View.VISIBLE);
        getmBinding().includeOrderNavi.generalLayout.setVisibility(View.GONE);
    }

    void showPanelTwo(View v) {
        getmBinding().includeOrderNavi.detailLayout.setVisibility(View.GONE);
        getmBinding().includeOrderNavi.generalLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Moves orders forward by matching the first slide's text against the known step texts,
     * checked in this order: first tail, first pickup text, second tail, second pickup text, and
     * finally any text containing the arrival phrase. A text that equals several of them is
     * handled by the earliest match. An empty slide does nothing.
     */
    void onSlideFirst(SlideView slideView) {
        if (!TextUtils.isEmpty(slideView.getTextView().getText())) {
            String slideText = slideView.getText();
            LogUtils.i(
                    "slideText+" + slideText + "\nSLIDE_TEXT_TO_START_FIRST+" + firstPhoneTail
                            + "\nSLIDE_TEXT_TO_START_SECOND+" + secondPhoneTail
            );
            // The first passenger is being fetched: the order is announced and routed after a
            // short delay, the slide moves on to the pickup text, and the second slide is hidden
            // so only one order is acted on at a time.
            if (slideText.equals(firstPhoneTail)) {
                speakPassengerInfo(firstOrder);
                firstPickupText = CryptoUtils.decryptHttp(firstOrder.getPhone()).substring(7) + " 已接到乘客";
                slideView.setText(firstPickupText);
                getmBinding().controllerSlide2.setVisibility(View.GONE);
            } else if (slideText.equals(firstPickupText)) {
                // The other order and its tail are passed along so that, after the start succeeds,
                // this slide can move on to the second pickup.
                confirmStart(firstPickupText, firstOrder, secondOrder, slideView, secondPhoneTail);
            } else if (slideText.equals(secondPhoneTail)) {
                // This slide was handed the second order's tail by startOrder. If that order is
                // still pending, the slide shows its pickup text and a route to its pickup point
                // is requested at once, without an announcement.
                if (secondOrder != null && isPendingStatus(secondOrder.getStatus())) {
                    slideView.setText(secondPickupText = CryptoUtils.decryptHttp(secondOrder.getPhone()).substring(7) + " 已接到乘客");
                    calculateRoute(secondOrder.getTripLatLng().getStartLatitude(),
                            secondOrder.getTripLatLng().getStartLongitude(), null);
                }
            } else if (slideText.equals(secondPickupText)) {
                confirmStart(secondPickupText, secondOrder, firstOrder, slideView, firstPhoneTail);
            } else if (slideText.contains("到达目的地")) {
                // Once the destination step is reached, the driver chooses which order to settle.
                showOrderChooser();
            }
        }
    }

    /**
     * Mirrors onSlideFirst with the two orders swapped. Starting a pickup on this slide hides the
     * first slide instead.
     */
    void onSlideSecond(SlideView slideView) {
        if (!TextUtils.isEmpty(slideView.getTextView().getText())) {
            String slideText = slideView.getText();
            if (slideText.equals(secondPhoneTail)) {
                speakPassengerInfo(secondOrder);
                secondPickupText = CryptoUtils.decryptHttp(secondOrder.getPhone()).substring(7) + " 已接到乘客";
                slideView.setText(secondPickupText);
                getmBinding().controllerSlide.setVisibility(View.GONE);
            } else if (slideText.equals(secondPickupText)) {
                confirmStart(secondPickupText, secondOrder, firstOrder, slideView, firstPhoneTail);
            } else if (slideText.equals(firstPhoneTail)) {
                if (firstOrder != null && isPendingStatus(firstOrder.getStatus())) {
                    slideView.setText(firstPickupText = CryptoUtils.decryptHttp(firstOrder.getPhone()).substring(7) + " 已接到乘客");
                    calculateRoute(firstOrder.getTripLatLng().getStartLatitude(),
                            firstOrder.getTripLatLng().getStartLongitude(), null);
                }
            } else if (slideText.equals(firstPickupText)) {
                confirmStart(firstPickupText, firstOrder, secondOrder, slideView, secondPhoneTail);
            } else if (slideText.contains("到达目的地")) {
                showOrderChooser();
            }
        }
    }

    /**
     * Removes the cancelled order from the list if it is still shown, then shows and speaks its
     * id. removeOrderById is then called whether or not the id matched, and it re-routes or closes
     * the screen.
     */
    void onOrderCancelled(OrderBean orderBean) {
        if (firstOrder != null && firstOrder.getId() == orderBean.getId()) {
            if (orderAdapter != null && orderAdapter.getData().contains(firstOrder)) {
                orderAdapter.remove(firstOrder);
            }
            getmView().showToast("您的订单已取消，订单号:" + orderBean.getId());
            TtsController.getInstance().startSpeaking("您的订单已取消，订单号:" + orderBean.getId());
        } else if (secondOrder != null && secondOrder.getId() == orderBean.getId()){
            if (orderAdapter != null && orderAdapter.getData().contains(secondOrder)) {
                orderAdapter.remove(secondOrder);
            }
            getmView().showToast("您的订单已取消，订单号:" + orderBean.getId());
            TtsController.getInstance().startSpeaking("您的订单已取消，订单号:" + orderBean.getId());
        }
        LogUtils.i(orderBean.toString());
        removeOrderById(orderBean.getId());
    }

    /**
     * Speaks the passenger's phone tail and pickup address, then requests a route to the pickup
     * point six seconds later.
     */
    private void speakPassengerInfo(OrderBean orderBean) {
        if (orderBean != null) {
            String phone = CryptoUtils.decryptHttp(orderBean.getPhone());
            String last = phone.substring(7);
            try {
                if (!TextUtils.isEmpty(last)) {
                    // readIntSingle converts the tail for speech. A tail that is not a number
                    // makes Integer.valueOf throw; the exception is caught and the raw tail is
                    // spoken instead.
                    last = StringHelper.readIntSingle(Integer.valueOf(last));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String speakStartText = "现在去接尾号 " + last + "的乘客，正在导航前往 " +
                    orderBean.getReservationAddress();
            TtsController.getInstance().startSpeakingAnyway(speakStartText, null);
            // The delay runs on an IO thread and the route request is delivered on the main
            // thread. It is tied to this presenter's subscriptions through addSubscription.
            addSubscription(Observable.just(0).delay(6, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> routeToPickup(orderBean, integer)));
        }
    }

    /**
     * The Integer passed in is the delayed token and is ignored.
     */
    void routeToPickup(OrderBean orderBean, Integer integer) {
        calculateRoute(orderBean.getTripLatLng().getStartLatitude(), orderBean.getTripLatLng()
                .getStartLongitude(), null);
    }

    /**
     * The parameters firstOrder and secondOrder hide the fields. Here they mean the order to start
     * and the other order, and next is the text the slide should show next.
     */
    private void confirmStart(String pickupText, OrderBean firstOrder, OrderBean secondOrder,
                              SlideView slideView, String next) {
        MaterialDialog dialog = new MaterialDialog(getmView().getmActivity());
        dialog.setCancelable(false);
        dialog.isTitleShow(false).content(pickupText + "并开始行程？").btnText("取消", "确定")
                .show();
        // The dialog cannot be cancelled by other means: "取消" only dismisses it, while "确定" starts
        // the order.
        dialog.setOnBtnClickL(dialog::dismiss,
                () -> startOrder(dialog, firstOrder, secondOrder, slideView, next));
    }

    /**
     * Sends the start request for the given order, showing loading on the view. Nothing is sent
     * when the order is null.
     */
    void startOrder(MaterialDialog dialog, OrderBean firstOrder, OrderBean secondOrder,
                            SlideView slideView, String next) {
        dialog.dismiss();
        if (firstOrder != null) {
            add(DriverService.Factory.getInstance().orderStart(firstOrder.getId()), new
                    BaseObserver<Result, LoadView>(getmView()) {
                        @Override
                        protected void onSuccess(Result result) {
                            stopTrace();
                            // The status is changed locally so that isPendingStatus and the banner
                            // logic treat this order as on board without waiting for the server.
                            firstOrder.setStatus(OrderBean.ORDER_STARTED);
                            stopNaviSafely();
                            // If the other order still awaits pickup, the slide shows its tail and
                            // the next slide starts that pickup. Otherwise the slide shows the
                            // arrival text and a route to the drop-off points is planned.
                            if (secondOrder != null && isPendingStatus(secondOrder.getStatus())) {
                                slideView.setText(next);
                            } else {
                                slideView.setText("到达目的地" + "  ￥" + firstOrder.getYgAmount());
                                chooseNearerOrder(firstOrder, secondOrder);
                            }
                        }

                        @Override
                        protected void onError(String msg) {
                            super.onError(msg);
                            // A server message saying the order was already cancelled is handled
                            // as a cancellation of this order.
                            if (!TextUtils.isEmpty(msg) && msg.equals("订单已经取消")) {
                                onOrderCancelled(firstOrder);
                            }
                        }
                    }, true);
        }
    }

    /**
     * With two orders the driver picks one from a list whose rows are in slot order. With a single
     * order the settlement confirmation opens directly, with afterSelect set to false.
     */
    private void showOrderChooser() {
        if (firstOrder != null) {
            if (secondOrder != null) {
                List<OrderBean> orders = new ArrayList<>();
                orders.add(firstOrder);
                orders.add(secondOrder);
                final NormalListDialog dialog = new NormalListDialog(getmView().getmActivity(),
                        new OrderArriveAdapter(getmView().getmActivity(), orders));
                dialog.title("请选择结算的订单").show();
                dialog.setOnOperItemClickL((parent, view, position, id) ->
                        onOrderChosen(dialog, parent, view, position, id));
            } else {
                confirmFirstSettle(false);
            }
        } else if (secondOrder != null) {
            confirmSecondSettle(false);
        }
    }

    /**
     * Position 0 is the first order and position 1 the second, matching the list built in
     * showOrderChooser.
     */
    void onOrderChosen(NormalListDialog dialog, AdapterView<?> parent, View view,
                               int position, long id) {
        dialog.dismiss();
        if (position == 0) {
            confirmFirstSettle(true);
        } else if (position == 1) {
            confirmSecondSettle(true);
        }
    }

    /**
     * Asks for settlement confirmation in a dialog that cannot be cancelled; b is passed to
     * settleFirst as afterSelect.
     */
    private void confirmFirstSettle(boolean b) {
        MaterialDialog dialog = new MaterialDialog(getmView().getmActivity());
        dialog.setCancelable(false);
        dialog.isTitleShow(false).content("是否确认结算费用？").btnText("取消", "确定")
                .show();
        dialog.setOnBtnClickL(dialog::dismiss, () -> settleFirst(dialog, b));
    }

    /**
     * Requests the total fare from the order's id, its distance (cast to float) and its wait time.
     * On success the distance is copied into the real distance, and the arrival screen opens with
     * the fare and the afterSelect flag.
     */
    void settleFirst(MaterialDialog dialog, boolean afterSelect) {
        dialog.dismiss();
        add(DriverService.Factory.getInstance().totalAmount(firstOrder.getId(),
                (float) firstOrder.getDistance(), firstOrder.getWaitTime()), new
                BaseObserver<Result<OrderAmount>, LoadView>(getmView(), false) {
                    @Override
                    protected void onSuccess(Result<OrderAmount> orderAmountResult) {
                        LogUtils.i(orderAmountResult.toString());
                        firstOrder.setRealDistance(firstOrder.getDistance());
                        OrderArrivedActivity.start(getmView().getmActivity(), firstOrder,
                                orderAmountResult.getData(), afterSelect);
                    }

                    @Override
                    protected void onError(String msg) {
                        super.onError(msg);
                        // A server message saying the order was already cancelled removes this
                        // order through onOrderCancelled.
                        if (!TextUtils.isEmpty(msg) && msg.equals("订单已经取消")) {
                            onOrderCancelled(firstOrder);
                        }
                    }

                }, true);

    }

    private void confirmSecondSettle(boolean b) {
        MaterialDialog dialog = new MaterialDialog(getmView().getmActivity());
        dialog.setCancelable(false);
        dialog.isTitleShow(false).content("是否确认结算费用？").btnText("取消", "确定")
                .show();
        dialog.setOnBtnClickL(dialog::dismiss, () -> settleSecond(dialog, b));
    }

    /**
     * Mirrors settleFirst for the second order.
     */
    void settleSecond(MaterialDialog dialog, boolean afterSelect) {
        dialog.dismiss();
        add(DriverService.Factory.getInstance().totalAmount(secondOrder.getId(),
                (float) secondOrder.getDistance(), secondOrder.getWaitTime()), new
                BaseObserver<Result<OrderAmount>, LoadView>(getmView(), false) {
                    @Override
                    protected void onSuccess(Result<OrderAmount> result) {
                        LogUtils.i(result.toString());
                        secondOrder.setRealDistance(secondOrder.getDistance());
                        OrderArrivedActivity.start(getmView().getmActivity(), secondOrder,
                                result.getData(), afterSelect);
                    }

                    @Override
                    protected void onError(String msg) {
                        super.onError(msg);
                        if (!TextUtils.isEmpty(msg) && msg.equals("订单已经取消")) {
                            onOrderCancelled(secondOrder);
                        }
                    }
                }, true);
    }

    /**
     * mapView.onCreate has to receive the saved state before getMap returns a usable map. aMap is
     * then dereferenced without a check when the loaded listener is attached.
     */
    void initMap(Bundle savedInstanceState) {
        if (getmBinding().mapView != null) {
            getmBinding().mapView.onCreate(savedInstanceState);
            aMap = getmBinding().mapView.getMap();
        }

        AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
        viewOptions.setAutoChangeZoom(true);
        viewOptions.setAutoDrawRoute(true);
        viewOptions.setAutoLockCar(true);
        viewOptions.setCameraInfoUpdateEnabled(false);
        viewOptions.setCompassEnabled(false);
        viewOptions.setLayoutVisible(false);
        viewOptions.setNaviNight(false);
        viewOptions.setRouteListButtonShow(false);
        viewOptions.setScreenAlwaysBright(true);
        viewOptions.setRealCrossDisplayShow(true);
        viewOptions.setLaneInfoShow(true);
        viewOptions.setTrafficLine(true);
        viewOptions.setTrafficBarEnabled(false);
        viewOptions.setCarBitmap(BitmapFactory.decodeResource(getmView().getmActivity().getResources(),
                R.drawable.marker_navi_map_gps_locked));
        viewOptions.setStartPointBitmap(BitmapFactory.decodeResource(getmView().getmActivity
                ().getResources(), R.drawable.ic_route_start));
        viewOptions.setEndPointBitmap(BitmapFactory.decodeResource(getmView().getmActivity
                ().getResources(), R.drawable.ic_route_end));
        getmBinding().mapView.setViewOptions(viewOptions);
        // When the map has loaded, moveToCurrent centres it and asks for location permission.
        aMap.setOnMapLoadedListener(this::moveToCurrent);
    }

    /**
     * Centres on the location cached in LocationHolder, then asks for fine location. A grant leads
     * to a fresh fix through onPermissionGranted.
     */
    final void moveToCurrent() {
        MapUtils.animateCamera(aMap, LocationHolder.getInstance().curLatLng());
        requestLocationPermission();
    }

    /**
     * Request code 1112 marks location requests and 1118 marks phone call requests;
     * onPermissionGranted and onPermissionDenied tell them apart by these codes.
     */
    private void requestLocationPermission() {
        PermissionUtils.requestPermissions(getmView().getmActivity(),
                ResourceUtils.getString(R.string.permission_request_location), android.R.string.ok,
                R.string.cancel, 1112,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
    }

    private void requestCallPermission() {
        PermissionUtils.requestPermissions(getmView().getmActivity(),
                ResourceUtils.getString(R.string.permission_request_call_phone), android.R.string.ok,
                R.string.cancel, 1118,
                new String[]{Manifest.permission.CALL_PHONE});
    }

    /**
     * Passes the result to PermissionUtils, which calls back into onPermissionGranted or
     * onPermissionDenied.
     */
    void onPermissionResult(int requestCode, @NonNull String[] permissions,
                            @NonNull int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults,
                getmView().getmActivity());
    }

    /**
     * A location grant starts a single fix that feeds locationListener. A phone grant only shows a
     * tip; the call itself is not retried.
     */
    void onPermissionGranted(int requestCode, List<String> perms) {
        if (requestCode == 1112) {
            locationClient = MapUtils.startSingleLocation(getmView().getmActivity(),
                    locationClient, locationListener);
        } else if (requestCode == 1118) {
            getmView().showTip("已获取拨打电话的权限");
        }
    }

    /**
     * For location, onFinishConfirm, which closes the screen, is handed to the never-ask-again
     * check. For phone calls, ignoreDialog, which does nothing, is handed over instead.
     */
    void onPermissionDenied(int requestCode, List<String> perms) {
        if (requestCode == 1112) {
            PermissionUtils.checkDeniedPermissionsNeverAskAgain(getmView().getmActivity(),
                    ResourceUtils.getString(R.string.permission_request_location), R.string.setting,
                    android.R.string.cancel, this::onFinishConfirm, perms);
        } else if (requestCode == 1118) {
            PermissionUtils.checkDeniedPermissionsNeverAskAgain(getmView().getmActivity(),
                    ResourceUtils.getString(R.string.permission_request_call_phone), R.string.setting,
                    android.R.string.cancel, MultiOrderPresenter::ignoreDialog, perms);
        }
    }

    final void onFinishConfirm(DialogInterface dialog, int which) {
        getmView().getmActivity().finish();
    }

    static void ignoreDialog(DialogInterface dialog, int which) {

    }


    /**
     * Releases everything this presenter started: the trace, the navigation listener and session,
     * the AMapNavi singleton, speech, and the location client. The order, view and binding
     * references are also cleared.
     */
    @Override
    public void unBind() {
        super.unBind();
        stopTrace();
        if (aMapNavi != null) {
            aMapNavi.stopNavi();
            aMapNavi.removeAMapNaviListener(this);
        }
        AMapNavi.destroy();
        TtsController.getInstance().stopSpeaking();

        aMap = null;
        firstOrder = null;
        secondOrder = null;
        showWidget = null;
        naviBean = null;
        orderAdapter = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        locationListener = null;
    }

    /**
     * Stops route navigation when naviMode is 1 and aimless mode otherwise, and silences any
     * speech in progress.
     */
    private void stopNaviSafely() {
        if (naviMode == 1) {
            LogUtils.i();
            aMapNavi.stopNavi();
        } else {
            aMapNavi.stopAimlessMode();
        }
        TtsController.getInstance().stopSpeaking();
    }

    /**
     * Plans a drive route to (lat, lngt), with list as optional waypoints, and records the mode in
     * naviMode. The result arrives in onCalculateRouteSuccess or onCalculateRouteFailure.
     */
    private void calculateRoute(double lat, double lngt, List<NaviLatLng> list) {
        // A zero latitude or longitude switches to aimless mode and hides the navigation widget
        // instead of planning a route.
        if (lat == 0 || lngt == 0) {
            naviMode = 3;
            aMapNavi.startAimlessMode(3);
            showWidget.setShowNavi(false);
        } else {
            List<NaviLatLng> starts = new ArrayList<>();
            List<NaviLatLng> ends = new ArrayList<>();

            // The strategy is built from five flags, with only the first one set.
            int strategy = aMapNavi.strategyConvert(true, false, false, false, false);
            naviMode = 1;
            ends.add(new NaviLatLng(lat, lngt));
            // With a stored fix, the route starts there. Without one, a single fix is requested
            // for later use, and the route is planned through the overload that takes no start
            // list.
            if (LocationHolder.getInstance().getmLocation() != null) {
                starts.add(new NaviLatLng(LocationHolder.getInstance().getmLocation().getLatitude(),
                        LocationHolder.getInstance().getmLocation().getLongitude()));
                aMapNavi.calculateDriveRoute(starts, ends, list, strategy);
            } else {
                startLocation();
                aMapNavi.calculateDriveRoute(ends, list, strategy);
            }
        }

    }

    /**
     * A pending order is routed to its start coordinates, and any other order to its end
     * coordinates.
     */
    private void routeToOrder(OrderBean order) {
        if (order == null) {
            return;
        }
        if (isPendingStatus(order.getStatus())) {
            calculateRoute(order.getTripLatLng().getStartLatitude(), order.getTripLatLng()
                    .getStartLongitude(), null);
        } else {
            calculateRoute(order.getTripLatLng().getEndLatitude(), order.getTripLatLng()
                    .getEndLongitude(), null);
        }
    }

    /**
     * When both orders are on board, the nearer drop-off becomes a waypoint and the farther one
     * the destination. In any other case, a single non-null order, or the first argument when some
     * order is still pending, is routed through routeToOrder.
     */
    private void chooseNearerOrder(OrderBean firstOrder, OrderBean secondOrder) {
        if (firstOrder == null && secondOrder == null) {
            return;
        } else if (firstOrder == null) {
            routeToOrder(secondOrder);
            return;
        } else if (secondOrder == null) {
            routeToOrder(firstOrder);
            return;
        } else if (!isPendingStatus(firstOrder.getStatus())
                && !isPendingStatus(secondOrder.getStatus())) {
            // Without a stored location fix, no route is planned at all.
            AMapLocation location = LocationHolder.getInstance().getmLocation();
            if (location == null) {
                return;
            }
            LatLng current = new LatLng(location.getLatitude(), location.getLongitude());
            LatLng latLng1 = new LatLng(firstOrder.getTripLatLng().getEndLatitude(), firstOrder
                    .getTripLatLng().getEndLongitude());
            LatLng latLng2 = new LatLng(secondOrder.getTripLatLng().getEndLatitude(), secondOrder
                    .getTripLatLng().getEndLongitude());

            float distance1 = MapUtils.calculateLineDistance(current, latLng1);
            float distance2 = MapUtils.calculateLineDistance(current, latLng2);

            List<NaviLatLng> list = new ArrayList<>();
            // Straight-line distances decide the order. For example, 1200 m to the first drop-off
            // and 3400 m to the second make the first a waypoint and end the route at the second.
            // Equal distances take the else branch, which ends the route at the first.
            if (distance1 < distance2) {
                list.add(new NaviLatLng(latLng1.latitude, latLng1.longitude));
                calculateRoute(latLng2.latitude, latLng2.longitude, list);
                // The arguments may be swapped relative to the fields, so the ids are compared
                // with the field firstOrder to record whether the final stop belongs to it.
                if (firstOrder.getId() == this.firstOrder.getId()) {
                    isFirstOnRoute = false;
                } else {
                    isFirstOnRoute = true;
                }
            } else {
                list.add(new NaviLatLng(latLng2.latitude, latLng2.longitude));
                calculateRoute(latLng1.latitude, latLng1.longitude, list);
                if (firstOrder.getId() == this.firstOrder.getId()) {
                    isFirstOnRoute = true;
                } else {
                    isFirstOnRoute = false;
                }
            }
        } else {
            routeToOrder(firstOrder);
        }
    }

    /**
     * Requests one location fix through locationListener, reusing the existing client when there
     * is one.
     */
    private void startLocation() {
        locationClient = MapUtils.startSingleLocation(getmView().getmActivity(), locationClient,
                locationListener);
    }

    @Override
    public void onInitNaviFailure() {
        LogUtils.i("onInitNaviFailure");
        getmView().showTip("初始化导航失败");
    }

    /**
     * Navigation is ready only after this callback, so the first route for the current orders is
     * planned here.
     */
    @Override
    public void onInitNaviSuccess() {
        LogUtils.i("onInitNaviSuccess");
        startNaviForOrders();
    }

    /**
     * Picks the route for the current orders: both orders go through chooseNearerOrder, and a
     * single order goes to its pickup or drop-off. Both slots empty plan nothing.
     */
    private void startNaviForOrders() {
        if (firstOrder != null) {
            if (secondOrder != null) {
                chooseNearerOrder(firstOrder, secondOrder);
            } else {
                routeToOrder(firstOrder);
            }
        } else if (secondOrder != null) {
            routeToOrder(secondOrder);
        }
    }

    @Override
    public void onStartNavi(int i) {
        LogUtils.i("onStartNavi");
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination() {
        LogUtils.i("onArriveDestination");

    }

    /**
     * Passes guidance text from the SDK to the speech engine.
     */
    @Override
    public void onGetNavigationText(String s) {
        TtsController.getInstance().startNaviSpeaking(s, null);
    }

    @Override
    public void onEndEmulatorNavi() {
        LogUtils.i("onEndEmulatorNavi");
    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onReCalculateRouteForYaw() {
        LogUtils.i("onReCalculateRouteForYaw");
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        LogUtils.i("onReCalculateRouteForTrafficJam");
    }

    /**
     * Fills the banner from each navigation update: the turn icon, the current step distance, the
     * next road, and the remaining distance and time.
     */
    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        getmBinding().includeOrderNavi.turnTipView.setIconType(naviInfo.getIconType());
        naviBean.setCurStepDistance(String.valueOf(naviInfo.getCurStepRetainDistance()));
        naviBean.setNextRoad(naviInfo.getNextRoadName());
        // Integer division rounds down. 2500 m left shows 2 km, and 150 s left shows 2 minutes.
        naviBean.setPathDistance("剩余" + String.valueOf(naviInfo.getPathRetainDistance() / (1000))
                + "公里");
        naviBean.setPathTime("预计" + String.valueOf(naviInfo.getPathRetainTime() / 60) + "分钟");
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {

    }

    @Override
    public void onArrivedWayPoint(int i) {
        LogUtils.i("onArrivedWayPoint" + i);
    }

    /**
     * When GPS is reported off, MapUtils is asked to open the GPS setting.
     */
    @Override
    public void onGpsOpenStatus(boolean b) {
        if (!b) {
            MapUtils.openGps(getmView().getmActivity());
        }
        LogUtils.i("onGpsOpenStatus" + b);
    }

    @Override
    public void onTrafficStatusUpdate() {
        LogUtils.i("onTrafficStatusUpdate");
    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] infos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo info, AMapNaviCameraInfo info2, int i) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {
        LogUtils.i("onServiceAreaUpdate");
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
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes2) {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {
        LogUtils.i("hideLaneInfo");
    }

    @Override
    public void notifyParallelRoad(int i) {
        LogUtils.i("notifyParallelRoad" + i);
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void onPlayRing(int i) {
        LogUtils.i("onPlayRing" + i);
    }

    /**
     * Starts navigation on the newly planned route and chooses the destination label for the
     * banner.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        showWidget.setShowNavi(true);
        aMapNavi.startNavi(1);

        if (firstOrder != null) {
            if (secondOrder != null){
                // A pending order whose slide is visible takes priority, and its pickup address is
                // shown. With both orders on board, isFirstOnRoute picks whose destination is
                // shown.
                if (isPendingStatus(firstOrder.getStatus()) && getmBinding().controllerSlide.getVisibility() == View.VISIBLE) {
                    naviBean.setDestination(StringHelper.addrWithoutDetail(firstOrder.getReservationAddress()));
                } else if (isPendingStatus(secondOrder.getStatus()) && getmBinding().controllerSlide2.getVisibility() == View.VISIBLE){
                    naviBean.setDestination(StringHelper.addrWithoutDetail(secondOrder.getReservationAddress()));
                } else {
                    if (isFirstOnRoute){
                        naviBean.setDestination(StringHelper.addrWithoutDetail(firstOrder.getDestination()));
                    } else {
                        naviBean.setDestination(StringHelper.addrWithoutDetail(secondOrder.getDestination()));
                    }

                }
            } else {
                // For a single order, CREATED and GET show the pickup address, and STARTED and
                // WAITING show the destination. Other statuses leave the previous label unchanged.
                if (firstOrder.getStatus() == OrderBean.ORDER_CREATED || firstOrder.getStatus() == OrderBean.ORDER_GET){
                    naviBean.setDestination(StringHelper.addrWithoutDetail(firstOrder.getReservationAddress()));
                } else if (firstOrder.getStatus() == OrderBean.ORDER_STARTED || firstOrder.getStatus() == OrderBean.ORDER_WAITING){
                    naviBean.setDestination(StringHelper.addrWithoutDetail(firstOrder.getDestination()));
                }
            }
         } else if (secondOrder != null){
            if (secondOrder.getStatus() == OrderBean.ORDER_CREATED || secondOrder.getStatus() == OrderBean.ORDER_GET){
                naviBean.setDestination(StringHelper.addrWithoutDetail(secondOrder.getReservationAddress()));
            } else if (secondOrder.getStatus() == OrderBean.ORDER_STARTED || secondOrder.getStatus() == OrderBean.ORDER_WAITING){
                naviBean.setDestination(StringHelper.addrWithoutDetail(secondOrder.getDestination()));
            }
        }
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        LogUtils.i("onCalculateRouteFailure" + aMapCalcRouteResult.getErrorCode());
        // A duration of -2 keeps the snackbar up until it is dismissed. The retry action calls
        // retryNavi.
        SnackbarUtils.with(getmBinding().controllerCard).setMessage("路径规划失败")
                .setMessageColor(0xffffffff).setDuration
                        (-2).setAction("重试", ColorUtils.getColor(getmView().getmActivity(), R.color
                .colorAccent), this::retryNavi).show();
    }

    /**
     * Dismisses the snackbar and plans the route again from the orders as they stand now.
     */
    private void retryNavi(View v) {
        SnackbarUtils.dismiss();
        startNaviForOrders();
    }
}
