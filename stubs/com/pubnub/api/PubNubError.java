// Stand-in for the messaging SDK's error kinds.
package com.pubnub.api;

public enum PubNubError {
    CRYPTO_ERROR
}
