package screen

import okhttp3.Response

/**
 * Events of a streamed request: started, text so far (done on the last), or failed with a code.
 */
interface StreamListener {
    fun onStart()

    fun onChunk(chunk: String, done: Boolean)

    fun onResult(code: Int, error: Throwable?, response: Response?)
}
