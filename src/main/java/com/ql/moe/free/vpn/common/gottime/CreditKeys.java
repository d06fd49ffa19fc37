/*
 * Holds the cache key under which the next-credit timestamp, in epoch milliseconds, is stored.
 */
package com.ql.moe.free.vpn.common.gottime;

public class CreditKeys {

    public static String nextPlayCreditKey =
            "sp_key_credit_next_play_credit_ts";
}
