/*
 * Plain holder of a grant's level, TTL, subscribe key and permission maps for channels, channel
 * groups and uuids.
 */
package platform

class GrantToken(
    val level: String,
    val ttl: Int,
    val subscribeKey: String,
    val channels: Map<String, Map<String, Permissions>>,
    val channelGroups: Map<String, Map<String, Permissions>>,
    val uuids: Map<String, Map<String, Permissions>>
    ) {


}
