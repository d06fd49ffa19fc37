/*
 * Fluent contract for removing channel members, with result type member.nonpsychotic_2; setters
 * return the same interface and chain, and no start setter is declared.
 */
package galnelin;

import com.pubnub.api.endpoints.objects_api.utils.Include;
import com.pubnub.api.endpoints.objects_api.utils.PNSortKey;

import java.util.Collection;

public interface MembersRemoveRequest
    extends branovel.condescendent_2<com.pubnub.api.models.consumer.objects_api.member.nonpsychotic_2> {
  MembersRemoveRequest includeCustom(boolean includeCustom);

  MembersRemoveRequest detailsLevel(Include.PNUUIDDetailsLevel uuidDetailsLevel);

  MembersRemoveRequest includeTotalCount(boolean includeCount);

  MembersRemoveRequest filter(String filter);

  MembersRemoveRequest expression(nightside.platitudinize_2 expression);

  MembersRemoveRequest sort(Collection<PNSortKey> sort);

  MembersRemoveRequest limit(Integer limit);

  /**
   * Same channel-first shape as the add request: forChannel yields a condescendent_2 step over
   * MembersRemoveRequest, and platitudinize is an untyped entry routed there by
   * MembersRemoveRequestDefaults.
   */
  interface ChannelSelector extends branovel.platitudinize_2.platitudinize_3 {
    com.pubnub.api.endpoints.objects_api.utils.platitudinize_2.condescendent_2<MembersRemoveRequest>
        forChannel(String channel);

    @Override
    Object platitudinize(String channel);
  }
}
