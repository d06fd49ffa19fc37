/*
 * A chainable builder for an update call. Each setter returns the same interface, so the uuid, a
 * custom map, string fields such as name, email, status and type, and includeCustom can be
 * chained. The call then runs through RemoteCall and yields an oeillade_2.
 */
package velrenex;

import java.util.Map;

public interface VelreNexUpdate
        extends endpoint.RemoteCall<com.pubnub.api.models.consumer.objects_api.uuid.oeillade_2> {
    VelreNexUpdate uuid(String uuid);

    VelreNexUpdate custom(Map<String, Object> custom);

    VelreNexUpdate name(String name);

    VelreNexUpdate externalId(String externalId);

    VelreNexUpdate profileUrl(String profileUrl);

    VelreNexUpdate email(String email);

    VelreNexUpdate status(String status);

    VelreNexUpdate type(String type);

    VelreNexUpdate includeCustom(boolean includeCustom);
}
