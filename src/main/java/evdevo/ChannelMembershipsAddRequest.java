/*
 * Fluent builder contract for a channel-memberships add call whose result type is hylomorphic_2,
 * reached through the branovel.condescendent_2 parent. Every option setter returns the same
 * interface, so detail level, custom fields, total count, filter, expression, sort, limit and
 * start hash can be chained in any order.
 */
package evdevo;

import com.pubnub.api.endpoints.objects_api.utils.Include;
import com.pubnub.api.endpoints.objects_api.utils.PNSortKey;
import com.pubnub.api.models.consumer.objects_api.membership.hylomorphic_2;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public interface ChannelMembershipsAddRequest
    extends branovel.condescendent_2<hylomorphic_2> {
  ChannelMembershipsAddRequest detailsLevel(Include.PNChannelDetailsLevel channelDetailsLevel);

  ChannelMembershipsAddRequest includeCustom(boolean includeCustom);

  ChannelMembershipsAddRequest includeTotalCount(boolean includeCount);

  ChannelMembershipsAddRequest filter(String filter);

  ChannelMembershipsAddRequest expression(nightside.platitudinize_2 expression);

  ChannelMembershipsAddRequest sort(Collection<PNSortKey> sort);

  ChannelMembershipsAddRequest limit(Integer limit);

  ChannelMembershipsAddRequest start(String startPageHash);

  interface CollectionStep {
    /**
     * CollectionStep takes the required memberships and returns the builder on which the setters
     * above are chained.
     */
    ChannelMembershipsAddRequest memberships(
        @NotNull Collection<com.pubnub.api.models.consumer.objects_api.membership.platitudinize_2> memberships);
  }
}
