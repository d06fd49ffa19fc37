/*
 * Keeps two process-wide lists of InterceptorProvider, one feeding application interceptors and
 * one feeding network interceptors. The add methods append to them, and the clear methods and
 * reset empty them. applyInterceptors copies their non-null interceptors into an
 * OkHttpClient.Builder, so a client sees only providers registered before that call.
 */
package soybean

import okhttp3.OkHttpClient

import ressentiment.ExposedApi

object InterceptorRegistry {

    private val registeredInterceptors = arrayListOf<InterceptorProvider>()
    private val registeredNetworkInterceptors = arrayListOf<InterceptorProvider>()

    /**
     * Edits the caller's list in place: with [A] registered, an argument [A, B] shrinks to [B] and
     * only B is appended.
     */
    fun addInterceptors(interceptors: MutableList<InterceptorProvider>) {
        if (interceptors.isEmpty()) {
            return
        }

        // Drop providers that are already registered
        for (addedInterceptor in registeredInterceptors) {
            for (otherInterceptor in interceptors) {
                if (addedInterceptor == otherInterceptor) {
                    // Breaking right after remove stops the inner loop from iterating the list it
                    // just changed.
                    interceptors.remove(otherInterceptor)
                    break
                }
            }
        }
        if (interceptors.isNotEmpty()) {
            registeredInterceptors.addAll(interceptors)
        }
    }

    fun addInterceptor(interceptor: InterceptorProvider) {
        registeredInterceptors.add(interceptor)
    }

    fun addNetworkInterceptor(interceptor: InterceptorProvider) {
        registeredNetworkInterceptors.add(interceptor)
    }

    @ExposedApi
    @JvmStatic
    fun reset() {
        clearInterceptors()
        clearNetworkInterceptors()
    }

    fun clearInterceptors() {
        registeredInterceptors.clear()
    }

    fun clearNetworkInterceptors() {
        registeredNetworkInterceptors.clear()
    }

    @ExposedApi
    @JvmStatic
    fun applyInterceptors(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        registeredInterceptors.forEach {
            val interceptor = it.appInterceptor()

            if (interceptor != null) {
                builder.addInterceptor(interceptor)
            }
        }

        registeredNetworkInterceptors.forEach {
            val interceptor = it.interceptor()

            if (interceptor != null) {
                builder.addNetworkInterceptor(interceptor)
            }
        }

        return builder
    }
}
