/*
 * Sets up app-wide networking: Config gathers an Application and an optional CallAdapter.Factory
 * through chained setters, and initialize runs configure on a fresh RetrofitInitializer. configure
 * starts the app initializer, installs one Gson into GsonUtils, registers two identically built
 * Retrofit builders under fixed keys, and adds interceptors when the application supplies them.
 */
package quanotro

import android.app.Application
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import tripolite.ApiServiceProvider

/**
 * retrofit 初始化
 */
class RetrofitInitializer {
    private fun configure(config: Config) {

        // Runs before any Gson or Retrofit setup; the !! cannot fail when reached through
        // initialize, which rejects a null application.
        zendatra.AppInitializer.Builder().setApplication(config.application!!).start()

        val builder = GsonBuilder()
        builder.setObjectToNumberStrategy(strawberry.LenientNumberStrategy())
        val gson = builder.create()
        // The same instance feeds both Retrofit converters below, so GsonUtils and response
        // parsing share one configuration.
        GsonUtils.setGsonDelegate(gson)

        registerRetrofit("yolo_http_key", gson, config)
        registerRetrofit("yolo_business_http_key", gson, config)

        // Interceptors are added only when the Application itself implements InterceptorProvider;
        // otherwise none are registered here.
        if (config.application is RetrofitInitializer.InterceptorProvider) {
            soybean.InterceptorRegistry
                .addInterceptors((config.application!! as RetrofitInitializer.InterceptorProvider).interceptors())
        }
    }

    private fun registerRetrofit(key: String, gson: Gson, config: Config) {
        val builder = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
        // Without a factory, the builder keeps Retrofit's default call adapters.
        if (config.callAdapterFactory != null) {
            builder.addCallAdapterFactory(config.callAdapterFactory!!)
        }
        // Registers the unbuilt builder; no base URL is set here.
        ApiServiceProvider.register(key, builder)
    }

    class Config {
        var callAdapterFactory: CallAdapter.Factory? = null
        var application: Application? = null

        fun withCallAdapterFactory(callAdapterFactory: CallAdapter.Factory): Config {
            this.callAdapterFactory = callAdapterFactory
            return this
        }

        /**
         * pass in your application
         * If the application implements the InterceptorProvider interface
         * the application will also provide your interceptors [soybean.InterceptorProvider]
         */
        fun withApplication(application: Application): Config {
            this.application = application
            return this
        }

        /**
         * Throws IllegalStateException unless withApplication ran first; every call repeats the
         * whole registration.
         */
        fun initialize() {
            if (application == null) {
                throw IllegalStateException("application is null")
            }
            RetrofitInitializer().configure(this)
        }
    }

    /**
     * Interceptor provider interface
     */
    interface InterceptorProvider {
        /**
         * The returned list is passed whole to soybean.InterceptorRegistry.addInterceptors during
         * configure.
         */
        fun interceptors(): MutableList<soybean.InterceptorProvider>
    }

    /**
     * CallAdapterFactory provider interface
     */
    interface CallAdapterFactoryProvider {
        fun provideCallAdapterFactory(): CallAdapter.Factory
    }
}
