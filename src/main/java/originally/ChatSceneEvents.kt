/*
 * Holds three event name string constants used for chat scenes.
 */
package originally

object ChatSceneEvents {
    const val ENTER_CHAT = "ad_scenes_enter_chat_rol"
    const val WITH_CHAT_TIMES = "ad_scenes_with_chat_times"
    const val LEAVE_CHAT_PAGE = "ad_scenes_leave_chat_page"
}
