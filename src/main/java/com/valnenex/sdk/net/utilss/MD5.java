/*
 * One static helper that hashes text for requests. A null argument throws `NullPointerException`
 * from `getBytes`.
 */
package com.valnenex.sdk.net.utilss;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * The MD5 of the text's UTF-8 bytes as 32 lowercase hex digits.
     */
    public static String getMD5String(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking gives 0 to 255, so each byte becomes exactly two digits. A byte of -1
                // becomes 255 and "ff", and 10 becomes "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Java platforms must support both MD5 and UTF-8, so this branch should not run; it is
            // unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
