/*
 * An OkHttp Call that sends the request through HttpURLConnection rather than OkHttp's own client,
 * made per request by the nested Factory. execute signs the request with RequestSigner and the
 * current PubNubCore timestamp, copies method, headers and body onto the connection, then wraps
 * the connection's input stream as the response body. Only status 200 yields a Response; any other
 * status that reaches the check is read as text and thrown as an IOException. enqueue and cancel
 * do nothing and the state queries answer false, so only execute sends anything.
 */
package com.pubnub.internal.vendor;

import com.pubnub.internal.PubNubCore;
import com.pubnub.internal.RequestSigner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Timeout;

import org.jetbrains.annotations.NotNull;

public class HttpUrlConnectionCall implements Call {
    private Request request;
    private final com.pubnub.api.v2.platitudinize_2 configuration;

    HttpUrlConnectionCall(Request request, com.pubnub.api.v2.platitudinize_2 configuration) {
        this.request = request;
        this.configuration = configuration;
    }

    @Override
    @NotNull
    public Response execute() throws IOException {
        // Signing replaces the stored request, so request() and clone afterwards see the signed
        // one.
        request = RequestSigner.INSTANCE.sign(                    request, configuration, PubNubCore.timestamp()
        );
        URL url = request.url().url();

        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setUseCaches(false);
        // Output must be enabled before getOutputStream can be used, and it is only when there is
        // a body.
        connection.setDoOutput(request.body() != null);
        connection.setRequestMethod(request.method());

        Headers headers = request.headers();
        if (headers != null) {
            for (int i = 0; i < headers.size(); i++) {
                String name = headers.name(i);
                // headers.get returns the last value for a name and setRequestProperty replaces
                // earlier ones, so a repeated header name is sent once.
                connection.setRequestProperty(name, headers.get(name));
            }
        }

        if (request.body() != null) {
            // The body is written before connect; closing the sink flushes it and closes the
            // connection's output stream.
            BufferedSink bufferedSink = Okio.buffer(Okio.sink(connection.getOutputStream()));
            request.body().writeTo(bufferedSink);
            bufferedSink.close();
        }
        connection.connect();

        // This source stays open and becomes the response body, so the caller must close the
        // response to release the connection.
        final BufferedSource source = Okio.buffer(Okio.source(connection.getInputStream()));

        final Response response;
        if (connection.getResponseCode() == 200) {
            response = new Response
                    .Builder()
                    .code(connection.getResponseCode())
                    .message(connection.getResponseMessage())
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .body(new ResponseBody() {
                        @Override
                        public MediaType contentType() {
                            return MediaType.parse(connection.getContentType());
                        }

                        @Override
                        public long contentLength() {
                            // A missing or non-numeric header gives -1, OkHttp's value for an
                            // unknown length.
                            String contentLengthField = connection.getHeaderField("content-length");
                            long contentLength = -1;
                            try {
                                contentLength = Long.parseLong(contentLengthField);
                            } catch (NumberFormatException ignore) {
                            }

                            return contentLength;
                        }

                        @Override
                        public BufferedSource source() {
                            return source;
                        }
                    })
                    .build();
        } else {
            // The error text is read in full and the stream closed before the exception is thrown.
            String error = source.readUtf8();
            source.close();
            throw new IOException("Fail to call  :: " + error);
        }
        return response;
    }

    @Override
    public void enqueue(Callback responseCallback) {
    }

    @Override
    public void cancel() {
    }

    @Override
    @NotNull
    public Request request() {
        return request;
    }

    @Override
    @NotNull
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public boolean isExecuted() {
        return false;
    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    @NotNull
    public Call clone() {
        // The copy shares the configuration and the current request.
        return new HttpUrlConnectionCall(request, configuration);
    }

    public static class Factory implements Call.Factory {
        private final com.pubnub.api.v2.platitudinize_2 configuration;

        public Factory(com.pubnub.api.v2.platitudinize_2 configuration) {
            this.configuration = configuration;
        }

        @Override
        @NotNull
        public Call newCall(Request request) {
            return new HttpUrlConnectionCall(request, configuration);
        }
    }
}
