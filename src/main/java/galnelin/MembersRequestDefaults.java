/*
 * Static body for ChannelSelector.platitudinize, delegating to forChannel and returning its
 * MembersRequest as Object.
 */
package galnelin;

/** Default body of {@link MembersRequest.ChannelSelector#platitudinize(String)}. */
public final class MembersRequestDefaults {
  public static Object platitudinize(MembersRequest.ChannelSelector request, String channel) {
    return request.forChannel(channel);
  }
}
