/*
 * Builds "ud_2s_api" analytics events for API requests. Two public entry points, one for a request
 * being made and one for a failure, both feed a single private builder. The builder adds the path,
 * action, duration, network type, error code, message and HTTP status, then appends the VPN state
 * and the host, region and port of the stored best server from MMKVStore. Each event goes to
 * ixvolix.AnalyticsHelper.logEvent.
 */
package com.ql.moe.free.vpn.common.report.biz;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.preference.MMKVStore;
import com.bribeza.base.util.NetworkUtils;

public class ApiCallReport {

    /**
     * Bundle keys for the event. Every value carries the "ud_" prefix.
     */
    public static class ApiKeys extends kaiserism.platitudinize_2.attest_2 {
        public static final String KEY_API_CONNECT_STATE = "ud_api_connect_state";    // 当前连接状态
        public static final String KEY_API_CONNECT_REGION = "ud_api_connect_region";  // 连接的区域
        public static final String KEY_API_CONNECT_IP = "ud_api_connect_ip";  // 连接的ip
        public static final String KEY_API_CONNECT_PORT = "ud_api_connect_port";  // 连接的port
        public static final String KEY_API_CALL_TIME = "ud_api_call_time"; // api耗时
        public static final String KEY_API_CALL_PATH = "ud_api_call_path"; // 接口路径
        public static final String KEY_SERVER_TYPE = "ud_server_type"; // 服务器类型
        public static final String KEY_API_CALL_ACTION = "ud_api_call_action"; // action 请求成功/失败
        public static final String KEY_API_NET = "ud_api_net"; // 网络状态
        public static final String KEY_API_ERROR = "ud_api_error"; // 请求错误码
        public static final String KEY_API_HTTP_STATUS = "ud_api_http_status"; // http 状态码
        public static final String KEY_API_ERROR_MSG = "ud_api_error_msg"; // 请求错误信息
    }

    /**
     * Value stored under KEY_API_CALL_ACTION: 0 when a request is made, 1 when it fails.
     */
    public static class ApiAction {
        public static final int ACTION_CALL = 0;
        public static final int ACTION_ERROR = 1;
    }

    /**
     * Every key is always written. Callers pass 0 or an empty string for fields that do not apply,
     * so each event has the same shape.
     */
    private static void reportApiEvent(@NonNull Context context,
                                      String apiPath,
                                      long duration,
                                      int action,
                                      int errorCode,
                                      String errorMsg,
                                      int httpStatus) {
        Bundle bundle = new Bundle();
        bundle.putString(ApiKeys.KEY_API_CALL_PATH, apiPath); // 请求api的路径
        bundle.putInt(ApiKeys.KEY_API_CALL_ACTION, action);     // 发起请求、请求失败
        bundle.putLong(ApiKeys.KEY_API_CALL_TIME, duration); // 请求耗时
        // The network type is read when the event is built, not when the request started.
        bundle.putInt(ApiKeys.KEY_API_NET, NetworkUtils.getNetworkType(context)); // 请求时网络状态
        bundle.putInt(ApiKeys.KEY_API_ERROR, errorCode); // 请求失败错误码
        bundle.putString(ApiKeys.KEY_API_ERROR_MSG, errorMsg); // 请求失败错误信息
        bundle.putInt(ApiKeys.KEY_API_HTTP_STATUS, httpStatus); // http 状态码
        // The connection fields come from the stored best-server profile and VPN state at report
        // time, not from the request itself.
        putConnectionInfo(bundle);
        ixvolix.AnalyticsHelper.logEvent(context, "ud_2s_api", bundle);
    }

    public static void reportApiCall(@NonNull Context context, String apiPath) {
        // Duration, error code and HTTP status are 0 and the message is empty for a plain call
        // event.
        reportApiEvent(context, apiPath, 0, ApiAction.ACTION_CALL, 0, "", 0);
    }

    public static void reportApiError(@NonNull Context context, String apiPath, long duration, int errorCode, String errorMsg) {
        // The HTTP status is always sent as 0 from this entry point. Only the duration, error code
        // and message vary.
        reportApiEvent(context, apiPath, duration, ApiAction.ACTION_ERROR, errorCode, errorMsg, 0);
    }

    /**
     * 将当前连接状态和所连服务器的区域、地址、端口写入 bundle
     */
    private static void putConnectionInfo(Bundle ret) {
        if (ret == null) {
            return;
        }
        MMKVStore mmkvStore = MMKVStore.INSTANCE;
        Profile profile = mmkvStore.getBestServer();
        // Stored as a boolean: true only when the stored VPN state equals
        // BaseService.State.Connected, and false for any other state, including connecting.
        ret.putBoolean(ApiCallReport.ApiKeys.KEY_API_CONNECT_STATE, mmkvStore.getVpnState() == BaseService.State.Connected);
        ret.putString(ApiCallReport.ApiKeys.KEY_API_CONNECT_REGION, profile.getIsoCode());
        ret.putString(ApiCallReport.ApiKeys.KEY_API_CONNECT_IP, profile.getHost());
        ret.putInt(ApiCallReport.ApiKeys.KEY_API_CONNECT_PORT, profile.getRemotePort());
    }
}
