// Stand-in type shell (a member request result); the code only names it.
package com.pubnub.api.models.consumer.objects_api.member;

public class attest_2 {
}
