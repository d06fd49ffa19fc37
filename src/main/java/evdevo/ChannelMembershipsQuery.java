/*
 * Fluent query contract for channel memberships whose result type is attest_2; each setter returns
 * the same interface so options chain.
 */
package evdevo;

import com.pubnub.api.endpoints.objects_api.utils.Include;
import com.pubnub.api.endpoints.objects_api.utils.PNSortKey;

import java.util.Collection;

public interface ChannelMembershipsQuery
    extends branovel.condescendent_2<com.pubnub.api.models.consumer.objects_api.membership.attest_2> {
  ChannelMembershipsQuery detailsLevel(Include.PNChannelDetailsLevel channelDetailsLevel);

  ChannelMembershipsQuery includeCustom(boolean includeCustom);

  ChannelMembershipsQuery includeTotalCount(boolean includeCount);

  ChannelMembershipsQuery filter(String filter);

  ChannelMembershipsQuery expression(nightside.platitudinize_2 expression);

  ChannelMembershipsQuery sort(Collection<PNSortKey> sort);

  ChannelMembershipsQuery limit(Integer limit);

  /**
   * The start position is given as a page hash in a plain String.
   */
  ChannelMembershipsQuery start(String startPageHash);
}
