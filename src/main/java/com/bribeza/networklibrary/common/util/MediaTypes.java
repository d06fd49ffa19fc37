/*
 * Shared OkHttp media types for raw-byte and UTF-8 JSON bodies, each parsed once at class load and
 * returned by the accessors.
 */
package com.bribeza.networklibrary.common.util;

import okhttp3.MediaType;

public final class MediaTypes {
    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private MediaTypes() {
    }

    public static MediaType octetStream() {
        return OCTET_STREAM;
    }

    public static MediaType json() {
        return JSON;
    }
}
