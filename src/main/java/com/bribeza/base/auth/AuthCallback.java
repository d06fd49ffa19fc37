/*
 * Declares one callback, onResult, which takes no arguments and returns nothing.
 */
package com.bribeza.base.auth;

public interface AuthCallback {

    void onResult();
}
