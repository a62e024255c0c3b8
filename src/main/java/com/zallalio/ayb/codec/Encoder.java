/*
 * The NO_WRAP flag keeps the output on one line with no trailing newline.
 */
package com.zallalio.ayb.codec;

import android.util.Base64;

/**
 * Base64 编码
 */
public class Encoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
