/*
 * Posts a JSON request to the session's base URL and streams the reply text back to a listener.
 * `sendMessage` skips the network when there is no user id and reports -17. Otherwise it
 * serializes the parameters and posts them as octet-stream on a shared OkHttp client.
 * `EncryptInterceptor` catches that body on the client, encrypts and signs it, and adds the auth
 * headers. Text arrives through `onChunk` as it streams in, while failures arrive through
 * `onResult` on the main thread.
 */
package com.bribeza.networklibrary.stream.core

import android.text.TextUtils
import android.util.Base64
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.bribeza.networklibrary.common.util.CommonUtils
import com.bribeza.networklibrary.common.util.MediaTypes
import com.bribeza.networklibrary.common.util.RandomUtils
import com.bribeza.networklibrary.http.librequest.RequestManager
import com.bribeza.networklibrary.common.util.cipher.CipherUtils
import doxorubicin.Keys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import murrine.HmacMD5
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import evlezo.Session
import screen.StreamListener
import java.util.Collections
import java.util.concurrent.TimeUnit

object StreamHttpClient {

    private const val TAG = "StreamHttpClient"

    /**
     * OkHttp applies the read timeout to each wait for bytes, so a slow stream only fails after
     * two minutes with no data at all.
     */
    private const val WRITE_TIMEOUT_MS = 120_000L
    private const val CONNECT_TIMEOUT_MS = 15_000L
    private const val READ_TIMEOUT_MS = 120_000L

    /**
     * Built on the first `sendMessage` and then reused by every call, so the interceptor and
     * timeouts are set up once.
     */
    private val client by lazy { createClient() }

    private fun createClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .writeTimeout(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
            .retryOnConnectionFailure(true)
            .addInterceptor(EncryptInterceptor())
        return builder.build()
    }

    suspend fun sendMessage(funName: String, extraParams: Any, listener: StreamListener? = null): Unit = withContext(Dispatchers.IO) {
        // Without a user id no request is sent, and the listener only gets `onResult(-17, null,
        // null)`.
        if (CommonUtils.hasValue(Session.getUserId())) {
            val requestParams = RequestManager.getInstance().toBody(extraParams)
            val json = GsonUtils.toJson(requestParams)
            // The body must carry `MediaTypes.octetStream()` because `EncryptInterceptor` compares
            // against exactly that type before it encrypts.
            val request = Request.Builder()
                .url(Session.getConfig().baseUrl + funName)
                .addHeader("Content-Type", "application/octet-stream")
                .post(json.toRequestBody(MediaTypes.octetStream()))
                .build()

            // Holds the whole reply so far, and each `onChunk` gets this full text rather than
            // only the new part.
            val stringBuilder = StringBuilder()

            withContext(Dispatchers.Main) {
                listener?.onStart()
            }

            try {
                client.newCall(request).execute().use {
                    if (it.isSuccessful) {
                        // Starting at 0 means the first character decoded is delivered at once;
                        // after that, deliveries come at least 100 ms apart.
                        var time = 0L
                        it.body?.source()?.use { source ->
                            while (!source.exhausted()) {
                                // exhausted() blocks until more bytes arrive. Each pass appends one
                                // whole character, waiting for the rest of one split across chunks.
                                stringBuilder.appendCodePoint(source.readUtf8CodePoint())
                                // Deliver accumulated text at most every 100 ms
                                if (System.currentTimeMillis() - time >= 100) {
                                    if (listener != null) {
                                        val chunk = stringBuilder.toString()
                                        listener.onChunk(chunk, false)
                                    }
                                    time = System.currentTimeMillis()
                                }
                            }
                        }
                        // Runs after the source is exhausted and marks the text as final with
                        // `true`, even if the last periodic delivery held the same text.
                        val chunk = stringBuilder.toString()
                        listener?.onChunk(chunk, true)
                    } else {
                        withContext(Dispatchers.Main) {
                            // This runs inside `use`, so the response is closed once `onResult`
                            // returns.
                            listener?.onResult(it.code, null, it)
                        }
                    }
                }
            } catch (e: Throwable) {
                // Catches I/O errors, timeouts and exceptions thrown by the listener, and reports
                // all of them as -11 with the throwable.
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    listener?.onResult(-11, e, null)
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                listener?.onResult(-17, null, null)
            }
        }
    }

    // Encrypts octet-stream POST bodies, signs them and adds the auth headers
    class EncryptInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()
            val requestBody = request.body
            val builder = request.newBuilder()
            // A new 16-character random string is made for each request; it feeds the cipher and
            // is also sent as `X-Yolo-Auth`.
            val requestIv = RandomUtils.randomString(16)
            if (request.method == "POST") {
                // POST bodies of any other content type pass through unencrypted but still get
                // both headers.
                if (requestBody != null && requestBody.contentType() == MediaTypes.octetStream()) {
                    val buffer = Buffer()
                    requestBody.writeTo(buffer)
                    val body = buffer.readByteString().utf8()
                    val encrypt = CipherUtils.encrypt(Utils.getApp(), requestIv, body)
                    val bodyStr = Base64.encodeToString(encrypt, Base64.DEFAULT)
                    // The HMAC covers the Base64 text, not the raw cipher bytes. A null or empty
                    // result leaves out `Authorization` and does not fail the request.
                    var signature = HmacMD5.encode(bodyStr, Keys.authorizationHmacMd5Key()) ?: ""
                    if (!TextUtils.isEmpty(signature)) {
                        builder.addHeader("Authorization", signature)
                    }
                    // The new body replaces the original, so the server receives Base64 text
                    // instead of the JSON.
                    builder.post(bodyStr.toRequestBody(MediaTypes.octetStream()))
                }
            }
            // These two headers are added to every request, whatever its method or body.
            builder.addHeader("X-Yolo-Auth", requestIv)
            builder.addHeader("x-token", Session.getConfig().token)
            request = builder.build()
            return chain.proceed(request)
        }
    }
}
