// Stand-in for the messaging SDK's exception: a message, an error kind and a cause.
package com.pubnub.api;

import java.util.List;

public class PubNubException extends Exception {
    private final PubNubError pubnubError;

    public PubNubException(String errorMessage, PubNubError pubnubError, Object jso, int statusCode,
            Object affectedCall, Object affectedChannel, List<?> channels, List<?> channelGroups,
            Throwable cause, Object requestInfo, Object remoteAction) {
        super(errorMessage, cause);
        this.pubnubError = pubnubError;
    }

    public PubNubError getPubnubError() {
        return pubnubError;
    }
}
