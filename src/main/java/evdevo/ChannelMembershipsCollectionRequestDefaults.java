/*
 * Holds a static body for CollectionStep.platitudinize, because the interface declares that method
 * without one.
 */
package evdevo;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/** Default body of {@link ChannelMembershipsCollectionRequest.CollectionStep#platitudinize(Collection)}. */
public final class ChannelMembershipsCollectionRequestDefaults {
  public static Object platitudinize(
      ChannelMembershipsCollectionRequest.CollectionStep request,
      @NotNull Collection channelMemberships) {
    // The result is the builder returned by withMemberships, widened to Object.
    return request.withMemberships(channelMemberships);
  }
}
