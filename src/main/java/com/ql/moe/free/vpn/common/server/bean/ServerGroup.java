/*
 * Holds one server group that Gson parses from the server list JSON, and hands out filtered views
 * of its profiles. The normal, VIP and auto getters each sort the shared servers list in place.
 * They also stamp the group's isoCode and groupId onto every profile before filtering, so a
 * profile read through any getter carries its group's ids. The smart getters build on the normal
 * and VIP lists and narrow them further by LatencyOptimizer signal level. The type field, one of
 * the SmartType constants, picks the labels from getTypeName and getGroupTag and decides how
 * isAllVip answers.
 */
package com.ql.moe.free.vpn.common.server.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.optimizer.LatencyOptimizer;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServerGroup implements Parcelable {
    @SerializedName("iso_code")
    public String isoCode;
    @SerializedName("servers")
    public ArrayList<Profile> servers;

    @SerializedName("normal_show_cnt")
    public int normalShowCount;
    @SerializedName("vip_show_cnt")
    public int vipShowCount;
    @SerializedName("group_id")
    public String groupId;
    @SerializedName("desc")
    public String description;
    /**
     * Has no SerializedName, so Gson maps it from a key named "type"; it is compared against the
     * SmartType constants.
     */
    public int type;
    @SerializedName("tags")
    public List<String> tags = new ArrayList<>();

    /**
     * Filled by ServerResponse.setResponseSource for every group of a response.
     */
    private String responseSource;

    public ServerGroup() {
    }

    public void setResponseSource(String source) {
        responseSource = source;
    }

    public String getResponseSource() {
        return responseSource;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * Appends the given tags; a null list is ignored and duplicates are kept.
     */
    public void addTags(List<String> more) {
        if (more != null) {
            tags.addAll(more);
        }
    }

    // Prefers servers with a positive optimizer value; falls back to all of them.
    @NonNull
    public List<Profile> getNormalSmartServers() {
        List<Profile> servers = getNormalServers();
        // A lone server is returned even if its signal level is zero; an empty list passes through
        // the loop unchanged and comes back empty.
        if (servers.size() == 1) {
            return servers;
        }
        List<Profile> result = new ArrayList<>();
        for (Profile profile : servers) {
            if (LatencyOptimizer.signalLevel(profile.getFormattedAddress()) > 0) {
                result.add(profile);
            }
        }
        // Example: three servers with signal levels 2, 0 and 3 yield the first and third; if all
        // levels are 0, all three are returned.
        if (result.size() > 0) {
            return result;
        }
        return servers;
    }

    /**
     * Same selection as getNormalSmartServers, but applied to the VIP servers.
     */
    @NonNull
    public List<Profile> getVipSmartServers() {
        List<Profile> servers = getVipServers();
        if (servers.size() == 1) {
            return servers;
        }
        List<Profile> result = new ArrayList<>();
        for (Profile profile : servers) {
            if (LatencyOptimizer.signalLevel(profile.getFormattedAddress()) > 0) {
                result.add(profile);
            }
        }
        if (result.size() > 0) {
            return result;
        }
        return servers;
    }

    @NonNull
    public ArrayList<Profile> getNormalServers() {
        ArrayList<Profile> normalServers = new ArrayList<>();
        if (servers == null) {
            return normalServers;
        }
        // Sorts the group's own list by Profile's natural ordering, so the servers field stays
        // sorted afterwards and the filtered result keeps that order.
        Collections.sort(servers);
        for (Profile profile : servers) {
            // Every profile is stamped, not only the ones kept, so all profiles end up tagged with
            // this group.
            profile.setIsoCode(isoCode);
            profile.setGroupId(groupId);
            if (!profile.isVip()) {
                normalServers.add(profile);
            }
        }
        return normalServers;
    }

    @NonNull
    public ArrayList<Profile> getVipServers() {
        ArrayList<Profile> vipServers = new ArrayList<>();
        if (servers == null) {
            return vipServers;
        }
        Collections.sort(servers);
        for (Profile profile : servers) {
            profile.setIsoCode(isoCode);
            profile.setGroupId(groupId);
            if (profile.isVip()) {
                vipServers.add(profile);
            }
        }
        return vipServers;
    }

    @NonNull
    public List<Profile> getAutoServers() {
        List<Profile> autoServers = new ArrayList<>();
        if (servers == null) {
            return autoServers;
        }
        Collections.sort(servers);
        for (Profile profile : servers) {
            profile.setIsoCode(isoCode);
            profile.setGroupId(groupId);
            // Keeps profiles whose isAuto is true, without regard to isVip.
            if (profile.isAuto()) {
                autoServers.add(profile);
            }
        }
        return autoServers;
    }

    /**
     * Any type other than SINGLE and GROUP, unknown values included, is labelled as ALL.
     */
    public String getTypeName() {
        switch (type) {
            case SmartType.SINGLE:
                return "single-server";
            case SmartType.GROUP:
                return "group-smart";
            case SmartType.ALL:
            default:
                return "all-smart";
        }
    }

    /**
     * Example: groupId "us" gives "us_single" for SINGLE and "us_smart" for GROUP; ALL and unknown
     * types give "smart" with no group id.
     */
    public String getGroupTag() {
        switch (type) {
            case SmartType.SINGLE:
                return groupId + "_single";
            case SmartType.GROUP:
                return groupId + "_smart";
            case SmartType.ALL:
            default:
                return "smart";
        }
    }

    public boolean isAllVip() {
        if (servers == null) {
            return false;
        }
        if (type != SmartType.ALL && type != SmartType.GROUP) {
            // A SINGLE group answers from its one server only when the list holds exactly one;
            // otherwise, and for unknown types, the result is false.
            if (type == SmartType.SINGLE && servers.size() == 1) {
                return servers.get(0).isVip();
            }
            return false;
        }
        // For ALL and GROUP an empty list counts as all VIP, since the loop finds no non-VIP
        // profile.
        for (Profile profile : servers) {
            if (!profile.isVip()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read fields in exactly this order. Tags and responseSource
        // are not written, so a group rebuilt from a parcel has empty tags and a null response
        // source.
        dest.writeString(this.isoCode);
        dest.writeString(this.groupId);
        dest.writeString(this.description);
        dest.writeInt(this.normalShowCount);
        dest.writeInt(this.vipShowCount);
        dest.writeTypedList(this.servers);
        dest.writeInt(this.type);
    }

    protected ServerGroup(Parcel in) {
        this.isoCode = in.readString();
        this.groupId = in.readString();
        this.description = in.readString();
        this.normalShowCount = in.readInt();
        this.vipShowCount = in.readInt();
        // A null servers list written by writeTypedList comes back as null here.
        this.servers = in.createTypedArrayList(Profile.CREATOR);
        this.type = in.readInt();
    }

    public static final Creator<ServerGroup> CREATOR = new Creator<ServerGroup>() {
        @Override
        public ServerGroup createFromParcel(Parcel source) {
            return new ServerGroup(source);
        }

        @Override
        public ServerGroup[] newArray(int size) {
            return new ServerGroup[size];
        }
    };

    /**
     * Values stored in type, compared by getTypeName, getGroupTag, isAllVip and
     * ServerGroupUi.setServerFlag.
     */
    public class SmartType {

        public static final int SINGLE = 0;
        public static final int GROUP = 1;
        public static final int ALL = 2;
    }
}
