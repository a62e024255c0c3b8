/*
 * Checks the HMAC-SHA1 signer against a known vector, then signs a request with generateAuthSign.
 * It rebuilds the signature from the header's own parameters to show the header's signature
 * matches.
 */
package com.zallalio.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class ANXauthUtilsTest {

    @Test
    public void signatureIsHmacSha1OfTheBaseString() throws Exception {
        // RFC 2202 style check of the signer itself.
        assertEquals("3nybhbi3iqa8ino29wqQcBydtNk=", ANHMACSHA1.getSignature(
                "The quick brown fox jumps over the lazy dog".getBytes(), "key".getBytes()));

        ANXauthConfig config = new ANXauthConfig();
        config.setXAUTH_KEY("ck");
        config.setXAUTH_SECRET("cs");
        String header = ANXauthUtils.generateAuthSign(config, "POST", "https://api.example/v1/login",
                Collections.singletonMap("password", "a b@c"));
        assertTrue(header, header.startsWith("OAuth "));

        TreeMap<String, String> params = new TreeMap<>();
        // Each key="value" pair is read from the header, and the signature is kept out of the
        // parameters it signs.
        Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(header);
        String signature = null;
        while (m.find()) {
            if (m.group(1).equals("oauth_signature")) signature = m.group(2);
            else params.put(m.group(1), m.group(2));
        }
        // The password goes into the header as given, without encoding.
        assertEquals("a b@c", params.get("password"));
        assertEquals("ck", params.get("oauth_consumer_key"));
        assertEquals(6, params.get("oauth_nonce").length());

        StringBuilder base = new StringBuilder("POST&").append(URLEncoder.encode("https://api.example/v1/login", "UTF-8")).append('&');
        String sep = "";
        // The TreeMap yields keys in sorted order, and the base string needs that order.
        for (String key : params.keySet()) {
            // Each value is percent-encoded with + turned into %20, then encoded again as part of
            // the base string, so "a b@c" becomes "a%20b%40c" and then "a%2520b%2540c".
            base.append(sep).append(key).append("%3D").append(URLEncoder.encode(URLEncoder.encode(params.get(key), "UTF-8").replace("+", "%20"), "UTF-8"));
            sep = "%26";
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        // The key is the secret followed by "&" with nothing after it.
        mac.init(new SecretKeySpec("cs&".getBytes(), "HmacSHA1"));
        assertEquals(java.util.Base64.getEncoder().encodeToString(mac.doFinal(base.toString().getBytes())), signature);
    }
}
