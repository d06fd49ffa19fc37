package zendatra

import android.app.Application

import com.bribeza.cache.storage.YoloCache
import com.bribeza.iap.IapManager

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
         * IapManager only after IapManager.initialize.
         */
        fun start() {
            val application = application ?: throw IllegalStateException("application is null")
            IapManager.initialize(application)
            executorService?.let { IapManager.setExecutor(it) }
            YoloCache.getInstance(application)
        }
    }
}
