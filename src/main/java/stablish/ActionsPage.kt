/*
 * Gson-mapped page holding the JSON "data" action list and optional "more" value.
 */
package stablish

import com.google.gson.annotations.SerializedName

class ActionsPage(@SerializedName("data") val actions: List<MessageAction>, @SerializedName("more") val next: hapless.platitudinize_2?)
