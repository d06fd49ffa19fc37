/*
 * Supplies optional OkHttp interceptors: interceptor() for network, appInterceptor() for
 * application level.
 */
package soybean

import okhttp3.Interceptor

interface InterceptorProvider {

    fun interceptor(): Interceptor?

    fun appInterceptor(): Interceptor?
}
