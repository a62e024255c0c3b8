/*
 * Builds an Authorization header value in the OAuth 1.0 xAuth style. The config's mode, consumer
 * key, signature method and version, a fresh timestamp in seconds and a six-character nonce are
 * merged with the API parameters into one key-sorted map. That map feeds both the signature base
 * string, signed by ANHMACSHA1, and the header, so both list the same entries in the same order.
 * Each call draws a new nonce and timestamp and so produces a new signature.
 */
package com.zallalio.http;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

public class ANXauthUtils implements ANXAuthCommons {

    /**
     * The result looks like OAuth a="1",b="2",oauth_signature="...". Every non-empty entry is
     * written with its value unencoded, the entries are comma-separated, and the signature always
     * comes last. With one API parameter q the order is oauth_consumer_key, oauth_nonce,
     * oauth_signature_method, oauth_timestamp, oauth_version, q, x_auth_mode.
     */
    public static String generateAuthSign(ANXauthConfig config, String method, String url, Map<String, String> apiParam) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        // 全部的加密参数
        TreeMap<String, String> paramsFull = getAuthParam(config, apiParam);
        String baseString = getAuthBaseString(config, method, url, paramsFull);
        // The signing key is the consumer secret plus "&", which is the OAuth form of a key with
        // no token secret.
        String signature = ANHMACSHA1.getSignature(baseString.getBytes(), (config.getXAUTH_SECRET() + "&").getBytes());
        Set<Entry<String, String>> entrySet = paramsFull.entrySet();
        StringBuilder buffer = new StringBuilder();
        buffer.append("OAuth").append(" ");

        for (Entry<String, String> keyValue : entrySet) {
            // Empty entries are skipped here because the base string skips them too, which keeps
            // the header and the signature in step.
            if (TextUtils.isEmpty(keyValue.getKey()) || TextUtils.isEmpty(keyValue.getValue())) {
                continue;
            }
            buffer.append(keyValue.getKey()).append("=");
            buffer.append("\"");
            buffer.append(keyValue.getValue());
            buffer.append("\"");
            buffer.append(",");
        }
        buffer.append(OAUTH_SIGNATURE).append("=");
        buffer.append("\"");
        buffer.append(signature);
        buffer.append("\"");
        return buffer.toString();
    }

    /**
     * TreeMap keeps the keys sorted, as the base string requires. API parameters go in last, so
     * one with the same name as an OAuth entry replaces it.
     */
    private static TreeMap<String, String> getAuthParam(ANXauthConfig config, Map<String, String> apiParam) {
        TreeMap<String, String> paramsFull = new TreeMap<String, String>();
        paramsFull.put(X_AUTH_MODE, config.getX_AUTH_MODE());
        paramsFull.put(OAUTH_CONSUMER_KEY, config.getXAUTH_KEY());
        paramsFull.put(OAUTH_SIGNATURE_METHOD, config.getOAUTH_SIGNATURE_METHOD());
        paramsFull.put(OAUTH_TIMESTAMP, ANDateUtils.getTimeStampForString());
        paramsFull.put(OAUTH_NONCE, ANRandomUtils.getRandm6());
        paramsFull.put(OAUTH_VERSION, config.getOAUTH_VERSION());

        Iterator<Entry<String, String>> entrys = apiParam.entrySet().iterator();
        while (entrys.hasNext()) {
            Entry<String, String> entry = entrys.next();
            paramsFull.put(entry.getKey(), entry.getValue());
        }
        return paramsFull;
    }


    /**
     * Produces METHOD&encoded-url&params, joining pairs with %26 and each key to its value with
     * %3D. For example, method POST, url h/p and a=1, b=2 give POST&h%2Fp&a%3D1%26b%3D2. The
     * method is appended exactly as given, so the caller's letter case is what gets signed.
     */
    private static String getAuthBaseString(ANXauthConfig config, String method, String url, TreeMap<String, String> paramsFull) throws UnsupportedEncodingException {
        StringBuilder base_string = new StringBuilder();
        base_string.append(method).append("&");
        base_string.append(URLEncoder.encode(url, config.getUTF_8())).append("&");

        boolean isFrist = true;
        for (Entry<String, String> keyValue : paramsFull.entrySet()) {
            // Entries with an empty key or an empty value are left out, and isFrist keeps the %26
            // separator off the first pair.
            if (!TextUtils.isEmpty(keyValue.getKey())) {
                if (TextUtils.isEmpty(keyValue.getValue())) {
                    continue;
                }
                if (!isFrist) {
                    base_string.append("%26");
                } else {
                    isFrist = false;
                }
                // A value is percent-encoded, then encoded again with the rest of the base string,
                // as OAuth signs it: "a b@c" gives a%2520b%2540c.
                base_string.append(URLEncoder.encode(keyValue.getKey(), config.getUTF_8())).append("%3D").append(URLEncoder.encode(URLEncoder.encode(keyValue.getValue(), config.getUTF_8()).replace("+", "%20"), config.getUTF_8()));
            }
        }
        return base_string.toString();
    }
}
