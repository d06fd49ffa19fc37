/*
 * Holds a list of channel strings in a single val that cannot be reassigned after construction.
 */
package channels

class ChannelList(
    val channels: List<String>
)
