/*
 * Runs app startup from a builder that collects an Application and an optional executor. Setters
 * return the builder for chaining and may be called in any order. start initializes billing with
 * them and then gets the cache instance for the application.
 */
package zendatra

import android.app.Application

import com.bribeza.cache.storage.YoloCache
import com.bribeza.iap.BillingManager

import java.util.concurrent.ExecutorService

class AppInitializer {
    class Builder {
        private var application: Application? = null
        private var executorService: ExecutorService? = null


        fun setApplication(application: Application): Builder {
            this.application = application
            return this
        }

        fun setExecutorService(executorService: ExecutorService): Builder {
            this.executorService = executorService
            return this
        }


        /**
         * Throws if setApplication was never called. The executor is optional and is given to
         * BillingManager only after BillingManager.initialize.
         */
        fun start() {
            val application = application ?: throw IllegalStateException("application is null")
            BillingManager.initialize(application, false)
            executorService?.let { BillingManager.setExecutor(it) }
            // Runs last, after billing setup; the returned instance is not kept here.
            YoloCache.getInstance(application)
        }
    }
}
