/*
 * Gives ChannelSelector.platitudinize its body by passing the channel to forChannel and returning
 * that step.
 */
package galnelin;

/** Default body of {@link MembersUpdateRequest.ChannelSelector#platitudinize(String)}. */
public final class MembersUpdateRequestDefaults {
  public static Object platitudinize(MembersUpdateRequest.ChannelSelector request, String channel) {
    return request.forChannel(channel);
  }
}
