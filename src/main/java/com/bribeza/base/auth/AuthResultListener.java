/*
 * Declares one onResult callback that takes no arguments and returns nothing.
 */
package com.bribeza.base.auth;

public interface AuthResultListener {

    void onResult();

}
