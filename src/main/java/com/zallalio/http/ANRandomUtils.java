/*
 * Draws bounded random ints and six-character alphanumeric nonces from one shared SecureRandom.
 */
package com.zallalio.http;

import junit.framework.TestCase;

import java.security.SecureRandom;

public class ANRandomUtils extends TestCase {
    private static final char[] legalChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".toCharArray();
    private static final SecureRandom RANDOM = new SecureRandom();

    public static int getRandom(int start, int end) {
        if (start > end || start < 0 || end < 0) {
            return -1;
        }
        // The range includes both ends. nextDouble is below 1, so the truncated product is at most
        // end - start; for example, 0 and 61 give values from 0 to 61. Negative or reversed bounds
        // return -1.
        return (int) (RANDOM.nextDouble() * (end - start + 1)) + start;
    }

    /**
     * Each of the six characters is picked from the 62 legal ones, so the result is always exactly
     * six characters long.
     */
    public static String getRandm6() {
        String nouce = "";
        for (int i = 0; i < 6; i++) {
            nouce += legalChars[getRandom(0, legalChars.length - 1)];
        }
        return nouce;
    }

}
