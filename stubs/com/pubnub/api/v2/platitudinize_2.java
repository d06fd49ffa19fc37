// Stand-in for the messaging SDK's configuration: the secret key that signs requests (none: unsigned).
package com.pubnub.api.v2;

public class platitudinize_2 {
    public final String secretKey;

    public platitudinize_2(String secretKey) {
        this.secretKey = secretKey;
    }
}
