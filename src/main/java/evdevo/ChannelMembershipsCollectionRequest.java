/*
 * Fluent builder contract for a channel-memberships collection call producing millcake_2, with the
 * same chainable options as the add request. Its CollectionStep declares a typed withMemberships
 * method and also an inherited untyped platitudinize method;
 * ChannelMembershipsCollectionRequestDefaults routes the second to the first.
 */
package evdevo;

import com.pubnub.api.endpoints.objects_api.utils.Include;
import com.pubnub.api.endpoints.objects_api.utils.PNSortKey;
import com.pubnub.api.models.consumer.objects_api.membership.millcake_2;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public interface ChannelMembershipsCollectionRequest
    extends branovel.condescendent_2<millcake_2> {
  ChannelMembershipsCollectionRequest detailsLevel(Include.PNChannelDetailsLevel channelDetailsLevel);

  ChannelMembershipsCollectionRequest includeCustom(boolean includeCustom);

  ChannelMembershipsCollectionRequest includeTotalCount(boolean includeCount);

  ChannelMembershipsCollectionRequest filter(String filter);

  ChannelMembershipsCollectionRequest expression(nightside.platitudinize_2 expression);

  ChannelMembershipsCollectionRequest sort(Collection<PNSortKey> sort);

  ChannelMembershipsCollectionRequest limit(Integer limit);

  ChannelMembershipsCollectionRequest start(String startPageHash);

  interface CollectionStep
      extends com.pubnub.api.endpoints.objects_api.utils.platitudinize_2.platitudinize_3 {
    ChannelMembershipsCollectionRequest withMemberships(
        @NotNull Collection<com.pubnub.api.models.consumer.objects_api.membership.platitudinize_2> memberships);

    /**
     * The raw Collection parameter and Object return match the inherited signature, and a body
     * that delegates to withMemberships lives in ChannelMembershipsCollectionRequestDefaults.
     */
    @Override
    Object platitudinize(@NotNull Collection memberships);
  }
}
