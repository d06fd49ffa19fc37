package com.bribeza.networklibrary.http.librequest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bribeza.networklibrary.common.util.MediaTypes;
import com.bribeza.networklibrary.http.librequest.task.RequestResult;
import com.bribeza.networklibrary.http.librequest.task.TaskCallback;
import com.bribeza.networklibrary.http.librequest.task.TaskResultDispatcher;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import host.StaticHost;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a request to the backend: the params (a request body or a map) merged over the common
 * fields of {@link BaseRequest}, posted as JSON. The reply envelope {@link BaseResponse} carries a
 * code (0 success) and the data, which is parsed as the given class. The callback runs on the main
 * thread; a network failure gives code -1, an HTTP error its status, an unreadable reply -2.
 */
public class RequestManager {
    public static final int CODE_NETWORK_ERROR = -1;
    public static final int CODE_PARSE_ERROR = -2;

    private static final Gson GSON = new Gson();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    private static class Holder {
        private static final RequestManager INSTANCE = new RequestManager();
    }

    public static RequestManager getInstance() {
        return Holder.INSTANCE;
    }

    private RequestManager() {
    }

    /**
     * @param url a full URL, or a path on the backend host ({@link StaticHost})
     * @param params a {@link BaseRequest}, a {@link Map} or null
     */
    public <T> void request(@NonNull String url, @Nullable Object params, @NonNull Class<T> cls,
                            @Nullable TaskCallback<T> callback) {
        String fullUrl = url.startsWith("/") ? StaticHost.buildUrl(url) : url;
        RequestBody body = RequestBody.create(GSON.toJson(toBody(params)), MediaTypes.json());
        Request request = new Request.Builder().url(fullUrl).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                RequestResult<T> result = new RequestResult<>();
                result.setCode(CODE_NETWORK_ERROR);
                result.setMessage(e.toString());
                TaskResultDispatcher.dispatch(result, callback);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                RequestResult<T> result;
                try (Response r = response) {
                    result = parse(r.code(), r.body() == null ? "" : r.body().string(), cls);
                } catch (IOException e) {
                    result = new RequestResult<>();
                    result.setCode(CODE_NETWORK_ERROR);
                    result.setMessage(e.toString());
                }
                TaskResultDispatcher.dispatch(result, callback);
            }
        });
    }

    /**
     * The JSON body of a request: the common fields, overwritten by the params' own.
     */
    @NonNull
    public JsonObject toBody(@Nullable Object params) {
        if (params instanceof BaseRequest) {
            return GSON.toJsonTree(params).getAsJsonObject();
        }
        JsonObject body = GSON.toJsonTree(new BaseRequest()).getAsJsonObject();
        JsonElement own = GSON.toJsonTree(params);
        if (own.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : own.getAsJsonObject().entrySet()) {
                body.add(e.getKey(), e.getValue());
            }
        }
        return body;
    }

    private static <T> RequestResult<T> parse(int httpCode, String text, Class<T> cls) {
        RequestResult<T> result = new RequestResult<>();
        if (httpCode < 200 || httpCode >= 300) {
            result.setCode(httpCode);
            result.setMessage(text);
            return result;
        }
        try {
            JsonObject envelope = JsonParser.parseString(text).getAsJsonObject();
            BaseResponse head = GSON.fromJson(envelope, BaseResponse.class);
            result.setCode(head.code);
            result.setMessage(head.msg);
            JsonElement data = envelope.get("data");
            if (head.code == 0 && data != null && !data.isJsonNull()) {
                result.setData(GSON.fromJson(data, cls));
            }
        } catch (RuntimeException e) {
            result.setCode(CODE_PARSE_ERROR);
            result.setMessage(e.toString());
        }
        return result;
    }
}
