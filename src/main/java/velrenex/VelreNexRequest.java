/*
 * The smallest chainable call: it takes only a uuid and produces a condescendent_2 through
 * RemoteCall.
 */
package velrenex;

public interface VelreNexRequest
        extends endpoint.RemoteCall<com.pubnub.api.models.consumer.objects_api.uuid.condescendent_2> {
    VelreNexRequest uuid(String uuid);
}
