package com.valnenex.sdk.net.context;

import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * The device id and the RSA key the server hands out (do=getprivkey); BaseService.encryptUDID
 * encrypts the id with that key.
 */
public class ApplicationContext {
    /**
     * Created eagerly, so shareContext always returns the same instance without locking.
     */
    private static final ApplicationContext instance = new ApplicationContext();

    public String UDID;
    /**
     * Stays null until constructPrivateKey succeeds; a failed parse leaves any earlier key in
     * place.
     */
    public Key privateKey;

    public static ApplicationContext shareContext() {
        return instance;
    }

    /**
     * pri_k2 is the Base64 of a PKCS#8 RSA private key.
     */
    public void constructPrivateKey(String priK2) throws Exception {
        privateKey = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(priK2, Base64.DEFAULT)));
    }
}
