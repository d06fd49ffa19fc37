// Stand-in for the messaging SDK's Base64 helper; hands on to android.util.Base64 (same flags).
package com.pubnub.internal.vendor;

import android.util.Base64;

public class attest_2 {
    /** Decode. */
    public static byte[] platitudinize(String input, int flags) {
        return Base64.decode(input, flags);
    }

    /** Encode. */
    public static byte[] oeillade(byte[] input, int flags) {
        return Base64.encode(input, flags);
    }
}
