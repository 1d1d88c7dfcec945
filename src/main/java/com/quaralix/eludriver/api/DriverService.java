/*
 * Declares the Retrofit HTTP endpoints a driver client calls on its backend. They cover login and
 * passwords, the driver profile and cars, going online and offline, location and trace uploads,
 * and taking, running and pricing orders of several kinds. They also cover balance, rebates,
 * withdrawals, notices and statistics. Each method's annotations fix the HTTP verb, the path and
 * how arguments are encoded: form fields, a field map, a query or multipart parts. Most methods
 * return an RxJava Observable. uploadFile, uploadAppErrorLog and download return a Retrofit Call.
 * A caller gets an implementation through the nested Factory and then invokes these methods.
 */
package com.quaralix.eludriver.api;

import com.quaralix.eludriver.loginabout.bean.TokenBean;
import com.quaralix.eludriver.main.bean.AdBean;
import com.quaralix.eludriver.main.bean.CarBean;
import com.quaralix.eludriver.main.bean.DriverMember;
import com.quaralix.eludriver.main.bean.IsOnLineBean;
import com.quaralix.eludriver.main.bean.OnLineBean;
import com.quaralix.eludriver.main.bean.OrderBean;
import com.quaralix.eludriver.main.bean.YEAmount;
import com.quaralix.eludriver.menu.bean.RefereeBean;
import com.quaralix.eludriver.menu.bean.UploadFileBean;
import com.quaralix.eludriver.menu.fanli.FanLiBean;
import com.quaralix.eludriver.menu.wallet.balance.balancedetail.BalanceDetailBean;
import com.quaralix.eludriver.menu.wallet.withdraw.bean.BankBean;
import com.quaralix.eludriver.menu.wallet.withdraw.record.RecordBean;
import com.quaralix.eludriver.menumore.bean.AppInfo;
import com.quaralix.eludriver.menumore.bean.CarBrandBean;
import com.quaralix.eludriver.menumore.bean.CarManagerBean;
import com.quaralix.eludriver.menumore.bean.CarModelBean;
import com.quaralix.eludriver.menumore.bean.CompanyBean;
import com.quaralix.eludriver.menumore.bean.HistoryBean;
import com.quaralix.eludriver.menumore.bean.NearbyCarBean;
import com.quaralix.eludriver.menumore.bean.NotificationBean;
import com.quaralix.eludriver.menumore.bean.StatisticsBean;
import com.quaralix.eludriver.order.bean.OrderAmount;
import com.quaralix.eludriver.order.bean.ReservationOrderBean;
import com.quaralix.eludriver.start.bean.CheckAppBean;
import com.quaralix.eludriver.traver.bean.PassengerLocationBean;
import com.quaralix.eludriver.traver.bean.TraverBean;
import com.quaralix.eludriver.traver.bean.TraverExecutionBean;
import com.quaralix.eludriver.traver.bean.TraverPassengerBean;
import com.quaralix.eludriver.traver.bean.TraverPublishAmountBean;
import com.quaralix.eludriver.traver.bean.ZhuanXianExecutionBean;
import com.quaralix.eludriver.traver.bean.ZhuanXianPassengerBean;

import com.zalnonix.http.HttpManager;
import com.zalnonix.http.model.Result;

import rx.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.List;
import java.util.Map;

public interface DriverService {

    /**
     * 微信充值
     */
    @FormUrlEncoded
    @POST("api/order/wxrecharge")
    Observable<String> rechargeByWX(@Field("amount") double amount);

    /**
     * 充值
     */
    @FormUrlEncoded
    @POST("api/order/recharge")
    Observable<Result> rechargeByAli(@Field("amount") double amount);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("api/login")
    Observable<Result<TokenBean>> login(@Field("phone") String phone,
                                 @Field("password") String password,
                                 @Field("registrationId") String registration_id,
                                 @Field("landingIp") String landing_ip,
                                 @Field("macAddress") String mac_address,
                                 @Field("port") String port,
                                 @Field("landingIMEI") String landing_IMEI,
                                 @Field("landingIMSI") String landing_IMSI);

    /**
     * 是否有登录
     */
    @GET("api/isLogin")
    Observable<Result> isLogin();

    /**
     * 登出
     */
    @GET("api/logout")
    Observable<Result> logout();


    /**
     * 重置用户密码
     */
    @FormUrlEncoded
    @POST("api/member/reset/password")
    Observable<Result> resetPwd(@Field("phone") String phone,
                         @Field("code") String yzm,
                         @Field("password") String pwdNew,
                         @Field("rePassword") String pwdRe);

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("api/smscode")
    Observable<Result> smsCode(@Field("phone") String phone,
                        @Field("type") String type);

    /**
     * 修改用户密码
     */
    @FormUrlEncoded
    @POST("api/member/update/password")
    Observable<Result> modifyPwd(@Field("password") String pwdOld,
                          @Field("newPassword") String pwdNew,
                          @Field("rePassword") String pwdRe);

    /**
     * 上传文件
     */
    @Multipart
    @POST("https://api.ridehail.example/file")
    Call<Result<UploadFileBean>> uploadFile(@Part MultipartBody.Part filePart);

    /**
     * 获取司机信息
     */
    @GET("api/member")
    Observable<Result<DriverMember>> member();

    /**
     * 更新司机信息
     */
    @FormUrlEncoded
    @POST("api/member/update")
    Observable<Result> updateMember(@FieldMap Map<String, String> map);

    /**
     * 获取车辆列表
     */
    @GET("api/driver/cars")
    Observable<Result<List<CarBean>>> getCars();

    /**
     * 获取车辆列表
     */
    @GET("api/driver/car/getCarList_V2")
    Observable<Result<List<CarBean>>> getCarsV2();

    /**
     * 获取车辆管理列表
     */
    @GET("api/driver/car/getCarList")
    Observable<Result<List<CarManagerBean>>> getCarList();

    /**
     * 根据车ID删除车辆
     */
    @FormUrlEncoded
    @POST("api/driver/car/deleteCalByCarId")
    Observable<Result> deleteCarById(@Field("carInfoId") int carInfoId);

    /**
     * 获取车品牌列表
     */
    @FormUrlEncoded
    @POST("api/driver/car/brands")
    Observable<Result<List<CarBrandBean>>> getCarBrands(@Field("pageIndex") int idx,
                                                 @Field("pageSize") int size,
                                                 @Field("name") String name);

    /**
     * 获取车型号列表
     */
    @FormUrlEncoded
    @POST("api/driver/car/models")
    Observable<Result<List<CarModelBean>>> getCarModels(@Field("pageIndex") int idx,
                                                 @Field("pageSize") int size,
                                                 @Field("brandId") int brandId,
                                                 @Field("name") String name);

    /**
     * 保存、编辑车
     */
    @FormUrlEncoded
    @POST("api/driver/car/saveOrUpdate")
    Observable<Result> saveOrUpdateCar(@FieldMap Map<String, String> map);

    /**
     * 司机上线
     */
    @FormUrlEncoded
    @POST("api/driver/online")
    Observable<Result<OnLineBean>> onLine(@Field("carId") int carId);

    /**
     * 司机上线
     */
    @FormUrlEncoded
    @POST("api/driver/online_V2")
    Observable<Result> onLine_V2(@Field("carId") int carId);

    /**
     * 下线/上线
     */
    @FormUrlEncoded
    @POST("api/driver/djOnline")
    Observable<Result<OnLineBean>> djOnLine(@Field("status") int status);

    /**
     * 司机上线
     */
    @FormUrlEncoded
    @POST("api/driver/djOnline_V2")
    Observable<Result> djOnLineV2(@Field("status") int status);

    /**
     * 下线
     */
    @FormUrlEncoded
    @POST("api/driver/djOnline")
    Observable<Result> offLine(@Field("status") int status);

    /**
     * 更新司机经纬度信息
     */
    @FormUrlEncoded
    @POST("api/driver/update/location")
    Observable<Result> updateLocation(@FieldMap Map<String, String> map);

    /**
     * 更新司机经纬度信息
     */
    @FormUrlEncoded
    @POST("api/driver/update/location_V2")
    Observable<Result> updateLocationV2(@FieldMap Map<String, String> map);

    /**
     * 接单
     */
    @FormUrlEncoded
    @POST("api/driver/grabsingle")
    Observable<Result> takeOrder(@Field("orderId") long orderId);

    /**
     * 拒单
     */
    @FormUrlEncoded
    @POST("api/driver/refuse/order")
    Observable<Result> refuseOrder(@Field("orderId") long orderId);

    /**
     * 下载文件
     */
    @GET
    Call<ResponseBody> download(@Url String code);

    /**
     * 更新终点
     */
    @FormUrlEncoded
    @POST("api/driver/updateEndPoint")
    Observable<Result> updateEndPointArrived(@Field("id") long orderId,
                                      @Field("lat") double latitude,
                                      @Field("lon") double longitude,
                                      @Field("distance") double distance,
                                      @Field("title") String endAddress);

    /**
     * 开始计费
     */
    @FormUrlEncoded
    @POST("api/driver/orderStart")
    Observable<Result> orderStart(@Field("id") long orderId);

    /**
     * 修改里程数和等待时间
     */
    @FormUrlEncoded
    @POST("api/driver/updateDistance")
    Observable<Result> updateDisAndWT(@Field("id") long id,
                               @Field("realDistance") float distance,
                               @Field("waitTime") int waitMinut);

    /**
     * 等待计费
     */
    @FormUrlEncoded
    @POST("api/driver/orderWait")
    Observable<Result> orderWait(@Field("id") long orderId);

    /**
     * 获取计费金额
     */
    @FormUrlEncoded
    @POST("api/order/totalAmount")
    Observable<Result<OrderAmount>> totalAmount(@Field("id") long orderId,
                                         @Field("distance") float distance,
                                         @Field("waitMinutes") int minut);

    /**
     * 到达并提交订单费用
     */
    @FormUrlEncoded
    @POST("api/driver/orderArrived")
    Observable<Result> orderArrived(@Field("id") long orderId,
                             @Field("distance") double totalDistance,
                             @Field("waitMinutes") int waitMinut,
                             @Field("roadToll") double roadToll,
                             @Field("remoteFee") double remoteFee,
                             @Field("otherCharges") double otherCharges,
                             @Field("taxiAmount") double amount,
                             @Field("payType") int payType);

    /**
     * 获取未完成订单列表
     */
    @GET("api/driver/getOrder")
    Observable<Result<List<OrderBean>>> getUnfinishedOrder();

    /**
     * 司机创建订单
     */
    @FormUrlEncoded
    @POST("api/order/drivercreate")
    Observable<Result<OrderBean>> driverCreate(@FieldMap Map<String, String> map);

    /**
     * 更新城市编码
     */
    @FormUrlEncoded
    @POST("api/updateCityCode")
    Observable<Result> updateAdCode(@Field("cityCode") String s);

    /**
     * 设置推送ID
     */
    @FormUrlEncoded
    @POST("api/setPushId")
    Observable<Result> setPushId(@Field("rId") String rId,
                          @Field("cId") String cId);

    /**
     * 已读消息
     */
    @FormUrlEncoded
    @POST("api/updateMessage")
    Observable<Result> updateMessage(@Field("id") int id);

    /**
     * 上传异常错误
     */
    @Multipart
    @POST("appErrorLog")
    Call<Result> uploadAppErrorLog(@Part MultipartBody.Part filePart);

    /**
     * 获取ad
     */
    @FormUrlEncoded
    @POST("api/ad")
    Observable<Result<List<AdBean>>> getAd(@Field("cityCode") String cityCode,
                                    @Field("type") int type);

    /**
     * 获取通知内容
     */
    @GET("api/notice")
    Observable<Result<List<NotificationBean>>> notice();

    /**
     * 判断是否在线
     */
    @GET("api/isOnline")
    Observable<Result> isOnline();

    /**
     * 接口检测app
     */
    @GET("api/getVersion")
    Observable<Result<CheckAppBean>> checkApp(@Query("version") int version);

    /**
     * 是否在线
     */
    @GET("api/isOnline")
    Observable<Result<com.quaralix.eludriver.main.bean.IsOnLineBean>> isOnlineInMain();

    /**
     * 更新订单历史轨迹
     */
    @FormUrlEncoded
    @POST("api/driver/updateHistoricalLocation")
    Observable<Result> updateTrace(@Field("traceLatLngList") String traceLatLngList);

    /**
     * 更新版本
     */
    @GET("api/update")
    Observable<Result<AppInfo>> update();

    /**
     * 账户概况
     */
    @GET("api/driver/amount")
    Observable<Result<com.quaralix.eludriver.main.bean.YEAmount>> yEAmount();

    /**
     * 余额明细
     */
    @FormUrlEncoded
    @POST("api/accountlog")
    Observable<Result<List<BalanceDetailBean>>> accountlog(@Field("pageIndex") int idx,
                                                    @Field("pageSize") int size);

    /**
     * 司机抢单
     */
    @FormUrlEncoded
    @POST("api/order/getOrder")
    Observable<Result> takeTraverOrder(@Field("id") long orderId);

    /**
     * 司机关闭/开启顺风车单
     */
    @FormUrlEncoded
    @POST("api/driver/allow")
    Observable<Result> allowTraver(@Field("allow") int allow);

    /**
     * 发布顺风车
     */
    @FormUrlEncoded
    @POST("api/order/traver")
    Observable<Result> traverPublish(@FieldMap Map<String, String> map);

    /**
     * 顺风车预计费用
     */
    @FormUrlEncoded
    @POST("api/order/shunAmount")
    Observable<Result<List<TraverPublishAmountBean>>> getTraverPublishAmount(
            @Field("cityCode") String cityCode,
            @Field("distance") double s);

    /**
     * 司机获取顺风车列表
     */
    @FormUrlEncoded
    @POST("api/order/getCustomerTraver")
    Observable<Result<List<TraverBean>>> getTraverList(@Field("pageIndex") int idx,
                                                @Field("pageSize") int size,
                                                @Field("type") int sort,
                                                @Field("recordType") int recordType,
                                                @Field("sCityCode") String sCityCode,
                                                @Field("eCityCode") String eCityCode);

    /**
     * 司机搜索顺风车列表
     */
    @FormUrlEncoded
    @POST("api/order/findSFCListTwo")
    Observable<Result<List<TraverBean>>> getTraverSearchList(@Field("pageIndex") int idx,
                                                      @Field("pageSize") int size,
                                                      @Field("searchTimeType") int sort,
                                                      @Field("recordType") int recordType,
                                                      @Field("sCityCode") String sCityCode,
                                                      @Field("eCityCode") String eCityCode,
                                                      @Field("startLat") double sLat,
                                                      @Field("startLon") double sLon,
                                                      @Field("endLat") double eLat,
                                                      @Field("endLon") double eLon);

    /**
     * 获取专线顺风车列表
     */
    @FormUrlEncoded
    @POST("api/special/getSpecialCar")
    Observable<Result<List<TraverBean>>> getZhuanXianList(@Field("pageIndex") int idx,
                                                   @Field("pageSize") int size,
                                                   @Field("recordType") int sort,
                                                   @Field("sCityCode") String sCityCode,
                                                   @Field("eCityCode") String eCityCode);

    /**
     * 乘客位置
     */
    @FormUrlEncoded
    @POST("api/order/memberLocation")
    Observable<Result<PassengerLocationBean>> getPassengerLocation(@Field("id") int id);

    /**
     * 展示乘客
     */
    @FormUrlEncoded
    @POST("api/order/showCustomer")
    Observable<Result<List<TraverPassengerBean>>> getTraverPassengers(@Field("id") int id,
                                                               @Field("pd") int pd);

    /**
     * 选择乘客
     */
    @FormUrlEncoded
    @POST("api/order/choseCustomer")
    Observable<Result> confirmTraverLine(@Field("customerRecordId") int crId,
                                  @Field("memberId") int memberId,
                                  @Field("type") int pd);

    /**
     * 开始计费
     */
    @FormUrlEncoded
    @POST("api/order/orderStart")
    Observable<Result> traverStart(@Field("id") int id,
                            @Field("pd") int pd);

    /**
     * 到达目的地
     */
    @FormUrlEncoded
    @POST("api/order/orderArrived")
    Observable<Result> traverArrived(@Field("id") int id,
                              @Field("pd") int pd,
                              @Field("payType") int payType);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("api/order/shunFengCheCancel")
    Observable<Result> traverCancel(@Field("id") int id,
                             @Field("pd") int pd);

    /**
     * 司机执行的订单
     */
    @FormUrlEncoded
    @POST("api/order/historyRecord")
    Observable<Result<List<TraverExecutionBean>>> getTraverExecutionList(@Field("pageIndex") int idx,
                                                                  @Field("pageSize") int size,
                                                                  @Field("status") int pd);

    /**
     * 查询司机预约订单
     */
    @GET("api/order/yuyuedingdan")
    Observable<Result<List<ReservationOrderBean>>> getReservationOrders();

    /**
     * 根据订单ID 查询
     */
    @FormUrlEncoded
    @POST("api/driver/getYuyueOrder")
    Observable<Result<OrderBean>> getReservationOrder(@Field("orderId") int id);

    /**
     * 司机关闭/开启专线单
     */
    @FormUrlEncoded
    @POST("api/driver/allow2")
    Observable<Result> allowZhuanXian(@Field("allow") int allow);

    /**
     * 获取司机的专线长途订单
     */
    @FormUrlEncoded
    @POST("api/special/getline")
    Observable<Result<List<ZhuanXianExecutionBean>>> getZhuanXianExecutionList(@Field("pageIndex") int idx,
                                                                        @Field("pageSize") int size);

    /**
     * 获取专线订单
     */
    @GET("api/special/getOrder")
    Observable<Result<List<ZhuanXianPassengerBean>>> getZhuanXianPassengers();

    /**
     * 抢单
     */
    @FormUrlEncoded
    @POST("api/special/grabsingle")
    Observable<Result> takeZhuanXianOrder(@Field("id") long id);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("api/special/deleteline")
    Observable<Result> zhuanXianCancel(@Field("id") int id);

    /**
     * 开始计费
     */
    @FormUrlEncoded
    @POST("api/special/orderStart")
    Observable<Result> zhuanXianStart(@Field("id") int id,
                               @Field("orderStatus") int status);


    /**
     * 到达目的地
     */
    @FormUrlEncoded
    @POST("api/special/orderArrived")
    Observable<Result> zhuanXianArrived(@Field("id") int id,
                                 @Field("orderStatus") int status,
                                 @Field("payType") int payType);

    /**
     * 选择专线
     */
    @FormUrlEncoded
    @POST("api/special/selectline")
    Observable<Result> confirmZhuanXianLine(@Field("id") int orderId,
                                     @Field("totalPeople") int totalPeople);

    /**
     * 是否有预约订单
     */
    @GET("api/driver/hasyuyue")
    Observable<Result> hasYuYueOrder();


    /**
     * 根据条件查询附近可用车辆经纬度
     */
    @FormUrlEncoded
    @POST("api/member/cars")
    Observable<Result<List<NearbyCarBean>>> nearbyCars(@Field("latitude") double lat,
                                                @Field("longitude") double lon,
                                                @Field("type") int appType,
                                                @Field("serviceType") int type);

    /**
     * 已读公告消息
     */
    @GET("api/message")
    Observable<Result<List<NotificationBean>>> message();

    /**
     * 我的返利
     */
    @FormUrlEncoded
    @POST("api/driver/fanli")
    Observable<Result<List<FanLiBean>>> fanli(@Field("pageIndex") int idx,
                                       @Field("pageSize") int size);

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("api/tixian")
    Observable<Result> tixian(@FieldMap Map<String, String> map);

    /**
     * 提现记录
     */
    @FormUrlEncoded
    @POST("api/tixianjilu")
    Observable<Result<List<RecordBean>>> tixianRecord(@Field("pageIndex") int idx,
                                               @Field("pageSize") int size);

    /**
     * 提现金额
     */
    @GET("api/tixianjine")
    Observable<Result> tixianjine();

    /**
     * 验证提现密码
     */
    @FormUrlEncoded
    @POST("api/yanzhengtxmima")
    Observable<Result> tixianPwd(@Field("password") String pwd);

    /**
     * 修改提现密码
     */
    @FormUrlEncoded
    @POST("api/tixianmimaxiugai")
    Observable<Result> modifyPayPwd(@Field("idCard") String idCard,
                             @Field("password") String pwd,
                             @Field("repassword") String pwdCon);

    /**
     * 获取银行列表
     */
    @FormUrlEncoded
    @POST("api/banks")
    Observable<Result<List<BankBean>>> banks(@Field("pageIndex") int pageIndex,
                                      @Field("pageSize") int pageSize,
                                      @Field("bankName") String name,
                                      @Field("bankBin") String bankBin);

    /**
     * 订单历史
     */
    @FormUrlEncoded
    @POST("api/order/myOrder")
    Observable<Result<List<HistoryBean>>> orderHistory(@Field("type") int type,
                                                @Field("serviceType") int serviceType);

    /**
     * 我的推荐
     */
    @FormUrlEncoded
    @POST("api/myreferee")
    Observable<Result<List<RefereeBean>>> myReferee(@Field("pageIndex") int idx,
                                             @Field("pageSize") int size);

    /**
     * 获取公司信息
     */
    @GET("api/getSelfCompany")
    Observable<Result<CompanyBean>> selfCompany();

    /**
     * 获取统计信息
     */
    @FormUrlEncoded
    @POST("api/member/favorableRateAndOrdersRate")
    Observable<Result<StatisticsBean>> statistics(@Field("bTime") long bTime,
                                           @Field("eTime") long eTime);

    /**
     * 获取司机类型
     */
    @GET("api/driver/findDriverTypeById")
    Observable<Result> getDriverType();

    /**
     * 获取服务实例
     */
    class Factory {
        /**
         * Returns a service by delegating to the HttpManager singleton with the base URL and this
         * interface's class. Whether repeated calls share one instance depends on HttpManager.
         * Callers write DriverService.Factory.getInstance() followed by an endpoint method, so
         * changing the base URL here moves every relative endpoint at once.
         */
        public static DriverService getInstance() {
            // Retrofit requires a base URL ending in "/", and relative paths such as "api/login"
            // are appended after it, giving the base followed by api/login. A path beginning with
            // "/" would instead resolve from the host root and drop any base path. uploadFile
            // declares a full URL of its own, so it ignores this base. download takes its target
            // from the @Url argument at call time, resolved against this base when it is relative.
            return HttpManager.getInstance().getDianDianDriverServer("https://api.ridehail.example/", DriverService.class);
        }
    }
}
