// Stand-in type shell (a member input); the code only names it.
package com.pubnub.api.models.consumer.objects_api.member;

public class millcake_2 {
}
