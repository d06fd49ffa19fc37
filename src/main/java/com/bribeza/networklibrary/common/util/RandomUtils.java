package com.bribeza.networklibrary.common.util;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Random values for delays and request ids.
 */
public class RandomUtils {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random RANDOM = new SecureRandom();

    /**
     * A value in [min, max).
     */
    public static long randomLong(long min, long max) {
        return min + (long) (RANDOM.nextDouble() * (max - min));
    }

    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
