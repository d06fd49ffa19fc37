// Stand-in type shell for the messaging SDK's detail levels.
package com.pubnub.api.endpoints.objects_api.utils;

public class Include {
    public enum PNChannelDetailsLevel {
        CHANNEL, CHANNEL_WITH_CUSTOM
    }

    public enum PNUUIDDetailsLevel {
        UUID, UUID_WITH_CUSTOM
    }
}
