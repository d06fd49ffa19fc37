/*
 * Tells whether a string has any character other than whitespace; null counts as having none.
 */
package com.bribeza.networklibrary.common.util;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static boolean hasValue(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
