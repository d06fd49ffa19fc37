// Stand-in type shell (a user metadata request result); the code only names it.
package com.pubnub.api.models.consumer.objects_api.uuid;

public class oeillade_2 {
}
