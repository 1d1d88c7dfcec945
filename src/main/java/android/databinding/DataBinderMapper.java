/*
 * Converts between three kinds of data-binding identifiers for a fixed set of layouts.
 * getDataBinder(DataBindingComponent, View, int) switches on a layout id and calls the static bind
 * method of the matching binding class. getLayoutId(String) turns a view tag of the form
 * "layout/<name>_0" into the layout id that this switch accepts, so a caller can resolve a tag and
 * then bind the view in two calls. convertBrIdToString(int) reads a variable name out of the
 * nested name array by index. Unknown input gives null or 0 rather than an exception.
 */
package android.databinding;

import android.view.View;

import com.quaralix.eludriver.R;

/**
 * Holds three lookups that must agree with each other: layout id to binding, view tag to layout
 * id, and variable id to variable name. A layout added to or removed from one switch has to be
 * added to or removed from the other as well.
 */
class DataBinderMapper {
  /**
   * A compile-time constant of 19. Java copies the value of a static final int set from a literal
   * into each class that reads it, so a change here reaches those readers only after they are
   * recompiled as well.
   */
  final static int TARGET_MIN_SDK = 19;

  // Binding variable names, indexed by variable id.
  private static class a_2 {
    /**
     * Each name's position in this array is its variable id, which convertBrIdToString(int) looks up directly.
     * Inserting, removing or reordering an entry shifts every later id, so convertBrIdToString(int) would return a
     * different name for the same id. Position 0 holds "_all", and the rest run in sorted order,
     * with '_' sorting after capital letters. That is why "createTime" comes before "create_time".
     */
    static String[] a = {"_all", "actionbarBean", "addAmount", "addAmountFlag", "amount", "amountMinusCoupon",
            "bank", "bankId", "bankName", "bankNo", "baoCheAmount", "baseAmount", "bean", "bigType", "brand",
            "brandName", "cancelAmount", "car", "carStatus", "certificationNo", "certifyDateB", "city", "cityCode",
            "code", "color", "consigneeName", "consigneePhone", "content", "county", "createTime", "create_time",
            "curStepDistance", "destination", "detailBean", "dis", "disAndTime", "disAndWT", "distance",
            "distanceAmount", "end", "endAddress", "endCity", "endCityAdcode", "endLatitude", "endLongitude",
            "error", "forecast", "forecastWeather", "head_portrait", "id", "img", "income_today",
            "income_yesterday", "isInOrder", "jiHuoAmount", "khBack", "lat", "left", "liveWeather", "lng", "load",
            "macAddress", "mess", "model", "modelName", "month", "msg", "name", "naviBean", "naviStartBean",
            "newPassword", "nextRoad", "nick_name", "nightAmount", "no", "notification", "oId", "order",
            "orderAmount", "orderBean", "orderIMEI", "orderIMSI", "orderId", "orderIp", "orderNo", "orderType",
            "otherFees", "other_charges", "params", "password", "pathDistance", "pathTime", "pay_status", "pdFlag",
            "peakAmount", "people", "peopleNum", "phone", "picture", "pinCheAmount", "plateNumber", "plate_no",
            "poi", "port", "province", "pwd", "pwdAgain", "queryWord", "rePassword", "read_flag", "realDistance",
            "real_name", "real_pay", "record", "recordType", "remark", "remoteFee", "remote_fee",
            "reservationAddress", "reservation_address", "right", "rightTv", "roadTollFee", "road_toll", "score",
            "screate_time", "setOutFlag", "setouttime", "showNavi", "showNavi2Start", "showOrderFee", "showWidget",
            "smallType", "start", "startAddr", "startAddress", "startCity", "startCityAdcode", "startLatitude",
            "startLongitude", "status", "superDistanceAmount", "taxiAmount", "time", "timeAmount", "timeBean",
            "timeEnd", "timeOut", "timeStart", "timeTip", "title", "today", "totalAmount",
            "totalAmountShowInArrived", "totalPeople", "total_fee", "transportation", "tripLatLng", "type",
            "typeId", "typeName", "url", "username", "viewModel", "vin", "vipActivityFlag", "wT", "waitAmount",
            "waitTime", "ye", "yesterday", "ygAmount"};
  }

  /**
   * The class has no instance fields, so every instance answers from the same constants and the
   * same static name array. Which instance a caller holds never changes a result.
   */
  public DataBinderMapper() {
  }

    /**
     * Returns null for every layout id and ignores its arguments. A caller that binds several root
     * views through this overload always gets null, whatever the ids or views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
        int layoutId) {
        // Neither argument is read, so a null or empty views array reaches this null result
        // without throwing. A caller of this overload must treat null as "no binding", just as it
        // would for an unlisted id in the single-view overload.
        return null;
    }

    /**
     * Picks the binding class for a layout id and binds the given view to it, passing the view and
     * bindingComponent through unchanged. The result's type depends only on layoutId, and an
     * unlisted id gives null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Ids from this app's R.layout and from com.zalnonix.ui.R.layout share one switch. Every case
        // label must therefore be a distinct compile-time constant, and two layouts with the same
        // id would stop the build with a duplicate case label. Each case returns at once, so there
        // is no fall-through between layouts. A new case written without a return would run into
        // the binding below it.
        switch(layoutId) {
                // Each case passes view and bindingComponent straight to that class's static bind
                // method and returns its result unchanged. Nothing in this method checks that the
                // view really came from the layout named by the id. A view paired with the wrong
                // id is handed to the wrong class's bind call, and any failure from that mismatch
                // comes from that call, not from this switch.
                case R.layout.activity_ad: {
                    return com.quaralix.eludriver.binding.ActivityAdBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_amap_nav: {
                    return com.quaralix.eludriver.binding.ActivityAmapNavBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_balance: {
                    return com.quaralix.eludriver.binding.ActivityBalanceBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_base: {
                    // This case is keyed on the app's R.layout but binds with a class from
                    // com.zalnonix.ui. In the app the library's layouts are merged into the app's R,
                    // so this constant and the library's own constant for the layout hold the same
                    // id. Keying it either way reaches the same case, but not both ways, since
                    // that would duplicate the label.
                    return com.zalnonix.ui.binding.ActivityBaseBinding.bind(view, bindingComponent);
                }
                // Like activity_base, this case and the next two are keyed on the app's R class
                // but bind classes from the library package. getLayoutId returns the same app-side
                // constants for "layout/activity_base_header_0", "layout/activity_base_list_0" and
                // "layout/activity_base_list_more_0", so a lookup that starts from a tag lands on
                // these cases.
                case R.layout.activity_base_header: {
                    return com.zalnonix.ui.binding.ActivityBaseHeaderBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_base_list: {
                    return com.zalnonix.ui.binding.ActivityBaseListBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_base_list_more: {
                    return com.zalnonix.ui.binding.ActivityBaseListMoreBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_choose_city: {
                    return com.quaralix.eludriver.binding.ActivityChooseCityBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_choose_district: {
                    return com.quaralix.eludriver.binding.ActivityChooseDistrictBinding.bind(view, bindingComponent);
                }
                // Here the binding class name does not follow the layout name:
                // activity_create_order binds CreateOrderBinding. Several other cases drop the
                // Activity prefix in the same way, such as activity_identity to IdentityBinding,
                // activity_launcher to LauncherBinding and activity_multi_order to
                // MultiOrderBinding. A class name worked out from the layout name alone would not
                // exist, so this switch is the one place that records each pairing.
                case R.layout.activity_create_order: {
                    return com.quaralix.eludriver.binding.CreateOrderBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_identity: {
                    return com.quaralix.eludriver.binding.IdentityBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_launcher: {
                    return com.quaralix.eludriver.binding.LauncherBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_login_about: {
                    return com.quaralix.eludriver.binding.LoginAboutBinding.bind(view, bindingComponent);
                }
                // activity_main and activity_main_base are separate layouts with separate ids, and
                // they bind ActivityMainBinding and MainBaseBinding. Matching compares whole int
                // values, so the shared prefix of the names plays no part in which case runs.
                case R.layout.activity_main: {
                    return com.quaralix.eludriver.binding.ActivityMainBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_main_base: {
                    return com.quaralix.eludriver.binding.MainBaseBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_modify_pwd: {
                    return com.quaralix.eludriver.binding.ActivityModifyPwdBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_more_add_car: {
                    return com.quaralix.eludriver.binding.ActivityMoreAddCarBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_more_car_manager: {
                    return com.quaralix.eludriver.binding.ActivityMoreCarManagerBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_more_choose_brand: {
                    return com.quaralix.eludriver.binding.ActivityMoreChooseBrandBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_more_choose_model: {
                    return com.quaralix.eludriver.binding.ActivityMoreChooseModelBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_more_fee_rule: {
                    return com.quaralix.eludriver.binding.ActivityMoreFeeRuleBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_more_history: {
                    return com.quaralix.eludriver.binding.ActivityMoreHistoryBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_more_nearby: {
                    return com.quaralix.eludriver.binding.ActivityMoreNearbyBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_more_nearby_map: {
                    return com.quaralix.eludriver.binding.ActivityMoreNearbyMapBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_more_setting: {
                    return com.quaralix.eludriver.binding.ActivityMoreSettingBinding.bind(view, bindingComponent);
                }
                // The outer statistics layout and its content and header layouts each have their
                // own id and their own class. A tag lookup for
                // "layout/activity_more_statistics_content_0" or
                // "layout/activity_more_statistics_header_0" returns that layout's own constant,
                // never this one.
                case R.layout.activity_more_statistics: {
                    return com.quaralix.eludriver.binding.ActivityMoreStatisticsBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_more_statistics_content: {
                    return com.quaralix.eludriver.binding.ActivityMoreStatisticsContentBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_more_statistics_header: {
                    return com.quaralix.eludriver.binding.ActivityMoreStatisticsHeaderBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_more_weather: {
                    return com.quaralix.eludriver.binding.ActivityMoreWeatherBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_multi_order: {
                    return com.quaralix.eludriver.binding.MultiOrderBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_order_arrived: {
                    return com.quaralix.eludriver.binding.ActivityOrderArrivedBinding.bind(view, bindingComponent);
                }
                // PayPwdBinding belongs to activity_pay_pwd, and PayPwdDialogBinding belongs to
                // dialog_pay_pwd further down. Both return ViewDataBinding, so swapping the two
                // class names still compiles, but each layout would then be paired with the other
                // layout's class.
                case R.layout.activity_pay_pwd: {
                    return com.quaralix.eludriver.binding.PayPwdBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_single_order: {
                    return com.quaralix.eludriver.binding.SingleOrderBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_traver: {
                    return com.quaralix.eludriver.binding.TraverBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_traver_execution: {
                    return com.quaralix.eludriver.binding.TraverExecutionBinding.bind(view, bindingComponent);
                }
                // activity_traver and activity_traver_execution bind TraverBinding and
                // TraverExecutionBinding. This third traver layout keeps the Activity prefix in
                // ActivityTraverPublishBinding, which shows that class names in this family follow
                // no single rule.
                case R.layout.activity_traver_publish: {
                    return com.quaralix.eludriver.binding.ActivityTraverPublishBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_tuijian: {
                    return com.quaralix.eludriver.binding.ActivityTuijianBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_wallet: {
                    return com.quaralix.eludriver.binding.ActivityWalletBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_withdraw: {
                    return com.quaralix.eludriver.binding.WithdrawBinding.bind(view, bindingComponent);
                }
                case R.layout.activity_withdraw_apply: {
                    return com.quaralix.eludriver.binding.WithdrawApplyBinding.bind(view, bindingComponent);
                }
                // These layouts are keyed on the library's R class. The value must differ from
                // every app-side constant above and below, or the switch fails to compile.
                case com.zalnonix.ui.R.layout.base_content: {
                    // Unlike activity_base, this case uses the library's R class for the key as
                    // well as the library package for the class. getLayoutId returns the same
                    // library-side expression for "layout/base_content_0", so the tag path and
                    // this key always name one constant.
                    return com.zalnonix.ui.binding.BaseContentBinding.bind(view, bindingComponent);
                }
                case com.zalnonix.ui.R.layout.base_content_list: {
                    return com.zalnonix.ui.binding.BaseContentListBinding.bind(view, bindingComponent);
                }
                case com.zalnonix.ui.R.layout.base_content_list_more: {
                    return com.zalnonix.ui.binding.BaseContentListMoreBinding.bind(view, bindingComponent);
                }
                case com.zalnonix.ui.R.layout.base_toolbar: {
                    return com.zalnonix.ui.binding.BaseToolbarBinding.bind(view, bindingComponent);
                }
                case com.zalnonix.ui.R.layout.base_toolbar_header: {
                    return com.zalnonix.ui.binding.BaseToolbarHeaderBinding.bind(view, bindingComponent);
                }
                // Most dialog cases from here on bind classes with the word Dialog last:
                // EditTextDialogBinding for dialog_edit_text, TaxiAmountDialogBinding for
                // dialog_input_taxi_amount, and TakeOrderDialogBinding for dialog_take_order.
                // dialog_net_change and dialog_traver_search instead bind DialogNetChangeBinding
                // and DialogTraverSearchBinding, which keep the layout's word order.
                case R.layout.dialog_edit_text: {
                    return com.quaralix.eludriver.binding.EditTextDialogBinding.bind(view, bindingComponent);
                }
                case R.layout.dialog_input_taxi_amount: {
                    return com.quaralix.eludriver.binding.TaxiAmountDialogBinding.bind(view, bindingComponent);
                }
                // This layout is keyed on the app's R.layout but bound by a com.zalnonix.ui class,
                // the same pattern as activity_base. The tag lookup in getLayoutId(String) returns the same
                // app-side constant, so both switches stay in step.
                case R.layout.dialog_net_change: {
                    return com.zalnonix.ui.binding.DialogNetChangeBinding.bind(view, bindingComponent);
                }
                case R.layout.dialog_pay_pwd: {
                    return com.quaralix.eludriver.binding.PayPwdDialogBinding.bind(view, bindingComponent);
                }
                case R.layout.dialog_qrcode: {
                    return com.quaralix.eludriver.binding.QrCodeDialogBinding.bind(view, bindingComponent);
                }
                case R.layout.dialog_take_order: {
                    return com.quaralix.eludriver.binding.TakeOrderDialogBinding.bind(view, bindingComponent);
                }
                case R.layout.dialog_take_traver_order: {
                    return com.quaralix.eludriver.binding.TakeTraverOrderDialogBinding.bind(view, bindingComponent);
                }
                case R.layout.dialog_take_zhuanxian_order: {
                    return com.quaralix.eludriver.binding.TakeZhuanXianOrderDialogBinding.bind(view, bindingComponent);
                }
                case R.layout.dialog_traver_search: {
                    return com.quaralix.eludriver.binding.DialogTraverSearchBinding.bind(view, bindingComponent);
                }
                // frag_base and the two cases after it bind library classes on app-side keys.
                // frag_base_map, right after them, binds a class from the app's own package. A
                // layout's name prefix says nothing about which package supplies its binding
                // class, so each new case must be checked on its own.
                case R.layout.frag_base: {
                    return com.zalnonix.ui.binding.FragBaseBinding.bind(view, bindingComponent);
                }
                case R.layout.frag_base_list: {
                    return com.zalnonix.ui.binding.FragBaseListBinding.bind(view, bindingComponent);
                }
                case R.layout.frag_base_list_more: {
                    return com.zalnonix.ui.binding.FragBaseListMoreBinding.bind(view, bindingComponent);
                }
                case R.layout.frag_base_map: {
                    return com.quaralix.eludriver.binding.FragBaseMapBinding.bind(view, bindingComponent);
                }
                case R.layout.frag_login: {
                    return com.quaralix.eludriver.binding.FragLoginBinding.bind(view, bindingComponent);
                }
                case R.layout.frag_main_map: {
                    return com.quaralix.eludriver.binding.FragMainMapBinding.bind(view, bindingComponent);
                }
                case R.layout.frag_more_nearby: {
                    return com.quaralix.eludriver.binding.FragMoreNearbyBinding.bind(view, bindingComponent);
                }
                case R.layout.frag_reset_pwd: {
                    return com.quaralix.eludriver.binding.FragResetPwdBinding.bind(view, bindingComponent);
                }
                case R.layout.frag_zhuanxian_manager: {
                    return com.quaralix.eludriver.binding.FragZhuanxianManagerBinding.bind(view, bindingComponent);
                }
                case R.layout.header_choose_address: {
                    return com.quaralix.eludriver.binding.HeaderChooseAddressBinding.bind(view, bindingComponent);
                }
                case R.layout.header_choose_bank: {
                    return com.quaralix.eludriver.binding.HeaderChooseBankBinding.bind(view, bindingComponent);
                }
                case R.layout.header_traver_passenger: {
                    return com.quaralix.eludriver.binding.HeaderTraverPassengerBinding.bind(view, bindingComponent);
                }
                case R.layout.header_zhuanxian_passenger: {
                    return com.quaralix.eludriver.binding.HeaderZhuanxianPassengerBinding.bind(view, bindingComponent);
                }
                // include_load is the only include_ layout keyed on the library's R class. The
                // other include_ layouts all use the app's R class and app-side classes.
                // getLayoutId returns the same library expression for "layout/include_load_0", so
                // both switches agree on its key.
                case com.zalnonix.ui.R.layout.include_load: {
                    return com.zalnonix.ui.binding.IncludeLoadBinding.bind(view, bindingComponent);
                }
                case R.layout.include_main_income: {
                    return com.quaralix.eludriver.binding.IncludeMainIncomeBinding.bind(view, bindingComponent);
                }
                case R.layout.include_main_order: {
                    return com.quaralix.eludriver.binding.IncludeMainOrderBinding.bind(view, bindingComponent);
                }
                case R.layout.include_order_fee: {
                    return com.quaralix.eludriver.binding.IncludeOrderFeeBinding.bind(view, bindingComponent);
                }
                case R.layout.include_order_info: {
                    return com.quaralix.eludriver.binding.IncludeOrderInfoBinding.bind(view, bindingComponent);
                }
                case R.layout.include_order_navi: {
                    return com.quaralix.eludriver.binding.IncludeOrderNaviBinding.bind(view, bindingComponent);
                }
                // include_order_navi and include_order_navi_to_start bind separate classes. Their
                // tags end in "_navi_0" and "_navi_to_start_0", and the tag switch compares whole
                // strings, so one name being a prefix of the other never makes one tag match the
                // other's case.
                case R.layout.include_order_navi_to_start: {
                    return com.quaralix.eludriver.binding.IncludeOrderNaviToStartBinding.bind(view, bindingComponent);
                }
                case R.layout.item_balance_charge: {
                    return com.quaralix.eludriver.binding.ItemBalanceChargeBinding.bind(view, bindingComponent);
                }
                case R.layout.item_balance_detail: {
                    return com.quaralix.eludriver.binding.ItemBalanceDetailBinding.bind(view, bindingComponent);
                }
                case R.layout.item_car_manager: {
                    return com.quaralix.eludriver.binding.ItemCarManagerBinding.bind(view, bindingComponent);
                }
                case R.layout.item_choose_address: {
                    return com.quaralix.eludriver.binding.ItemChooseAddressBinding.bind(view, bindingComponent);
                }
                case R.layout.item_choose_bank: {
                    return com.quaralix.eludriver.binding.ItemChooseBankBinding.bind(view, bindingComponent);
                }
                case R.layout.item_choose_brand: {
                    return com.quaralix.eludriver.binding.ItemChooseBrandBinding.bind(view, bindingComponent);
                }
                case R.layout.item_choose_car: {
                    return com.quaralix.eludriver.binding.ItemChooseCarBinding.bind(view, bindingComponent);
                }
                case R.layout.item_choose_car_color: {
                    return com.quaralix.eludriver.binding.ItemChooseCarColorBinding.bind(view, bindingComponent);
                }
                case R.layout.item_choose_model: {
                    return com.quaralix.eludriver.binding.ItemChooseModelBinding.bind(view, bindingComponent);
                }
                case R.layout.item_fanli: {
                    return com.quaralix.eludriver.binding.FanLiItemBinding.bind(view, bindingComponent);
                }
                // Item layouts are not named in one pattern. Some put Item last, such as
                // MenuMoreItemBinding, HistoryItemBinding, NotificationItemBinding,
                // RefereeItemBinding and ReservationOrderItemBinding. Others drop it, such as
                // MultiOrderArriveBinding and MultiOrderInfoBinding. Most keep it first, such as
                // ItemWeatherBinding. A new item case needs the class name checked against the
                // class itself.
                case R.layout.item_menu_more: {
                    return com.quaralix.eludriver.binding.MenuMoreItemBinding.bind(view, bindingComponent);
                }
                case R.layout.item_more_history: {
                    return com.quaralix.eludriver.binding.HistoryItemBinding.bind(view, bindingComponent);
                }
                case R.layout.item_multi_order_arrive: {
                    return com.quaralix.eludriver.binding.MultiOrderArriveBinding.bind(view, bindingComponent);
                }
                case R.layout.item_multi_order_info: {
                    return com.quaralix.eludriver.binding.MultiOrderInfoBinding.bind(view, bindingComponent);
                }
                case R.layout.item_notification: {
                    return com.quaralix.eludriver.binding.NotificationItemBinding.bind(view, bindingComponent);
                }
                case R.layout.item_referee: {
                    return com.quaralix.eludriver.binding.RefereeItemBinding.bind(view, bindingComponent);
                }
                case R.layout.item_reservation_order: {
                    return com.quaralix.eludriver.binding.ReservationOrderItemBinding.bind(view, bindingComponent);
                }
                case R.layout.item_traver: {
                    return com.quaralix.eludriver.binding.ItemTraverBinding.bind(view, bindingComponent);
                }
                case R.layout.item_traver_execution: {
                    return com.quaralix.eludriver.binding.ItemTraverExecutionBinding.bind(view, bindingComponent);
                }
                case R.layout.item_traver_passenger: {
                    return com.quaralix.eludriver.binding.ItemTraverPassengerBinding.bind(view, bindingComponent);
                }
                case R.layout.item_weather: {
                    return com.quaralix.eludriver.binding.ItemWeatherBinding.bind(view, bindingComponent);
                }
                case R.layout.item_withdraw_record: {
                    return com.quaralix.eludriver.binding.ItemWithdrawRecordBinding.bind(view, bindingComponent);
                }
                case R.layout.item_zhuanxian: {
                    return com.quaralix.eludriver.binding.ItemZhuanxianBinding.bind(view, bindingComponent);
                }
                case R.layout.item_zhuanxian_execution: {
                    // Java class names are case-sensitive. item_zhuanxian binds
                    // ItemZhuanxianBinding, but this case and the next one bind classes spelled
                    // with ZhuanXian. A class name typed from the layout name alone could refer to
                    // a class that does not exist, and the switch would then fail to compile.
                    return com.quaralix.eludriver.binding.ItemZhuanXianExecutionBinding.bind(view, bindingComponent);
                }
                case R.layout.item_zhuanxian_passenger: {
                    return com.quaralix.eludriver.binding.ItemZhuanXianPassengerBinding.bind(view, bindingComponent);
                }
                // layout_actionbar_base follows the activity_base pattern, with an app-side key
                // and a library class. getLayoutId returns this same app-side constant for
                // "layout/layout_actionbar_base_0".
                case R.layout.layout_actionbar_base: {
                    return com.zalnonix.ui.binding.LayoutActionbarBaseBinding.bind(view, bindingComponent);
                }
                // layout_defalut is keyed on the library's R class, and getLayoutId returns that
                // same library expression for "layout/layout_defalut_0". The name must be written
                // exactly as it stands in both places.
                case com.zalnonix.ui.R.layout.layout_defalut: {
                    return com.zalnonix.ui.binding.LayoutDefalutBinding.bind(view, bindingComponent);
                }
                // nav_header_main binds a class from the app's package. Its tag
                // "layout/nav_header_main_0" is matched in getLayoutId, so this layout can be
                // reached from a tag as well as from an id. Because each case returns, its place
                // at the end of the switch has no effect.
                case R.layout.nav_header_main: {
                    return com.quaralix.eludriver.binding.NavHeaderMainBinding.bind(view, bindingComponent);
                }
        }
        // Any layout id not listed above gives null, and so does a listed layout that only exists
        // in getLayoutId(String). Both switches must name the same set of layouts. Otherwise a tag could
        // resolve to an id that binds to null here, or an id could bind here but never be found
        // from its tag.
        return null;
    }

    /**
     * Maps a view tag back to the layout id that getDataBinder switches on. For example,
     * "layout/activity_wallet_0" gives R.layout.activity_wallet, and "layout/base_toolbar_0" gives
     * com.zalnonix.ui.R.layout.base_toolbar.
     */
    int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException in Java, so this check must stay
        // ahead of the switch. A null tag then gives 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // Only tags spelled exactly "layout/<layout name>_0" are matched. A tag with any other
        // suffix, such as "layout/activity_main_1", falls to the default and gives 0. Duplicate
        // case strings are a compile error, so each tag resolves to exactly one layout id. Case
        // order has no effect on the result.
        switch(tag) {
            // The comparison is exact and case-sensitive. "layout/activity_withdraw_0" matches
            // only this case, while "layout/activity_withdraw_apply_0" has its own case further
            // down. A tag with different capitals or a trailing space falls to the default and
            // gives 0.
            case "layout/activity_withdraw_0":
                return R.layout.activity_withdraw;
            case "layout/activity_identity_0":
                return R.layout.activity_identity;
            // Returns the app-side constant, the same one getDataBinder's activity_base_list case
            // switches on. A tag of "layout/activity_base_list_0" therefore ends at the library's
            // ActivityBaseListBinding once the returned id is bound.
            case "layout/activity_base_list_0":
                return R.layout.activity_base_list;
            case "layout/activity_more_weather_0":
                return R.layout.activity_more_weather;
            case "layout/activity_ad_0":
                return R.layout.activity_ad;
            case "layout/item_balance_charge_0":
                return R.layout.item_balance_charge;
            case "layout/activity_more_fee_rule_0":
                return R.layout.activity_more_fee_rule;
            case "layout/frag_more_nearby_0":
                return R.layout.frag_more_nearby;
            case "layout/item_traver_passenger_0":
                return R.layout.item_traver_passenger;
            case "layout/frag_login_0":
                return R.layout.frag_login;
            case "layout/header_choose_bank_0":
                return R.layout.header_choose_bank;
            case "layout/dialog_edit_text_0":
                return R.layout.dialog_edit_text;
            case "layout/item_zhuanxian_execution_0":
                return R.layout.item_zhuanxian_execution;
            case "layout/item_menu_more_0":
                return R.layout.item_menu_more;
            case "layout/item_weather_0":
                return R.layout.item_weather;
            case "layout/dialog_take_order_0":
                return R.layout.dialog_take_order;
            case "layout/activity_traver_execution_0":
                return R.layout.activity_traver_execution;
            case "layout/item_referee_0":
                return R.layout.item_referee;
            case "layout/item_notification_0":
                return R.layout.item_notification;
            // Returns the library-side constant, the same expression the base_toolbar case in
            // getDataBinder uses. The result of this lookup can be passed straight to that method.
            case "layout/base_toolbar_0":
                return com.zalnonix.ui.R.layout.base_toolbar;
            case "layout/item_multi_order_info_0":
                return R.layout.item_multi_order_info;
            // The base_content family is keyed on the library's R class in both switches. This
            // case and the ones for base_content_list and base_content_list_more all return the
            // library-side constants.
            case "layout/base_content_0":
                return com.zalnonix.ui.R.layout.base_content;
            case "layout/item_choose_model_0":
                return R.layout.item_choose_model;
            case "layout/activity_more_choose_model_0":
                return R.layout.activity_more_choose_model;
            case "layout/frag_zhuanxian_manager_0":
                return R.layout.frag_zhuanxian_manager;
            case "layout/base_content_list_0":
                return com.zalnonix.ui.R.layout.base_content_list;
            case "layout/frag_reset_pwd_0":
                return R.layout.frag_reset_pwd;
            case "layout/activity_single_order_0":
                return R.layout.activity_single_order;
            // "layout/activity_main_base_0" and "layout/activity_main_0" are matched as whole
            // strings. They return two different ids and lead to two different binding classes.
            case "layout/activity_main_base_0":
                return R.layout.activity_main_base;
            case "layout/activity_more_statistics_0":
                return R.layout.activity_more_statistics;
            case "layout/include_order_fee_0":
                return R.layout.include_order_fee;
            case "layout/activity_amap_nav_0":
                return R.layout.activity_amap_nav;
            case "layout/activity_multi_order_0":
                return R.layout.activity_multi_order;
            case "layout/item_fanli_0":
                return R.layout.item_fanli;
            case "layout/item_choose_car_color_0":
                return R.layout.item_choose_car_color;
            case "layout/header_choose_address_0":
                return R.layout.header_choose_address;
            case "layout/dialog_input_taxi_amount_0":
                return R.layout.dialog_input_taxi_amount;
            case "layout/header_traver_passenger_0":
                return R.layout.header_traver_passenger;
            case "layout/activity_create_order_0":
                return R.layout.activity_create_order;
            case "layout/item_traver_execution_0":
                return R.layout.item_traver_execution;
            case "layout/activity_choose_city_0":
                return R.layout.activity_choose_city;
            case "layout/nav_header_main_0":
                return R.layout.nav_header_main;
            case "layout/activity_wallet_0":
                return R.layout.activity_wallet;
            case "layout/activity_more_add_car_0":
                return R.layout.activity_more_add_car;
            case "layout/item_choose_car_0":
                return R.layout.item_choose_car;
            case "layout/include_main_order_0":
                return R.layout.include_main_order;
            case "layout/activity_more_nearby_0":
                return R.layout.activity_more_nearby;
            // include_load is the only include_ tag whose result comes from the library's R class,
            // matching the library-side key that getDataBinder uses for it.
            case "layout/include_load_0":
                return com.zalnonix.ui.R.layout.include_load;
            case "layout/activity_choose_district_0":
                return R.layout.activity_choose_district;
            case "layout/include_main_income_0":
                return R.layout.include_main_income;
            case "layout/activity_modify_pwd_0":
                return R.layout.activity_modify_pwd;
            case "layout/activity_more_nearby_map_0":
                return R.layout.activity_more_nearby_map;
            case "layout/item_multi_order_arrive_0":
                return R.layout.item_multi_order_arrive;
            case "layout/dialog_take_traver_order_0":
                return R.layout.dialog_take_traver_order;
            case "layout/frag_base_map_0":
                return R.layout.frag_base_map;
            case "layout/frag_base_list_more_0":
                return R.layout.frag_base_list_more;
            case "layout/dialog_net_change_0":
                return R.layout.dialog_net_change;
            case "layout/dialog_take_zhuanxian_order_0":
                return R.layout.dialog_take_zhuanxian_order;
            case "layout/item_reservation_order_0":
                return R.layout.item_reservation_order;
            // Returns the app-side constant that getDataBinder's activity_base case switches on,
            // and that case binds ActivityBaseBinding from the library package. A tag of
            // "layout/activity_base_0" therefore needs both lookups to reach the library class.
            case "layout/activity_base_0":
                return R.layout.activity_base;
            case "layout/activity_launcher_0":
                return R.layout.activity_launcher;
            case "layout/item_choose_address_0":
                return R.layout.item_choose_address;
            case "layout/header_zhuanxian_passenger_0":
                return R.layout.header_zhuanxian_passenger;
            case "layout/activity_base_list_more_0":
                return R.layout.activity_base_list_more;
            case "layout/activity_order_arrived_0":
                return R.layout.activity_order_arrived;
            case "layout/base_toolbar_header_0":
                return com.zalnonix.ui.R.layout.base_toolbar_header;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/item_choose_bank_0":
                return R.layout.item_choose_bank;
            case "layout/activity_more_car_manager_0":
                return R.layout.activity_more_car_manager;
            // "layout/activity_traver_0" matches only the bare traver layout. The tags for
            // activity_traver_execution and activity_traver_publish each have their own case and
            // return their own ids.
            case "layout/activity_traver_0":
                return R.layout.activity_traver;
            case "layout/item_zhuanxian_0":
                return R.layout.item_zhuanxian;
            case "layout/activity_more_setting_0":
                return R.layout.activity_more_setting;
            case "layout/frag_base_0":
                return R.layout.frag_base;
            case "layout/activity_login_about_0":
                return R.layout.activity_login_about;
            case "layout/item_traver_0":
                return R.layout.item_traver;
            // Returns the library-side constant, matching the key getDataBinder uses for
            // layout_defalut. The tag must carry the layout name exactly as spelled here.
            case "layout/layout_defalut_0":
                return com.zalnonix.ui.R.layout.layout_defalut;
            case "layout/activity_pay_pwd_0":
                return R.layout.activity_pay_pwd;
            case "layout/activity_more_history_0":
                return R.layout.activity_more_history;
            case "layout/include_order_info_0":
                return R.layout.include_order_info;
            case "layout/activity_traver_publish_0":
                return R.layout.activity_traver_publish;
            // Returns the app-side constant even though the layout is bound by a library class,
            // because getDataBinder keys layout_actionbar_base on the app's R class.
            case "layout/layout_actionbar_base_0":
                return R.layout.layout_actionbar_base;
            case "layout/include_order_navi_0":
                return R.layout.include_order_navi;
            case "layout/activity_withdraw_apply_0":
                return R.layout.activity_withdraw_apply;
            case "layout/frag_main_map_0":
                return R.layout.frag_main_map;
            case "layout/dialog_qrcode_0":
                return R.layout.dialog_qrcode;
            case "layout/item_more_history_0":
                return R.layout.item_more_history;
            case "layout/item_zhuanxian_passenger_0":
                return R.layout.item_zhuanxian_passenger;
            case "layout/frag_base_list_0":
                return R.layout.frag_base_list;
            case "layout/activity_more_statistics_header_0":
                return R.layout.activity_more_statistics_header;
            case "layout/item_car_manager_0":
                return R.layout.item_car_manager;
            case "layout/activity_base_header_0":
                return R.layout.activity_base_header;
            // The last library-keyed tag in this switch. Like base_content and base_content_list,
            // it returns the library's constant so that it lands on the matching library-keyed
            // case in getDataBinder.
            case "layout/base_content_list_more_0":
                return com.zalnonix.ui.R.layout.base_content_list_more;
            case "layout/activity_tuijian_0":
                return R.layout.activity_tuijian;
            case "layout/dialog_traver_search_0":
                return R.layout.dialog_traver_search;
            case "layout/activity_balance_0":
                return R.layout.activity_balance;
            case "layout/activity_more_statistics_content_0":
                return R.layout.activity_more_statistics_content;
            case "layout/item_choose_brand_0":
                return R.layout.item_choose_brand;
            case "layout/activity_more_choose_brand_0":
                return R.layout.activity_more_choose_brand;
            case "layout/item_withdraw_record_0":
                return R.layout.item_withdraw_record;
            case "layout/include_order_navi_to_start_0":
                return R.layout.include_order_navi_to_start;
            case "layout/item_balance_detail_0":
                return R.layout.item_balance_detail;
            // "layout/dialog_pay_pwd_0" and "layout/activity_pay_pwd_0" return different ids.
            // getDataBinder then binds PayPwdDialogBinding and PayPwdBinding for them.
            case "layout/dialog_pay_pwd_0":
                return R.layout.dialog_pay_pwd;
            // Breaking out here, instead of returning, sends every unmatched tag to the single
            // return after the switch. Null and unknown tags therefore share one result.
            default:
                break;
        }
        // 0 means "no layout" for every unmatched or null tag. Android resource ids are never 0,
        // so a real layout can't be confused with this result. Callers must check for 0 before
        // passing the value on as a layout id.
        return 0;
    }

    /**
     * Turns a variable id into its name from a_2.a, or null when the id is outside the array.
     */
    String convertBrIdToString(int localId) {
        // Both bounds are checked so an out-of-range id gives null instead of throwing
        // ArrayIndexOutOfBoundsException. For example, convertBrIdToString(0) gives "_all", convertBrIdToString(1) gives
        // "actionbarBean", and convertBrIdToString(-1) or convertBrIdToString(a_2.a.length) gives null.
        return localId >= 0 && localId < a_2.a.length ? a_2.a[localId] : null;
    }
}
