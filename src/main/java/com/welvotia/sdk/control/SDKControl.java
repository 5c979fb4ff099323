/*
 * Sends lifecycle, registration and purchase events to one of three attribution SDKs: AppLog,
 * GDTAction or TurboAgent. The SDK is chosen by an int type compared against the
 * Constant.DYW_INIT_SDK_* values, and a type that matches no case does nothing in any switch.
 * Setting up the GDT or KS SDK also calls sdkActive. sdkActive uses a timestamp kept in the
 * private "deyiwansdk.xml" preferences to choose between a first-activation report and one-time
 * next-day or week-stay reports. equation counts the days between two timestamps after truncating
 * both to calendar dates.
 */
package com.welvotia.sdk.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.IOaidObserver;
import com.bytedance.applog.InitConfig;
import com.valnenex.game.sdk.DywSDK;
import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.mobile.utils.ImageUtils;
import com.welvotia.sdk.Constant;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKControl {

    private static SDKControl mInstance;

    public static SDKControl getInstance() {
        if (mInstance == null) {
            mInstance = new SDKControl();
        }
        return mInstance;
    }

    /**
     * Initializes only the SDK that matches the type, so each type's own setup path runs
     * independently.
     */
    public void init(int type) {
        switch (type){
            case Constant.DYW_INIT_SDK_TOUTIAO:
                initTouTiao();
                break;
            case Constant.DYW_INIT_SDK_GDT:
                initGdt();
                break;
            case Constant.DYW_INIT_SDK_KS:
                initKs();
                break;
        }
    }

    /**
     * The account id gets a different prefix for each SDK. The KS path sends no account at all.
     */
    public void register(String account, int type) {
        switch (type){
            case Constant.DYW_INIT_SDK_TOUTIAO:
                Log.i("valnenex","tt register on");
                GameReportHelper.onEventRegister("得意玩游戏-"+account,true);
                break;
            case Constant.DYW_INIT_SDK_GDT:
                Log.i("valnenex","gdt register on");
                ActionUtils.onRegister("Dyw-"+account, true);
                break;
            case Constant.DYW_INIT_SDK_KS:
                Log.i("valnenex","ks register on");
                TurboAgent.onRegister();
                break;
        }
    }

    /**
     * Reports only when the DYW_PAY_SDK_STATE parameter is true. The amounts are fixed and
     * unrelated to any order: 1 for AppLog and TurboAgent, and 100 with currency CNY for GDT.
     * ValneNexSDK calls this on every login.
     */
    public void pay(int type) {
        Log.i("valnenex","pay on : " +type);
        boolean pay_state = DywSDK.getInstance().getSDKParams().getBoolean(Constant.DYW_PAY_SDK_STATE);
        if (pay_state) {
            switch (type) {
                case Constant.DYW_INIT_SDK_TOUTIAO:
                    Log.i("valnenex", "tt pay on");
                    GameReportHelper.onEventPurchase(null, null, null, 1, null, null, true, 1);
                    Log.i("valnenex", "uploadPay-onEventPurchase");
                    break;
                case Constant.DYW_INIT_SDK_GDT:
                    Log.i("valnenex", "gdt pay on");
                    ActionUtils.onPurchase(null, null, null, 1, "Dyw", "CNY", 100, true);
                    Log.i("valnenex", "uploadPay-onEventPurchase");
                    break;
                case Constant.DYW_INIT_SDK_KS:
                    Log.i("valnenex", "ks pay on");
                    TurboAgent.onPay(1.0);
                    break;
            }
        }

    }

    /**
     * The GDT case only logs; only AppLog and TurboAgent receive a resume call.
     */
    public void onResume(int type) {
        switch (type){
            case Constant.DYW_INIT_SDK_TOUTIAO:
                Log.i("valnenex","tt onResume on");
                AppLog.onResume(DywSDK.getInstance().getContext());
                break;
            case Constant.DYW_INIT_SDK_GDT:
                Log.i("valnenex","gdt onResume on");
                break;
            case Constant.DYW_INIT_SDK_KS:
                Log.i("valnenex","ks onResume on");
                TurboAgent.onPageResume(DywSDK.getInstance().getContext());
                break;
        }
    }

    /**
     * A stored time of 0 means no activation was ever recorded. In that case the activation is
     * reported and the current time is saved. Otherwise the day count runs from that first saved
     * time, because it is never overwritten. Example: first run Monday, run Tuesday: equation
     * returns 1, and a next-day stay is reported once, guarded by DYW_STAY_OUT. A run the
     * following Monday returns 7, and a week stay is reported once, guarded by DYW_STAY_OUT_WEEK.
     */
    private void sdkActive(int type){
        boolean isOut = ImageUtils.getStringKeyForBoolValue(DywSDK.getInstance().getApplication(),
                Constant.DYW_STAY_OUT);
        boolean isOutWeek = ImageUtils.getStringKeyForBoolValue(DywSDK.getInstance().getApplication(),
                Constant.DYW_STAY_OUT_WEEK);
        long last_time = getLongKeyForValue(DywSDK.getInstance().getApplication(), Constant.DYW_LAST_TIME);
        long curr_time = System.currentTimeMillis();
        if (last_time != 0) {
            boolean isStayOutOne = false;
            boolean isStayOutWeek = false;
            // Greater than 0 and less than 2 means exactly one calendar day has passed.
            if (equation(last_time, curr_time) > 0 && equation(last_time, curr_time) < 2) {
                isStayOutOne = true;
            }
            if (equation(last_time, curr_time) > 6) {
                isStayOutWeek = true;
            }
            if (isStayOutOne) {
                if (!isOut) {
                    if (type == Constant.DYW_INIT_SDK_GDT) {
                        JSONObject actionParam = new JSONObject();
                        try {
                            actionParam.put("length_of_stay", 1);
                            actionParam.put("claim_type", 4);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        GDTAction.logAction("START_APP", actionParam);
                        Log.e("valnenex", "gdt -- onNextDayStay");
                    } else if (type == Constant.DYW_INIT_SDK_KS) {
                        TurboAgent.onNextDayStay();
                        Log.e("valnenex", "ks -- onNextDayStay");
                    }
                    ImageUtils.setSharePreferences(DywSDK.getInstance().getApplication(), Constant.DYW_STAY_OUT, true);
                }

            }
            // The week flag is set for every type, but only the KS path sends a week-stay event.
            // For GDT the flag is set with nothing reported.
            if (isStayOutWeek) {
                if (!isOutWeek) {
                    if (type == Constant.DYW_INIT_SDK_KS) {
                        TurboAgent.onWeekStay();
                        Log.e("valnenex", "ks -- onWeekStay");
                    }
                    ImageUtils.setSharePreferences(DywSDK.getInstance().getApplication(), Constant.DYW_STAY_OUT_WEEK, true);
                }
            }
        } else {
            if (type == Constant.DYW_INIT_SDK_GDT) {
                GDTAction.logAction("ACTIVATE_APP");
                Log.e("valnenex", "gdt -- onAppActive");
            } else if (type == Constant.DYW_INIT_SDK_KS) {
                TurboAgent.onAppActive();
                Log.e("valnenex", "ks -- onAppActive");
            }
            setSharePreferences(DywSDK.getInstance().getApplication(), Constant.DYW_LAST_TIME, curr_time);
        }
        // This runs after either branch on every call. A first activation on the KS path therefore
        // calls onAppActive twice, and GDT logs START_APP each time.
        if (type == Constant.DYW_INIT_SDK_GDT) {
            GDTAction.logAction("START_APP");

        } else if (type == Constant.DYW_INIT_SDK_KS) {
            TurboAgent.onAppActive();
        }
    }

    /**
     * Returns 0 when the key is absent, which sdkActive reads as never activated.
     */
    public static long getLongKeyForValue(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences("deyiwansdk.xml",
                Context.MODE_PRIVATE);
        return settings.getLong(key, 0);
    }


    /**
     * apply() writes to disk asynchronously, but later reads in the same process see the new value
     * at once.
     */
    @SuppressLint("NewApi")
    public static void setSharePreferences(Context cxt, String key, long value) {
        SharedPreferences settings = cxt.getSharedPreferences("deyiwansdk.xml",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();
        edit.putLong(key, value);
        edit.apply();
    }



    /**
     * Each timestamp is formatted to yyyy-MM-dd and parsed back, which moves it to local midnight.
     * The difference is then divided by 86,400,000 ms with integer truncation. Example: 23:50 on
     * one day to 00:10 the next gives 1, although only 20 minutes passed. An end before the start
     * gives a negative count.
     */
    public static int equation(long start, long end) {
        long begin = dateToStamp(stampToDate(start));
        long endTime = dateToStamp(stampToDate(end));
        long time = endTime - begin;
        int days = (int) (time / (1000 * 60 * 60 * 24));
        Log.i("valnenex","equation count " + days);
        return days;
    }

    /*
     * 将时间转换为时间戳
     */
    public static long dateToStamp(String s) {
        // Returns -1 if the text cannot be parsed as yyyy-MM-dd.
        long ts = -1L;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            ts = simpleDateFormat.parse(s).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ts;
    }

    /*
     * 将时间戳转换为时间
     */
    public static String stampToDate(long s) {
        // Formats in the default time zone, so the date boundary follows the device's local
        // midnight.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(s));
    }

    /**
     * Mirrors onResume. GDT only logs, and the other two SDKs get their pause call.
     */
    public void onPause(int type) {
        switch (type){
            case Constant.DYW_INIT_SDK_TOUTIAO:

                Log.i("valnenex","tt onPause on");
                AppLog.onPause(DywSDK.getInstance().getContext());
                break;
            case Constant.DYW_INIT_SDK_GDT:
                Log.i("valnenex","gdt onPause on");

                break;
            case Constant.DYW_INIT_SDK_KS:
                Log.i("valnenex","ks onPause on");
                TurboAgent.onPagePause(DywSDK.getInstance().getContext());
                break;
        }
    }

    private void initTouTiao() {
        Log.i("valnenex","tt init on");
        // The numeric app id from the SDK parameters is turned into a string for InitConfig.
        // Unlike the GDT and KS paths, this path does not call sdkActive.
        final InitConfig config = new InitConfig(DywSDK.getInstance().getSDKParams().getInt(Constant.TOUTIAO_AID)+"", "valnenex");
        // 进行初始化配置
        config.setUriConfig(0);
        config.setEnablePlay(true);
        config.setAutoStart(true);
        AppLog.init(DywSDK.getInstance().getApplication(), config);
        // The OAID observer only logs the id it receives.
        AppLog.setOaidObserver(new IOaidObserver() {
                                   @Override
                                   public void onOaidLoaded(Oaid oaid) {
                                       Log.i("valnenex","s init oaid : "+oaid.id);
                                   }
                               }
        );
    }

    private void initGdt() {
        Log.i("valnenex","gdt init on");
        // The action-set id is read as an int and turned into a string, while the secret key is
        // read as a string.
        GDTAction.init(DywSDK.getInstance().getApplication(),
                DywSDK.getInstance().getSDKParams().getInt(Constant.GDT_USER_ACTION_SET_ID)+"",
                DywSDK.getInstance().getSDKParams().getString(Constant.GDT_APP_SECRET_KEY));
        // sdkActive runs right after GDTAction.init, so any activation or stay event is sent to an
        // SDK that is already initialized.
        sdkActive(2);

    }

    private void initKs() {
        Log.i("valnenex","ks init on");
        // The channel passed to TurboAgent is the agent id from CommonFunctionUtils, and debug
        // output is turned off.
        TurboAgent.init(TurboConfig.TurboConfigBuilder.create(DywSDK.getInstance().getApplication())
                .setAppId(""+DywSDK.getInstance().getSDKParams().getInt(Constant.KUAISHOU_APPID))                                        // 设置appId
                .setAppName(DywSDK.getInstance().getSDKParams().getString(Constant.KUAISHOU_APPNAME))                   // 设置app名称
                .setAppChannel(CommonFunctionUtils.getAgentId(DywSDK.getInstance().getApplication()))            // 设置app安装渠道
                .setEnableDebug(false)
                .build());
        // 初始化完成后上报激活事件
        sdkActive(3);
    }
}
