// Stand-in for the company's driver API server: its in-memory data and rules. Loaded from the
// seed file (classpath resource /driver-seed.json), it keeps one driver account, its session,
// online state, cars, orders, carpool trips, dedicated-line runs and wallet, changes them the way
// the calls ask and answers each call in the app's Result shape (code, status, msg, data).
// JSON keys are the app beans' @JsonField names. DriverApiServer routes the HTTP calls here.
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalnonix.utils.crypto.CryptoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class DriverState {

    /** Result.status values, as the app's observers read them. */
    static final String OK = "OK";
    static final String NOAUTH = "NOAUTH";
    static final String ERROR = "ERROR";

    private static final long MINUTE = 60_000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final long start = System.currentTimeMillis();
    private String baseUrl = "";
    private long nextId = 90001;

    // account and session
    private final JSONObject d;
    private String loginMd5;
    private String payMd5;
    private long payVerifiedAt;
    private String token;
    private String secret;
    private String pushRid;
    private String pushCid;
    private double balance;
    private boolean online;
    private int onlineCarId;
    private int onlineType;
    private boolean allowTraver;
    private boolean allowZhuanXian;
    private double lat;
    private double lng;
    private double orientation;
    private int tracePoints;
    private final Map<String, JSONObject> smsCodes = new HashMap<>();

    // seed lists
    private final List<JSONObject> feeRules;
    private final List<JSONObject> traverFees;
    private final List<JSONObject> cars;
    private final List<JSONObject> brands;
    private final List<JSONObject> banks;
    private final List<JSONObject> notices;
    private final List<JSONObject> messages;
    private final List<JSONObject> referees;
    private final List<JSONObject> rebates;
    private final List<JSONObject> ads;
    private final List<JSONObject> nearby;
    private final List<JSONObject> lines;
    private final JSONObject app;
    private final Map<Long, JSONObject> passengers = new LinkedHashMap<>();
    private final List<JSONObject> accountLog;
    private final List<JSONObject> withdrawals;

    // moving parts
    private final Map<Long, JSONObject> orders = new LinkedHashMap<>();     // ride orders (专车/代驾/出租车/快车)
    private final Map<Long, JSONObject> travers = new LinkedHashMap<>();    // passengers' carpool requests
    private final Map<Long, JSONObject> trips = new LinkedHashMap<>();      // the driver's carpool trips
    private final Map<Long, JSONObject> zxOrders = new LinkedHashMap<>();   // passengers' dedicated-line orders
    private final Map<Long, JSONObject> runs = new LinkedHashMap<>();       // the driver's dedicated-line runs

    DriverState(JSONObject seed) {
        d = seed.getJSONObject("driver");
        loginMd5 = CryptoUtils.getMD5(d.getString("password"));
        String pay = d.getString("payPassword");
        payMd5 = pay == null || pay.isEmpty() ? null : CryptoUtils.getMD5(pay);
        balance = d.getDoubleValue("balance");
        allowTraver = d.getIntValue("allowShunFengOrder") == 1;
        allowZhuanXian = d.getIntValue("allowZhuanXianOrder") == 1;
        lat = d.getDoubleValue("latitude");
        lng = d.getDoubleValue("longitude");
        feeRules = list(seed, "feeRules");
        traverFees = list(seed, "traverFees");
        cars = list(seed, "cars");
        brands = list(seed, "brands");
        banks = list(seed, "banks");
        notices = list(seed, "notices");
        messages = list(seed, "messages");
        referees = list(seed, "referees");
        rebates = list(seed, "rebates");
        ads = list(seed, "ads");
        nearby = list(seed, "nearbyDrivers");
        lines = list(seed, "lines");
        app = seed.getJSONObject("app") != null ? seed.getJSONObject("app") : new JSONObject();
        accountLog = list(seed, "accountLog");
        withdrawals = list(seed, "withdrawals");
        for (JSONObject p : list(seed, "passengers")) {
            passengers.put(p.getLongValue("memberId"), p);
        }
        for (List<JSONObject> l : Arrays.asList(notices, messages, rebates, accountLog, withdrawals)) {
            for (JSONObject o : l) {
                o.put("time", at(o, "atMinutes"));
            }
        }
        for (JSONObject o : list(seed, "orders")) {
            o.put("createTime", at(o, "atMinutes"));
            o.put("setouttime", at(o, "atMinutes"));
            o.put("driverTaken", true);
            o.put("payStatus", o.getIntValue("status") == 9 ? "已支付" : "已取消");
            orders.put(o.getLongValue("id"), o);
        }
        for (JSONObject o : list(seed, "reservations")) {
            o.put("createTime", at(o, "atMinutes"));
            o.put("setouttime", at(o, "setoutInMinutes"));
            o.put("setOutFlag", true);
            o.put("orderType", 2);
            o.put("driverTaken", true);
            orders.put(o.getLongValue("id"), o);
        }
        for (JSONObject t : list(seed, "customerTravers")) {
            t.put("startTime", at(t, "startInMinutes"));
            t.put("endTime", at(t, "endInMinutes"));
            t.put("status", 1);
            travers.put(t.getLongValue("id"), t);
        }
    }

    static JSONObject loadSeed() {
        try (InputStream in = DriverState.class.getResourceAsStream("/driver-seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed resource /driver-seed.json is not on the class path");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    // ---------------------------------------------------------------- results and helpers

    static JSONObject result(String status, String msg, Object data) {
        JSONObject r = new JSONObject(true);
        r.put("code", OK.equals(status) ? 200 : NOAUTH.equals(status) ? 401 : 400);
        r.put("status", status);
        r.put("msg", msg);
        if (data != null) {
            r.put("data", data);
        }
        return r;
    }

    static JSONObject ok(String msg, Object data) {
        return result(OK, msg, data);
    }

    static JSONObject ok(Object data) {
        return result(OK, "成功", data);
    }

    static JSONObject fail(String msg) {
        return result(ERROR, msg, null);
    }

    static JSONObject noAuth() {
        return result(NOAUTH, "登录已失效，请重新登录", null);
    }

    static String s(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    static double dbl(Map<String, String> p, String k) {
        try {
            return Double.parseDouble(s(p, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int num(Map<String, String> p, String k) {
        return (int) lng(p, k);
    }

    static long lng(Map<String, String> p, String k) {
        try {
            return Long.parseLong(s(p, k));
        } catch (NumberFormatException e) {
            return (long) dbl(p, k);
        }
    }

    private static List<JSONObject> list(JSONObject o, String key) {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = o.getJSONArray(key);
        if (a != null) {
            for (int i = 0; i < a.size(); i++) {
                l.add(a.getJSONObject(i));
            }
        }
        return l;
    }

    private long at(JSONObject o, String key) {
        return start + o.getLongValue(key) * MINUTE;
    }

    private long id() {
        return nextId++;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(millis);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String randomHex(int len) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < len) {
            sb.append(Integer.toHexString(RANDOM.nextInt(16)));
        }
        return sb.toString();
    }

    /** An absolute URL on this server for a seed path like "img/car.png"; absolute URLs stay. */
    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return baseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }

    private static String mask(String phone) {
        return phone != null && phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    private static List<Object> page(List<?> all, Map<String, String> p) {
        int index = Math.max(1, num(p, "pageIndex"));
        int size = num(p, "pageSize") > 0 ? num(p, "pageSize") : 10;
        int from = Math.min(all.size(), (index - 1) * size);
        return new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Straight-line distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180;
        double a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** Same city when the first four digits of the adcodes agree (440305 and 440300). */
    private static boolean sameCity(String a, String b) {
        return a != null && b != null && a.length() >= 4 && b.length() >= 4 && a.substring(0, 4).equals(b.substring(0, 4));
    }

    private JSONObject passenger(long memberId) {
        JSONObject p = passengers.get(memberId);
        return p != null ? p : passengers.values().iterator().next();
    }

    private void log(String remark, double amount, boolean income) {
        JSONObject e = new JSONObject();
        e.put("no", "L" + id());
        e.put("remark", remark);
        e.put("amount", round2(amount));
        e.put("time", System.currentTimeMillis());
        e.put("income", income);
        accountLog.add(e);
    }

    private boolean isIncome(JSONObject e) {
        return e.containsKey("income") ? e.getBooleanValue("income") : e.getString("remark").startsWith("订单收入");
    }

    /** Settles an amount the passengers owe: paid online (payType -1) or in cash to the driver (2). */
    private String settle(String what, double fare, double extras, int payType) {
        double commission = round2(fare * d.getDoubleValue("commissionRate"));
        if (payType == 2) {
            balance = round2(balance - commission);
            log("订单抽成 " + what, -commission, false);
            return balance < d.getDoubleValue("minBalance") ? "需要下线" : "结算成功";
        }
        double income = round2(fare - commission + extras);
        balance = round2(balance + income);
        log("订单收入 " + what, income, true);
        return "结算成功";
    }

    // ---------------------------------------------------------------- session

    /** The call carries the token and secret of the current login. */
    synchronized boolean authorized(String t, String sec) {
        return token != null && token.equals(t) && secret.equals(sec);
    }

    synchronized JSONObject login(Map<String, String> p) {
        String phone = CryptoUtils.decryptHttp(s(p, "phone"));
        String password = s(p, "password");
        if (phone == null || phone.isEmpty() || password.isEmpty()) {
            return fail("请输入手机号和密码");
        }
        if (!phone.equals(d.getString("phone"))) {
            return fail("该手机号未注册");
        }
        if (!CryptoUtils.getMD5(password).equals(loginMd5)) {
            return fail("密码错误");
        }
        token = randomHex(32);
        secret = randomHex(16);
        if (!s(p, "registrationId").isEmpty()) {
            pushRid = s(p, "registrationId");
        }
        JSONObject t = new JSONObject(true);
        t.put("token", token);
        t.put("secret", secret);
        return ok("登录成功", t);
    }

    synchronized JSONObject logout() {
        token = null;
        secret = null;
        online = false;
        return ok("退出成功", null);
    }

    synchronized boolean loggedIn() {
        return token != null;
    }

    synchronized JSONObject smsCode(Map<String, String> p) {
        String phone = CryptoUtils.decryptHttp(s(p, "phone"));
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        if ("2".equals(s(p, "type")) && !phone.equals(d.getString("phone"))) {
            return fail("该手机号未注册");
        }
        JSONObject last = smsCodes.get(phone);
        if (last != null && System.currentTimeMillis() - last.getLongValue("time") < MINUTE) {
            return fail("验证码发送过于频繁，请稍后再试");
        }
        JSONObject c = new JSONObject();
        c.put("code", String.format(Locale.US, "%06d", RANDOM.nextInt(1000000)));
        c.put("time", System.currentTimeMillis());
        smsCodes.put(phone, c);
        System.out.println("[driver-api stand-in] SMS code for " + phone + ": " + c.getString("code"));
        return ok("验证码已发送", null);
    }

    synchronized String lastSmsCode(String phone) {
        JSONObject c = smsCodes.get(phone);
        return c == null ? null : c.getString("code");
    }

    synchronized JSONObject resetPassword(Map<String, String> p) {
        String phone = CryptoUtils.decryptHttp(s(p, "phone"));
        JSONObject c = smsCodes.get(phone);
        if (c == null || !c.getString("code").equals(s(p, "code"))) {
            return fail("验证码错误");
        }
        if (System.currentTimeMillis() - c.getLongValue("time") > 5 * MINUTE) {
            return fail("验证码已过期");
        }
        if (s(p, "password").isEmpty() || !s(p, "password").equals(s(p, "rePassword"))) {
            return fail("两次输入的密码不一致");
        }
        smsCodes.remove(phone);
        loginMd5 = s(p, "password");
        token = null;
        online = false;
        return ok("密码重置成功", null);
    }

    synchronized JSONObject modifyPassword(Map<String, String> p) {
        if (!s(p, "password").equals(loginMd5)) {
            return fail("原密码错误");
        }
        if (s(p, "newPassword").isEmpty() || !s(p, "newPassword").equals(s(p, "rePassword"))) {
            return fail("两次输入的密码不一致");
        }
        loginMd5 = s(p, "newPassword");
        token = null;
        online = false;
        return ok("密码修改成功，请重新登录", null);
    }

    synchronized JSONObject setPushId(Map<String, String> p) {
        pushRid = s(p, "rId");
        pushCid = s(p, "cId");
        return ok("设置成功", null);
    }

    /** The JPush registration id and the GeTui client id that the driver registered. */
    synchronized String[] pushIds() {
        return new String[]{pushRid, pushCid};
    }

    synchronized JSONObject updateCityCode(Map<String, String> p) {
        if (s(p, "cityCode").isEmpty()) {
            return fail("城市编码为空");
        }
        d.put("cityCode", s(p, "cityCode"));
        return ok("更新成功", null);
    }

    synchronized JSONObject updateLocation(Map<String, String> p) {
        if (dbl(p, "latitude") == 0 || dbl(p, "longitude") == 0) {
            return fail("位置信息无效");
        }
        lat = dbl(p, "latitude");
        lng = dbl(p, "longitude");
        orientation = dbl(p, "orientation");
        return ok("更新成功", null);
    }

    synchronized JSONObject updateTrace(Map<String, String> p) {
        try {
            JSONArray points = JSON.parseArray(s(p, "traceLatLngList"));
            tracePoints += points == null ? 0 : points.size();
            return ok("上传成功", null);
        } catch (RuntimeException e) {
            return fail("轨迹数据格式错误");
        }
    }

    // ---------------------------------------------------------------- member, company, statistics

    synchronized JSONObject member() {
        JSONObject m = new JSONObject(true);
        m.put("nick_name", d.getString("nick_name"));
        m.put("head_portrait", url(d.getString("head_portrait")));
        m.put("real_name", CryptoUtils.encryptHttp(d.getString("real_name")));
        m.put("company", d.getString("company"));
        m.put("allowShunFengOrder", allowTraver ? 1 : 0);
        m.put("allowZhuanXianOrder", allowZhuanXian ? 1 : 0);
        String cert = d.getString("certificate_no");
        m.put("certificate_no", cert == null || cert.isEmpty() ? "" : CryptoUtils.encryptHttp(cert));
        for (String k : new String[]{"post_code", "county", "province", "city", "address", "email", "gender"}) {
            m.put(k, d.getString(k));
        }
        return ok(m);
    }

    private boolean verified() {
        String cert = d.getString("certificate_no");
        return cert != null && !cert.isEmpty();
    }

    static boolean validIdCard(String id) {
        if (id == null) {
            return false;
        }
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    synchronized JSONObject updateMember(Map<String, String> p) {
        String cert = CryptoUtils.decryptHttp(s(p, "certificate_no"));
        String name = CryptoUtils.decryptHttp(s(p, "real_name"));
        if (!cert.isEmpty()) {
            if (verified()) {
                return fail("您已验证过身份信息，无需再次验证");
            }
            if (!validIdCard(cert)) {
                return fail("身份证号格式错误");
            }
            if (!name.equals(d.getString("real_name"))) {
                return fail("姓名与注册信息不一致");
            }
            d.put("certificate_no", cert.toUpperCase(Locale.US));
        }
        for (String k : new String[]{"nick_name", "post_code", "county", "province", "city", "address", "email", "gender"}) {
            if (p.containsKey(k) && !"null".equals(p.get(k))) {
                d.put(k, s(p, k));
            }
        }
        return ok(cert.isEmpty() ? "修改成功" : "身份验证成功", null);
    }

    synchronized JSONObject company() {
        JSONObject c = new JSONObject(true);
        c.put("phone", d.getString("companyPhone"));
        return ok(c);
    }

    private static String rateKey(int bigType) {
        switch (bigType) {
            case 1: return "zc";
            case 2: return "dj";
            case 3: return "czc";
            case 4: return "kc";
            case 5: return "sfc";
            default: return "zx";
        }
    }

    synchronized JSONObject statistics(Map<String, String> p) {
        long from = lng(p, "bTime");
        long to = lng(p, "eTime") > 0 ? lng(p, "eTime") : Long.MAX_VALUE;
        Map<String, Integer> byType = new HashMap<>();
        int count = 0;
        int done = 0;
        int rated = 0;
        double scores = 0;
        for (JSONObject o : orders.values()) {
            long t = o.getLongValue("createTime");
            if (!o.getBooleanValue("driverTaken") || t < from || t > to || o.getIntValue("status") == 1) {
                continue;
            }
            count++;
            String key = rateKey(o.getIntValue("serviceType"));
            byType.put(key, byType.containsKey(key) ? byType.get(key) + 1 : 1);
            if (o.getIntValue("status") == 9) {
                done++;
            }
            if (o.getString("score") != null && !o.getString("score").isEmpty()) {
                rated++;
                scores += Double.parseDouble(o.getString("score"));
            }
        }
        // carpool trips and dedicated-line runs count as 顺风车 and 专线
        for (JSONObject t : trips.values()) {
            long time = t.getLongValue("startTime");
            if (time >= from && time <= to) {
                count++;
                byType.put("sfc", byType.containsKey("sfc") ? byType.get("sfc") + 1 : 1);
                done += t.getIntValue("status") == 3 ? 1 : 0;
            }
        }
        for (JSONObject r : runs.values()) {
            long time = r.getLongValue("created");
            if (time >= from && time <= to) {
                count++;
                byType.put("zx", byType.containsKey("zx") ? byType.get("zx") + 1 : 1);
                done += r.getIntValue("phase") == 2 ? 1 : 0;
            }
        }
        JSONObject rate = new JSONObject(true);
        for (String k : new String[]{"dj", "zc", "zx", "sfc", "czc", "kc"}) {
            rate.put(k, count == 0 || !byType.containsKey(k) ? 0 : Math.round((double) byType.get(k) / count * 10000) / 10000.0);
        }
        rate.put("aLLs", count == 0 ? 0 : Math.round((double) done / count * 10000) / 10000.0);
        rate.put("count", count);
        JSONObject s = new JSONObject(true);
        s.put("favorableRate", rated == 0 ? 0 : Math.round(scores / rated * 10) / 10.0);
        s.put("ordersRateDto", rate);
        return ok(s);
    }

    synchronized JSONObject driverType() {
        return ok("成功", d.getString("carTypes"));
    }

    // ---------------------------------------------------------------- online state

    synchronized JSONObject isOnline() {
        if (!online) {
            return fail("您当前处于下线状态");
        }
        JSONObject t = new JSONObject(true);
        t.put("type", onlineType);
        return ok("在线", t);
    }

    private boolean hasCurrentOrder() {
        return !currentOrders().isEmpty();
    }

    synchronized JSONObject online(int carId) {
        if (carId <= 0) {
            return offline();
        }
        JSONObject car = car(carId);
        if (car == null) {
            return fail("车辆不存在");
        }
        if (!"1".equals(car.getString("carStatus"))) {
            return fail("车辆未通过审核，不能上线");
        }
        if (balance < d.getDoubleValue("minBalance")) {
            return fail("账户余额不足，请先充值");
        }
        online = true;
        onlineCarId = carId;
        onlineType = car.getIntValue("type");
        return ok("上线成功", new JSONObject());
    }

    synchronized JSONObject daijiaOnline(int status) {
        if (status == 0) {
            return offline();
        }
        if (!d.getString("carTypes").contains("2")) {
            return fail("您没有代驾服务资格");
        }
        if (balance < d.getDoubleValue("minBalance")) {
            return fail("账户余额不足，请先充值");
        }
        online = true;
        onlineCarId = 0;
        onlineType = 40;
        return ok("上线成功", new JSONObject());
    }

    private JSONObject offline() {
        if (hasCurrentOrder()) {
            return fail("您有未完成订单，请完成后再下线");
        }
        online = false;
        onlineCarId = 0;
        onlineType = 0;
        return ok("下线成功", new JSONObject());
    }

    synchronized JSONObject allowTraver(int allow) {
        if (allow == 1 && d.getIntValue("allowShunFengOrder") != 1) {
            return fail("您暂无顺风车接单权限");
        }
        allowTraver = allow == 1;
        return ok(allowTraver ? "已开启顺风车接单" : "已关闭顺风车接单", null);
    }

    synchronized JSONObject allowZhuanXian(int allow) {
        if (allow == 1 && d.getIntValue("allowZhuanXianOrder") != 1) {
            return fail("您暂无专线接单权限");
        }
        allowZhuanXian = allow == 1;
        return ok(allowZhuanXian ? "已开启专线接单" : "已关闭专线接单", null);
    }

    // ---------------------------------------------------------------- cars

    private JSONObject car(int id) {
        for (JSONObject c : cars) {
            if (c.getIntValue("carInfoId") == id) {
                return c;
            }
        }
        return null;
    }

    private JSONObject carBean(JSONObject c) {
        JSONObject b = new JSONObject(true);
        for (String k : new String[]{"carInfoId", "type", "typeName", "plateNumber", "color", "brandName", "modelName"}) {
            b.put(k, c.get(k));
        }
        return b;
    }

    private JSONObject carManagerBean(JSONObject c) {
        JSONObject b = new JSONObject(true);
        b.putAll(c);
        b.put("type", c.getString("type"));
        b.put("picture", url(c.getString("picture")));
        b.put("transportation", url(c.getString("transportation")));
        return b;
    }

    synchronized JSONObject cars(boolean approvedOnly, boolean manager) {
        List<Object> l = new ArrayList<>();
        for (JSONObject c : cars) {
            if (!approvedOnly || "1".equals(c.getString("carStatus"))) {
                l.add(manager ? carManagerBean(c) : carBean(c));
            }
        }
        return ok(l);
    }

    synchronized JSONObject deleteCar(int id) {
        JSONObject c = car(id);
        if (c == null) {
            return fail("车辆不存在");
        }
        if (online && onlineCarId == id) {
            return fail("该车辆正在使用中，无法删除");
        }
        cars.remove(c);
        return ok("删除成功", null);
    }

    private static String carTypeName(int type) {
        switch (type) {
            case 37: return "豪华型";
            case 40: return "代驾";
            case 42: return "出租车";
            case 43: return "舒适型";
            case 44: return "快车";
            case 45: return "商务型";
            case 55: return "顺风车";
            case 58: return "航空专线";
            case 59: return "城际专线";
            default: return null;
        }
    }

    /** The service class (1..7, as in the driver's carTypes) a car or order type belongs to. */
    private static int bigTypeOf(int type) {
        switch (type) {
            case 37: case 43: case 45: return 1;
            case 40: return 2;
            case 42: return 3;
            case 44: return 4;
            case 55: return 5;
            case 59: return 6;
            case 58: return 7;
            default: return 0;
        }
    }

    private JSONObject brand(int id) {
        for (JSONObject b : brands) {
            if (b.getIntValue("id") == id) {
                return b;
            }
        }
        return null;
    }

    /** A picture the stand-in can review: one of its seed images or a file uploaded to it. */
    private boolean storedPicture(String url, DriverApiServer files) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        String path = url.startsWith(baseUrl) ? url.substring(baseUrl.length()) : url;
        return path.startsWith("img/") || files.hasFile(path);
    }

    synchronized JSONObject saveCar(Map<String, String> p, DriverApiServer files) {
        int type = num(p, "type");
        if (carTypeName(type) == null) {
            return fail("未添加车辆类型");
        }
        if (!d.getString("carTypes").contains(String.valueOf(bigTypeOf(type)))) {
            return fail("您无权添加该类型的车辆");
        }
        JSONObject brand = brand(num(p, "brand"));
        if (brand == null) {
            return fail("未添加品牌");
        }
        JSONObject model = null;
        for (JSONObject m : list(brand, "models")) {
            if (m.getIntValue("id") == num(p, "model")) {
                model = m;
            }
        }
        if (model == null) {
            return fail("型号与品牌不符");
        }
        String plate = s(p, "plateNumber").toUpperCase(Locale.US);
        if (!plate.matches("[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{5,6}")) {
            return fail("车牌号格式错误");
        }
        String vin = s(p, "vin").toUpperCase(Locale.US);
        if (!vin.matches("[A-HJ-NPR-Z0-9]{17}")) {
            return fail("车架号应为17位字母数字");
        }
        for (String k : new String[]{"color", "distance", "cityCode", "certifyDateB", "picture", "transportation"}) {
            if (s(p, k).isEmpty()) {
                return fail("车辆信息不完整：" + k);
            }
        }
        int id = num(p, "carInfoId");
        JSONObject car = id > 0 ? car(id) : null;
        if (id > 0 && car == null) {
            return fail("车辆不存在");
        }
        for (JSONObject c : cars) {
            if (c != car && plate.equals(c.getString("plateNumber"))) {
                return fail("该车牌号已添加");
            }
        }
        if (car == null) {
            car = new JSONObject(true);
            int max = 0;
            for (JSONObject c : cars) {
                max = Math.max(max, c.getIntValue("carInfoId"));
            }
            car.put("carInfoId", max + 1);
            cars.add(car);
        }
        car.put("plateNumber", plate);
        car.put("color", s(p, "color"));
        car.put("brand", brand.getIntValue("id"));
        car.put("brandName", brand.getString("name"));
        car.put("model", model.getIntValue("id"));
        car.put("modelName", model.getString("name"));
        car.put("type", type);
        car.put("typeName", carTypeName(type));
        car.put("distance", s(p, "distance"));
        car.put("vin", vin);
        for (String k : new String[]{"picture", "province", "city", "county", "cityCode", "transportation", "certifyDateB"}) {
            car.put(k, s(p, k));
        }
        // the app sends only the area code: its city and county follow from it
        if (s(p, "city").isEmpty() && s(p, "cityCode").matches("\\d{6}")) {
            car.put("city", s(p, "cityCode").substring(0, 4) + "00");
            car.put("county", s(p, "cityCode").endsWith("00") ? "" : s(p, "cityCode"));
        }
        boolean approved = storedPicture(s(p, "picture"), files) && storedPicture(s(p, "transportation"), files);
        car.put("carStatus", approved ? "1" : "2");
        return ok(id > 0 ? "修改成功" : "添加成功", null);
    }

    synchronized JSONObject brands(Map<String, String> p) {
        List<Object> l = new ArrayList<>();
        for (JSONObject b : brands) {
            if (b.getString("name").contains(s(p, "name"))) {
                JSONObject o = new JSONObject(true);
                o.put("id", b.getIntValue("id"));
                o.put("name", b.getString("name"));
                o.put("logo", url(b.getString("logo")));
                l.add(o);
            }
        }
        return ok(page(l, p));
    }

    synchronized JSONObject models(Map<String, String> p) {
        JSONObject brand = brand(num(p, "brandId"));
        if (brand == null) {
            return fail("品牌不存在");
        }
        List<Object> l = new ArrayList<>();
        for (JSONObject m : list(brand, "models")) {
            if (m.getString("name").contains(s(p, "name"))) {
                l.add(m);
            }
        }
        return ok(page(l, p));
    }

    // ---------------------------------------------------------------- ride orders

    private JSONObject feeRule(int serviceType) {
        JSONObject def = null;
        for (JSONObject r : feeRules) {
            if (r.getIntValue("serviceType") == serviceType) {
                return r;
            }
            if (r.getIntValue("serviceType") == 0) {
                def = r;
            }
        }
        return def != null ? def : new JSONObject();
    }

    List<JSONObject> feeRules() {
        return feeRules;
    }

    List<JSONObject> traverFees() {
        return traverFees;
    }

    List<JSONObject> lines() {
        return lines;
    }

    /** The fare of an order: start fee + per km beyond the included km + per wait minute beyond the free ones + the passenger's extra. */
    private JSONObject amount(JSONObject o, double distance, int waitMinutes) {
        JSONObject r = feeRule(o.getIntValue("serviceType"));
        double base = r.getDoubleValue("startFee");
        double dist = round2(Math.max(0, distance - r.getDoubleValue("startKm")) * r.getDoubleValue("perKm"));
        double wait = round2(Math.max(0, waitMinutes - r.getIntValue("freeWaitMinutes")) * r.getDoubleValue("perWaitMinute"));
        double total = round2(base + dist + wait + o.getDoubleValue("addAmount"));
        JSONObject a = new JSONObject(true);
        a.put("name", r.getString("name"));
        a.put("typeId", o.getIntValue("type"));
        a.put("totalAmount", total);
        a.put("baseAmount", base);
        a.put("distanceAmount", dist);
        a.put("waitAmount", wait);
        a.put("timeAmount", 0);
        a.put("amountMinusCoupon", total);
        a.put("nightAmount", 0);
        a.put("peakAmount", 0);
        a.put("superDistanceAmount", 0);
        a.put("cancelAmount", 0);
        a.put("roadTollFee", 0);
        a.put("remoteFee", 0);
        a.put("otherFees", 0);
        a.put("taxiAmount", 0);
        return a;
    }

    /** The app's OrderBean. */
    JSONObject orderBean(JSONObject o) {
        JSONObject p = passenger(o.getLongValue("memberId"));
        String phone = o.containsKey("phone") ? o.getString("phone") : p.getString("phone");
        JSONObject b = new JSONObject(true);
        b.put("id", o.getLongValue("id"));
        b.put("no", o.getString("no"));
        b.put("title", 1);
        b.put("status", o.getIntValue("status"));
        b.put("timeOut", 30);
        b.put("car", o.getIntValue("car"));
        b.put("waitTime", o.getIntValue("waitTime"));
        b.put("people", Math.max(1, o.getIntValue("people")));
        b.put("phone", CryptoUtils.encryptHttp(phone));
        b.put("nick_name", o.containsKey("name") ? o.getString("name") : p.getString("name"));
        b.put("head_portrait", url(p.getString("headPortrait")));
        b.put("setouttime", String.valueOf(o.getLongValue("setouttime")));
        b.put("createTime", time(o.getLongValue("createTime")));
        b.put("orderType", o.getBooleanValue("setOutFlag") ? 2 : 1);
        b.put("serviceType", o.getIntValue("serviceType"));
        b.put("type", o.getIntValue("type"));
        b.put("pdFlag", o.getBooleanValue("pdFlag"));
        b.put("addFlag", o.getDoubleValue("addAmount") > 0);
        b.put("setOutFlag", o.getBooleanValue("setOutFlag"));
        b.put("distance", o.getDoubleValue("distance"));
        b.put("realDistance", o.getDoubleValue("realDistance"));
        double fare = amount(o, o.getDoubleValue("distance"), 0).getDoubleValue("totalAmount");
        b.put("ygAmount", round2(fare * (1 - d.getDoubleValue("commissionRate"))));
        b.put("addAmount", o.getDoubleValue("addAmount"));
        JSONObject trip = new JSONObject(true);
        for (String k : new String[]{"startLatitude", "startLongitude", "endLatitude", "endLongitude"}) {
            trip.put(k, o.getDoubleValue(k));
        }
        b.put("trip", trip);
        b.put("reservationAddress", o.getString("reservationAddress"));
        b.put("destination", o.getString("destination"));
        b.put("vipActivityFlag", o.getIntValue("vip"));
        b.put("byMeter", 0);
        b.put("remark", o.getString("remark") != null ? o.getString("remark") : "");
        return b;
    }

    /** The driver's orders in progress; reservations count only once started. */
    private List<JSONObject> currentOrders() {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : orders.values()) {
            int st = o.getIntValue("status");
            if (o.getBooleanValue("driverTaken") && (st == 3 || st == 4 || st == 7 || (st == 2 && !o.getBooleanValue("setOutFlag")))) {
                l.add(o);
            }
        }
        return l;
    }

    synchronized JSONObject unfinishedOrders() {
        List<Object> l = new ArrayList<>();
        for (JSONObject o : currentOrders()) {
            l.add(orderBean(o));
        }
        return ok(l);
    }

    /** The driver's own order, or the reply explaining why it cannot be used. */
    private Object own(long id) {
        JSONObject o = orders.get(id);
        if (o == null || !o.getBooleanValue("driverTaken")) {
            return fail("订单不存在");
        }
        if (o.getIntValue("status") == 6) {
            return fail("订单已经取消");
        }
        return o;
    }

    synchronized JSONObject takeOrder(long id) {
        JSONObject o = orders.get(id);
        if (o == null) {
            return fail("订单不存在");
        }
        if (o.getIntValue("status") == 6) {
            return fail("订单已经取消");
        }
        if (o.getBooleanValue("refused")) {
            return fail("您已拒绝该订单");
        }
        if (o.getIntValue("status") != 1) {
            return fail("订单已经被别人抢走了");
        }
        if (!online) {
            return fail("请先上线");
        }
        if (!o.getBooleanValue("setOutFlag") && currentOrders().size() >= 2) {
            return fail("您当前的订单已满");
        }
        o.put("status", 2);
        o.put("driverTaken", true);
        o.put("car", onlineCarId);
        return ok(o.getBooleanValue("setOutFlag") ? "预约订单接单成功" : "接单成功", null);
    }

    synchronized JSONObject refuseOrder(long id) {
        JSONObject o = orders.get(id);
        if (o == null || o.getIntValue("status") != 1) {
            return fail("订单不存在");
        }
        o.put("refused", true);
        return ok("已拒单", null);
    }

    synchronized JSONObject orderWait(long id) {
        Object x = own(id);
        if (isReply(x)) {
            return (JSONObject) x;
        }
        JSONObject o = (JSONObject) x;
        int st = o.getIntValue("status");
        if (st != 2 && st != 3 && st != 7) {
            return fail("订单状态不符，不能等待");
        }
        o.put("status", 7);
        return ok("开始等待", null);
    }

    synchronized JSONObject orderStart(long id) {
        Object x = own(id);
        if (isReply(x)) {
            return (JSONObject) x;
        }
        JSONObject o = (JSONObject) x;
        int st = o.getIntValue("status");
        if (st != 2 && st != 3 && st != 7) {
            return fail("订单状态不符，不能开始");
        }
        o.put("status", 3);
        return ok("开始计费", null);
    }

    private static boolean isReply(Object x) {
        return x instanceof JSONObject && ((JSONObject) x).get("status") instanceof String;
    }

    synchronized JSONObject updateDistance(Map<String, String> p) {
        Object x = own(lng(p, "id"));
        if (isReply(x)) {
            return (JSONObject) x;
        }
        JSONObject o = (JSONObject) x;
        if (o.getIntValue("status") != 3 && o.getIntValue("status") != 7) {
            return fail("订单未开始计费");
        }
        if (dbl(p, "realDistance") < 0 || num(p, "waitTime") < 0) {
            return fail("里程或等待时间无效");
        }
        o.put("realDistance", round2(dbl(p, "realDistance")));
        o.put("waitTime", num(p, "waitTime"));
        return ok("更新成功", null);
    }

    synchronized JSONObject updateEndPoint(Map<String, String> p) {
        Object x = own(lng(p, "id"));
        if (isReply(x)) {
            return (JSONObject) x;
        }
        JSONObject o = (JSONObject) x;
        int st = o.getIntValue("status");
        if (st != 2 && st != 3 && st != 7) {
            return fail("订单状态不符，不能修改终点");
        }
        if (dbl(p, "lat") == 0 || dbl(p, "lon") == 0) {
            return fail("终点位置无效");
        }
        o.put("endLatitude", dbl(p, "lat"));
        o.put("endLongitude", dbl(p, "lon"));
        if (!s(p, "title").isEmpty()) {
            o.put("destination", s(p, "title"));
        }
        if (dbl(p, "distance") > 0) {
            o.put("realDistance", round2(dbl(p, "distance")));
        }
        return ok("修改终点成功", null);
    }

    synchronized JSONObject totalAmount(Map<String, String> p) {
        Object x = own(lng(p, "id"));
        if (isReply(x)) {
            return (JSONObject) x;
        }
        return ok(amount((JSONObject) x, Math.max(0, dbl(p, "distance")), Math.max(0, num(p, "waitMinutes"))));
    }

    synchronized JSONObject orderArrived(Map<String, String> p) {
        Object x = own(lng(p, "id"));
        if (isReply(x)) {
            return (JSONObject) x;
        }
        JSONObject o = (JSONObject) x;
        int st = o.getIntValue("status");
        if (st != 3 && st != 7) {
            return fail(st == 2 ? "订单未开始计费" : "订单已结算");
        }
        double roadToll = dbl(p, "roadToll");
        double remote = dbl(p, "remoteFee");
        double other = dbl(p, "otherCharges");
        double taxi = dbl(p, "taxiAmount");
        int payType = num(p, "payType");
        if (roadToll < 0 || remote < 0 || other < 0 || dbl(p, "distance") < 0) {
            return fail("费用不能为负数");
        }
        if (payType != -1 && payType != 2) {
            return fail("支付方式错误");
        }
        if (o.getIntValue("serviceType") == 3 && taxi <= 0) {
            return fail("请输入打表金额");
        }
        o.put("realDistance", round2(dbl(p, "distance")));
        o.put("waitTime", num(p, "waitMinutes"));
        double fare = o.getIntValue("serviceType") == 3 ? taxi
                : amount(o, o.getDoubleValue("realDistance"), o.getIntValue("waitTime")).getDoubleValue("totalAmount");
        double extras = round2(roadToll + remote + other);
        o.put("roadToll", roadToll);
        o.put("remoteFee", remote);
        o.put("otherCharges", other);
        o.put("taxiAmount", taxi);
        o.put("totalFee", round2(fare + extras));
        o.put("payType", payType);
        o.put("payStatus", "已支付");
        o.put("status", 9);
        return ok(settle(o.getString("no"), fare, extras, payType), null);
    }

    synchronized JSONObject driverCreate(Map<String, String> p) {
        if (!online) {
            return fail("请先上线");
        }
        if (onlineType != 40) {
            return fail("只有代驾司机可创建订单");
        }
        if (hasCurrentOrder()) {
            return fail("您有未完成订单，请稍后创建订单");
        }
        if (!s(p, "phone").matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        if (dbl(p, "startLatitude") == 0 || dbl(p, "startLongitude") == 0) {
            return fail("未获取到起点位置");
        }
        JSONObject o = newOrder(2, 40);
        o.put("phone", s(p, "phone"));
        o.put("name", s(p, "name").isEmpty() ? "乘客" : s(p, "name"));
        o.put("reservationAddress", s(p, "start"));
        o.put("destination", s(p, "end"));
        for (String k : new String[]{"startLatitude", "startLongitude", "endLatitude", "endLongitude"}) {
            o.put(k, dbl(p, k));
        }
        o.put("distance", round2(dbl(p, "distance")));
        o.put("status", 2);
        o.put("driverTaken", true);
        return ok("创建订单成功", orderBean(o));
    }

    private JSONObject newOrder(int serviceType, int type) {
        long id = id();
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("no", "D" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(System.currentTimeMillis()) + id);
        o.put("serviceType", serviceType);
        o.put("type", type);
        o.put("status", 1);
        o.put("createTime", System.currentTimeMillis());
        o.put("setouttime", System.currentTimeMillis());
        orders.put(id, o);
        return o;
    }

    synchronized JSONObject reservations() {
        List<Object> l = new ArrayList<>();
        for (JSONObject o : orders.values()) {
            if (o.getBooleanValue("driverTaken") && o.getBooleanValue("setOutFlag") && o.getIntValue("status") == 2) {
                JSONObject r = new JSONObject(true);
                r.put("orderId", o.getLongValue("id"));
                r.put("orderNo", o.getString("no"));
                r.put("setouttime", time(o.getLongValue("setouttime")));
                r.put("reservation_address", o.getString("reservationAddress"));
                r.put("destination", o.getString("destination"));
                String phone = o.containsKey("phone") ? o.getString("phone") : passenger(o.getLongValue("memberId")).getString("phone");
                r.put("phone", CryptoUtils.encryptHttp(phone));
                l.add(r);
            }
        }
        return ok(l);
    }

    synchronized JSONObject hasReservation() {
        JSONArray l = (JSONArray) JSON.toJSON(reservations().get("data"));
        return ok(l.isEmpty() ? "false" : "true", null);
    }

    synchronized JSONObject reservation(long id) {
        JSONObject o = orders.get(id);
        if (o == null || !o.getBooleanValue("driverTaken") || !o.getBooleanValue("setOutFlag")) {
            return fail("预约订单不存在");
        }
        if (o.getIntValue("status") == 6) {
            return fail("订单已经取消");
        }
        return ok(orderBean(o));
    }

    synchronized JSONObject history(Map<String, String> p) {
        int type = num(p, "type");
        int serviceType = num(p, "serviceType");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : orders.values()) {
            int st = o.getIntValue("status");
            if (!o.getBooleanValue("driverTaken") || (st != 9 && st != 6)
                    || (type == 1 && st != 9) || (type == 2 && st != 6)
                    || (serviceType > 0 && o.getIntValue("serviceType") != serviceType)) {
                continue;
            }
            JSONObject p0 = passenger(o.getLongValue("memberId"));
            JSONObject h = new JSONObject(true);
            h.put("orderId", o.getLongValue("id"));
            h.put("no", o.getString("no"));
            h.put("create_time", time(o.getLongValue("createTime")));
            h.put("setouttime", time(o.getLongValue("setouttime")));
            h.put("status", st == 9 ? "订单完成" : "订单取消");
            h.put("phone", mask(o.containsKey("phone") ? o.getString("phone") : p0.getString("phone")));
            h.put("real_name", o.containsKey("name") ? o.getString("name") : p0.getString("name"));
            h.put("pay_status", st == 9 ? "已支付" : "已取消");
            double total = o.getDoubleValue("totalFee");
            h.put("real_pay", total);
            h.put("total_fee", total);
            h.put("reservation_address", o.getString("reservationAddress"));
            h.put("destination", o.getString("destination"));
            h.put("distance", o.getDoubleValue("realDistance"));
            h.put("remote_fee", o.getDoubleValue("remoteFee"));
            h.put("road_toll", o.getDoubleValue("roadToll"));
            h.put("other_charges", o.getDoubleValue("otherCharges"));
            h.put("score", o.getString("score") != null ? o.getString("score") : "");
            h.put("content", o.getString("content") != null ? o.getString("content") : "");
            l.add(h);
        }
        Collections.reverse(l);
        return ok(l);
    }

    // ---------------------------------------------------------------- passenger side: ride orders

    private int serviceTypeFor(int carType) {
        int big = bigTypeOf(carType);
        return big >= 1 && big <= 4 ? big : 4;
    }

    /** Creates a ride order; pushes it (title 1) when the driver is online for that service. Returns [reply, push content or null]. */
    synchronized Object[] passengerRideOrder(Map<String, String> p) {
        int type = num(p, "carType") > 0 ? num(p, "carType") : online && onlineType > 0 ? onlineType : 44;
        int serviceType = num(p, "serviceType") > 0 ? num(p, "serviceType") : serviceTypeFor(type);
        JSONObject o = newOrder(serviceType, type);
        o.put("memberId", lng(p, "memberId") > 0 ? lng(p, "memberId") : passengers.keySet().iterator().next());
        if (!s(p, "phone").isEmpty()) {
            o.put("phone", s(p, "phone"));
        }
        if (!s(p, "name").isEmpty()) {
            o.put("name", s(p, "name"));
        }
        double sLat = dbl(p, "startLat") != 0 ? dbl(p, "startLat") : lat + 0.004;
        double sLng = dbl(p, "startLng") != 0 ? dbl(p, "startLng") : lng + 0.004;
        double eLat = dbl(p, "endLat") != 0 ? dbl(p, "endLat") : sLat + 0.03;
        double eLng = dbl(p, "endLng") != 0 ? dbl(p, "endLng") : sLng + 0.03;
        o.put("startLatitude", sLat);
        o.put("startLongitude", sLng);
        o.put("endLatitude", eLat);
        o.put("endLongitude", eLng);
        o.put("reservationAddress", s(p, "start").isEmpty() ? "乘客上车点" : s(p, "start"));
        o.put("destination", s(p, "end"));
        o.put("distance", dbl(p, "distance") > 0 ? dbl(p, "distance") : round2(km(sLat, sLng, eLat, eLng) * 1.3));
        o.put("people", Math.max(1, num(p, "people")));
        o.put("pdFlag", "1".equals(s(p, "pdFlag")) || "true".equals(s(p, "pdFlag")));
        o.put("addAmount", Math.max(0, dbl(p, "addAmount")));
        o.put("vip", num(p, "vip"));
        o.put("remark", s(p, "remark"));
        if (num(p, "reserveMinutes") > 0) {
            o.put("setOutFlag", true);
            o.put("setouttime", System.currentTimeMillis() + num(p, "reserveMinutes") * MINUTE);
        }
        boolean dispatch = token != null && online && bigTypeOf(onlineType) == serviceType && currentOrders().size() < 2;
        o.put("dispatched", dispatch);
        JSONObject data = new JSONObject(true);
        data.put("orderId", o.getLongValue("id"));
        data.put("dispatched", dispatch);
        data.put("order", orderBean(o));
        JSONObject reply = ok(dispatch ? "订单已推送给司机" : "暂无可派单司机，订单等待中", data);
        return new Object[]{reply, dispatch ? orderBean(o).toJSONString() : null};
    }

    // ---------------------------------------------------------------- carpool (顺风车)

    private double traverFee(int typeId, int pdFlag, double distance) {
        for (JSONObject f : traverFees) {
            if (f.getIntValue("typeId") == typeId && f.getIntValue("pdFlag") == pdFlag) {
                return round2(Math.max(f.getDoubleValue("minAmount"), f.getDoubleValue("base") + f.getDoubleValue("perKm") * distance));
            }
        }
        return 0;
    }

    /** Prices of a passenger's carpool request: carpool per seat times seats, whole car, or goods. */
    private double[] traverAmounts(JSONObject t) {
        int typeId = t.getIntValue("recordType") == 1 ? 49 : 50;
        double dist = t.getDoubleValue("distance");
        if (t.getBooleanValue("cargo")) {
            return new double[]{0, 0, traverFee(51, 0, dist)};
        }
        double pin = t.getIntValue("pdFlag") == 1 ? round2(traverFee(typeId, 1, dist) * Math.max(1, t.getIntValue("people"))) : 0;
        return new double[]{pin, traverFee(typeId, 0, dist), 0};
    }

    private JSONObject traverBean(JSONObject t) {
        JSONObject p = passenger(t.getLongValue("memberId"));
        double[] a = traverAmounts(t);
        JSONObject b = new JSONObject(true);
        b.put("id", t.getLongValue("id"));
        b.put("memberId", t.getLongValue("memberId"));
        b.put("name", p.getString("name"));
        b.put("headPortrait", url(p.getString("headPortrait")));
        b.put("mess", t.getString("mess") != null ? t.getString("mess") : "");
        b.put("startCity", t.getString("startCity"));
        b.put("startAddress", t.getString("startAddress"));
        b.put("endCity", t.getString("endCity"));
        b.put("endAddress", t.getString("endAddress"));
        b.put("startTime", time(t.getLongValue("startTime")));
        b.put("endTime", time(t.getLongValue("endTime")));
        b.put("requiredTime", "");
        b.put("pinCheAmount", a[0]);
        b.put("baoCheAmount", a[1]);
        b.put("jiHuoAmount", a[2]);
        b.put("distance", t.getDoubleValue("distance"));
        return b;
    }

    private List<JSONObject> openTravers(int recordType, String sCity, String eCity) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject t : travers.values()) {
            if (t.getIntValue("status") == 1 && t.getLongValue("endTime") > System.currentTimeMillis()
                    && (recordType <= 0 || t.getIntValue("recordType") == recordType)
                    && (sCity.isEmpty() || sameCity(sCity, t.getString("sCityCode")))
                    && (eCity.isEmpty() || sameCity(eCity, t.getString("eCityCode")))) {
                l.add(t);
            }
        }
        return l;
    }

    synchronized JSONObject traverList(Map<String, String> p) {
        List<JSONObject> l = openTravers(num(p, "recordType"), s(p, "sCityCode"), s(p, "eCityCode"));
        final boolean byDistance = num(p, "type") == 2;
        Collections.sort(l, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return byDistance ? Double.compare(a.getDoubleValue("distance"), b.getDoubleValue("distance"))
                        : Long.compare(a.getLongValue("startTime"), b.getLongValue("startTime"));
            }
        });
        List<Object> out = new ArrayList<>();
        for (JSONObject t : l) {
            out.add(traverBean(t));
        }
        return ok(page(out, p));
    }

    /** searchTimeType 1: leaving within the hour, 2: today, 3: tomorrow, else any time; nearest start first. */
    synchronized JSONObject traverSearch(Map<String, String> p) {
        long now = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long today = c.getTimeInMillis();
        long from = Long.MIN_VALUE;
        long to = Long.MAX_VALUE;
        switch (num(p, "searchTimeType")) {
            case 1: from = now - 10 * MINUTE; to = now + 60 * MINUTE; break;
            case 2: from = today; to = today + 1440 * MINUTE; break;
            case 3: from = today + 1440 * MINUTE; to = today + 2880 * MINUTE; break;
            default: break;
        }
        final double sLat = dbl(p, "startLat");
        final double sLon = dbl(p, "startLon");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject t : openTravers(num(p, "recordType"), s(p, "sCityCode"), s(p, "eCityCode"))) {
            long st = t.getLongValue("startTime");
            if (st >= from && st < to) {
                l.add(t);
            }
        }
        if (sLat != 0 && sLon != 0) {
            Collections.sort(l, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Double.compare(km(sLat, sLon, a.getDoubleValue("startLatitude"), a.getDoubleValue("startLongitude")),
                            km(sLat, sLon, b.getDoubleValue("startLatitude"), b.getDoubleValue("startLongitude")));
                }
            });
        }
        List<Object> out = new ArrayList<>();
        for (JSONObject t : l) {
            out.add(traverBean(t));
        }
        return ok(page(out, p));
    }

    synchronized JSONObject publishAmounts(Map<String, String> p) {
        double dist = dbl(p, "distance");
        if (dist <= 0) {
            return fail("距离无效");
        }
        List<Object> l = new ArrayList<>();
        for (JSONObject f : traverFees) {
            double total = traverFee(f.getIntValue("typeId"), f.getIntValue("pdFlag"), dist);
            JSONObject a = new JSONObject(true);
            a.put("baseAmount", f.getDoubleValue("base"));
            a.put("minAmount", f.getDoubleValue("minAmount"));
            a.put("distanceAmount", round2(total - f.getDoubleValue("base")));
            a.put("totalAmount", total);
            a.put("pdFlag", f.getIntValue("pdFlag"));
            a.put("waitAmount", 0);
            a.put("typeId", f.getIntValue("typeId"));
            a.put("timeAmount", 0);
            a.put("addAmount", 0);
            l.add(a);
        }
        return ok(l);
    }

    private static long parseTime(String s) {
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                SimpleDateFormat fmt = new SimpleDateFormat(f, Locale.CHINA);
                fmt.setLenient(false);
                return fmt.parse(s).getTime();
            } catch (Exception ignored) {
                // next format
            }
        }
        return -1;
    }

    synchronized JSONObject publishTrip(Map<String, String> p) {
        if (d.getIntValue("allowShunFengOrder") != 1) {
            return fail("您暂无顺风车发布权限");
        }
        int recordType = num(p, "recordType");
        if (recordType != 1 && recordType != 2) {
            return fail("请选择市内或城际");
        }
        for (String k : new String[]{"sCityCode", "eCityCode", "reservationAddress", "destination"}) {
            if (s(p, k).isEmpty()) {
                return fail("请填写完整的出发地和目的地");
            }
        }
        long from = parseTime(s(p, "timeStart"));
        long to = s(p, "timeEnd").isEmpty() ? from : parseTime(s(p, "timeEnd"));
        if (from < 0 || to < 0) {
            return fail("请选择出发时间");
        }
        if (from < System.currentTimeMillis() - 10 * MINUTE) {
            return fail("出发时间不能早于当前时间");
        }
        if (to < from) {
            return fail("结束时间不能先于开始时间");
        }
        int seats = num(p, "totalPeople") > 0 ? num(p, "totalPeople") : num(p, "people");
        if (seats < 1) {
            return fail("请选择座位数");
        }
        if (dbl(p, "pinCheAmount") <= 0 && dbl(p, "amount") <= 0 && dbl(p, "jiHuoAmount") <= 0) {
            return fail("未获取到行程价格");
        }
        JSONObject t = new JSONObject(true);
        t.put("id", id());
        t.put("pd", 3);
        t.put("type", 1);
        t.put("status", 1);
        t.put("recordType", recordType);
        t.put("seats", seats);
        t.put("sCityCode", s(p, "sCityCode"));
        t.put("eCityCode", s(p, "eCityCode"));
        t.put("startCity", s(p, "sCity"));
        t.put("endCity", s(p, "eCity"));
        t.put("startAddress", s(p, "reservationAddress"));
        t.put("endAddress", s(p, "destination"));
        for (String k : new String[]{"startLatitude", "startLongitude", "endLatitude", "endLongitude", "distance", "pinCheAmount", "jiHuoAmount"}) {
            t.put(k, dbl(p, k));
        }
        t.put("baoCheAmount", dbl(p, "amount"));
        t.put("startTime", from);
        t.put("endTime", to);
        t.put("mess", s(p, "mess"));
        t.put("members", new JSONArray());
        trips.put(t.getLongValue("id"), t);
        return ok("发布行程成功", null);
    }

    /** Takes a passenger's carpool request as type 1 拼车, 2 包车 or 3 寄货 onto a matching published trip, or a new trip. */
    private JSONObject takeTraver(JSONObject t, int type) {
        if (t.getIntValue("status") == 6) {
            return fail("订单已经取消");
        }
        if (t.getIntValue("status") != 1) {
            return fail("订单已经被别人抢走了");
        }
        double[] a = traverAmounts(t);
        if (type < 1 || type > 3 || a[type == 1 ? 0 : type == 2 ? 1 : 2] <= 0) {
            return fail("乘客未选择该出行方式");
        }
        int people = Math.max(1, t.getIntValue("people"));
        JSONObject trip = null;
        for (JSONObject x : trips.values()) {
            if (x.getIntValue("pd") == 3 && x.getIntValue("status") == 1
                    && sameCity(x.getString("sCityCode"), t.getString("sCityCode")) && sameCity(x.getString("eCityCode"), t.getString("eCityCode"))
                    && x.getIntValue("memberCount") + people <= x.getIntValue("seats")) {
                trip = x;
                break;
            }
        }
        double amount;
        if (trip != null) {
            amount = type == 1 ? round2(trip.getDoubleValue("pinCheAmount") * people) : type == 2 ? trip.getDoubleValue("baoCheAmount") : trip.getDoubleValue("jiHuoAmount");
            if (amount <= 0) {
                amount = a[type - 1];
            }
            trip.put("type", 2);
        } else {
            trip = new JSONObject(true);
            trip.put("id", id());
            trip.put("pd", type == 1 ? 1 : type == 2 ? 0 : 2);
            trip.put("type", t.getIntValue("recordType"));
            trip.put("status", 1);
            trip.put("recordType", t.getIntValue("recordType"));
            trip.put("seats", type == 1 ? 4 : people);
            for (String k : new String[]{"sCityCode", "eCityCode", "startCity", "endCity", "startAddress", "endAddress",
                    "startLatitude", "startLongitude", "endLatitude", "endLongitude", "distance", "startTime", "endTime"}) {
                trip.put(k, t.get(k));
            }
            trip.put("pinCheAmount", type == 1 ? a[0] : 0);
            trip.put("baoCheAmount", type == 2 ? a[1] : 0);
            trip.put("jiHuoAmount", type == 3 ? a[2] : 0);
            trip.put("members", new JSONArray());
            trips.put(trip.getLongValue("id"), trip);
            amount = a[type - 1];
        }
        JSONObject m = new JSONObject(true);
        m.put("traverId", t.getLongValue("id"));
        m.put("memberId", t.getLongValue("memberId"));
        m.put("peopleNum", people);
        m.put("amount", amount);
        m.put("pd", type == 1 ? 1 : type == 2 ? 0 : 2);
        trip.getJSONArray("members").add(m);
        trip.put("memberCount", trip.getIntValue("memberCount") + people);
        t.put("status", 2);
        t.put("tripId", trip.getLongValue("id"));
        return ok("接单成功", null);
    }

    synchronized JSONObject chooseCustomer(Map<String, String> p) {
        JSONObject t = travers.get(lng(p, "customerRecordId"));
        if (t == null) {
            return fail("订单不存在");
        }
        if (t.getLongValue("memberId") != lng(p, "memberId")) {
            return fail("乘客信息不符");
        }
        return takeTraver(t, num(p, "type"));
    }

    synchronized JSONObject takeTraverOrder(long id) {
        JSONObject t = travers.get(id);
        if (t == null) {
            return fail("订单不存在");
        }
        return takeTraver(t, t.getBooleanValue("cargo") ? 3 : t.getIntValue("pdFlag") == 1 ? 1 : 2);
    }

    private JSONObject tripBean(JSONObject t) {
        JSONObject b = new JSONObject(true);
        for (String k : new String[]{"id", "pd", "type", "status", "memberCount", "startCity", "startAddress", "endCity", "endAddress",
                "pinCheAmount", "baoCheAmount", "jiHuoAmount", "startLatitude", "startLongitude", "endLatitude", "endLongitude", "distance"}) {
            b.put(k, t.get(k) != null ? t.get(k) : 0);
        }
        b.put("startTime", time(t.getLongValue("startTime")));
        b.put("endTime", time(t.getLongValue("endTime")));
        return b;
    }

    /** The driver's trips whose status is 1 (待出发) up to the given one (2 = 行程中). */
    synchronized JSONObject trips(Map<String, String> p) {
        int max = num(p, "status") > 0 ? num(p, "status") : 2;
        List<Object> l = new ArrayList<>();
        for (JSONObject t : trips.values()) {
            if (t.getIntValue("status") <= max) {
                l.add(tripBean(t));
            }
        }
        return ok(page(l, p));
    }

    private Object trip(Map<String, String> p) {
        JSONObject t = trips.get(lng(p, "id"));
        if (t == null) {
            return fail("行程不存在");
        }
        if (p.containsKey("pd") && num(p, "pd") != t.getIntValue("pd")) {
            return fail("行程类型不符");
        }
        return t;
    }

    synchronized JSONObject tripPassengers(Map<String, String> p) {
        Object x = trip(p);
        if (isReply(x)) {
            return (JSONObject) x;
        }
        List<Object> l = new ArrayList<>();
        for (Object o : ((JSONObject) x).getJSONArray("members")) {
            JSONObject m = (JSONObject) o;
            JSONObject pas = passenger(m.getLongValue("memberId"));
            JSONObject b = new JSONObject(true);
            b.put("nickName", pas.getString("name"));
            b.put("peopleNum", m.getIntValue("peopleNum"));
            b.put("amount", m.getDoubleValue("amount"));
            b.put("pd", m.getIntValue("pd"));
            b.put("headPortrait", url(pas.getString("headPortrait")));
            b.put("phone", CryptoUtils.encryptHttp(pas.getString("phone")));
            l.add(b);
        }
        return ok(l);
    }

    synchronized JSONObject tripStart(Map<String, String> p) {
        Object x = trip(p);
        if (isReply(x)) {
            return (JSONObject) x;
        }
        JSONObject t = (JSONObject) x;
        if (t.getIntValue("status") != 1) {
            return fail(t.getIntValue("status") == 2 ? "行程已开始" : "行程已结束");
        }
        if (t.getJSONArray("members").isEmpty()) {
            return fail("暂无乘客，不能出发");
        }
        t.put("status", 2);
        return ok("行程已开始，请安全驾驶", null);
    }

    synchronized JSONObject tripArrived(Map<String, String> p) {
        Object x = trip(p);
        if (isReply(x)) {
            return (JSONObject) x;
        }
        JSONObject t = (JSONObject) x;
        if (t.getIntValue("status") != 2) {
            return fail(t.getIntValue("status") == 1 ? "行程未开始" : "行程已结束");
        }
        double fare = 0;
        for (Object o : t.getJSONArray("members")) {
            JSONObject m = (JSONObject) o;
            fare += m.getDoubleValue("amount");
            JSONObject req = travers.get(m.getLongValue("traverId"));
            if (req != null) {
                req.put("status", 9);
            }
        }
        t.put("status", 3);
        String msg = settle("顺风车行程" + t.getLongValue("id"), round2(fare), 0, num(p, "payType") == 2 ? 2 : -1);
        return ok("行程已结束，" + msg, null);
    }

    synchronized JSONObject tripCancel(Map<String, String> p) {
        Object x = trip(p);
        if (isReply(x)) {
            return (JSONObject) x;
        }
        JSONObject t = (JSONObject) x;
        if (t.getIntValue("status") != 1) {
            return fail(t.getIntValue("status") == 2 ? "行程已开始，不能取消" : "行程已结束");
        }
        for (Object o : t.getJSONArray("members")) {
            JSONObject req = travers.get(((JSONObject) o).getLongValue("traverId"));
            if (req != null) {
                req.put("status", 1);
                req.remove("tripId");
            }
        }
        t.put("status", 4);
        return ok("行程已取消", null);
    }

    /** A passenger's carpool request; pushed (title 7) when the driver takes carpool orders. Returns [reply, push content or null]. */
    synchronized Object[] passengerTraverOrder(Map<String, String> p) {
        JSONObject t = new JSONObject(true);
        long id = id();
        t.put("id", id);
        t.put("memberId", lng(p, "memberId") > 0 ? lng(p, "memberId") : passengers.keySet().iterator().next());
        String sCity = s(p, "sCityCode").isEmpty() ? d.getString("cityCode") : s(p, "sCityCode");
        String eCity = s(p, "eCityCode").isEmpty() ? sCity : s(p, "eCityCode");
        t.put("sCityCode", sCity);
        t.put("eCityCode", eCity);
        t.put("recordType", num(p, "recordType") > 0 ? num(p, "recordType") : sameCity(sCity, eCity) ? 1 : 2);
        t.put("startCity", s(p, "startCity").isEmpty() ? d.getString("city") : s(p, "startCity"));
        t.put("endCity", s(p, "endCity").isEmpty() ? t.getString("startCity") : s(p, "endCity"));
        t.put("startAddress", s(p, "start").isEmpty() ? "乘客上车点" : s(p, "start"));
        t.put("endAddress", s(p, "end"));
        double sLat = dbl(p, "startLat") != 0 ? dbl(p, "startLat") : lat + 0.004;
        double sLng = dbl(p, "startLng") != 0 ? dbl(p, "startLng") : lng + 0.004;
        double eLat = dbl(p, "endLat") != 0 ? dbl(p, "endLat") : sLat + 0.08;
        double eLng = dbl(p, "endLng") != 0 ? dbl(p, "endLng") : sLng + 0.08;
        t.put("startLatitude", sLat);
        t.put("startLongitude", sLng);
        t.put("endLatitude", eLat);
        t.put("endLongitude", eLng);
        t.put("distance", dbl(p, "distance") > 0 ? dbl(p, "distance") : round2(km(sLat, sLng, eLat, eLng) * 1.3));
        t.put("people", Math.max(1, num(p, "people")));
        t.put("pdFlag", "0".equals(s(p, "pdFlag")) || "false".equals(s(p, "pdFlag")) ? 0 : 1);
        t.put("cargo", "1".equals(s(p, "cargo")) || "true".equals(s(p, "cargo")));
        t.put("mess", s(p, "mess"));
        long startAt = System.currentTimeMillis() + (p.containsKey("startInMinutes") ? num(p, "startInMinutes") : 30) * MINUTE;
        t.put("startTime", startAt);
        t.put("endTime", startAt + 60 * MINUTE);
        t.put("status", 1);
        travers.put(id, t);
        boolean dispatch = token != null && allowTraver && d.getIntValue("allowShunFengOrder") == 1;
        JSONObject push = new JSONObject(true);
        push.put("id", id);
        push.put("type", t.getBooleanValue("cargo") ? 51 : t.getIntValue("recordType") == 1 ? 49 : 50);
        push.put("pdFlag", t.getIntValue("pdFlag") == 1);
        push.put("startTime", time(t.getLongValue("startTime")));
        push.put("endTime", time(t.getLongValue("endTime")));
        push.put("distance", t.getDoubleValue("distance"));
        push.put("reservationAddress", t.getString("startAddress"));
        push.put("destination", t.getString("endAddress"));
        JSONObject data = new JSONObject(true);
        data.put("orderId", id);
        data.put("dispatched", dispatch);
        data.put("order", traverBean(t));
        return new Object[]{ok(dispatch ? "订单已推送给司机" : "司机未开启顺风车接单，订单已发布到大厅", data), dispatch ? push.toJSONString() : null};
    }

    // ---------------------------------------------------------------- dedicated lines (专线)

    private JSONObject line(long id) {
        for (JSONObject l : lines) {
            if (l.getLongValue("id") == id) {
                return l;
            }
        }
        return null;
    }

    synchronized JSONObject lineList(Map<String, String> p) {
        List<Object> out = new ArrayList<>();
        for (JSONObject l : lines) {
            if (l.getIntValue("lineStatus") == 1
                    && (num(p, "recordType") <= 0 || l.getIntValue("recordType") == num(p, "recordType"))
                    && (s(p, "sCityCode").isEmpty() || sameCity(s(p, "sCityCode"), l.getString("sCityCode")))
                    && (s(p, "eCityCode").isEmpty() || sameCity(s(p, "eCityCode"), l.getString("eCityCode")))) {
                JSONObject b = new JSONObject(true);
                b.put("id", l.getLongValue("id"));
                b.put("memberId", 0);
                b.put("name", l.getString("lineName"));
                b.put("headPortrait", "");
                b.put("mess", l.getString("lineName"));
                for (String k : new String[]{"startCity", "startAddress", "endCity", "endAddress", "requiredTime", "pinCheAmount", "baoCheAmount", "jiHuoAmount", "distance"}) {
                    b.put(k, l.get(k));
                }
                b.put("startTime", "");
                b.put("endTime", "");
                out.add(b);
            }
        }
        return ok(page(out, p));
    }

    private JSONObject activeRun(long lineId) {
        for (JSONObject r : runs.values()) {
            if (r.getLongValue("lineId") == lineId && r.getIntValue("phase") == 0) {
                return r;
            }
        }
        return null;
    }

    synchronized JSONObject selectLine(Map<String, String> p) {
        JSONObject l = line(lng(p, "id"));
        if (l == null) {
            return fail("专线不存在");
        }
        if (l.getIntValue("lineStatus") != 1) {
            return fail("专线禁用");
        }
        if (d.getIntValue("allowZhuanXianOrder") != 1) {
            return fail("您暂无专线接单权限");
        }
        int seats = num(p, "totalPeople");
        if (seats < 1 || seats > 7) {
            return fail("座位数应为1-7座");
        }
        if (activeRun(l.getLongValue("id")) != null) {
            return fail("您已选择该专线");
        }
        JSONObject r = new JSONObject(true);
        r.put("id", id());
        r.put("lineId", l.getLongValue("id"));
        r.put("seats", seats);
        r.put("count", 0);
        r.put("orderStatus", 0);
        r.put("phase", 0);
        r.put("created", System.currentTimeMillis());
        r.put("passengers", new JSONArray());
        runs.put(r.getLongValue("id"), r);
        return ok("选择专线成功，请等待乘客下单", null);
    }

    synchronized JSONObject runList(Map<String, String> p) {
        List<Object> out = new ArrayList<>();
        for (JSONObject r : runs.values()) {
            if (r.getIntValue("phase") > 1) {
                continue;
            }
            JSONObject l = line(r.getLongValue("lineId"));
            JSONObject b = new JSONObject(true);
            b.put("id", r.getLongValue("id"));
            b.put("orderStatus", r.getIntValue("orderStatus"));
            b.put("lineStatus", l.getIntValue("lineStatus"));
            b.put("count", r.getIntValue("count"));
            for (String k : new String[]{"lineName", "startCity", "startAddress", "endCity", "endAddress", "pinCheAmount", "baoCheAmount", "jiHuoAmount",
                    "startLatitude", "startLongitude", "endLatitude", "endLongitude", "distance", "requiredTime"}) {
                b.put(k, l.get(k));
            }
            out.add(b);
        }
        return ok(page(out, p));
    }

    synchronized JSONObject runPassengers() {
        List<Object> out = new ArrayList<>();
        for (JSONObject r : runs.values()) {
            if (r.getIntValue("phase") > 1) {
                continue;
            }
            for (Object id : r.getJSONArray("passengers")) {
                JSONObject z = zxOrders.get(((Number) id).longValue());
                JSONObject pas = passenger(z.getLongValue("memberId"));
                JSONObject b = new JSONObject(true);
                b.put("id", z.getLongValue("id"));
                b.put("name", pas.getString("name"));
                b.put("people", z.getIntValue("people"));
                b.put("amount", z.getDoubleValue("amount"));
                b.put("type", z.getBooleanValue("pdFlag"));
                b.put("headPortrait", url(pas.getString("headPortrait")));
                b.put("phone", CryptoUtils.encryptHttp(pas.getString("phone")));
                out.add(b);
            }
        }
        return ok(out);
    }

    synchronized JSONObject takeLineOrder(long id) {
        JSONObject z = zxOrders.get(id);
        if (z == null) {
            return fail("订单不存在");
        }
        if (z.getIntValue("status") == 6) {
            return fail("订单已经取消");
        }
        if (z.getIntValue("status") != 1) {
            return fail("订单已经被别人抢走了");
        }
        JSONObject r = activeRun(z.getLongValue("lineId"));
        if (r == null) {
            return fail("请先选择该专线");
        }
        int people = z.getIntValue("people");
        if (r.getBooleanValue("chartered") || (!z.getBooleanValue("pdFlag") && r.getIntValue("count") > 0)
                || r.getIntValue("count") + people > r.getIntValue("seats")) {
            return fail("座位不足");
        }
        r.getJSONArray("passengers").add(id);
        r.put("count", r.getIntValue("count") + people);
        r.put("orderStatus", 1);
        if (!z.getBooleanValue("pdFlag")) {
            r.put("chartered", true);
        }
        z.put("status", 2);
        z.put("runId", r.getLongValue("id"));
        return ok("接单成功", null);
    }

    private Object run(long id) {
        JSONObject r = runs.get(id);
        return r == null ? fail("专线行程不存在") : r;
    }

    synchronized JSONObject runStart(long id) {
        Object x = run(id);
        if (isReply(x)) {
            return (JSONObject) x;
        }
        JSONObject r = (JSONObject) x;
        if (r.getIntValue("phase") != 0) {
            return fail(r.getIntValue("phase") == 1 ? "行程已开始" : "行程已结束");
        }
        if (r.getIntValue("count") == 0) {
            return fail("暂无乘客，不能出发");
        }
        r.put("phase", 1);
        return ok("已出发，请安全驾驶", null);
    }

    synchronized JSONObject runArrived(long id, int payType) {
        Object x = run(id);
        if (isReply(x)) {
            return (JSONObject) x;
        }
        JSONObject r = (JSONObject) x;
        if (r.getIntValue("phase") != 1) {
            return fail(r.getIntValue("phase") == 0 ? "行程未开始" : "行程已结束");
        }
        double fare = 0;
        for (Object o : r.getJSONArray("passengers")) {
            JSONObject z = zxOrders.get(((Number) o).longValue());
            fare += z.getDoubleValue("amount");
            z.put("status", 9);
        }
        r.put("phase", 2);
        String msg = settle("专线行程" + id, round2(fare), 0, payType == 2 ? 2 : -1);
        return ok("行程已结束，" + msg, null);
    }

    synchronized JSONObject runCancel(long id) {
        Object x = run(id);
        if (isReply(x)) {
            return (JSONObject) x;
        }
        JSONObject r = (JSONObject) x;
        if (r.getIntValue("phase") != 0) {
            return fail(r.getIntValue("phase") == 1 ? "行程已开始，不能取消" : "行程已结束");
        }
        for (Object o : r.getJSONArray("passengers")) {
            JSONObject z = zxOrders.get(((Number) o).longValue());
            z.put("status", 1);
            z.remove("runId");
        }
        r.put("phase", 3);
        return ok("已取消该专线行程", null);
    }

    synchronized JSONObject passengerLocation(long id) {
        JSONObject o = zxOrders.containsKey(id) ? zxOrders.get(id) : travers.containsKey(id) ? travers.get(id) : orders.get(id);
        if (o == null) {
            return fail("乘客不存在");
        }
        JSONObject b = new JSONObject(true);
        b.put("latitude", o.getDoubleValue("startLatitude"));
        b.put("longitude", o.getDoubleValue("startLongitude"));
        return ok(b);
    }

    /** A passenger's dedicated-line order; pushed (title 12) when the driver waits on that line. Returns [reply, push content or null]. */
    synchronized Object[] passengerLineOrder(Map<String, String> p) {
        JSONObject l = line(lng(p, "lineId"));
        if (l == null) {
            for (JSONObject r : runs.values()) {
                if (r.getIntValue("phase") == 0) {
                    l = line(r.getLongValue("lineId"));
                    break;
                }
            }
        }
        if (l == null) {
            for (JSONObject x : lines) {
                if (x.getIntValue("lineStatus") == 1) {
                    l = x;
                    break;
                }
            }
        }
        if (l == null || l.getIntValue("lineStatus") != 1) {
            return new Object[]{fail("专线不存在或已禁用"), null};
        }
        JSONObject z = new JSONObject(true);
        long id = id();
        z.put("id", id);
        z.put("lineId", l.getLongValue("id"));
        z.put("memberId", lng(p, "memberId") > 0 ? lng(p, "memberId") : passengers.keySet().iterator().next());
        int people = Math.max(1, num(p, "people"));
        boolean pd = !("0".equals(s(p, "pdFlag")) || "false".equals(s(p, "pdFlag")));
        z.put("people", people);
        z.put("pdFlag", pd);
        z.put("amount", pd ? round2(l.getDoubleValue("pinCheAmount") * people) : l.getDoubleValue("baoCheAmount"));
        z.put("startAddress", s(p, "start").isEmpty() ? l.getString("startAddress") : s(p, "start"));
        z.put("endAddress", s(p, "end").isEmpty() ? l.getString("endAddress") : s(p, "end"));
        z.put("startLatitude", dbl(p, "startLat") != 0 ? dbl(p, "startLat") : l.getDoubleValue("startLatitude"));
        z.put("startLongitude", dbl(p, "startLng") != 0 ? dbl(p, "startLng") : l.getDoubleValue("startLongitude"));
        z.put("status", 1);
        zxOrders.put(id, z);
        boolean dispatch = token != null && allowZhuanXian && activeRun(l.getLongValue("id")) != null;
        JSONObject push = new JSONObject(true);
        push.put("id", id);
        push.put("type", l.getIntValue("recordType"));
        push.put("pdFlag", pd);
        push.put("people", people);
        push.put("distance", l.getDoubleValue("distance"));
        push.put("reservationAddress", z.getString("startAddress"));
        push.put("destination", z.getString("endAddress"));
        JSONObject data = new JSONObject(true);
        data.put("orderId", id);
        data.put("dispatched", dispatch);
        data.put("lineId", l.getLongValue("id"));
        return new Object[]{ok(dispatch ? "订单已推送给司机" : "暂无司机在该专线等待，订单等待中", data), dispatch ? push.toJSONString() : null};
    }

    // ---------------------------------------------------------------- passenger side: cancel

    /** Cancels any passenger order by id. Returns [reply, push title or null, push content]. */
    synchronized Object[] passengerCancel(long id) {
        JSONObject o = orders.get(id);
        if (o != null) {
            int st = o.getIntValue("status");
            if (st == 6) {
                return new Object[]{fail("订单已经取消"), null, null};
            }
            if (st != 1 && st != 2 && st != 7) {
                return new Object[]{fail("行程已开始，不能取消"), null, null};
            }
            boolean notify = o.getBooleanValue("driverTaken") || o.getBooleanValue("dispatched");
            o.put("status", 6);
            return new Object[]{ok("订单已取消", null), notify ? 4 : null, orderBean(o).toJSONString()};
        }
        JSONObject t = travers.get(id);
        if (t != null) {
            if (t.getIntValue("status") == 6) {
                return new Object[]{fail("订单已经取消"), null, null};
            }
            JSONObject trip = t.containsKey("tripId") ? trips.get(t.getLongValue("tripId")) : null;
            if (t.getIntValue("status") != 1 && (trip == null || trip.getIntValue("status") != 1)) {
                return new Object[]{fail("行程已开始，不能取消"), null, null};
            }
            if (trip != null) {
                JSONArray members = trip.getJSONArray("members");
                for (int i = members.size() - 1; i >= 0; i--) {
                    if (members.getJSONObject(i).getLongValue("traverId") == id) {
                        trip.put("memberCount", trip.getIntValue("memberCount") - members.getJSONObject(i).getIntValue("peopleNum"));
                        members.remove(i);
                    }
                }
                if (trip.getIntValue("pd") == 3 && members.isEmpty()) {
                    trip.put("type", 1);
                }
            }
            t.put("status", 6);
            return new Object[]{ok("订单已取消", null), trip != null ? 11 : null,
                    "乘客已取消顺风车订单：" + t.getString("startAddress") + " → " + t.getString("endAddress")};
        }
        JSONObject z = zxOrders.get(id);
        if (z != null) {
            if (z.getIntValue("status") == 6) {
                return new Object[]{fail("订单已经取消"), null, null};
            }
            JSONObject r = z.containsKey("runId") ? runs.get(z.getLongValue("runId")) : null;
            if (z.getIntValue("status") != 1 && (r == null || r.getIntValue("phase") != 0)) {
                return new Object[]{fail("行程已开始，不能取消"), null, null};
            }
            if (r != null) {
                r.getJSONArray("passengers").remove(Long.valueOf(id));
                r.put("count", r.getIntValue("count") - z.getIntValue("people"));
                r.put("orderStatus", r.getJSONArray("passengers").isEmpty() ? 0 : 1);
                if (!z.getBooleanValue("pdFlag")) {
                    r.remove("chartered");
                }
            }
            z.put("status", 6);
            return new Object[]{ok("订单已取消", null), r != null ? 11 : null,
                    "乘客已取消专线订单：" + z.getString("startAddress") + " → " + z.getString("endAddress")};
        }
        return new Object[]{fail("订单不存在"), null, null};
    }

    // ---------------------------------------------------------------- wallet

    private long dayStart(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return c.getTimeInMillis();
    }

    synchronized JSONObject amounts() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart(0));
        c.set(Calendar.DAY_OF_MONTH, 1);
        long month = c.getTimeInMillis();
        long today = dayStart(0);
        long yesterday = dayStart(1);
        double t = 0;
        double y = 0;
        double m = 0;
        for (JSONObject e : accountLog) {
            if (!isIncome(e)) {
                continue;
            }
            long time = e.getLongValue("time");
            double a = e.getDoubleValue("amount");
            t += time >= today ? a : 0;
            y += time >= yesterday && time < today ? a : 0;
            m += time >= month ? a : 0;
        }
        JSONObject b = new JSONObject(true);
        b.put("ye", money(balance));
        b.put("today", money(t));
        b.put("yesterday", money(y));
        b.put("month", money(m));
        return ok(b);
    }

    synchronized JSONObject accountLog(Map<String, String> p) {
        List<Object> l = new ArrayList<>();
        for (int i = accountLog.size() - 1; i >= 0; i--) {
            JSONObject e = accountLog.get(i);
            JSONObject b = new JSONObject(true);
            b.put("no", e.getString("no"));
            b.put("remark", e.getString("remark"));
            b.put("createTime", time(e.getLongValue("time")));
            double a = e.getDoubleValue("amount");
            b.put("amount", (a >= 0 ? "+" : "") + money(a));
            l.add(b);
        }
        return ok(page(l, p));
    }

    synchronized JSONObject withdrawable() {
        return ok(money(balance), null);
    }

    synchronized JSONObject checkPayPassword(Map<String, String> p) {
        if (payMd5 == null) {
            return fail("请先设置提现密码");
        }
        if (!payMd5.equals(s(p, "password"))) {
            payVerifiedAt = 0;
            return fail("提现密码错误");
        }
        payVerifiedAt = System.currentTimeMillis();
        return ok("验证成功", null);
    }

    private JSONObject bank(String id) {
        for (JSONObject b : banks) {
            if (b.getString("id").equals(id)) {
                return b;
            }
        }
        return null;
    }

    synchronized JSONObject withdraw(Map<String, String> p) {
        if (payVerifiedAt == 0 || System.currentTimeMillis() - payVerifiedAt > 5 * MINUTE) {
            return fail("请先验证提现密码");
        }
        if (!verified()) {
            return fail("请先完成身份验证");
        }
        if (!s(p, "bankNo").matches("\\d{12,19}")) {
            return fail("银行卡号格式错误");
        }
        if (bank(s(p, "bankId")) == null) {
            return fail("请选择开户银行");
        }
        if (!s(p, "bankName").equals(d.getString("real_name"))) {
            return fail("持卡人须与实名认证姓名一致");
        }
        double amount = round2(dbl(p, "amount"));
        if (amount <= 0) {
            return fail("请填写正确的提现金额");
        }
        if (amount > balance) {
            return fail("可提现余额不足");
        }
        balance = round2(balance - amount);
        payVerifiedAt = 0;
        log("提现", -amount, false);
        JSONObject w = new JSONObject();
        w.put("amount", amount);
        w.put("status", "审核中");
        w.put("time", System.currentTimeMillis());
        w.put("bankNo", s(p, "bankNo"));
        w.put("bankId", s(p, "bankId"));
        withdrawals.add(w);
        return ok("提现申请已提交", null);
    }

    synchronized JSONObject withdrawals(Map<String, String> p) {
        List<Object> l = new ArrayList<>();
        for (int i = withdrawals.size() - 1; i >= 0; i--) {
            JSONObject w = withdrawals.get(i);
            JSONObject b = new JSONObject(true);
            b.put("status", w.getString("status"));
            b.put("amount", money(w.getDoubleValue("amount")));
            b.put("createTime", time(w.getLongValue("time")));
            l.add(b);
        }
        Collections.sort(l, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                return ((JSONObject) b).getString("createTime").compareTo(((JSONObject) a).getString("createTime"));
            }
        });
        return ok(page(l, p));
    }

    synchronized JSONObject setPayPassword(Map<String, String> p) {
        if (!verified()) {
            return fail("请先完成身份验证");
        }
        if (!CryptoUtils.decryptHttp(s(p, "idCard")).equalsIgnoreCase(d.getString("certificate_no"))) {
            return fail("身份证号与实名信息不一致");
        }
        if (s(p, "password").isEmpty() || !s(p, "password").equals(s(p, "repassword"))) {
            return fail("两次输入的密码不一致");
        }
        payMd5 = s(p, "password");
        return ok("提现密码设置成功", null);
    }

    synchronized JSONObject banks(Map<String, String> p) {
        String bin = s(p, "bankBin");
        List<Object> l = new ArrayList<>();
        for (JSONObject b : banks) {
            boolean binOk = bin.isEmpty();
            for (Object x : b.getJSONArray("bins")) {
                binOk |= bin.startsWith(String.valueOf(x)) || String.valueOf(x).startsWith(bin);
            }
            if (binOk && b.getString("bankName").contains(s(p, "bankName"))) {
                JSONObject o = new JSONObject(true);
                o.put("id", b.getString("id"));
                o.put("bankName", b.getString("bankName"));
                l.add(o);
            }
        }
        return ok(page(l, p));
    }

    /**
     * A recharge places a payment order and answers the pay request. The balance is credited only
     * when a payment provider confirms it, which the billing stand-ins never do (they answer unpaid).
     */
    synchronized JSONObject recharge(Map<String, String> p, boolean wx) {
        double amount = round2(dbl(p, "amount"));
        if (amount <= 0) {
            return fail("请输入正确的充值金额");
        }
        String no = "R" + id();
        if (!wx) {
            return ok("app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + money(amount) + "&subject=账户充值", null);
        }
        JSONObject pay = new JSONObject(true);
        pay.put("appid", "stand-in");
        pay.put("partnerid", "stand-in");
        pay.put("prepayid", no);
        pay.put("package", "Sign=WXPay");
        pay.put("noncestr", randomHex(16));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.put("sign", CryptoUtils.getMD5(no + amount));
        return ok("下单成功", pay);
    }

    // ---------------------------------------------------------------- lists of the account

    synchronized JSONObject referees(Map<String, String> p) {
        List<Object> l = new ArrayList<>();
        for (JSONObject r : referees) {
            JSONObject b = new JSONObject(true);
            b.put("head_portrait", url(r.getString("head_portrait")));
            b.put("phone", mask(r.getString("phone")));
            b.put("nick_name", r.getString("nick_name"));
            b.put("real_name", r.getString("real_name"));
            l.add(b);
        }
        return ok(page(l, p));
    }

    synchronized JSONObject rebates(Map<String, String> p) {
        List<Object> l = new ArrayList<>();
        for (JSONObject r : rebates) {
            JSONObject b = new JSONObject(true);
            b.put("amount", r.getDoubleValue("amount"));
            b.put("create_time", time(r.getLongValue("time")));
            l.add(b);
        }
        return ok(page(l, p));
    }

    private JSONObject notification(JSONObject n, int readFlag) {
        JSONObject b = new JSONObject(true);
        b.put("id", n.getIntValue("id"));
        b.put("content", n.getString("content"));
        b.put("title", n.getString("title"));
        b.put("url", url(n.getString("url")));
        b.put("create_time", time(n.getLongValue("time")));
        b.put("screate_time", new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(n.getLongValue("time")));
        b.put("read_flag", readFlag);
        return b;
    }

    synchronized JSONObject notices() {
        List<Object> l = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            l.add(notification(notices.get(i), 1));
        }
        return ok(l);
    }

    synchronized JSONObject messages() {
        List<Object> l = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            l.add(notification(messages.get(i), messages.get(i).getIntValue("read_flag")));
        }
        return ok(l);
    }

    synchronized JSONObject readMessage(int id) {
        for (JSONObject m : messages) {
            if (m.getIntValue("id") == id) {
                m.put("read_flag", 1);
                return ok("已读", null);
            }
        }
        return fail("消息不存在");
    }

    /** A notice or message by id, for its web page. */
    synchronized JSONObject notice(int id) {
        for (List<JSONObject> l : Arrays.asList(notices, messages)) {
            for (JSONObject n : l) {
                if (n.getIntValue("id") == id) {
                    return n;
                }
            }
        }
        return null;
    }

    synchronized JSONObject ads(Map<String, String> p) {
        List<Object> l = new ArrayList<>();
        for (JSONObject a : ads) {
            String city = a.getString("cityCode");
            if (a.getIntValue("type") == num(p, "type") && (city == null || city.isEmpty() || sameCity(city, s(p, "cityCode")))) {
                StringBuilder pics = new StringBuilder();
                for (String pic : a.getString("pic").split(";")) {
                    pics.append(pics.length() == 0 ? "" : ";").append(url(pic));
                }
                JSONObject b = new JSONObject(true);
                b.put("pic", pics.toString());
                b.put("url", url(a.getString("url")));
                b.put("last_update", a.getString("last_update"));
                l.add(b);
            }
        }
        return ok(l);
    }

    synchronized JSONObject ad(int id) {
        for (JSONObject a : ads) {
            if (a.getIntValue("id") == id) {
                return a;
            }
        }
        return null;
    }

    synchronized JSONObject nearbyCars(Map<String, String> p) {
        double la = dbl(p, "latitude");
        double lo = dbl(p, "longitude");
        int serviceType = num(p, "serviceType");
        List<Object> l = new ArrayList<>();
        for (JSONObject n : nearby) {
            if ((serviceType <= 0 || n.getIntValue("serviceType") == serviceType)
                    && km(la, lo, n.getDoubleValue("latitude"), n.getDoubleValue("longitude")) <= 10) {
                JSONObject b = new JSONObject(true);
                b.put("id", n.getIntValue("id"));
                b.put("statusg", n.getIntValue("statusg"));
                b.put("statusStr", n.getIntValue("statusg") == 3 ? "空闲" : "忙碌");
                b.put("nick_name", n.getString("nick_name"));
                b.put("latitude", n.getDoubleValue("latitude"));
                b.put("longitude", n.getDoubleValue("longitude"));
                l.add(b);
            }
        }
        return ok(l);
    }

    // ---------------------------------------------------------------- app version

    synchronized JSONObject checkApp() {
        JSONObject b = new JSONObject(true);
        b.put("crc", app.getString("crc") != null ? app.getString("crc") : "");
        b.put("hvalue", app.getString("hvalue") != null ? app.getString("hvalue") : "");
        return ok(b);
    }

    synchronized JSONObject appInfo(long length) {
        JSONObject b = new JSONObject(true);
        b.put("versionCode", app.getIntValue("versionCode"));
        b.put("versionName", app.getString("versionName"));
        b.put("force", app.getIntValue("force"));
        b.put("description", app.getString("description"));
        b.put("downloadUrl", CryptoUtils.encryptHttp(url(app.getString("file"))));
        b.put("length", length);
        return ok(b);
    }

    synchronized void publishApp(int versionCode, boolean force, String description) {
        app.put("versionCode", versionCode);
        app.put("versionName", versionCode + ".0");
        app.put("force", force ? 1 : 0);
        app.put("description", description);
    }

    String appFile() {
        return app.getString("file");
    }

    /** A short view of the state, for the stand-in's own /stub/state page and tests. */
    synchronized JSONObject summary() {
        JSONObject b = new JSONObject(true);
        b.put("loggedIn", token != null);
        b.put("online", online);
        b.put("onlineCarId", onlineCarId);
        b.put("onlineType", onlineType);
        b.put("balance", balance);
        b.put("pushRegistrationId", pushRid);
        b.put("pushClientId", pushCid);
        b.put("latitude", lat);
        b.put("longitude", lng);
        b.put("orientation", orientation);
        b.put("tracePoints", tracePoints);
        List<Object> cur = new ArrayList<>();
        for (JSONObject o : currentOrders()) {
            cur.add(orderBean(o));
        }
        b.put("currentOrders", cur);
        return ok(b);
    }
}
