/*
 * Fluent request contract for channel memberships with result type membership.condescendent_2,
 * carrying the usual chainable options plus spouse and talisman, which each take a collection of
 * membership.platitudinize_2 values. MembershipsStep inherits both of those from
 * utils.platitudinize_2.attest_2 and narrows their return types, so the method called first
 * decides which follow-up step type the caller gets.
 */
package evdevo;

import com.pubnub.api.endpoints.objects_api.utils.Include;
import com.pubnub.api.endpoints.objects_api.utils.PNSortKey;

import java.util.Collection;

public interface ChannelMembershipsRequest
    extends branovel.condescendent_2<com.pubnub.api.models.consumer.objects_api.membership.condescendent_2> {
  ChannelMembershipsRequest detailsLevel(Include.PNChannelDetailsLevel channelDetailsLevel);

  ChannelMembershipsRequest includeCustom(boolean includeCustom);

  ChannelMembershipsRequest includeTotalCount(boolean includeCount);

  ChannelMembershipsRequest filter(String filter);

  ChannelMembershipsRequest expression(nightside.platitudinize_2 expression);

  ChannelMembershipsRequest sort(Collection<PNSortKey> sort);

  ChannelMembershipsRequest limit(Integer limit);

  ChannelMembershipsRequest start(String startPageHash);

  ChannelMembershipsRequest spouse(
      Collection<com.pubnub.api.models.consumer.objects_api.membership.platitudinize_2> channels);

  ChannelMembershipsRequest talisman(
      Collection<com.pubnub.api.models.consumer.objects_api.membership.platitudinize_2> channels);

  /**
   * Parameterised with this request and membership.platitudinize_2, so the inherited step methods
   * work on these concrete types.
   */
  interface MembershipsStep
      extends com.pubnub.api.endpoints.objects_api.utils.platitudinize_2.attest_2<
          ChannelMembershipsRequest, com.pubnub.api.models.consumer.objects_api.membership.platitudinize_2> {
    /**
     * Covariant override: in this step spouse leads to attest_2.attest_3 rather than straight back
     * to the request.
     */
    @Override
    com.pubnub.api.endpoints.objects_api.utils.platitudinize_2.attest_2.attest_3<
            ChannelMembershipsRequest, com.pubnub.api.models.consumer.objects_api.membership.platitudinize_2>
        spouse(Collection<com.pubnub.api.models.consumer.objects_api.membership.platitudinize_2> channels);

    /**
     * talisman leads instead to attest_2.platitudinize_3, so callers reach a different step type
     * depending on which method starts the chain.
     */
    @Override
    com.pubnub.api.endpoints.objects_api.utils.platitudinize_2.attest_2.platitudinize_3<
            ChannelMembershipsRequest, com.pubnub.api.models.consumer.objects_api.membership.platitudinize_2>
        talisman(Collection<com.pubnub.api.models.consumer.objects_api.membership.platitudinize_2> channels);
  }
}
