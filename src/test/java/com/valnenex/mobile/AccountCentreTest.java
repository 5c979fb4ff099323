/*
 * Robolectric tests of the account centre. They cover phone binding, the WeChat and QQ bind
 * checks, cash withdrawal, the floating button with its customer-service dialogs, and the notice
 * dialog. Each test logs in through Game, drives the dialogs by setting text and clicking their
 * views, and checks toasts, callback codes and the test server's request log. The server is shared
 * by the class, so switches flipped on it are reset in finally blocks and counts are taken against
 * a baseline. Screens are saved as images along the way.
 */
package com.valnenex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lee.mobile.ywwzl.Game;
import com.lee.mobile.ywwzl.MainActivity;
import com.valnenex.game.sdk.DywCashParams;
import com.valnenex.mobile.base.DywDialog;
import com.valnenex.mobile.base.DywR;
import com.valnenex.mobile.dialog.common.DywInterceptDialog;
import com.valnenex.mobile.floatView.DywFloatView;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.mobile.widget.view.DywBindingPhoneDialog;
import com.valnenex.mobile.widget.view.DywCashDialog;
import com.valnenex.test.Sdk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.AppLauncher;
import standin.StandInServer;

/**
 * Native graphics mode makes views draw real pixels, which the screenshots rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountCentreTest {

    @BeforeClass
    public static void server() {
        Sdk.server();
    }

    private static MainActivity loggedIn() {
        MainActivity activity = Game.launch().get();
        Game.logIn(activity);
        return activity;
    }

    /**
     * Sets the text directly, with no key events, so only checks that read the text when a button
     * is clicked will see it.
     */
    private static void type(Dialog dialog, int field, String text) {
        ((EditText) dialog.findViewById(field)).setText(text);
    }

    /**
     * Idles after the click so posted work, toasts and callbacks have run before the caller checks
     * them.
     */
    private static void click(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        Sdk.idle();
    }

    @Test
    public void bindingAPhoneChecksTheNumberThenTheCode() throws Exception {
        // Launching again clears the account, so this instance is logged out. Binding then only
        // shows a toast.
        MainActivity guest = Game.launch().get();
        DywAPI.getInstance().dywBindPhone(guest, code -> { });
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        MainActivity activity = loggedIn();
        List<Integer> bound = new ArrayList<>();
        List<Integer> states = new ArrayList<>();
        // This check runs before binding. Its result, 10022, later appears as states[0].
        DywAPI.getInstance().dywCheckBindPhone(activity, states::add);
        DywAPI.getInstance().dywBindPhone(activity, bound::add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppLauncher.screenshot(dialog.getWindow().getDecorView(), "target/screen-bind-phone.png");
        // Baseline, because earlier tests also asked for codes.
        int codes = Sdk.server().requests("/api/user/getverifycode").size();

        // A 5-digit number is rejected on the device. The unchanged request count shows no code
        // was asked for.
        type(dialog, DywR.id.dyw_bindingphone_phone_edit, "12345");
        click(dialog, DywR.id.dyw_bindingphone_phone_Btn);
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        assertEquals(codes, Sdk.server().requests("/api/user/getverifycode").size());

        type(dialog, DywR.id.dyw_bindingphone_phone_edit, "13912345678");
        click(dialog, DywR.id.dyw_bindingphone_phone_Btn);
        Sdk.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // After a code is sent, the send button stays disabled.
        assertFalse(dialog.findViewById(DywR.id.dyw_bindingphone_phone_Btn).isEnabled());

        // A wrong code gives 10010 through the callback and an error toast, and the dialog stays
        // open.
        type(dialog, DywR.id.dyw_bindingphone_code_edit, "000000x");
        click(dialog, DywR.id.dyw_bindingphone_code_btn);
        Sdk.await(() -> !bound.isEmpty());
        assertEquals(10010, (int) bound.get(0));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // The code the server recorded for this number gives 10000 and dismisses the dialog.
        type(dialog, DywR.id.dyw_bindingphone_code_edit, Sdk.server().lastSmsCode("13912345678"));
        click(dialog, DywR.id.dyw_bindingphone_code_btn);
        Sdk.await(() -> bound.size() == 2);
        assertEquals(10000, (int) bound.get(1));
        assertFalse(dialog.isShowing());

        // states[1] is the check after binding, 10000.
        DywAPI.getInstance().dywCheckBindPhone(activity, states::add);
        Sdk.await(() -> states.size() == 2);
        assertEquals(10022, (int) states.get(0));
        assertEquals(10000, (int) states.get(1));
        // The dialog binds to whichever activity is passed, not to the one that logged in.
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        DywAPI.getInstance().dywBindPhone(next, bound::add);
        assertSame(next, ((DywDialog) ShadowDialog.getLatestDialog()).getActivity());
        // "down" makes the server fail this path, and the check then reports -10000. finally turns
        // it off again for the tests that follow.
        Sdk.server().set("down", "/api/user/checkphone");
        try {
            DywAPI.getInstance().dywCheckBindPhone(activity, states::add);
            Sdk.await(() -> states.size() == 3);
            assertEquals(-10000, (int) states.get(2));
        } finally {
            Sdk.server().set("down", "");
        }
    }

    @Test
    public void unboundWechatAndQqReportTheServersCode() {
        MainActivity activity = loggedIn();
        List<String> wechat = new ArrayList<>();
        List<String> qq = new ArrayList<>();

        // Both accounts are unbound, so each callback gets the server's 10043 and a null nickname.
        DywAPI.getInstance().dywCheckWechatBind(activity, (code, nick, head) -> wechat.add(code + " " + nick));
        DywAPI.getInstance().dywCheckQQBind(activity, (code, nick, head) -> qq.add(code + " " + nick));

        Sdk.await(() -> wechat.size() == 1 && qq.size() == 1);
        assertEquals("10043 null", wechat.get(0));
        assertEquals("10043 null", qq.get(0));
    }

    @Test
    public void cashOutFollowsTheServersSwitch() {
        MainActivity activity = loggedIn();
        List<Integer> results = new ArrayList<>();

        DywAPI.getInstance().dywCash(activity, new DywCashParams("10", "day-7"), results::add);
        Sdk.await(() -> results.size() == 1);
        // With cashOpen false the result is 10032. The last withdrawal request recorded still
        // carries ext day-7, so the day-8 attempt left no withdrawal request.
        Sdk.server().set("cashOpen", false);
        try {
            DywAPI.getInstance().dywCash(activity, new DywCashParams("10", "day-8"), results::add);
            Sdk.await(() -> results.size() == 2);
        } finally {
            Sdk.server().set("cashOpen", true);
        }

        assertEquals(10000, (int) results.get(0));
        assertEquals(10032, (int) results.get(1));
        assertEquals("day-7", last("/api/pay/withdrawal").get("ext"));
    }

    /**
     * The newest request on a path. With none recorded, get(-1) throws.
     */
    private static java.util.Map<String, String> last(String path) {
        List<java.util.Map<String, String>> all = Sdk.server().requests(path);
        return all.get(all.size() - 1);
    }

    @Test
    public void theCashDialogSendsTheSmsCodeWithTheWithdrawal() throws Exception {
        MainActivity activity = loggedIn();
        List<Integer> bound = new ArrayList<>();
        DywAPI.getInstance().dywBindPhone(activity, bound::add);
        // Binds 13700001111 first, so the cash dialogs below have a bound phone to send codes to.
        Dialog binding = ShadowDialog.getLatestDialog();
        type(binding, DywR.id.dyw_bindingphone_phone_edit, "13700001111");
        click(binding, DywR.id.dyw_bindingphone_phone_Btn);
        // Waits until a 6-character code has been recorded for the number.
        Sdk.await(() -> Sdk.server().lastSmsCode("13700001111").length() == 6);
        type(binding, DywR.id.dyw_bindingphone_code_edit, Sdk.server().lastSmsCode("13700001111"));
        click(binding, DywR.id.dyw_bindingphone_code_btn);
        Sdk.await(() -> bound.contains(10000));

        List<Integer> results = new ArrayList<>();
        DywCashDialog cash = DywCashDialog.getInstance(activity, "13700001111", "5", "week-1", results::add);
        cash.show();
        AppLauncher.screenshot(cash.getWindow().getDecorView(), "target/screen-cash.png");
        String before = Sdk.server().lastSmsCode("13700001111");
        click(cash, DywR.id.dyw_cash_code_btn);
        // A new code must replace the previous one, which shows the cash dialog asked for its own
        // code.
        Sdk.await(() -> !before.equals(Sdk.server().lastSmsCode("13700001111")));
        Sdk.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(cash, DywR.id.dyw_cash_code_edit, Sdk.server().lastSmsCode("13700001111"));
        click(cash, DywR.id.dyw_comfirn_cash_code_btn);

        Sdk.await(() -> !results.isEmpty());
        assertEquals(10000, (int) results.get(0));
        // The withdrawal must carry the latest code as its code parameter.
        assertEquals(Sdk.server().lastSmsCode("13700001111"), last("/api/pay/withdrawal").get("code"));

        List<Integer> second = new ArrayList<>();
        DywCashDialog again = DywCashDialog.getInstance(activity, "13700001111", "6", "week-2", second::add);
        again.show();
        String sent = Sdk.server().lastSmsCode("13700001111");
        // Counting toasts makes the wait below need a new "sent" toast, since the earlier one
        // would still be the latest.
        int toasts = ShadowToast.shownToastCount();
        click(again, DywR.id.dyw_cash_code_btn);
        Sdk.await(() -> !sent.equals(Sdk.server().lastSmsCode("13700001111")));
        Sdk.await(() -> ShadowToast.shownToastCount() > toasts && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(again, DywR.id.dyw_cash_code_edit, Sdk.server().lastSmsCode("13700001111"));
        click(again, DywR.id.dyw_comfirn_cash_code_btn);
        Sdk.await(() -> !second.isEmpty());
        assertEquals("6", last("/api/pay/withdrawal").get("money"));
    }

    @Test
    public void theFloatButtonAfterLoginOpensCustomerService() throws Exception {
        MainActivity activity = loggedIn();
        DywFloatView floatView = DywFloatView.getInstance();
        Sdk.await(floatView::isShowing);
        View button = floatView.getContentView().findViewById(DywR.id.img_floatwindows);

        long t = SystemClock.uptimeMillis();
        // A drag from x 10 to x 400 makes the button save its position, stored as text containing
        // '|'.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 400, 310, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 400, 310, 0));
        assertTrue(ImageUtils.getStringKeyForValue(activity, "valnenex_float_position").contains("|"));

        button.performClick();
        Dialog kefu = ShadowDialog.getLatestDialog();
        // The phone number text arrives from the server, so the test waits for it to be non-empty.
        Sdk.await(() -> ((TextView) kefu.findViewById(resId("dyw_kefu_phone_tv_dialog"))).getText().length() > 0);
        AppLauncher.screenshot(kefu.getWindow().getDecorView(), "target/screen-customer-service.png");

        kefu.findViewById(resId("dyw_kefu_phone_layout_dialog")).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-8000", dial.getDataString());

        kefu.findViewById(resId("dyw_kefu_qqonline_layout_dialog")).performClick();
        // Without a QQ app installed, the QQ entry only shows a toast.
        assertEquals("请安装QQ", ShadowToast.getTextOfLatestToast());

        kefu.findViewById(resId("dyw_kefu_online_layout_dialog")).performClick();
        Dialog online = ShadowDialog.getLatestDialog();
        WebView page = online.findViewById(DywR.id.dyw_webview_online_service);
        // The online-service page is loaded over plain http on the server's PORT.
        assertEquals("http://localhost:" + StandInServer.PORT + "/kf/online.html", shadowOf(page).getLastLoadedUrl());
        online.findViewById(DywR.id.dyw_online_close_btn).performClick();
        assertFalse(online.isShowing());
    }

    @Test
    public void theFloatButtonShrinksWhenLeftAlone() throws Exception {
        loggedIn();
        View button = DywFloatView.getInstance().getContentView().findViewById(DywR.id.img_floatwindows);
        // Waits 3.5 seconds of real time and then runs pending main-thread work. After that, the
        // button must show the left-edge normal drawable.
        Thread.sleep(3500);
        Sdk.idle();
        assertEquals(DywR.drawable.dyw_toolbar_normalbtn_left, shadowOf(button.getBackground()).getCreatedFromResId());
    }

    @Test
    public void theNoticeDialogShowsItsTextUntilOk() {
        Activity activity = Game.launch().get();
        DywR.init(activity);
        DywInterceptDialog notice = new DywInterceptDialog(activity, "维护中，请稍后再来");
        notice.show();

        assertEquals("维护中，请稍后再来", ((TextView) notice.findViewById(DywR.id.dyw_pay_intercept_msg)).getText().toString());
        notice.findViewById(DywR.id.dyw_pay_intercept_okButtom).performClick();
        assertFalse(notice.isShowing());
    }

    private static int resId(String name) {
        // Looks an id up by name, returning 0 when it does not exist. findViewById then returns
        // null, and the calls on it fail.
        return Sdk.app().getResources().getIdentifier(name, "id", Sdk.app().getPackageName());
    }
}
