/*
 * Builds form-style request bodies for account operations: login, registration, history lookup,
 * email and phone binding, cash-out codes, cash-out, password recovery and change, and logout.
 * Each body goes through the inherited callHttpRequestAndResponse, and the reply comes back as a
 * parsed model, an int or raw text. Most methods sign with an MD5 of the SIGN_KEY template filled
 * with the appid and followed by the current time in milliseconds, sent as sign and time. The
 * three bind/cash-code methods instead hash a ten-digit seconds value, sent as token and t, and
 * cash sends no signature at all. getHistoryAccount delivers its result through a callback
 * together with the shared static main-looper Handler.
 */
package com.valnenex.sdk.net.service;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.valnenex.mobile.log.Log;
import com.valnenex.sdk.net.DywRequestCallback;
import com.valnenex.sdk.net.HttpCallResult;
import com.valnenex.sdk.net.HttpUtility;
import com.valnenex.sdk.net.context.ApplicationContext;
import com.valnenex.sdk.net.model.CommenHttpResult;
import com.valnenex.sdk.net.model.EncryptType;
import com.valnenex.sdk.net.model.HistoryLoginResult;
import com.valnenex.sdk.net.model.LoginReturn;
import com.valnenex.sdk.net.model.PhoneModel;
import com.valnenex.sdk.net.model.RegisterModel;
import com.valnenex.sdk.net.utilss.DywRequestSend;
import com.valnenex.sdk.net.utilss.MD5;
import com.valnenex.sdk.net.utilss.StringHelper;
import com.valnenex.sdk.net.utilss.json.JsonUtility;
import com.valnenex.sdk.net.utilss.reflection.ReflectionUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 登录、注册、找回密码、绑定手机等账号相关接口
 */
public class LoginService extends BaseService {

    // 签名密钥模板，%s 处填入 appid
    private static final String SIGN_KEY = "SIGN_KEY_PREFIX#%s#SIGN_KEY_SUFFIX";

    /**
     * Static, so every instance shares one Handler; each constructor call replaces it, and
     * getMainLoopHandler creates one lazily if no instance has been built yet.
     */
    private static Handler mMainLoopHandler;

    public LoginService() {
        // Bound to Looper.getMainLooper(), so the handler targets the UI thread whichever thread
        // constructs the service.
        mMainLoopHandler = new Handler(Looper.getMainLooper());
    }

    public static Handler getMainLoopHandler() {
        // Covers static access before any LoginService exists, so the method never returns null.
        if (mMainLoopHandler == null) {
            mMainLoopHandler = new Handler(Looper.getMainLooper());
        }
        return mMainLoopHandler;
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        // URL-encodes with UTF-8 so that &, = and spaces in user input stay inside one field; for
        // example "a b&c" becomes "a+b%26c". Null input returns null, which string concatenation
        // then writes as the text "null".
        return value == null ? null : URLEncoder.encode(value, "UTF-8");
    }

    /**
     * 登录接口 uname登录用户账号，pwd 明码或md5后的密码（长度为32时按md5处理，type=2，否则type=1）
     * appid 游戏ID，agentid 代理商ID，siteid 推广商ID，version 游戏版本
     *
     * @return 登录结果
     * @throws Exception
     */

    public LoginReturn login(String userName, String pwd, EncryptType encryptType, String appid, String agentid, String siteid,
                             String version, String gChannelId, String network, String screen_resolution, String system, String battery, String processor_model, String baseband,
                             String oaid, String device_model, String device_brand, String memory, String remain_memory,
                             String cpu_count, String cpu_max_frequency, String disk_size, String remain_disk_size,String app_version) throws Exception {
        // One clock read feeds both the signature and the time field, so the server receives the
        // exact time value that was hashed.
        long time = System.currentTimeMillis();
        // Hashes the SIGN_KEY template with %s replaced by appid, followed by the decimal time.
        // For appid "5" and time 123, the hashed text is the template with 5 in place of %s and
        // "123" appended.
        String sign = MD5.getMD5String(String.format(SIGN_KEY, appid) + time);
        // A 32-character pwd is treated as an MD5 hex digest and flagged type 2. Any other length,
        // such as the 6-character "abc123", goes as type 1. A null pwd throws NullPointerException
        // here, before any request is made.
        int type = pwd.length() == 32 ? 2 : 1;
        // Only uname and pwd pass through encode. Every other value, including all device fields,
        // is inserted exactly as given, so callers must supply text that is already valid inside a
        // form body.
        String parameter = "sign=" + sign + "&time=" + time + "&do=login&uname=" + encode(userName) + "&pwd=" + encode(pwd)
                + "&uuid=" + encryptUDID() + "&type="+type+"&appid=" + appid + "&agentid=" + agentid
                + "&siteid=" + siteid + "&version=" + version + "&channelID=" + gChannelId
                + "&network=" + network + "&screen_resolution=" + screen_resolution
                + "&system=" + system + "&electric=" + battery
                + "&processor_model=" + processor_model + "&baseband=" + baseband + "&oaid=" + oaid + "&device_model="
                + device_model + "&device_brand=" + device_brand + "&memory=" + memory + "&remain_memory=" + remain_memory
                + "&cpu_count=" + cpu_count + "&cpu_max_frequency=" + cpu_max_frequency + "&disk_size=" + disk_size
                + "&remain_disk_size=" + remain_disk_size+"&app_version="+app_version + "&platform=DYW";
        // The reply is returned directly, so this method blocks the calling thread for the whole
        // round trip.
        HttpCallResult hcr = callHttpRequestAndResponse(BASE_URL, "utf8", parameter, HttpUtility.HttpMethod.POST);
        // The reply is handed to the inherited transformsException before any JSON is read.
        transformsException(hcr);
        // discoverType supplies the target type and JsonUtility builds a LoginReturn from the
        // reply text, which matches the cast.
        LoginReturn uu = (LoginReturn) JsonUtility.createStrongObjectFromJSON(
                ReflectionUtils.discoverType(LoginReturn.class), hcr.result);
        return uu;
    }

    /**
     * 注册方法
     *
     * @param userName（注册用户账号）
     * @param pwd（注册用户密码）
     * @return 注册结果
     * @throws Exception
     */
    public RegisterModel register(Context context, String userName, String pwd, HashMap<String, String> params, String game_version, String agentid, String siteid, String gChannelId) throws Exception {
        long time = System.currentTimeMillis();
        // The signing appid is read from params. If the map lacks "appid", String.format writes
        // "null" in place of %s, and appid=null is also sent.
        String sign = MD5.getMD5String(String.format(SIGN_KEY, params.get("appid")) + time);
        // Draws on three sources: explicit arguments, params entries (a missing key becomes
        // "null"), and live reads from PhoneModel and Build.MODEL. The battery entry is sent as
        // electric. Agent ids go twice: agent_id comes from params and agentid from the argument.
        // reg_type is fixed at 1.
        String parameter = "sign=" + sign + "&time=" + time + "&do=reg&uname=" + encode(userName) + "&pwd=" + encode(pwd) + "&agent_id=" + params.get("agent_id") + "&uuid=" + encryptUDID() + "&placeid=" + params.get("placeid") + "&reg_type=1" + "&agentid=" + agentid + "&cplaceid=" + params.get("cplaceid") + "&siteid=" + siteid + "&adid=" + params.get("adid") + "&appid=" + params.get("appid") + "&server_id=" + params.get("server_id") + "&game_version=" + game_version + "&channelID=" + gChannelId
                + "&model=" + Build.MODEL + "&network=" + params.get("network") + "&screen_resolution=" + params.get("screen_resolution") + "&system=" + params.get("system") + "&electric=" + params.get("battery")
                + "&processor_model=" + params.get("processor_model") + "&baseband=" + params.get("baseband") + "&os=android" + "&device_id=" + PhoneModel.getInstance(context).getDeviceId() + "&oaid=" + PhoneModel.getInstance(context).getOaid()
                + "&device_model=" + PhoneModel.getInstance(context).getDeviceModel() + "&device_brand=" + PhoneModel.getInstance(context).getDeviceBrand() + "&memory=" + PhoneModel.getInstance(context).getMemory() + "&remain_memory=" + PhoneModel.getInstance(context).getRemainMemory()
                + "&cpu_count=" + PhoneModel.getInstance(context).getCpu_count() + "&cpu_max_frequency=" + PhoneModel.getInstance(context).getCpu_max_frequency() + "&disk_size=" + PhoneModel.getInstance(context).getDisk_size() + "&remain_disk_size=" + PhoneModel.getInstance(context).getRemain_disk_size() + "&platform=DYW";

        HttpCallResult hcr = callHttpRequestAndResponse(BASE_URL, "utf8", parameter, HttpUtility.HttpMethod.POST);
        // As in login, the reply goes through transformsException before parsing.
        transformsException(hcr);
        // Parsed into RegisterModel, the same model registerByPhone returns.
        RegisterModel uu = (RegisterModel) JsonUtility.createStrongObjectFromJSON(
                ReflectionUtils.discoverType(RegisterModel.class), hcr.result);
        return uu;
    }

    /**
     * 手机注册
     *
     * @param appid（游戏id）
     * @param phpsessid（会话id）
     * @param pwd（密码）
     * @param code（短信验证码）
     * @return 注册结果
     * @throws Exception
     */
    public RegisterModel registerByPhone(String appid, String phpsessid, String pwd, String code, String gChannelId) throws Exception {
        long time = System.currentTimeMillis();
        String sign = MD5.getMD5String(String.format(SIGN_KEY, appid) + time);
        // pwd and code are encoded. phpsessid, appid and gChannelId go in raw.
        String parameter = "sign=" + sign + "&time=" + time + "&do=reg_phone" + "&os=android&uuid=" + encryptUDID() + "&pwd=" + encode(pwd) + "&code=" + encode(code) + "&phpsessid=" + phpsessid + "&appid=" + appid + "&channelID=" + gChannelId;
        // Logs only appid and channel, never the password or SMS code.
        Log.i("deyiwanregister", "do = reg_phone, appid = " + appid + ", channelID = " + gChannelId);
        // Unlike login and register, this posts to DATAS_URL.
        HttpCallResult hcr = callHttpRequestAndResponse(DATAS_URL, "utf8", parameter, HttpUtility.HttpMethod.POST);
        transformsException(hcr);
        RegisterModel uu = (RegisterModel) JsonUtility.createStrongObjectFromJSON(
                ReflectionUtils.discoverType(RegisterModel.class), hcr.result);
        return uu;
    }

    /**
     * 获取手机注册验证码
     *
     * @param appid（游戏id）
     * @param phone（手机号码）
     * @return 服务端返回结果
     * @throws Exception
     */
    public CommenHttpResult getRegisterVerificationCode(String appid, String phone, String gChannelId) throws Exception {
        long time = System.currentTimeMillis();
        String sign = MD5.getMD5String(String.format(SIGN_KEY, appid) + time);
        // Only phone is encoded. uuid comes from the inherited encryptUDID, as in the other signed
        // device requests.
        String parameter = "sign=" + sign + "&time=" + time + "&do=get_reg_phone_code" + "&os=android&phone=" + encode(phone) + "&appid=" + appid + "&uuid=" + encryptUDID() + "&channelID=" + gChannelId;
        // Same DATAS_URL endpoint as registerByPhone.
        HttpCallResult hcr = callHttpRequestAndResponse(DATAS_URL, "utf8", parameter, HttpUtility.HttpMethod.POST);
        // No transformsException call here, so the reply is parsed as it stands. Success or
        // failure must be read from the returned object itself.
        CommenHttpResult uu = (CommenHttpResult) JsonUtility.createStrongObjectFromJSON(
                ReflectionUtils.discoverType(CommenHttpResult.class), hcr.result);

        // Writes the server's msg to the log before returning the parsed result.
        Log.i("deyiwanregister", uu.getMsg());
        return uu;
    }

    /**
     * 登入获取历史账号列表方法，结果通过回调在主线程返回
     * <p>
     * appid 游戏ID，mtype 平台类型
     *
     * @throws Exception
     */
    public void getHistoryAccount(String appid, HashMap<String, String> params, String platform_type, String states, DywRequestCallback dywRequestCallback, String gChannelId) throws Exception {
        // The device id comes from the shared ApplicationContext. When StringHelper.isBlank
        // reports it blank, the method stops with IllegalArgumentException before any signing or
        // network work.
        String UDID = ApplicationContext.shareContext().UDID;
        if (StringHelper.isBlank(UDID)) {
            throw new IllegalArgumentException("设备id不能为空");
        }

        long time = System.currentTimeMillis();
        String sign = MD5.getMD5String(String.format(SIGN_KEY, appid) + time);
        String parameter;

        // Appid "17" sends do=autogetuuid with the placement entries from params and reg_type=1.
        // Every other appid sends the shorter do=getuuid request. A null appid throws
        // NullPointerException on equals.
        if (appid.equals("17")) {
            parameter = "sign=" + sign + "&time=" + time + "&do=autogetuuid&os=android&agent_id=" + params.get("agent_id") + "&placeid=" + params.get("placeid") + "&cplaceid=" + params.get("cplaceid") + "&adid=" + params.get("adid") + "&server_id=" + params.get("server_id") + "&reg_type=1" + "&uuid=" + encryptUDID() + "&appid=" + appid + "&mtype=" + platform_type + "&channelID=" + gChannelId;
        } else {
            parameter = "sign=" + sign + "&time=" + time + "&do=getuuid&os=android&uuid=" + encryptUDID() + "&appid=" + appid + "&mtype=" + platform_type + "&channelID=" + gChannelId;
        }

        HttpCallResult hcr = callHttpRequestAndResponse(BASE_URL, "utf8", parameter, HttpUtility.HttpMethod.POST);
        // Passed through transformsException before the length check and parsing.
        transformsException(hcr);

        // A null reply or one under 10 characters is treated as no history, and the callback gets
        // null data without parsing. For example, the 2-character reply "[]" takes this path.
        if (hcr.result == null || hcr.result.length() < 10) {
            DywRequestSend.doDywRequestFinished(states, null, dywRequestCallback, getMainLoopHandler());
            // Returning here keeps the short reply away from the JSON parser and fires the
            // callback only once.
            return;
        }

        HistoryLoginResult historyLoginResult = (HistoryLoginResult) JsonUtility.createStrongObjectFromJSON(
                ReflectionUtils.discoverType(HistoryLoginResult.class), hcr.result);

        // Passes the parsed data along with the caller's states value and the main-looper handler.
        // Empty and non-empty outcomes reach the callback through the same DywRequestSend call.
        DywRequestSend.doDywRequestFinished(states, historyLoginResult.getData(), dywRequestCallback, getMainLoopHandler());
    }

    /**
     * 绑定邮箱
     *
     * @param appid（游戏id）
     * @param uname（用户名）
     * @param pwd（密码）
     * @param email（邮箱）
     * @return 服务端返回的状态码
     * @throws Exception
     */
    public int bindMail(String appid, String uname, String pwd, String email, String gChannelId) throws Exception {
        long time = System.currentTimeMillis();
        String sign = MD5.getMD5String(String.format(SIGN_KEY, appid) + time);
        // uname, pwd and email are encoded. No device uuid is sent.
        String parameter = "sign=" + sign + "&time=" + time + "&do=bindemail&appid=" + appid + "&uname=" + encode(uname) + "&pwd=" + encode(pwd) + "&email=" + encode(email) + "&channelID=" + gChannelId;
        HttpCallResult hcr = callHttpRequestAndResponse(BASE_URL, "utf8", parameter, HttpUtility.HttpMethod.POST);
        transformsException(hcr);
        // The reply is expected to be a bare integer status. parseInt throws NumberFormatException
        // for anything else, including JSON, surrounding whitespace or a null result.
        return Integer.parseInt(hcr.result);
    }

    /**
     * 绑定手机验证码
     *
     * @param appId（ 游戏id）
     * @param phone（手机号码 ）
     * @return 服务端返回的原始内容
     * @throws Exception
     */
    public String bindPhoneCode(String appId, String phone) throws Exception {
        // Seconds rather than milliseconds, unlike the sign-based methods above.
        long currentTime = System.currentTimeMillis() / 1000;
        // %010d zero-pads to ten digits, so 123 becomes "0000000123". The same padded string is
        // hashed below and sent as t.
        String t = String.format("%010d", currentTime);
        String key = String.format(SIGN_KEY, appId) + t;
        // The token is MD5 of the template filled with appId, followed by t; it plays the role
        // that sign plays elsewhere.
        String token = MD5.getMD5String(key);

        // Built as a Map rather than a prebuilt string, so encode is not called. Serialization is
        // left to the inherited Map overload.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("t", t);
        params.put("os", "android");
        params.put("phone", phone);
        params.put("appid", appId);
        // No transformsException and no parsing; the raw reply text goes straight to the caller.
        HttpCallResult hcr = callHttpRequestAndResponse(GET_VERIFY_CODE, "utf8", params, HttpUtility.HttpMethod.POST);
        return hcr.result;
    }

    /**
     * 提现验证码
     *
     * @param appId    游戏id
     * @param uid      用户ID
     * @param username 用户名
     * @return 服务端返回的原始内容
     * @throws Exception
     */
    public String bindPhoneCashCode(String appId, String uid, String username) throws Exception {
        long currentTime = System.currentTimeMillis() / 1000;
        // Same ten-digit seconds scheme as bindPhoneCode, so token and t agree.
        String t = String.format("%010d", currentTime);
        String key = String.format(SIGN_KEY, appId) + t;
        String token = MD5.getMD5String(key);

        // Only username is encoded. Unlike bindPhoneCode, this sends uid and username instead of a
        // phone number.
        String parameter = "token=" + token + "&t=" + t + "&os=android&appid=" + appId + "&uid=" + uid + "&username=" + encode(username);
        // Same GET_VERIFY_CODE endpoint as bindPhoneCode; which code the server sends depends on
        // the fields supplied.
        HttpCallResult hcr = callHttpRequestAndResponse(GET_VERIFY_CODE, "utf8", parameter, HttpUtility.HttpMethod.POST);
        return hcr.result;
    }


    /**
     * 绑定手机
     *
     * @param appId     游戏id
     * @param uid       用户ID
     * @param username  用户名
     * @param code      短信验证码
     * @param sessionid 会话id
     * @param phone     要绑定的手机号码
     * @return 服务端返回的原始内容
     * @throws Exception
     */
    public String bindPhone(String appId, String uid, String username, String code, String sessionid, String phone) throws Exception {
        long currentTime = System.currentTimeMillis() / 1000;
        // Ten-digit seconds again, hashed with the appId-filled template into token.
        String t = String.format("%010d", currentTime);
        String key = String.format(SIGN_KEY, appId) + t;
        String token = MD5.getMD5String(key);

        // code, username and phone are encoded. uid and session_id go in raw.
        String parameter = "token=" + token + "&t=" + t + "&os=android&code=" + encode(code)+ "&appid=" + appId + "&uid=" + uid
                + "&username=" + encode(username) + "&session_id=" + sessionid + "&phone=" + encode(phone);
        // Posts to BIND_PHONE_URL and returns the raw reply without transformsException.
        HttpCallResult hcr = callHttpRequestAndResponse(BIND_PHONE_URL, "utf8", parameter, HttpUtility.HttpMethod.POST);
        return hcr.result;
    }


    /**
     * 提现
     *
     * @param appid       项目ID
     * @param uid         用户id
     * @param code        短信验证码
     * @param session_id  会话id
     * @param money       提现金额
     * @param ext         业务拓展id,当做备注
     * @param uuid
     * @return 服务端返回的原始内容
     */
    public String cash(String appid, String uid, String code, String session_id, String money, String ext, String uuid) throws Exception {
        // No sign, token or time is added; the request carries only these eight values exactly as
        // given.
        Map<String, String> params = new HashMap<>();
        params.put("os", "android");
        params.put("code", code);
        params.put("appid", appid);
        params.put("uid", uid);
        params.put("session_id", session_id);
        params.put("money", money);
        params.put("ext", ext);
        params.put("uuid", uuid);
        // The only GET in this class; every other method posts.
        HttpCallResult hcr = callHttpRequestAndResponse(GET_CASH_URL, "utf8", params, HttpUtility.HttpMethod.GET);
        return hcr.result;
    }


    /**
     * 找回密码（重置为新密码）
     *
     * @param userName   用户名
     * @param newpwd     新密码
     * @param appid      游戏ID
     * @param session_id 会话id
     * @return 服务端返回结果
     * @throws Exception
     */
    public CommenHttpResult findPassword(String userName, String newpwd, String appid, String session_id, String gChannelId) throws Exception {
        long time = System.currentTimeMillis();
        String sign = MD5.getMD5String(String.format(SIGN_KEY, appid) + time);
        // session_id is sent under the field name phpsessid, as in the other recovery calls that
        // carry a session.
        String parameter = "sign=" + sign + "&time=" + time + "&do=getpwd_mobile_reset&uname=" + encode(userName) + "&newpwd=" + encode(newpwd)
                + "&appid=" + appid + "&os=android&phpsessid=" + session_id + "&channelID=" + gChannelId;
        // Goes to BASE_URL and through transformsException before parsing.
        HttpCallResult hcr = callHttpRequestAndResponse(BASE_URL, "utf8", parameter, HttpUtility.HttpMethod.POST);
        transformsException(hcr);
        CommenHttpResult uu = (CommenHttpResult) JsonUtility.createStrongObjectFromJSON(
                ReflectionUtils.discoverType(CommenHttpResult.class), hcr.result);
        return uu;
    }

    /**
     * 获取找回密码验证码
     *
     * @param userName 用户名
     * @param phone    用户手机号码
     * @param appid    游戏ID
     * @return 服务端返回结果
     * @throws Exception
     */
    public CommenHttpResult findPasswordCode(String userName, String phone, String appid, String gChannelId) throws Exception {
        long time = System.currentTimeMillis();
        String sign = MD5.getMD5String(String.format(SIGN_KEY, appid) + time);
        // Sends uname and phone (both encoded) with no session id.
        String parameter = "sign=" + sign + "&time=" + time + "&do=getpwd_mobile_code&uname=" + encode(userName) + "&phone=" + encode(phone)
                + "&appid=" + appid + "&os=android"  + "&channelID=" + gChannelId;
        HttpCallResult hcr = callHttpRequestAndResponse(BASE_URL, "utf8", parameter, HttpUtility.HttpMethod.POST);
        // Passed through transformsException before parsing into CommenHttpResult.
        transformsException(hcr);
        CommenHttpResult uu = (CommenHttpResult) JsonUtility.createStrongObjectFromJSON(
                ReflectionUtils.discoverType(CommenHttpResult.class), hcr.result);
        return uu;
    }


    /**
     * 验证短信验证码
     *
     * @param userName
     * @param code
     * @param appid
     * @return 成功返回1，否则返回错误码
     * @throws Exception
     */
    public int findPasswordCodeCheck(String userName, String code, String appid, String session_id, String gChannelId) throws Exception {
        long time = System.currentTimeMillis();
        String sign = MD5.getMD5String(String.format(SIGN_KEY, appid) + time);
        // do=getpwd_mobile_check. This five-argument overload has no phone field.
        String parameter = "sign=" + sign + "&time=" + time + "&do=getpwd_mobile_check&uname=" + encode(userName) + "&code=" + encode(code)
                + "&appid=" + appid + "&os=android&phpsessid=" + session_id + "&channelID=" + gChannelId;
        HttpCallResult hcr = callHttpRequestAndResponse(BASE_URL, "utf8", parameter, HttpUtility.HttpMethod.POST);
        transformsException(hcr);
        CommenHttpResult uu = (CommenHttpResult) JsonUtility.createStrongObjectFromJSON(
                ReflectionUtils.discoverType(CommenHttpResult.class), hcr.result);
        // A ret of 1 is returned as 1. Otherwise the server's error code is returned, so a reply
        // with ret 0 and error 1003 yields 1003. Callers can only test against 1.
        return uu.getRet() == 1 ? uu.getRet() : uu.getError();
    }

    /**
     * 验证短信验证码验证接口
     *
     * @param userName   用户名
     * @param verifyCode 验证码
     * @param appid      游戏id
     * @param phone      用户手机号码
     * @return 服务端返回结果
     * @throws Exception
     */
    public CommenHttpResult findPasswordCodeCheck(String userName, String phone, String verifyCode, String appid, String session_id, String gChannelId) throws Exception {
        long time = System.currentTimeMillis();
        String sign = MD5.getMD5String(String.format(SIGN_KEY, appid) + time);
        // This six-argument overload adds an encoded phone and uses do=getpwd_mobile_check_back.
        // Phone comes before verifyCode in its parameter list, so swapping the two still compiles.
        String parameter = "sign=" + sign + "&time=" + time + "&do=getpwd_mobile_check_back&uname=" + encode(userName) + "&code=" + encode(verifyCode)
                + "&appid=" + appid + "&os=android&phpsessid=" + session_id + "&phone=" + encode(phone) + "&channelID=" + gChannelId;
        HttpCallResult hcr = callHttpRequestAndResponse(BASE_URL, "utf8", parameter, HttpUtility.HttpMethod.POST);
        // Unlike the overload above, the whole parsed result is returned, not a single code.
        transformsException(hcr);
        CommenHttpResult uu = (CommenHttpResult) JsonUtility.createStrongObjectFromJSON(
                ReflectionUtils.discoverType(CommenHttpResult.class), hcr.result);
        return uu;
    }

    /**
     * 注销
     *
     * @param appid
     * @param gChannelId
     * @param uid
     * @param user_name
     * @param agent_id
     * @param site_id
     * @param device_id
     * @param oaid
     * @param device_model
     * @param device_brand
     * @param system_version
     * @param memory
     * @param remain_memory
     * @param cpu_name
     * @param cpu_count
     * @param cpu_max_frequency
     * @param disk_size
     * @param remain_disk_size
     * @param resolution
     * @param network
     * @param app_version
     * @return 服务端返回的ret
     * @throws Exception
     */
    public int logout(String appid, String gChannelId, String uid, String user_name, String agent_id, String site_id, String device_id, String oaid, String device_model, String device_brand, String system_version,
                      String memory, String remain_memory, String cpu_name, String cpu_count, String cpu_max_frequency, String disk_size,
                      String remain_disk_size, String resolution, String network, String app_version) throws Exception {
        long time = System.currentTimeMillis();
        String sign = MD5.getMD5String(String.format(SIGN_KEY, appid) + time);
        // do=unlogin with platform=DYW fixed. Only user_name is encoded; the device and id fields
        // go in raw.
        String parameter = "sign=" + sign + "&time=" + time + "&do=unlogin&appid=" + appid + "&os=android&channelID=" + gChannelId
                + "&platform=DYW&uid=" + uid + "&user_name=" + encode(user_name) + "&agent_id=" + agent_id + "&site_id=" + site_id + "&device_id=" + device_id + "&oaid=" + oaid + "&device_model=" + device_model + "&device_brand=" + device_brand
                + "&system_version=" + system_version + "&memory=" + memory + "&remain_memory=" + remain_memory + "&cpu_name=" + cpu_name + "&cpu_count=" + cpu_count
                + "&cpu_max_frequency=" + cpu_max_frequency + "&disk_size=" + disk_size + "&remain_disk_size=" + remain_disk_size + "&resolution=" + resolution
                + "&network=" + network + "&app_version=" + app_version;
        HttpCallResult hcr = callHttpRequestAndResponse(BASE_URL, "utf8", parameter, HttpUtility.HttpMethod.POST);
        transformsException(hcr);
        // The reply is parsed into CommenHttpResult, but only ret is used.
        CommenHttpResult uu = (CommenHttpResult) JsonUtility.createStrongObjectFromJSON(
                ReflectionUtils.discoverType(CommenHttpResult.class), hcr.result);
        // msg and error are dropped, so callers see only the ret value.
        return uu.getRet();
    }

    /**
     * 修改密码方法
     *
     * @param uname（用户帐号）
     * @param password（旧密码）
     * @param pwd（新密码）
     * @return 服务端返回结果
     * @throws Exception
     */
    public CommenHttpResult changePassword(String uname, String password, String pwd, String appID, String session_id, String gChannelId) throws Exception {
        long time = System.currentTimeMillis();
        String sign = MD5.getMD5String(String.format(SIGN_KEY, appID) + time);
        // The argument named password is sent as pwd (the old password) and the one named pwd as
        // newpwd (the new one). Callers must match arguments by position, not by name.
        String parameter = "sign=" + sign + "&time=" + time + "&do=password&os=android&uname=" + encode(uname) + "&pwd=" + encode(password) + "&newpwd=" + encode(pwd)
                + "&appid=" + appID + "&phpsessid=" + session_id + "&channelID=" + gChannelId;
        HttpCallResult hcr = callHttpRequestAndResponse(BASE_URL, "utf8", parameter, HttpUtility.HttpMethod.POST);
        // transformsException runs before parsing, as in the other recovery calls.
        transformsException(hcr);

        CommenHttpResult uu = (CommenHttpResult) JsonUtility.createStrongObjectFromJSON(
                ReflectionUtils.discoverType(CommenHttpResult.class), hcr.result);

        // Returns the whole parsed result, leaving ret, error and msg for the caller to interpret.
        return uu;

    }
}
