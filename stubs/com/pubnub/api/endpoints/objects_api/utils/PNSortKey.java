// Stand-in type shell (a sort key); the code only names it.
package com.pubnub.api.endpoints.objects_api.utils;

public class PNSortKey {
}
