/*
 * Defines two integer auth-type constants, with the values five and six.
 */
package com.bribeza.base.auth;

public class AuthConstants {

    public static final int AUTH_TYPE_FIVE = 5;
    public static final int AUTH_TYPE_SIX = 6;
}
