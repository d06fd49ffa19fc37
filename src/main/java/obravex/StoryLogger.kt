package obravex

/**
 * Callers still build their message strings even though nothing is written.
 */
internal class StoryLogger {

    companion object {
        // Messages are not written anywhere.
        fun debug(message: String, tag: String = "") {
        }

        // Messages are not written anywhere.
        fun info(message: String, tag: String = "") {
        }
    }
}
