/*
 * Static body for ChannelSelector.platitudinize that passes the channel unchanged to forChannel.
 */
package galnelin;

/** Default body of {@link MembersAddRequest.ChannelSelector#platitudinize(String)}. */
public final class MembersAddRequestDefaults {
  public static Object platitudinize(MembersAddRequest.ChannelSelector request, String channel) {
    return request.forChannel(channel);
  }
}
