/*
 * Fluent contract for adding channel members, with result type member.oeillade_2 and chainable
 * detail, custom, count, filter, expression, sort and limit options, but no start setter.
 */
package galnelin;

import com.pubnub.api.endpoints.objects_api.utils.Include;
import com.pubnub.api.endpoints.objects_api.utils.PNSortKey;

import java.util.Collection;

public interface MembersAddRequest
    extends branovel.condescendent_2<com.pubnub.api.models.consumer.objects_api.member.oeillade_2> {
  MembersAddRequest includeCustom(boolean includeCustom);

  MembersAddRequest detailsLevel(Include.PNUUIDDetailsLevel uuidDetailsLevel);

  MembersAddRequest includeTotalCount(boolean includeCount);

  MembersAddRequest filter(String filter);

  MembersAddRequest expression(nightside.platitudinize_2 expression);

  MembersAddRequest sort(Collection<PNSortKey> sort);

  MembersAddRequest limit(Integer limit);

  /**
   * ChannelSelector picks the channel first. forChannel returns a
   * utils.platitudinize_2.condescendent_2 step over this request, and the overridden platitudinize
   * reaches it through MembersAddRequestDefaults.
   */
  interface ChannelSelector extends branovel.platitudinize_2.platitudinize_3 {
    com.pubnub.api.endpoints.objects_api.utils.platitudinize_2.condescendent_2<MembersAddRequest>
        forChannel(String channel);

    @Override
    Object platitudinize(String channel);
  }
}
