/*
 * A chainable builder for a listing call. Each option setter returns the same interface, so
 * paging, limit, end, sort keys, custom data and the total count can be set in any order.
 * Execution goes through RemoteCall and yields a platitudinize_2.
 */
package velrenex;

import com.pubnub.api.endpoints.objects_api.utils.PNSortKey;

import java.util.Collection;

public interface VelreNexList
        extends endpoint.RemoteCall<com.pubnub.api.models.consumer.objects_api.uuid.platitudinize_2> {
    VelreNexList includeCustom(boolean includeCustom);

    VelreNexList page(paging.Page request);

    VelreNexList limit(Integer limit);

    VelreNexList end(String end);

    VelreNexList sort(Collection<PNSortKey> sort);

    VelreNexList includeTotalCount(boolean totalCount);
}
