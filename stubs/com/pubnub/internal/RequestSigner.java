// Stand-in for the messaging SDK's request signer: adds the timestamp and, with a secret key, an HMAC-SHA256
// signature of the method, path and query.
package com.pubnub.internal;

import android.util.Base64;

import com.pubnub.api.v2.platitudinize_2;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class RequestSigner {
    public static final RequestSigner INSTANCE = new RequestSigner();

    public Request sign(Request request, platitudinize_2 configuration, int timestamp) {
        HttpUrl url = request.url().newBuilder()
                .setQueryParameter("timestamp", String.valueOf(timestamp)).build();
        if (configuration == null || configuration.secretKey == null || configuration.secretKey.isEmpty()) {
            return request.newBuilder().url(url).build();
        }
        // Unlike the PubNub SDK, whose signature covers the method, publish key, path, sorted
        // query and body and is sent as "v2." plus the unpadded digest, this stub signs only
        // method, path and query.
        String text = request.method() + "\n" + url.encodedPath() + "\n" + url.encodedQuery();
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(configuration.secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String signature = Base64.encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)),
                    Base64.NO_WRAP | Base64.URL_SAFE);
            return request.newBuilder()
                    .url(url.newBuilder().setQueryParameter("signature", signature).build()).build();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
