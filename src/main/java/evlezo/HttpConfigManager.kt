/*
 * Keeps named HTTP configurations in one process-wide map. load reads a config through CipherUtil
 * and checks that the business and common entries each name a host URL and a token resource. It
 * then attaches each entry's raw token bytes from that resource and stores both. reset clears the
 * map so load reads again, and putConfig adds entries beyond the two loaded keys.
 */
package evlezo

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import com.bribeza.networklibrary.common.model.HttpConfig
import com.bribeza.networklibrary.common.model.HttpConfigModel
import com.bribeza.networklibrary.common.util.cipher.CipherUtil

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@SuppressLint("StaticFieldLeak")
object HttpConfigManager {

    //配置文件名称
    const val CONFIG_FILE_NAME = "http_yolo_config.json"

    //配置 key
    const val BUSINESS_KEY = "http_business"
    const val COMMON_KEY = "http_common"

    private val TAG = "HttpConfigManager"

    var debugEnabled = false
    private val mSingleThreadExecutor = Executors.newSingleThreadExecutor()
    fun getSingleThreadExecutor(): ExecutorService = mSingleThreadExecutor
    lateinit var mApplication: Application

    /**
     * Sets mContext as well, so config passes its initialization check even before load runs;
     * returns the object for chaining.
     */
    fun attachApplication(application: Application): HttpConfigManager {
        this.mApplication = application
        this.mContext = application
        return this
    }

    lateinit var mContext: Context

    /**
     * LinkedHashMap keeps first-insertion order, so after load the iteration order is business,
     * common, then putConfig entries.
     */
    private val configMap: MutableMap<String, HttpConfigModel> = LinkedHashMap()

    /**
     * Returns the live map, so writes through it bypass putConfig's key and hostUrl checks.
     */
    val configs: MutableMap<String, HttpConfigModel> get() = configMap


    /**
     * Clearing first makes load's emptiness check pass; both run under the object's lock, so
     * another reset or load cannot run between the clear and the reload.
     */
    @Synchronized
    fun reset(context: Context, configFileName: String? = null) {
        configMap.clear()
        load(context, configFileName)
    }


    /**
     * 读取配置文件及 X-TOKEN 资源文件，配置信息保存到 Map 表里面
     */
    @Synchronized
    fun load(context: Context, configFileName: String? = null) {
        // One load runs at a time; once the map is non-empty, later load calls keep the first
        // config.
        synchronized(HttpConfigManager::class.java) {
            if (!configMap.isEmpty()) return
        }
        this.mContext = context
        val cipherUtil = CipherUtil
        val config: HttpConfig = cipherUtil.readConfig(context, configFileName)
        // All checks run before any map write, so a thrown exception leaves the map empty and a
        // later load tries again.
        if (config.httpBusiness.hostUrl.isEmpty()) throw IllegalStateException("未配置 httpBusiness.hostUrl")
        if (config.httpBusiness.assetsResXTokenName.isEmpty()) throw IllegalStateException("未配置 httpBusiness.assetsResXTokenName")
        if (config.httpCommon.hostUrl.isEmpty()) throw IllegalStateException("未配置 httpCommon.hostUrl")
        if (config.httpCommon.assetsResXTokenName.isEmpty()) throw IllegalStateException("未配置 httpCommon.assetsResXTokenName")
        config.httpBusiness.rawXTokenByteArray =
            cipherUtil.readResBytes(
                context,
                config.httpBusiness.assetsResXTokenName
            )
        config.httpCommon.rawXTokenByteArray =
            cipherUtil.readResBytes(
                context,
                config.httpCommon.assetsResXTokenName
            )
        // A null from readResBytes counts as a failed read, and the entries are stored only after
        // both reads succeed.
        if (config.httpBusiness.rawXTokenByteArray == null) throw IllegalStateException("httpBusiness.rawXTokenByteArray 资源读取失败")
        if (config.httpCommon.rawXTokenByteArray == null) throw IllegalStateException("httpCommon.rawXTokenByteArray 资源读取失败")
        configMap[BUSINESS_KEY] = config.httpBusiness
        configMap[COMMON_KEY] = config.httpCommon
    }

    val commonHostUrl: String get() = hostUrl(COMMON_KEY)

    val businessHostUrl: String get() = hostUrl(BUSINESS_KEY)

    /**
     * Iterates in map order and decrypts each entry's raw token bytes with mContext, so mContext
     * must be set whenever the map has entries.
     */
    fun describeConfigs() {
        val keys: Set<String> = configMap.keys
        for (key in keys) {
            val httpConfigModel = configMap[key] ?: continue
            val cipherUtil = CipherUtil
            val log = "\nhostUrl：${httpConfigModel.hostUrl}" +
                "\n assetsResXTokenName：${httpConfigModel.assetsResXTokenName}" +
                "\nheaderXToken：${httpConfigModel.headerXToken}" +
                "\nhmacMd5Key：${httpConfigModel.hmacMd5Key}" +
                "\nmd5StringKey：${cipherUtil.decrypt(mContext, null, httpConfigModel.rawXTokenByteArray)}"
        }
    }

    fun config(key: String): HttpConfigModel {
        if (!this::mContext.isInitialized) throw IllegalStateException("未初始化 mContext")
        return configMap[key]!!
    }

    fun businessConfig(): HttpConfigModel = config(BUSINESS_KEY)

    /**
     * Unlike config, this skips the mContext check; it throws NullPointerException when the key
     * has not been stored.
     */
    fun hostUrl(key: String): String {
        return configMap[key]!!.hostUrl
    }

    fun commonConfig(): HttpConfigModel = config(COMMON_KEY)

    fun putConfig(key: String, httpConfigModel: HttpConfigModel) {
        // The two loaded keys are ignored without error; any other existing key is overwritten.
        if (key == BUSINESS_KEY || key == COMMON_KEY) return
        if (httpConfigModel.hostUrl.isEmpty()) {
            throw IllegalStateException("未配置 hostUrl")
        }
        configMap[key] = httpConfigModel
    }

}
