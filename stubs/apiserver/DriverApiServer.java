// Stand-in for the company's driver API server (the one behind https://api.ridehail.example/ and
// the other addresses the app opens): an HTTP server on 127.0.0.1 that answers every DriverService
// endpoint in the app's Result shape from the in-memory state of DriverState (seeded from the
// classpath resource /driver-seed.json), takes uploads at /file, serves the web pages, images and
// downloads the app opens, and plays the passenger's side (new and cancelled orders, delivered to
// the app through the JPush stand-in) and the company's (a new release of the app) at /stub/*.
// start() brings it up once per JVM, prints its address and sets the system property
// eludriver.api.base, which the app's HttpManager reads to send all its requests here.
// Calls other than login, SMS code, password reset, version check, uploads, pages and /stub/* must
// carry the token and secret handed out at login (HttpManager sends them as headers "token" and
// "secret"); otherwise the answer is status NOAUTH.
package apiserver;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class DriverApiServer {

    /** The system property the app's HttpManager reads for its base URL. */
    public static final String BASE_PROPERTY = "eludriver.api.base";

    private static DriverApiServer instance;

    private final HttpServer server;
    private final ExecutorService executor;
    private final DriverState state;
    private final String baseUrl;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> fileTypes = new ConcurrentHashMap<>();
    private final AtomicLong fileIds = new AtomicLong(1);

    private DriverApiServer(int port) throws IOException {
        state = new DriverState(DriverState.loadSeed());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "driver-api-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        // started from a daemon thread, so its dispatcher thread is a daemon too and the JVM can end
        Thread starter = new Thread(server::start, "driver-api-stand-in-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        state.setBaseUrl(baseUrl);
        System.out.println("[driver-api stand-in] serving at " + baseUrl);
        byte[] apk = "stand-in package of the driver app".getBytes(StandardCharsets.UTF_8);
        files.put(state.appFile(), apk);
        fileTypes.put(state.appFile(), "application/vnd.android.package-archive");
    }

    /** Starts the stand-in on a free port (or the port in system property eludriver.api.port); once per JVM. */
    public static synchronized DriverApiServer start() {
        return start(Integer.getInteger("eludriver.api.port", 0));
    }

    /** Starts the stand-in on the given port (0: any free port); if it already runs, returns that one. */
    public static synchronized DriverApiServer start(int port) {
        if (instance == null) {
            try {
                instance = new DriverApiServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("driver API stand-in could not start", e);
            }
            System.setProperty(BASE_PROPERTY, instance.baseUrl);
        }
        return instance;
    }

    /** The running stand-in, or null. */
    public static synchronized DriverApiServer current() {
        return instance;
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        synchronized (DriverApiServer.class) {
            server.stop(0);
            executor.shutdownNow();
            if (instance == this) {
                instance = null;
                System.clearProperty(BASE_PROPERTY);
            }
        }
    }

    /** The Context pushes are sent with (else the running Application is used). */
    public static void setContext(Context context) {
        PushBridge.setContext(context);
    }

    // ---------------------------------------------------------------- passenger side, as Java calls

    /** A new passenger order: type taxi, carpool or zhuanxian, from start to end (place names). */
    public JSONObject passengerOrder(String type, String start, String end) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("type", type);
        p.put("start", start);
        p.put("end", end);
        return passengerOrder(p);
    }

    /**
     * A new passenger order, with the parameters of POST /stub/passenger/order: type (taxi |
     * carpool | zhuanxian), start, end, startLat, startLng, endLat, endLng, distance, people,
     * pdFlag, memberId, phone, name; taxi: serviceType, carType, addAmount, reserveMinutes, vip,
     * remark; carpool: sCityCode, eCityCode, startCity, endCity, recordType, cargo,
     * startInMinutes, mess; zhuanxian: lineId. data: orderId, dispatched (pushed to the driver).
     */
    public JSONObject passengerOrder(Map<String, String> p) {
        String type = p.get("type") == null ? "taxi" : p.get("type");
        Object[] r;
        int title;
        if ("taxi".equals(type)) {
            r = state.passengerRideOrder(p);
            title = PushBridge.NEW_ORDER;
        } else if ("carpool".equals(type)) {
            r = state.passengerTraverOrder(p);
            title = PushBridge.TRAVER_ORDER;
        } else if ("zhuanxian".equals(type)) {
            r = state.passengerLineOrder(p);
            title = PushBridge.ZHUANXIAN_ORDER;
        } else {
            return DriverState.fail("type 应为 taxi、carpool 或 zhuanxian");
        }
        JSONObject reply = (JSONObject) r[0];
        if (r[1] != null && reply.getJSONObject("data") != null) {
            reply.getJSONObject("data").put("pushed", push(title, (String) r[1]));
        }
        return reply;
    }

    /** The passenger cancels an order of any type; the driver is told if it had it (title 4, or a popup for carpool and line orders). */
    public JSONObject passengerCancel(long orderId) {
        Object[] r = state.passengerCancel(orderId);
        if (r[1] != null) {
            push((Integer) r[1], (String) r[2]);
        }
        return (JSONObject) r[0];
    }

    /** A spoken message to the driver (push title 6). */
    public boolean pushSpeak(String text) {
        return push(PushBridge.SPEAK, text);
    }

    /** A popup message to the driver (push title 11). */
    public boolean pushPopup(String text) {
        return push(PushBridge.POPUP, text);
    }

    /** Sends one push through each push service that the driver registered an id with, as the company's server does. */
    private boolean push(int title, String content) {
        String[] ids = state.pushIds();
        return PushBridge.push(null, ids[0], ids[1], title, content);
    }

    /** The company publishes a new release of the app (served by api/update). */
    public void publishApp(int versionCode, boolean force, String description) {
        state.publishApp(versionCode, force, description);
    }

    /** A new release, with the parameters of POST /stub/app/publish: versionCode, force (1: forced), description. data: the release as api/update serves it. */
    private JSONObject publishApp(Map<String, String> p) {
        if (DriverState.num(p, "versionCode") <= 0) {
            return DriverState.fail("versionCode 应为正整数");
        }
        publishApp(DriverState.num(p, "versionCode"), "1".equals(DriverState.s(p, "force")), DriverState.s(p, "description"));
        return state.appInfo(files.get(state.appFile()).length);
    }

    /** The last SMS code sent to a phone (the stand-in sends no SMS), or null. */
    public String lastSmsCode(String phone) {
        return state.lastSmsCode(phone);
    }

    /** Login state, online state, balance, current orders. */
    public JSONObject summary() {
        return state.summary().getJSONObject("data");
    }

    boolean hasFile(String path) {
        return files.containsKey(path);
    }

    // ---------------------------------------------------------------- HTTP

    private static final class Part {
        String name;
        String filename;
        String type;
        byte[] data;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            path = URLDecoder.decode(path.startsWith("/") ? path.substring(1) : path, "UTF-8");
            Map<String, String> p = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            List<Part> parts = new ArrayList<>();
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            } else if (contentType != null && contentType.startsWith("multipart/")) {
                parts = multipart(body, contentType);
                for (Part part : parts) {
                    if (part.filename == null && part.name != null) {
                        p.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                    }
                }
            } else if (body.length > 0) {
                Part raw = new Part();
                raw.type = contentType;
                raw.data = body;
                parts.add(raw);
            }
            if (path.startsWith("api/") || path.startsWith("stub/") || path.equals("file") || path.equals("appErrorLog")) {
                JSONObject reply = api(path, p, parts, ex.getRequestHeaders().getFirst("token"), ex.getRequestHeaders().getFirst("secret"));
                int code = reply.containsKey("_http") ? (Integer) reply.remove("_http") : 200;
                send(ex, code, "application/json;charset=UTF-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
            } else {
                page(ex, path, p);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", DriverState.fail("服务器错误：" + e).toJSONString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject api(String path, Map<String, String> p, List<Part> parts, String token, String secret) {
        switch (path) {
            // open to all
            case "api/login": return state.login(p);
            case "api/smscode": return state.smsCode(p);
            case "api/member/reset/password": return state.resetPassword(p);
            case "api/getVersion": return state.checkApp();
            case "file": return upload(parts);
            case "appErrorLog": return upload(parts).getString("status").equals(DriverState.OK) ? DriverState.ok("已上传", null) : DriverState.fail("未收到日志");
            case "stub/passenger/order": return passengerOrder(p);
            case "stub/passenger/cancel": return passengerCancel(DriverState.lng(p, "orderId"));
            case "stub/push/speak": return DriverState.ok("已推送", pushSpeak(DriverState.s(p, "text")));
            case "stub/push/popup": return DriverState.ok("已推送", pushPopup(DriverState.s(p, "text")));
            case "stub/sms": return DriverState.ok(lastSmsCode(DriverState.s(p, "phone")));
            case "stub/state": return state.summary();
            case "stub/app/publish": return publishApp(p);
            default: break;
        }
        if (!state.authorized(token, secret)) {
            return DriverState.noAuth();
        }
        switch (path) {
            // session and account
            case "api/isLogin": return DriverState.ok("已登录", null);
            case "api/logout": return state.logout();
            case "api/member/update/password": return state.modifyPassword(p);
            case "api/member": return state.member();
            case "api/member/update": return state.updateMember(p);
            case "api/setPushId": return state.setPushId(p);
            case "api/updateCityCode": return state.updateCityCode(p);
            case "api/getSelfCompany": return state.company();
            case "api/member/favorableRateAndOrdersRate": return state.statistics(p);
            case "api/driver/findDriverTypeById": return state.driverType();
            case "api/update": return state.appInfo(files.get(state.appFile()).length);
            // online state and location
            case "api/isOnline": return state.isOnline();
            case "api/driver/online":
            case "api/driver/online_V2": return state.online(DriverState.num(p, "carId"));
            case "api/driver/djOnline":
            case "api/driver/djOnline_V2": return state.daijiaOnline(DriverState.num(p, "status"));
            case "api/driver/update/location":
            case "api/driver/update/location_V2": return state.updateLocation(p);
            case "api/driver/updateHistoricalLocation": return state.updateTrace(p);
            case "api/driver/allow": return state.allowTraver(DriverState.num(p, "allow"));
            case "api/driver/allow2": return state.allowZhuanXian(DriverState.num(p, "allow"));
            // cars
            case "api/driver/cars": return state.cars(false, false);
            case "api/driver/car/getCarList_V2": return state.cars(true, false);
            case "api/driver/car/getCarList": return state.cars(false, true);
            case "api/driver/car/deleteCalByCarId": return state.deleteCar(DriverState.num(p, "carInfoId"));
            case "api/driver/car/brands": return state.brands(p);
            case "api/driver/car/models": return state.models(p);
            case "api/driver/car/saveOrUpdate": return state.saveCar(p, this);
            // ride orders
            case "api/driver/grabsingle": return state.takeOrder(DriverState.lng(p, "orderId"));
            case "api/driver/refuse/order": return state.refuseOrder(DriverState.lng(p, "orderId"));
            case "api/driver/orderWait": return state.orderWait(DriverState.lng(p, "id"));
            case "api/driver/orderStart": return state.orderStart(DriverState.lng(p, "id"));
            case "api/driver/updateDistance": return state.updateDistance(p);
            case "api/driver/updateEndPoint": return state.updateEndPoint(p);
            case "api/order/totalAmount": return state.totalAmount(p);
            case "api/driver/orderArrived": return state.orderArrived(p);
            case "api/driver/getOrder": return state.unfinishedOrders();
            case "api/order/drivercreate": return state.driverCreate(p);
            case "api/order/yuyuedingdan": return state.reservations();
            case "api/driver/getYuyueOrder": return state.reservation(DriverState.lng(p, "orderId"));
            case "api/driver/hasyuyue": return state.hasReservation();
            case "api/order/myOrder": return state.history(p);
            // carpool
            case "api/order/getCustomerTraver": return state.traverList(p);
            case "api/order/findSFCListTwo": return state.traverSearch(p);
            case "api/order/choseCustomer": return state.chooseCustomer(p);
            case "api/order/getOrder": return state.takeTraverOrder(DriverState.lng(p, "id"));
            case "api/order/traver": return state.publishTrip(p);
            case "api/order/shunAmount": return state.publishAmounts(p);
            case "api/order/historyRecord": return state.trips(p);
            case "api/order/showCustomer": return state.tripPassengers(p);
            case "api/order/orderStart": return state.tripStart(p);
            case "api/order/orderArrived": return state.tripArrived(p);
            case "api/order/shunFengCheCancel": return state.tripCancel(p);
            case "api/order/memberLocation": return state.passengerLocation(DriverState.lng(p, "id"));
            // dedicated lines
            case "api/special/getSpecialCar": return state.lineList(p);
            case "api/special/selectline": return state.selectLine(p);
            case "api/special/getline": return state.runList(p);
            case "api/special/getOrder": return state.runPassengers();
            case "api/special/grabsingle": return state.takeLineOrder(DriverState.lng(p, "id"));
            case "api/special/orderStart": return state.runStart(DriverState.lng(p, "id"));
            case "api/special/orderArrived": return state.runArrived(DriverState.lng(p, "id"), DriverState.num(p, "payType"));
            case "api/special/deleteline": return state.runCancel(DriverState.lng(p, "id"));
            // wallet
            case "api/driver/amount": return state.amounts();
            case "api/accountlog": return state.accountLog(p);
            case "api/tixianjine": return state.withdrawable();
            case "api/yanzhengtxmima": return state.checkPayPassword(p);
            case "api/tixian": return state.withdraw(p);
            case "api/tixianjilu": return state.withdrawals(p);
            case "api/tixianmimaxiugai": return state.setPayPassword(p);
            case "api/banks": return state.banks(p);
            case "api/order/recharge": return state.recharge(p, false);
            case "api/order/wxrecharge": return state.recharge(p, true);
            // lists
            case "api/myreferee": return state.referees(p);
            case "api/driver/fanli": return state.rebates(p);
            case "api/notice": return state.notices();
            case "api/message": return state.messages();
            case "api/updateMessage": return state.readMessage(DriverState.num(p, "id"));
            case "api/ad": return state.ads(p);
            case "api/member/cars": return state.nearbyCars(p);
            default:
                JSONObject r = DriverState.fail("接口不存在：" + path);
                r.put("_http", 404);
                return r;
        }
    }

    /** Stores the uploaded file in memory; data is the app's UploadFileBean (path = its URL here). */
    private JSONObject upload(List<Part> parts) {
        Part file = null;
        for (Part part : parts) {
            if (file == null || (file.filename == null && part.filename != null)) {
                file = part;
            }
        }
        if (file == null || file.data.length == 0) {
            return DriverState.fail("未收到文件");
        }
        String name = file.filename != null ? file.filename : "";
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')).toLowerCase(Locale.US) : "";
        if (!ext.matches("\\.[a-z0-9]{1,5}")) {
            ext = "";
        }
        String path = "files/" + fileIds.getAndIncrement() + ext;
        files.put(path, file.data);
        fileTypes.put(path, file.type != null ? file.type : "application/octet-stream");
        JSONObject bean = new JSONObject(true);
        bean.put("path", baseUrl + path);
        return DriverState.ok("上传成功", bean);
    }

    // ---------------------------------------------------------------- pages, images, files

    private void page(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        if (files.containsKey(path)) {
            send(ex, 200, fileTypes.get(path), files.get(path));
            return;
        }
        if (path.startsWith("img/")) {
            send(ex, 200, "image/png", png(path));
            return;
        }
        String title;
        StringBuilder b = new StringBuilder();
        switch (path) {
            case "":
                title = "司机端服务";
                b.append("<p>司机端接口服务运行中。</p>");
                break;
            case "protocol/ysxy.html":
                title = "隐私政策";
                b.append("<p>我们仅为提供出行服务收集必要的信息：手机号、位置、车辆与证件信息。</p>")
                        .append("<p>位置信息仅在您上线接单和行程中使用，用于派单、导航与计费。</p>")
                        .append("<p>我们不会向第三方出售您的个人信息。您可以在设置中联系我们查询、更正或删除您的信息。</p>");
                break;
            case "protocol/yhxy.html":
                title = "服务协议";
                b.append("<p>欢迎使用司机端。注册并登录即表示您同意本协议。</p>")
                        .append("<p>司机应持有有效驾驶证件，车辆须经审核通过后方可上线接单。</p>")
                        .append("<p>平台按订单金额收取服务费，费用以计价规则页面公布为准。</p>");
                break;
            case "driver/enroll":
                title = "司机注册";
                b.append("<p>请携带身份证、驾驶证、行驶证到所在城市的服务网点完成注册审核。</p>")
                        .append("<p>注册设备：").append(esc(p.get("registerIP") != null ? p.get("registerIP") : p.get("registerIp")))
                        .append(" / ").append(esc(p.get("macAddress"))).append("</p>");
                break;
            case "app/provision":
                title = "关于我们";
                b.append("<p>司机端是面向网约车、出租车、代驾、顺风车与专线司机的接单工具。</p>")
                        .append("<p>客服电话：").append(esc(state.company().getJSONObject("data").getString("phone"))).append("</p>");
                break;
            case "www/calrule":
                title = "计价规则";
                feeRulePage(b, DriverState.num(p, "serviceType"));
                break;
            case "www/notice": {
                JSONObject n = state.notice(DriverState.num(p, "id"));
                if (n == null) {
                    send(ex, 404, "text/html;charset=UTF-8", html("未找到", "<p>该通知不存在。</p>"));
                    return;
                }
                title = n.getString("title");
                b.append("<p>").append(esc(DriverState.time(n.getLongValue("time")))).append("</p><p>").append(esc(n.getString("content"))).append("</p>");
                break;
            }
            case "www/ad": {
                JSONObject a = state.ad(DriverState.num(p, "id"));
                if (a == null) {
                    send(ex, 404, "text/html;charset=UTF-8", html("未找到", "<p>该活动不存在。</p>"));
                    return;
                }
                title = "活动详情";
                b.append("<p>新司机首周完成10单，奖励100元。活动更新于 ").append(esc(a.getString("last_update"))).append("。</p>");
                break;
            }
            default:
                send(ex, 404, "text/html;charset=UTF-8", html("未找到", "<p>页面不存在：" + esc(path) + "</p>"));
                return;
        }
        send(ex, 200, "text/html;charset=UTF-8", html(title, b.toString()));
    }

    private void feeRulePage(StringBuilder b, int serviceType) {
        if (serviceType >= 1 && serviceType <= 4) {
            JSONObject r = null;
            for (JSONObject x : state.feeRules()) {
                if (x.getIntValue("serviceType") == serviceType || (r == null && x.getIntValue("serviceType") == 0)) {
                    r = x;
                }
            }
            b.append("<h2>").append(esc(r.getString("name"))).append("</h2><table border=\"1\">")
                    .append("<tr><td>起步价（含").append(r.get("startKm")).append("公里）</td><td>").append(r.get("startFee")).append("元</td></tr>")
                    .append("<tr><td>里程费</td><td>").append(r.get("perKm")).append("元/公里</td></tr>")
                    .append("<tr><td>等待费（").append(r.get("freeWaitMinutes")).append("分钟后）</td><td>").append(r.get("perWaitMinute")).append("元/分钟</td></tr>")
                    .append("<tr><td>路桥费、远途费、其他费用</td><td>按实际发生</td></tr></table>");
        } else if (serviceType == 5) {
            b.append("<h2>顺风车</h2><table border=\"1\">");
            for (JSONObject f : state.traverFees()) {
                b.append("<tr><td>").append(esc(f.getString("name"))).append("</td><td>").append(f.get("base")).append("元 + ")
                        .append(f.get("perKm")).append("元/公里，最低").append(f.get("minAmount")).append("元</td></tr>");
            }
            b.append("</table>");
        } else {
            b.append("<h2>专线</h2><table border=\"1\">");
            for (JSONObject l : state.lines()) {
                b.append("<tr><td>").append(esc(l.getString("lineName"))).append("</td><td>拼车").append(l.get("pinCheAmount"))
                        .append("元/人，包车").append(l.get("baoCheAmount")).append("元</td></tr>");
            }
            b.append("</table>");
        }
    }

    private static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A 64x64 PNG of one colour, chosen by the name. */
    static byte[] png(String name) throws IOException {
        int rgb = (name.hashCode() & 0x7f7f7f) | 0x808080;
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int y = 0; y < 64; y++) {
            rows.write(0);
            for (int x = 0; x < 64; x++) {
                rows.write(rgb >> 16 & 0xff);
                rows.write(rgb >> 8 & 0xff);
                rows.write(rgb & 0xff);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            z.write(rows.toByteArray());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 64, 0, 0, 0, 64, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream o = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt(data.length);
        o.write(t);
        o.write(data);
        o.writeInt((int) crc.getValue());
    }

    // ---------------------------------------------------------------- request parsing

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static List<Part> multipart(byte[] body, String contentType) {
        List<Part> parts = new ArrayList<>();
        int b = contentType.indexOf("boundary=");
        String boundary;
        if (b >= 0) {
            boundary = contentType.substring(b + 9).split(";")[0].trim();
        } else {
            // no boundary in the header: the body's first line is "--" + boundary
            int eol = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (eol < 3 || body[0] != '-' || body[1] != '-') {
                return parts;
            }
            boundary = new String(body, 2, eol - 2, StandardCharsets.ISO_8859_1);
        }
        if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersAt = start + 2;
            int dataAt = indexOf(body, headerEnd, headersAt);
            int next = dataAt < 0 ? -1 : indexOf(body, delimiter, dataAt + 4);
            if (next < 0) {
                break;
            }
            Part part = new Part();
            for (String line : new String(body, headersAt, dataAt - headersAt, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase(Locale.US);
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            part.data = Arrays.copyOfRange(body, dataAt + 4, Math.max(dataAt + 4, next - 2));
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        for (String piece : header.split(";")) {
            String t = piece.trim();
            if (t.startsWith(name + "=")) {
                String v = t.substring(name.length() + 1).trim();
                return v.startsWith("\"") && v.endsWith("\"") && v.length() > 1 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
