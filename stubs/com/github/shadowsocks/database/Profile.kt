// Stand-in for the VPN engine's server profile (com.github.shadowsocks.database.Profile): the fields
// the app reads, sets and parses from the server list, Parcelable for the store.
package com.github.shadowsocks.database

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Profile(
    @SerializedName("name") var name: String = "",
    @SerializedName("host") var host: String = "",
    @SerializedName("port") var remotePort: Int = 8388,
    @SerializedName("password") var password: String = "",
    @SerializedName("method") var method: String = "aes-256-gcm",
    /** 0..99; higher is tried first. */
    @SerializedName("weight") var weight: Int = 0,
    @SerializedName("vip") var isVip: Boolean = false,
    @SerializedName("auto") var isAuto: Boolean = false
) : Parcelable, Comparable<Profile> {
    // Stamped by the server group; not part of a profile's identity.
    var isoCode: String? = null
    var groupId: String? = null
    var proxyApps: Boolean = false
    var bypass: Boolean = false
    var individual: String = ""
    @SerializedName("city") var city: String? = null
    @SerializedName("isp") var isp: String? = null
    /** Connections the server allows per app user; reported to the ad SDK on launch. */
    @SerializedName("app_conn_limit") var appConnLimit: Int = 0

    val formattedAddress: String
        get() = (if (host.contains(":")) "[$host]" else host) + ":" + remotePort

    /** Higher weight first, then by host and port. */
    override fun compareTo(other: Profile): Int =
        compareValuesBy(this, other, { -it.weight }, { it.host }, { it.remotePort })

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(host)
        dest.writeInt(remotePort)
        dest.writeString(password)
        dest.writeString(method)
        dest.writeInt(weight)
        dest.writeInt(if (isVip) 1 else 0)
        dest.writeInt(if (isAuto) 1 else 0)
        dest.writeString(isoCode)
        dest.writeString(groupId)
        dest.writeInt(if (proxyApps) 1 else 0)
        dest.writeInt(if (bypass) 1 else 0)
        dest.writeString(individual)
        dest.writeString(city)
        dest.writeString(isp)
        dest.writeInt(appConnLimit)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Profile> {
            override fun createFromParcel(source: Parcel): Profile {
                val p = Profile(source.readString() ?: "", source.readString() ?: "", source.readInt(),
                    source.readString() ?: "", source.readString() ?: "", source.readInt(),
                    source.readInt() == 1, source.readInt() == 1)
                p.isoCode = source.readString()
                p.groupId = source.readString()
                p.proxyApps = source.readInt() == 1
                p.bypass = source.readInt() == 1
                p.individual = source.readString() ?: ""
                p.city = source.readString()
                p.isp = source.readString()
                p.appConnLimit = source.readInt()
                return p
            }

            override fun newArray(size: Int): Array<Profile?> = arrayOfNulls(size)
        }
    }
}
