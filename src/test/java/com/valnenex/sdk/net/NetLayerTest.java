/*
 * Checks the network layer apart from the SDK flow. It covers JsonUtility filling beans by
 * reflection, BaseService's RSA encryption of the device id, and HttpUtility's calls to a JDK
 * HttpServer bound to a free loopback port. Tests restore the shared state they change in finally
 * blocks, so later tests see the process as it was. That state is the ApplicationContext key and
 * UDID, and the static cookie list.
 */
package com.valnenex.sdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.valnenex.sdk.net.context.ApplicationContext;
import com.valnenex.sdk.net.exception.NetworkException;
import com.valnenex.sdk.net.exception.TimeoutException;
import com.valnenex.sdk.net.model.HistoryLoginResult;
import com.valnenex.sdk.net.model.KfAddress;
import com.valnenex.sdk.net.service.BaseService;
import com.valnenex.sdk.net.utilss.json.JsonUtility;
import com.valnenex.sdk.net.utilss.reflection.ReflectionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class NetLayerTest {

    @Test
    public void jsonFillsBeanFieldsByNameWithNumbersListsAndDefaults() throws Exception {
        // The string "1" fills the int ret and the number 400 fills the String phonenum. The
        // unknown key is ignored, and absent fields stay null or 0.
        KfAddress kf = (KfAddress) JsonUtility.createStrongObjectFromJSON(ReflectionUtils.discoverType(KfAddress.class),
                "{\"ret\":\"1\",\"phonenum\":400,\"unknown\":true}");
        assertEquals(1, kf.getRet());
        assertEquals("400", kf.getPhonenum());
        assertNull(kf.getQq_url());
        assertEquals(0, kf.getState());

        HistoryLoginResult history = (HistoryLoginResult) JsonUtility.createStrongObjectFromJSON(
                ReflectionUtils.discoverType(HistoryLoginResult.class), "{\"data\":[{\"u\":\"a\"},{\"u\":\"b\"}]}");
        assertEquals("b", history.getData().get(1).getU());
    }

    @Test
    public void deviceIdEncryptedWithTheServersKeyReadsBackWithItsPublicKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A fresh 1024-bit pair: its private half becomes the context key, and its public half
        // reads the result back.
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        ApplicationContext context = ApplicationContext.shareContext();
        Key serversKey = context.privateKey;
        String device = context.UDID;
        // Passes the Base64 form of the private key's encoded bytes, which for an RSA key from
        // this generator are PKCS#8.
        context.constructPrivateKey(Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));
        context.UDID = "device-42";

        String uuid;
        try {
            // An anonymous subclass gives the test a way to call encryptUDID.
            uuid = new BaseService() {
                String encrypt() throws Exception {
                    return encryptUDID();
                }
            }.encrypt();
        } finally {
            // the process's own key and device stay for the tests after this one
            context.privateKey = serversKey;
            context.UDID = device;
        }

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPublic());
        // The Base64 text, decrypted with the public key under PKCS1 padding, must give back the
        // device id.
        assertEquals("device-42", new String(cipher.doFinal(Base64.getDecoder().decode(uuid)), StandardCharsets.UTF_8));
    }

    @Test
    public void statusesOtherThan200GiveTheExceptionHeaderAndBecomeExceptions() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below through getAddress.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/ok", exchange -> {
            byte[] body = "first\nsecond".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.createContext("/chunked", exchange -> {
            byte[] body = ("first\nsecond " + exchange.getRequestHeaders().getFirst("Cookie")).getBytes(StandardCharsets.UTF_8);
            // A length of 0 makes HttpServer send the body chunked, so the client must read it
            // without a Content-Length.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.createContext("/bad", exchange -> {
            exchange.getResponseHeaders().set("Exception", "%E5%BF%99");
            // -1 sends no body, so the only payload is the percent-encoded Exception header.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        http.start();
        String base = "http://localhost:" + http.getAddress().getPort();
        try {
            HttpCallResult ok = new HttpUtility().callHttpRequestAndResponse(base + "/ok", "utf8", "a=1", HttpUtility.HttpMethod.POST);
            assertEquals(200, ok.state);
            assertEquals("first\nsecond", ok.result);

            // Each stored cookie keeps only its name=value part, and the parts are joined with ";
            // " to give "a=1; b=2". Map bodies and string bodies both send it.
            HttpUtility.currentCookie = Arrays.asList("a=1; Path=/", "b=2; HttpOnly");
            assertEquals("first\nsecond a=1; b=2", new HttpUtility().callHttpRequestAndResponse(base + "/chunked", "utf8",
                    new HashMap<>(), HttpUtility.HttpMethod.POST).result);
            assertEquals("first\nsecond a=1; b=2", new HttpUtility().callHttpRequestAndResponse(base + "/chunked", "utf8",
                    "a=1", HttpUtility.HttpMethod.POST).result);

            HttpCallResult bad = new HttpUtility().callHttpRequestAndResponse(base + "/bad", "utf8", "a=1", HttpUtility.HttpMethod.POST);
            assertEquals(503, bad.state);
            // On status 503 the result is the Exception header percent-decoded as UTF-8, and
            // transformsException turns it into a NetworkException.
            assertEquals("忙", bad.result);
            assertTrue(thrown(bad) instanceof NetworkException);

            HttpCallResult timeout = new HttpCallResult();
            // A result marked CALLRESULT_TIMEOUT becomes a TimeoutException without any request
            // being made.
            timeout.state = HttpUtility.CALLRESULT_TIMEOUT;
            assertTrue(thrown(timeout) instanceof TimeoutException);
        } finally {
            HttpUtility.currentCookie = null;
            http.stop(0);
        }
    }

    /**
     * Returns the exception that transformsException throws for the result, or null when it throws
     * none.
     */
    private static Exception thrown(HttpCallResult result) {
        try {
            new BaseService() {
                void check() throws Exception {
                    transformsException(result);
                }
            }.check();
            return null;
        } catch (Exception e) {
            return e;
        }
    }
}
