// Stand-in type shell (a membership request result); the code only names it.
package com.pubnub.api.models.consumer.objects_api.membership;

public class hylomorphic_2 {
}
