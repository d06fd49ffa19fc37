/*
 * Top-level Gson model of the server list response. It carries the special language, region and
 * MCC lists, an ad flag and the server groups, plus a source label that setResponseSource copies
 * onto each group.
 */
package com.ql.moe.free.vpn.common.server.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ServerResponse {

    @SerializedName("special_lang")
    public List<String> specialLang;

    @SerializedName("special_language")
    public List<String> specialLanguage;

    @SerializedName("special_region")
    public List<String> specialRegion;

    @SerializedName("special_mcc")
    public List<String> specialMcc;

    @SerializedName("show_ad")
    public boolean showAdAvailable;

    @SerializedName("server_list")
    public List<ServerGroup> serverGroups = new ArrayList<>();

    private String responseSource;

    /**
     * Every group gets the same source.
     */
    public void setResponseSource(String source) {
        responseSource = source;
        // Only groups already in serverGroups are stamped, so call this after the list is filled.
        for (ServerGroup group : serverGroups) {
            group.setResponseSource(source);
        }
    }

    public static class ResponseSource {
        public static final String DEFAULT_CFG = "default_cfg";
        public static final String REMOTE_CFG = "remote_cfg";
    }
}
