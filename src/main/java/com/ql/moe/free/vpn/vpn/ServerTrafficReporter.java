/*
 * Sends one report of a connection's duration, traffic totals and server details to the
 * ApiUrls.SERVER_REPORT endpoint through the shared RequestManager. report copies its arguments
 * into a TrafficReport, whose Gson annotations set the JSON keys, and passes null as the last
 * request argument.
 */
package com.ql.moe.free.vpn.vpn;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.bribeza.networklibrary.http.librequest.BaseRequest;
import com.bribeza.networklibrary.http.librequest.RequestManager;

import api.ApiUrls;

public class ServerTrafficReporter {
    public static void report(Context context, long duration, long download, long upload, String server, int serverPort, String serverRegion, String serverGroup) {
        TrafficReport report = new TrafficReport();
        report.duration = duration;
        report.download = download;
        report.upload = upload;
        report.server = server;
        report.port = serverPort;
        report.region = serverRegion;
        report.group = serverGroup;

        RequestManager.getInstance().request(ApiUrls.SERVER_REPORT, report, TrafficReport.class, null);
    }

    /**
     * Request body: serverPort goes out as "server_port", serverRegion as "server_region" and
     * serverGroup as "server_group", and the rest under their own names.
     */
    private static class TrafficReport extends BaseRequest {
        @SerializedName("duration")
        public long duration;
        @SerializedName("download")
        public long download;
        @SerializedName("upload")
        public long upload;
        @SerializedName("server")
        public String server;
        @SerializedName("server_port")
        public int port;
        @SerializedName("server_region")
        public String region;
        @SerializedName("server_group")
        public String group;
    }
}
