/*
 * Stand-in for the game's and the SDK's servers (account, report, pay and ad-log back ends), which
 * are not rebuilt: a small HTTP server on this machine that answers the requests the app builds,
 * doing their work in memory. It keeps accounts and sessions, hands out a real RSA key and reads
 * the device id encrypted with it, checks the getToken sign against the game's app key, generates
 * the SMS codes it "sends" and writes them to its log, keeps pay orders unpaid unless markPaid is
 * called, and records every report it gets. The placeholder signatures (SIGN_KEY_PREFIX#...,
 * YOUR_APP_SECRET) are not checked. A run steers it and reads it back through /stub/: requests?path=
 * (what arrived there), sms?phone= (the last code "sent"), password?uname=, paid?order= (the pay
 * provider's notice that an order is paid) and set?updateState=|cashOpen=|noticeImage=|fastregFailures=|down=
 * (a path that answers 404 until set back to "").
 *
 * It also stands in for the game's own server (config, accounts, statistics and the game page) over
 * HTTPS, with the self-signed certificate for localhost that the build makes (target/standin.p12).
 *
 * Settings (system properties): standin.port (default 18080), standin.httpsPort (default 18443),
 * standin.keystore (default target/standin.p12), standin.appKey (the game's DYW_APP_KEY, default
 * the one the manifest holds). Run: java standin.StandInServer
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.imageio.ImageIO;

public class StandInServer {
    public static final int PORT = Integer.getInteger("standin.port", 18080);
    public static final int HTTPS_PORT = Integer.getInteger("standin.httpsPort", 18443);
    private static final String KEYSTORE = System.getProperty("standin.keystore", "target/standin.p12");
    public static final String APP_KEY = System.getProperty("standin.appKey", "ywwzl-app-key");

    private static StandInServer instance;

    /** The ad slot /api/config serves for each kind of ad; /api/ad/slot answers only these as open. */
    private static final Map<String, String> AD_CODES = new LinkedHashMap<>();

    static {
        AD_CODES.put("video", "rv001");
        AD_CODES.put("full_screen", "fv001");
        AD_CODES.put("banner", "bn001");
        AD_CODES.put("info_stream", "is001");
        AD_CODES.put("open_screen", "sp001");
        AD_CODES.put("screen", "in001");
    }

    /** A request as it arrived: its path and its parameters (query and form body). */
    static class Request {
        final String path;
        final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }
    }

    static class Account {
        int uid;
        String uname;
        String pwd;
        String phone;
        String wechat;
        String qq;
        /** The devices it was registered or logged in on. */
        final Set<String> devices = ConcurrentHashMap.newKeySet();
    }

    private final SecureRandom random = new SecureRandom();
    private final KeyPair keyPair;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Account> sessions = new ConcurrentHashMap<>();
    private final Map<String, String[]> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Boolean> orders = new ConcurrentHashMap<>();
    private int nextUid = 100001;
    private HttpServer http;

    /** What /user/version_update.php answers as "state": 0 up to date, 1-3 an update. */
    private volatile int updateState = 0;
    /** What /api/pay/payconfig answers as pay_check_phone_pass, the cash-out switch. */
    private volatile boolean cashOpen = true;
    /** How many coming fast registrations go unanswered, as on a failing network. */
    private volatile int fastregFailures = 0;
    /** A path that is down, as a failing network makes it; none when "". */
    private volatile String down = "";
    /** The notice image /user/sdk_passport.php do=news offers before login, none when null. */
    private volatile String noticeImage = null;

    private StandInServer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keyPair = generator.generateKeyPair();
    }

    /** Starts the server once per process. */
    static synchronized StandInServer start() throws Exception {
        if (instance == null) {
            instance = new StandInServer();
            // Both listeners bind to the loopback address only, so only this machine reaches them,
            // unlike the public servers they stand for.
            instance.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            instance.http.createContext("/", instance::handle);
            instance.http.start();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(KEYSTORE)) {
                keyStore.load(in, "standin".toCharArray());
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keys.init(keyStore, "standin".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
            ssl.init(keys.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), HTTPS_PORT), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", instance::handle);
            https.start();
            instance.log("listening on http://localhost:" + PORT + " and https://localhost:" + HTTPS_PORT);
        }
        return instance;
    }

    public static void main(String[] args) throws Exception {
        start();
    }

    /**
     * Starts the server in a process of its own (with this JVM's class path) unless one already
     * answers, and waits until it does; the process ends with this JVM.
     */
    public static synchronized void ensureRunning() throws Exception {
        if (answers()) return;
        Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), StandInServer.class.getName())
                .redirectErrorStream(true).redirectOutput(new File("target/stand-in.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (long end = System.currentTimeMillis() + 20000; !answers(); Thread.sleep(100)) {
            if (System.currentTimeMillis() > end) throw new IllegalStateException("the stand-in server did not start");
        }
    }

    private static boolean answers() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + PORT + "/stub/set").openConnection();
            c.getResponseCode();
            c.disconnect();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private List<Request> requests(String path) {
        List<Request> found = new ArrayList<>();
        synchronized (requests) {
            for (Request request : requests) {
                if (request.path.equals(path)) found.add(request);
            }
        }
        return found;
    }

    private String lastSmsCode(String phone) {
        String code = null;
        synchronized (log) {
            for (String line : log) {
                if (line.startsWith("SMS to " + phone + ": ")) code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    private void log(String line) {
        log.add(line);
        System.out.println("[stand-in] " + line);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            if (!path.startsWith("/stub/")) {
                requests.add(new Request(path, params));
                log(exchange.getRequestMethod() + " " + path + " " + params);
            }
            Object answer = path.equals(down) ? null : answer(path, params);
            byte[] body = answer instanceof byte[] ? (byte[]) answer : String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "application/octet-stream"
                    : answer instanceof Page ? "text/html; charset=utf-8" : "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : body.length);
            if (answer != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        } catch (Exception e) {
            log("error: " + e);
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** An HTML answer. */
    static class Page {
        final String html;

        Page(String html) {
            this.html = html;
        }

        @Override
        public String toString() {
            return html;
        }
    }

    private Object answer(String path, Map<String, String> p) throws Exception {
        switch (path) {
            case "/stub/requests": {
                JSONArray found = new JSONArray();
                for (Request request : requests(p.get("path"))) found.put(new JSONObject(request.params));
                return found;
            }
            case "/stub/sms":
                return lastSmsCode(p.get("phone"));
            case "/stub/password":
                return accounts.get(p.get("uname")).pwd;
            case "/stub/paid":
                orders.put(p.get("order"), true);
                return "ok";
            case "/stub/set":
                if (p.containsKey("updateState")) updateState = Integer.parseInt(p.get("updateState"));
                if (p.containsKey("cashOpen")) cashOpen = Boolean.parseBoolean(p.get("cashOpen"));
                if (p.containsKey("fastregFailures")) fastregFailures = Integer.parseInt(p.get("fastregFailures"));
                if (p.containsKey("down")) down = p.get("down");
                if (p.containsKey("noticeImage")) noticeImage = p.get("noticeImage").isEmpty() ? null : p.get("noticeImage");
                return "ok";
            case "/user/sdk_passport.php":
                return passport(p.get("do"), p);
            case "/user/state.php":
                return "1";
            case "/user/version_update.php":
                return new JSONObject().put("state", updateState).put("message", "新版本已发布")
                        .put("url", "http://localhost:" + PORT + "/download/game.apk")
                        .put("game_name", "ywwzl").put("game_version", "2.0.0");
            case "/user/getToken/":
                return getToken(p);
            case "/api/kf.php":
                return new JSONObject().put("ret", 1).put("phonenum", "400-800-8000")
                        .put("contact_url", "http://localhost:" + PORT + "/kf/online.html")
                        .put("qq_url", "http://wpa.qq.com/msgrd?uin=800800").put("state", 1);
            case "/api/get_order_state.php": {
                boolean paid = Boolean.TRUE.equals(orders.get(p.get("orderid")));
                return new JSONObject().put("ret", 1).put("state", paid ? 1 : 0).put("msg", paid ? "支付成功" : "订单未支付");
            }
            case "/getUserInfo.php":
            case "/event.php":
            case "/activate.php":
            case "/crash_log.php":
                return "1";
            case "/api/user/getverifycode":
                return verifyCode(p);
            case "/api/user/bindphone":
                return bindPhone(p);
            case "/api/user/checkphone": {
                Account a = byUid(p.get("uid"));
                return a != null && a.phone != null ? ok("已绑定手机").put("data", new JSONObject().put("phone", a.phone))
                        : new JSONObject().put("code", 10022).put("msg", "未绑定手机");
            }
            case "/api/user/checkbindweixin":
                return checkBind(byUid(p.get("uid")), true);
            case "/api/user/checkbindqq":
                return checkBind(byUid(p.get("uid")), false);
            case "/api/user/loginweixin":
                // Each js_code becomes its own identity here, so a new code logs in as a new
                // account, whereas WeChat exchanges every code of one user for the same openid.
                return thirdLogin("wx_" + p.get("js_code"), true);
            case "/api/user/bindweixin":
                return thirdBind(byUid(p.get("uid")), "wx_" + p.get("js_code"), true);
            case "/api/user/loginqq":
                return thirdLogin("qq_" + p.get("openid"), false);
            case "/api/user/bindqq":
                return thirdBind(byUid(p.get("uid")), "qq_" + p.get("openid"), false);
            case "/api/pay/payconfig":
                return ok("").put("data", new JSONObject().put("pay_check_phone_pass", cashOpen));
            case "/api/pay/withdrawal":
                return withdraw(p);
            case "/api/ad/slot":
                return p.containsKey("slot_id") ? ok("").put("data", new JSONObject().put("enum",
                        AD_CODES.containsValue(p.get("slot_id")) ? "SLOT_NORMAL" : "SLOT_CLOSE")) : ok("");
            case "/api/ad/error":
                return ok("");
            case "/api/config": {
                JSONObject codes = new JSONObject();
                for (Map.Entry<String, String> code : AD_CODES.entrySet()) codes.put(code.getKey(), codes(code.getValue()));
                return new JSONObject().put("ad_codes", codes);
            }
            case "/api/user_info":
                return new JSONObject().put("account", p.get("openid")).put("username", p.get("nickname"));
            case "/api/stat":
                return "ok";
            case "/game/index.html":
                // A placeholder for the game: its two buttons call the AppExt bridge with fixed
                // arguments, and nativeCallJS appends what the app sends to the log element.
                return new Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>ywwzl</title>"
                        + "<script>function nativeCallJS(s){document.getElementById('log').textContent+=s+'\\n';}</script>"
                        + "</head><body style=\"background:#2e7d32;color:#fff\" onload=\"AppExt.onGameReady()\">"
                        + "<h1>ywwzl</h1><button onclick=\"AppExt.showRewardAd(7,1,'rv001',3)\">Video</button>"
                        + "<button onclick=\"AppExt.showBanner(8,2,'bn001',3,600,150)\">Banner</button>"
                        + "<pre id=\"log\"></pre></body></html>");
            case "/h5/login_skip.php":
                // The H5 page only shows the name it was given and one Pay button that calls the
                // dyw bridge with fixed arguments.
                return new Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>h5</title></head>"
                        + "<body style=\"background:#6a1b9a;color:#fff\"><h1>" + p.get("uname") + "</h1>"
                        + "<button onclick=\"dyw.pay('1','60','x','6','p1','60 gems','gems','r1','1','role','1','S1','0')\">Pay</button></body></html>");
            case "/pay/sdk/index.php": {
                if (!"wechat".equals(p.get("do")) && !"alipay".equals(p.get("do"))) return new JSONObject();
                String order = p.get("orderid");
                orders.putIfAbsent(order, false);
                boolean wechat = "wechat".equals(p.get("do"));
                // pay_url leads to this server's own /pay/page, not to a payment provider; that
                // page's link hands the wallet app nothing but the order id.
                return new JSONObject().put("ret", 1).put("msg", "下单成功").put("orderid", order)
                        .put("pay_url", "http://localhost:" + PORT + "/pay/page?order=" + order + "&way=" + p.get("do"))
                        .put("pay_way", wechat ? "weixin_h5" : "alipay")
                        .put("referer_url", wechat ? "http://localhost:" + PORT : JSONObject.NULL);
            }
            case "/pay/page": {
                String app = "wechat".equals(p.get("way")) ? "weixin://wap/pay?order=" : "alipays://platformapi/startapp?order=";
                return new Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><h3>订单 " + p.get("order")
                        + "</h3><p><a href=\"" + app + p.get("order") + "\">去支付</a></p><button>完成</button></body></html>");
            }
            case "/kf/online.html":
                return new Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><h3>在线客服</h3>"
                        + "<p><a href=\"tel:400-800-8000\">400-800-8000</a></p></body></html>");
            case "/notice.png":
                return image(0xFF1E88E5);
            case "/download/game.apk":
                // The bytes served are a short text, not an installable APK, so installing the
                // download fails on a device.
                return GAME_PACKAGE;
            default:
                return null;
        }
    }

    private Object passport(String action, Map<String, String> p) throws Exception {
        switch (action) {
            case "getprivkey":
                return new JSONObject().put("pri_k2", Base64.getEncoder().encodeToString(keyPair.getPrivate().getEncoded()));
            case "fastreg": {
                if (fastregFailures-- > 0) return null;
                String device = device(p);
                if (device == null) return fail("设备标识错误");
                Account a = newAccount("dyw" + (nextUid + 1), randomText(8));
                a.devices.add(device);
                log("fast registration of " + a.uname + " on device " + device);
                return new JSONObject().put("ret", 1).put("uname", a.uname).put("pwd", a.pwd).put("uid", "" + a.uid).put("msg", "注册成功");
            }
            case "reg": {
                String device = device(p);
                if (device == null) return fail("设备标识错误");
                if (accounts.containsKey(p.get("uname"))) return fail("账号已存在");
                newAccount(p.get("uname"), p.get("pwd")).devices.add(device);
                return new JSONObject().put("ret", 1).put("error", 0);
            }
            case "login": {
                String device = device(p);
                if (device == null) return fail("设备标识错误");
                Account a = accounts.get(p.get("uname"));
                if (a == null) return fail("账号不存在");
                if (!a.pwd.equals(p.get("pwd")) && !md5(a.pwd).equals(p.get("pwd"))) return fail("密码错误");
                a.devices.add(device);
                String session = randomText(16);
                sessions.put(session, a);
                return new JSONObject().put("ret", 1).put("error", 0).put("msg", "登录成功").put("uid", "" + a.uid)
                        .put("uname", a.uname).put("sessionid", session).put("action_count", 3);
            }
            case "unlogin":
                sessions.values().removeIf(a -> ("" + a.uid).equals(p.get("uid")));
                return new JSONObject().put("ret", 1);
            case "get_reg_phone_code":
            case "getpwd_mobile_code": {
                if ("getpwd_mobile_code".equals(action)) {
                    Account a = accounts.get(p.get("uname"));
                    if (a == null || !p.get("phone").equals(a.phone)) return fail("手机号与账号不符");
                }
                String session = sendSms(p.get("phone"), p.get("uname"));
                return new JSONObject().put("ret", 1).put("msg", "验证码已发送").put("sessionid", session);
            }
            case "reg_phone": {
                String[] sms = smsCodes.get(p.get("phpsessid"));
                if (sms == null || !sms[1].equals(p.get("code"))) return fail("验证码错误");
                Account a = newAccount(sms[0], p.get("pwd"));
                a.phone = sms[0];
                String device = device(p);
                if (device != null) a.devices.add(device);
                return new JSONObject().put("ret", 1).put("error", 0);
            }
            case "getpwd_mobile_check":
            case "getpwd_mobile_check_back": {
                String[] sms = smsCodes.get(p.get("phpsessid"));
                return sms != null && sms[1].equals(p.get("code")) ? new JSONObject().put("ret", 1) : fail("验证码错误");
            }
            case "getpwd_mobile_reset": {
                String[] sms = smsCodes.get(p.get("phpsessid"));
                if (sms == null || sms[2] == null || !sms[2].equals(p.get("uname"))) return fail("会话无效");
                accounts.get(sms[2]).pwd = p.get("newpwd");
                return new JSONObject().put("ret", 1);
            }
            case "password": {
                Account a = accounts.get(p.get("uname"));
                if (a == null || !a.pwd.equals(p.get("pwd"))) return fail("原密码错误");
                a.pwd = p.get("newpwd");
                return new JSONObject().put("ret", 1);
            }
            case "news":
                return noticeImage == null ? new JSONObject().put("ret", 0)
                        : new JSONObject().put("ret", 1).put("address", noticeImage).put("width", 600).put("height", 400);
            case "getuuid":
            case "autogetuuid": {
                String device = device(p);
                JSONArray data = new JSONArray();
                for (Account a : accounts.values()) {
                    if (a.devices.contains(device)) data.put(new JSONObject().put("u", a.uname));
                }
                return new JSONObject().put("data", data);
            }
            case "device":
            case "bindemail":
                return "1";
            default:
                return fail("未知操作");
        }
    }

    private Object getToken(Map<String, String> p) throws Exception {
        String sign = md5("appid=" + p.get("appid") + "channelID=" + p.get("channelID") + "extension=" + p.get("extension") + APP_KEY);
        if (!sign.equals(p.get("sign"))) return new JSONObject().put("ret", 0).put("msg", "签名错误");
        JSONObject extension = new JSONObject(p.get("extension"));
        Account a = sessions.get(extension.optString("sessionid"));
        if (a == null || !a.uname.equals(extension.optString("openid"))) return new JSONObject().put("ret", 0).put("msg", "会话无效");
        return new JSONObject().put("ret", 1).put("data", new JSONObject().put("userID", a.uid).put("sdkUserID", "" + a.uid)
                .put("username", a.uname).put("sdkUserName", a.uname).put("token", randomText(32)).put("extension", "")
                .put("channelID", p.get("channelID")).put("action_count", 3));
    }

    private Object verifyCode(Map<String, String> p) throws Exception {
        String phone = p.get("phone");
        if (phone == null) {
            Account a = byUid(p.get("uid"));
            if (a == null || a.phone == null) return new JSONObject().put("code", 10022).put("msg", "未绑定手机");
            phone = a.phone;
        }
        return ok("验证码已发送").put("data", new JSONObject().put("session_id", sendSms(phone, null)));
    }

    private Object bindPhone(Map<String, String> p) throws Exception {
        String[] sms = smsCodes.get(p.get("session_id"));
        if (sms == null || !sms[0].equals(p.get("phone")) || !sms[1].equals(p.get("code"))) {
            return new JSONObject().put("code", 10010).put("msg", "验证码错误");
        }
        Account a = byUid(p.get("uid"));
        if (a == null) return new JSONObject().put("code", 10079).put("msg", "用户不存在");
        a.phone = sms[0];
        return ok("绑定成功");
    }

    private Object withdraw(Map<String, String> p) throws Exception {
        Account a = byUid(p.get("uid"));
        if (a == null) return new JSONObject().put("code", 10079).put("msg", "用户不存在");
        if (!p.get("code").isEmpty()) {
            String[] sms = smsCodes.get(p.get("session_id"));
            if (sms == null || !sms[1].equals(p.get("code"))) return new JSONObject().put("code", 10010).put("msg", "验证码错误");
        }
        // Only a log line records the withdrawal; no money moves and no balance is checked, unlike
        // a real payout.
        log("withdrawal of " + p.get("money") + " for " + a.uname + " (" + p.get("ext") + ")");
        return ok("提现成功");
    }

    private JSONObject checkBind(Account a, boolean wechat) throws Exception {
        String identity = a == null ? null : wechat ? a.wechat : a.qq;
        if (identity == null) return new JSONObject().put("code", 10043).put("msg", "未绑定");
        return ok("已绑定").put("data", profile(identity));
    }

    private JSONObject thirdLogin(String identity, boolean wechat) throws Exception {
        Account a = null;
        for (Account each : accounts.values()) {
            if (identity.equals(wechat ? each.wechat : each.qq)) a = each;
        }
        boolean isNew = a == null;
        if (isNew) {
            a = newAccount("dyw" + (nextUid + 1), randomText(8));
            if (wechat) a.wechat = identity; else a.qq = identity;
        }
        return ok("登录成功").put("data", profile(identity).put("enum", "LOGIN").put("uname", a.uname).put("uid", a.uid)
                .put("passwd", a.pwd).put("isReg", isNew ? 1 : 0));
    }

    private JSONObject thirdBind(Account a, String identity, boolean wechat) throws Exception {
        if (a == null) return new JSONObject().put("code", 10079).put("msg", "用户不存在");
        if (wechat) a.wechat = identity; else a.qq = identity;
        return ok("绑定成功").put("data", profile(identity).put("enum", "BIND"));
    }

    private JSONObject profile(String identity) throws Exception {
        // The nickname and head image are made up from the identity, the nickname from its last
        // four characters. headUrl points under /head/, which this server answers with 404,
        // whereas WeChat and QQ give the user's real profile.
        return new JSONObject().put("nickName", "玩家" + identity.substring(identity.length() - 4))
                .put("headUrl", "http://localhost:" + PORT + "/head/" + identity + ".png");
    }

    private synchronized Account newAccount(String uname, String pwd) {
        Account a = new Account();
        a.uid = nextUid++;
        a.uname = uname;
        a.pwd = pwd;
        accounts.put(uname, a);
        return a;
    }

    private Account byUid(String uid) {
        for (Account a : accounts.values()) {
            if (("" + a.uid).equals(uid)) return a;
        }
        return null;
    }

    /** Makes a code for the phone, "sends" it by writing it to the log, and returns its session. */
    private String sendSms(String phone, String uname) {
        String code = String.format("%06d", random.nextInt(1000000));
        String session = randomText(16);
        smsCodes.put(session, new String[]{phone, code, uname});
        log("SMS to " + phone + ": " + code);
        return session;
    }

    /** The device id the client encrypted with the key of do=getprivkey; null when it is not that. */
    private String device(Map<String, String> p) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPublic());
            return new String(cipher.doFinal(Base64.getDecoder().decode(p.get("uuid").replace(' ', '+'))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The bytes /download/game.apk serves as the new game package. */
    public static final byte[] GAME_PACKAGE = "stand-in game package 2.0.0".getBytes(StandardCharsets.UTF_8);

    /** A 60x40 PNG of one colour. */
    static byte[] image(int argb) throws IOException {
        BufferedImage image = new BufferedImage(60, 40, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 40; y++) image.setRGB(x, y, argb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static JSONArray codes(String id) throws Exception {
        return new JSONArray().put(new JSONObject().put("id", id));
    }

    private static JSONObject ok(String msg) throws Exception {
        return new JSONObject().put("code", 10000).put("msg", msg);
    }

    private static JSONObject fail(String msg) throws Exception {
        return new JSONObject().put("ret", 0).put("error", -1).put("msg", msg);
    }

    private String randomText(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append("abcdefghijkmnpqrstuvwxyz23456789".charAt(random.nextInt(32)));
        return sb.toString();
    }

    static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (Exception e) {
                // a value sent without encoding stays as it came
            }
            into.put(key, value);
        }
    }
}
