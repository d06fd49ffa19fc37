// Stand-in type shell (a channel membership input); the code only names it.
package com.pubnub.api.models.consumer.objects_api.membership;

public class platitudinize_2 {
}
