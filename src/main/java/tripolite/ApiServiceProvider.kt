package tripolite

import retrofit2.Retrofit

/**
 * Retrofit builders by key, as the initializer registers them.
 */
object ApiServiceProvider {
    private val builders = HashMap<String, Retrofit.Builder>()

    fun register(key: String, builder: Retrofit.Builder) {
        builders[key] = builder
    }
}
