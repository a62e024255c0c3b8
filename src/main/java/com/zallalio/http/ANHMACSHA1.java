/*
 * Signs bytes with HMAC-SHA1 under the given key bytes and returns the 20-byte result as Base64
 * text. No key or data is stored between calls.
 */
package com.zallalio.http;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ANHMACSHA1 {
    private static final String HMAC_SHA1 = "HmacSHA1";

    /**
     * HMAC-SHA1 of data under key, Base64 encoded on one line.
     */
    public static String getSignature(byte[] data, byte[] key) throws InvalidKeyException, NoSuchAlgorithmException {
        SecretKeySpec signingKey = new SecretKeySpec(key, HMAC_SHA1);
        Mac mac = Mac.getInstance(HMAC_SHA1);
        mac.init(signingKey);
        byte[] rawHmac = mac.doFinal(data);
        // NO_WRAP leaves out line breaks, so the 28-character result can go into a header as it
        // is.
        return Base64.encodeToString(rawHmac, Base64.NO_WRAP);
    }

}
