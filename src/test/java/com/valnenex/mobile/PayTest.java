/*
 * Robolectric tests of the pay flow for a game whose page talks to the SDK through
 * WebViewJsInterfaceImp. payFor sets up each case: it initialises the SDK with a callback that
 * stores tokens and pay results, logs in, submits a role, calls pay, and returns the latest
 * dialog, which should be the pay dialog. Tests register or omit a payment app package, click a
 * pay option, and follow the DywWebReActivity that starts: its URL and Referer header, how app
 * links leave the page, and the codes reported when the page closes. When the app is missing, the
 * message is found among the window manager's views and the test checks that no order request was
 * sent.
 */
package com.valnenex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.valnenex.game.sdk.DywSDKCallBack;
import com.valnenex.game.sdk.verify.DywToken;
import com.valnenex.mobile.activity.DywWebReActivity;
import com.valnenex.mobile.base.DywR;
import com.valnenex.mobile.webui.activity.WebViewJsInterfaceImp;
import com.valnenex.test.Sdk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import standin.AppLauncher;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayTest {
    /**
     * Filled by the SDK callback set in payFor; each test checks for the codes it expects here.
     */
    private final List<Integer> payResults = new ArrayList<>();
    private final List<DywToken> tokens = new ArrayList<>();
    /**
     * Set by payFor and read by payPage and the tests, so payFor must run first in each test.
     */
    private Activity game;
    private WebViewJsInterfaceImp page;

    @BeforeClass
    public static void server() {
        Sdk.server();
    }

    /** An H5 game as the SDK sees it: inited, logged in, its page's role submitted, then pay(...). */
    private Dialog payFor(String order) {
        Sdk.freshProcess();
        Sdk.grantPermissions();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        DywAPI.getInstance().dywInitSDK(game, new DywSDKCallBack() {
            @Override
            public void onLoginResult(DywToken token) {
                tokens.add(token);
            }

            @Override
            public void onPayResult(int result) {
                payResults.add(result);
            }
        });
        // Waits until DywR resolves the pay frame layout to a nonzero id; Android resource ids are
        // never 0, so a 0 means the ids aren't resolved yet.
        Sdk.await(() -> DywR.layout.dyw_pay_frame_valnenex != 0);
        DywAPI.getInstance().dywLogin(game);
        Sdk.await(() -> !tokens.isEmpty());
        page = new WebViewJsInterfaceImp(game);
        // The role is submitted before pay, so the pay dialog can show the role name the first
        // test checks.
        page.grSubmitExtendData("3", "s1", "一区", "勇者", "10", "r1", "0", "1700000000", "g1", "公会", "1", "会长",
                "1000", "1", "战士", "男", "1", "称号", "2", "1", "帮众");
        page.pay("1", "60", order, "600", "p1", "宝石", "60宝石", "r1", "10", "勇者", "s1", "一区", "0");
        Sdk.idle();
        // The pay dialog is taken as the most recent dialog after the looper is idled; another
        // dialog shown after it would be returned instead.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Registers a bare package with Robolectric's package manager so a check for that installed
     * app succeeds; without it, that app counts as absent.
     */
    private static void install(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        shadowOf(Sdk.app().getPackageManager()).installPackage(app);
    }

    /**
     * Waits for the game to start an activity, checks that it is DywWebReActivity, and builds it
     * from that intent, since Robolectric doesn't launch it itself.
     */
    private DywWebReActivity payPage() {
        Sdk.await(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(DywWebReActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DywWebReActivity.class, intent).setup().get();
    }

    @Test
    public void wechatPayCreatesTheOrderOpensItsPageAndTheCloseReportsItsState() throws Exception {
        install("com.tencent.mm");
        Dialog dialog = payFor("order-1001");
        assertEquals("600", ((TextView) dialog.findViewById(DywR.id.dyw_pay_paymoney_valnenex)).getText().toString());
        assertEquals("勇者", ((TextView) dialog.findViewById(DywR.id.dyw_pay_rolename_valnenex)).getText().toString());
        // The customer service line shown in the dialog is checked as exact text.
        assertEquals("客服电话：400-800-8000", ((TextView) dialog.findViewById(DywR.id.dyw_pay_valnenex_kf_phone)).getText().toString());
        AppLauncher.screenshot(dialog.getWindow().getDecorView(), "target/screen-pay.png");

        dialog.findViewById(DywR.id.dyw_pay_valnenex_layout_wechat).performClick();
        // Captured right after the click so the test can check that this loading dialog is gone
        // once the pay page has started.
        Dialog loading = ShadowDialog.getLatestDialog();
        DywWebReActivity pay = payPage();
        assertFalse(loading.isShowing());
        WebView web = pay.findViewById(DywR.id.dyw_web_recharge);
        // The page URL carries the order number and the chosen way, and the Referer header must be
        // the server's origin.
        assertEquals("http://localhost:" + StandInServer.PORT + "/pay/page?order=order-1001&way=wechat", shadowOf(web).getLastLoadedUrl());
        assertEquals("http://localhost:" + StandInServer.PORT, shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));
        // Feeding a weixin link to the page's WebViewClient must start an activity whose data is
        // that same link.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?order=order-1001");
        assertEquals("weixin://wap/pay?order=order-1001", shadowOf(pay).getNextStartedActivity().getDataString());

        // Closing while the order is unpaid reports -61, shows the unpaid toast and finishes the
        // page.
        pay.findViewById(DywR.id.dyw_web_recharge_close).performClick();
        Sdk.await(() -> payResults.contains(-61));
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());

        // After the server marks the order paid, a new page from the same intent closed with back
        // reports -62.
        Sdk.server().markPaid("order-1001");
        DywWebReActivity again = Robolectric.buildActivity(DywWebReActivity.class, pay.getIntent()).setup().get();
        again.onBackPressed();
        Sdk.await(() -> payResults.contains(-62));
    }

    @Test
    public void alipayLinksGoToTheAlipayApp() {
        install("com.eg.android.AlipayGphone");
        Dialog dialog = payFor("order-2002");

        dialog.findViewById(DywR.id.dyw_pay_valnenex_layout_alipay).performClick();
        DywWebReActivity pay = payPage();
        WebView web = pay.findViewById(DywR.id.dyw_web_recharge);
        assertEquals("http://localhost:" + StandInServer.PORT + "/pay/page?order=order-2002&way=alipay", shadowOf(web).getLastLoadedUrl());
        // An alipays link must be taken over by the client (true), which then starts an
        // ACTION_VIEW activity.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?order=order-2002"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(pay).getNextStartedActivity().getAction());
    }

    @Test
    public void withoutWechatThePlayerIsTold() {
        Dialog dialog = payFor("order-3003");
        // Counted before the click so the last assert proves that clicking without the app created
        // no order.
        int orders = Sdk.server().requests("/pay/sdk/index.php").size();

        dialog.findViewById(DywR.id.dyw_pay_valnenex_layout_wechat).performClick();

        boolean told = false;
        // The message is searched for among every view held by the window manager, not in a
        // Dialog; |= keeps told true once any view shows the text.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(game.getSystemService(WindowManager.class))).getViews()) {
            TextView msg = view.findViewById(DywR.id.dyw_pay_intercept_msg);
            told |= msg != null && "您未安装微信，请安装后重试！".equals(msg.getText().toString());
        }
        assertTrue(told);
        assertEquals(orders, Sdk.server().requests("/pay/sdk/index.php").size());
    }
}
