/*
 * Supplies a body for ChannelSelector.platitudinize: the channel passes unchanged to forChannel,
 * and the result is returned as Object.
 */
package galnelin;

/** Default body of {@link MembersRemoveRequest.ChannelSelector#platitudinize(String)}. */
public final class MembersRemoveRequestDefaults {
  public static Object platitudinize(
      MembersRemoveRequest.ChannelSelector request, String channel) {
    return request.forChannel(channel);
  }
}
