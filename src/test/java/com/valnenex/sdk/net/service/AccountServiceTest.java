package com.valnenex.sdk.net.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.valnenex.sdk.net.context.ApplicationContext;
import com.valnenex.sdk.net.model.EncryptType;
import com.valnenex.sdk.net.model.FastRegResult;
import com.valnenex.sdk.net.model.LoginReturn;
import com.valnenex.statistics.util.Util;
import com.valnenex.test.Sdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AccountServiceTest {

    @Test
    public void fastRegisteredAccountLogsInAndAWrongPasswordIsRefused() throws Exception {
        Sdk.server();
        Application app = RuntimeEnvironment.getApplication();
        SystemService system = new SystemService();
        ApplicationContext.shareContext().constructPrivateKey(system.getPrivateKey("1001", "67"));
        ApplicationContext.shareContext().UDID = Util.getDeviceParams(app);

        HashMap<String, String> params = new HashMap<>();
        params.put("appid", "1001");
        FastRegResult reg = system.getRandomAccount(app, params, "67");
        assertEquals(1, reg.getRet());

        LoginService login = new LoginService();
        LoginReturn ok = login.login(reg.getUname(), reg.getPwd(), EncryptType.no, "1001", "10", "20", "1.0.0", "67",
                "wifi", "480x800", "15", "50", "cpu", "", "", "m", "b", "1", "1", "8", "", "1", "1", "1.0.0");
        assertEquals(1, ok.getRet());
        assertEquals(reg.getUid(), ok.getUid());
        assertNotNull(ok.getSessionid());

        LoginReturn refused = login.login(reg.getUname(), "wrong", EncryptType.no, "1001", "10", "20", "1.0.0", "67",
                "wifi", "480x800", "15", "50", "cpu", "", "", "m", "b", "1", "1", "8", "", "1", "1", "1.0.0");
        assertEquals(0, refused.getRet());
        assertEquals("密码错误", refused.getMsg());
    }
}
