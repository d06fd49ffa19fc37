/*
 * A chainable request builder that sets a uuid and whether custom data is included, then runs
 * through RemoteCall to produce an attest_2.
 */
package velrenex;

public interface VelreNexFetch
        extends endpoint.RemoteCall<com.pubnub.api.models.consumer.objects_api.uuid.attest_2> {
    VelreNexFetch uuid(String uuid);

    VelreNexFetch includeCustom(boolean includeCustom);
}
