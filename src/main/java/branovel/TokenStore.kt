/*
 * Contract for storing a token of type platitudinize_2 and reading it back.
 */
package branovel

import com.pubnub.api.v2.platitudinize_2

interface TokenStore {
    fun setToken(token: platitudinize_2)
    fun getToken(): platitudinize_2
}
