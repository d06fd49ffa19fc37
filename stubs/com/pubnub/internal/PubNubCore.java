// Stand-in for the messaging SDK's core: the request timestamp.
package com.pubnub.internal;

public class PubNubCore {
    /** The current time in whole seconds. */
    public static int timestamp() {
        return (int) (System.currentTimeMillis() / 1000L);
    }
}
