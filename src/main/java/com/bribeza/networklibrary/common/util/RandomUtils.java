package com.bribeza.networklibrary.common.util;

import java.security.SecureRandom;

public final class RandomUtils {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomUtils() {
    }

    /**
     * A random value in [min, max].
     */
    public static long randomLong(long min, long max) {
        return min + (long) (RANDOM.nextDouble() * (max - min + 1));
    }

    /**
     * Letters and digits, e.g. the 16-character IV of an encrypted request.
     */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
