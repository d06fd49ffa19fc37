/*
 * Supplies the server list and drives latency probing of its servers. getServerResponse returns
 * the in-memory list, else the stored one, else a default decrypted from a bundled resource.
 * loadServerResponse fetches a fresh list when forced or once a minute has passed, and stores it.
 * Unless a VPN connection is up, it measures latency before handing the list to ServerManager and
 * the caller. testConnections probes every server on a shared executor and records each latency by
 * address. The static isLoading and cachedResponse are shared by all these paths.
 */
package com.ql.moe.free.vpn.common.cloud;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import state.ConnectionState;

import com.github.shadowsocks.database.Profile;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ql.moe.free.vpn.common.server.bean.ServerGroup;
import com.ql.moe.free.vpn.common.server.bean.ServerResponse;
import com.ql.moe.free.vpn.common.server.vm.ServerManager;
import com.ql.moe.free.vpn.common.tool.TimeUtils;
import com.telsavio.telsavio.AdSettings;
import com.bribeza.base.app.AppHolder;
import com.bribeza.base.util.NetworkUtils;
import com.bribeza.base.util.ResourceUtils;
import com.bribeza.base.util.ThreadUtils;
import com.bribeza.base.util.Toaster;
import com.bribeza.cache.storage.YoloCache;
import com.bribeza.networklibrary.common.util.cipher.CipherHelper;
import com.bribeza.networklibrary.http.librequest.task.RequestResult;

import res.R;
import api.ApiUrls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ServerConfigManager {

    private static boolean isLoading;
    private static ServerResponse cachedResponse;

    @NonNull
    public static ServerResponse getServerResponse() {
        if (cachedResponse != null) {
            return cachedResponse;
        }

        try {
            cachedResponse = YoloCache.get("sp_key_app_default_server_group", null, ServerResponse.class);
            // When nothing is stored, the read gives null and this call throws; the catch absorbs
            // it, and the default is loaded below.
            cachedResponse.setResponseSource(ServerResponse.ResponseSource.REMOTE_CFG);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        if (cachedResponse == null) {
            cachedResponse = loadDefaultServerResponse();
        }

        return cachedResponse;
    }

    private static ServerResponse loadDefaultServerResponse() {
        ServerResponse result = new ServerResponse();
        String defaultServerGroupJson = decryptServerConfig();
        Gson gson = new GsonBuilder().setLenient().create();
        try {
            // Lenient Gson accepts loosely formed JSON; a null text or any parse error yields an
            // empty ServerResponse rather than a failure.
            result = gson.fromJson(defaultServerGroupJson, ServerResponse.class);
            if (result == null) {
                result = new ServerResponse();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new ServerResponse();
        }
        // Marks the result as the bundled list, whereas fetched or stored lists are marked
        // REMOTE_CFG.
        result.setResponseSource(ServerResponse.ResponseSource.DEFAULT_CFG);
        return result;
    }

    // Orders profiles by descending weight, shuffling those of equal weight
    private static List<Profile> shuffleByWeight(List<Profile> profiles) {
        final int MAX_WEIGHT_VALUE = 100;
        List<Profile> newProfiles = new ArrayList<>(profiles.size());
        // Holds one count per weight; each weight must lie in 0..99, as any other value indexes
        // outside this array and throws.
        int[] weights = new int[MAX_WEIGHT_VALUE];

        for (Profile e : profiles) {
            weights[e.getWeight()]++;
        }

        // Walks the weights from 99 down, so heavier profiles come first; for example, weights 5,
        // 9, 5 give the 9 first, then the two 5s in random order.
        for (int i = MAX_WEIGHT_VALUE - 1; i >= 0; i--) {
            int n = weights[i];

            if (n > 0) {
                List<Profile> tmpList = new ArrayList<>(n);
                for (Profile profile : profiles) {
                    if (profile.getWeight() == i) {
                        tmpList.add(profile);
                    }
                }
                Collections.shuffle(tmpList);
                newProfiles.addAll(tmpList);
            }
        }
        return newProfiles;
    }

    private static Integer optimizeServers(Context context) throws Exception {
        List<Profile> profileList = new ArrayList<>();
        for (ServerGroup e : cachedResponse.serverGroups) {
            profileList.addAll(e.servers);
        }

        // Measures the latency of all servers in every group; the Integer return only gives the
        // async callback a value.
        com.github.shadowsocks.optimizer.LatencyOptimizer.measure(context, profileList);
        return 0;
    }

    public static void testConnections(Context context) {
        try {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                return;
            }

            if (ConnectionState.isConnected()) {
                return;
            }

            ServerResponse serverResponse = getServerResponse();

            List<Profile> profiles = new ArrayList<>();
            for (ServerGroup e : serverResponse.serverGroups) {
                profiles.addAll(e.servers);
            }
            // Old latency records are cleared before the new probes record theirs.
            com.github.shadowsocks.optimizer.LatencyOptimizer.clear();

            Collections.sort(profiles);
            profiles = shuffleByWeight(profiles);

            // One probe task per profile is queued in weight order; the probes run and record
            // their results asynchronously after this method returns.
            for (Profile profile : profiles) {
                com.github.shadowsocks.ProbeExecutor.get(context).execute(() -> {
                    testProfile(context, profile);
                });
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static String encodeKeyMaterial() {
        Application application = AppHolder.INSTANCE.getApplication();
        String s = readKey(application);
        // Returns the Base64 of what CipherHelper.encrypt yields for the key from readKey.
        byte[] keyBytes = CipherHelper.INSTANCE.encrypt(application, s, "");
        return Base64.encodeToString(keyBytes, Base64.DEFAULT);
    }

    @Nullable
    private static String decryptServerConfig() {
        Application application = AppHolder.INSTANCE.getApplication();
        String key = readKey(application);
        // Without a usable key the default list text is null, which loadDefaultServerResponse
        // turns into an empty response.
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        String sourceText = ResourceUtils.readText(AppHolder.INSTANCE.getApplication(), "server_config");
        byte[] sourceBytes = Base64.decode(sourceText.getBytes(), Base64.DEFAULT);

        return CipherHelper.INSTANCE.decrypt(application, key, sourceBytes);
    }

    private static boolean isRefreshDue() {
        long lastRequestTime = YoloCache.getLong("sp_key_app_last_refresh_server_time", 0L);
        // Due once more than a minute has passed since the last successful fetch; with no stored
        // time it is due at once.
        return lastRequestTime + TimeUtils.MILLIS_PER_MINUTE < System.currentTimeMillis();
    }

    private static void testProfile(Context context, Profile p) {
        long latency = com.github.shadowsocks.optimizer.connection.ConnectionProbe.latency(context, p);
        // Results are keyed by the formatted address, so profiles sharing an address overwrite
        // each other's latency.
        com.github.shadowsocks.optimizer.LatencyOptimizer.record(p.getFormattedAddress(), latency);
    }

    /**
     * Splits list into size consecutive sublists whose lengths differ by at most one, longer ones
     * first. For 7 items and size 3, remain 1 and number 2 give the ranges 0–3, 3–5 and 5–7. The
     * sublists are views of list.
     */
    private static <T> List<List<T>> partition(List<T> list, int size) {
        List<List<T>> listList = new ArrayList<>();
        int remain = list.size() % size;
        int number = list.size() / size;
        int offset = 0;
        for (int i = 0; i < size; i++) {
            List<T> value;
            if (remain > 0) {
                value = list.subList(i * number + offset, (i + 1) * number + offset + 1);
                remain--;
                offset++;
            } else {
                value = list.subList(i * number + offset, (i + 1) * number + offset);
            }
            listList.add(value);
        }
        return listList;
    }

    // The key is the first 16 characters of the stored key material
    @Nullable
    private static String readKey(Context context) {
        byte[] bytes = CipherHelper.INSTANCE.loadKey(context);

        if (bytes == null) {
            return null;
        }

        String sourceString = new String(bytes);
        // Key material shorter than 16 characters counts as no key.
        if (TextUtils.isEmpty(sourceString) || sourceString.length() < 16) {
            return null;
        }

        return sourceString.substring(0, 16);
    }

    public static void loadServerResponse(Context context, boolean forceLoad, ServerResponseListener listener) {
        try {
            // Each early return hands the current in-memory list to ServerManager and the listener
            // without a request; that list is null if nothing has loaded it yet.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                Toaster.show(R.string.network_unavailable_warning_str);
                ServerManager.getInstance().notifyResponse(cachedResponse);
                if (listener != null) {
                    listener.onResult(cachedResponse);
                }
                return;
            }

            if (isLoading) {
                ServerManager.getInstance().notifyResponse(cachedResponse);
                if (listener != null) {
                    listener.onResult(cachedResponse);
                }
                return;
            }

            // Without forceLoad, a fetch happens only when isRefreshDue reports more than a minute
            // since the last success.
            if (!forceLoad && !isRefreshDue()) {
                ServerManager.getInstance().notifyResponse(cachedResponse);
                if (listener != null) {
                    listener.onResult(cachedResponse);
                }
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // A thrown check ends the call without notifying anyone.
            return;
        }
        // Set only after all checks pass; handleRemoteResponse clears it once the reply arrives.
        isLoading = true;
        com.bribeza.networklibrary.http.librequest.RequestManager.getInstance().request(ApiUrls.SERVER_LIST, new HashMap<>(),
                ServerResponse.class, task -> {
                    handleRemoteResponse(listener, context, task);
                });
    }

    private static void handleRemoteResponse(ServerResponseListener listener, Context context, RequestResult response) {
        isLoading = false;

        if (response.isSuccess() && response.getData() != null) {
            // A successful reply replaces the list and sets ad availability from it. It is then
            // stored with the fetch time, which isRefreshDue reads.
            cachedResponse = (ServerResponse) response.getData();
            AdSettings.setAdAvailable(cachedResponse.showAdAvailable);
            cachedResponse.setResponseSource(ServerResponse.ResponseSource.REMOTE_CFG);
            YoloCache.put("sp_key_app_default_server_group", cachedResponse, true);
            YoloCache.put("sp_key_app_last_refresh_server_time", System.currentTimeMillis());
        } else {
            // On failure the in-memory list is kept if present; otherwise the stored or bundled
            // one is loaded.
            cachedResponse = getServerResponse();
        }

        // While connected, results are delivered at once without measuring latency.
        if (ConnectionState.isConnected()) {
            ServerManager.getInstance().notifyResponse(cachedResponse);
            if (listener != null) {
                listener.onResult(cachedResponse);
            }
            return;
        }

        // optimizeServers runs off the calling thread. Both outcomes deliver the same
        // cachedResponse, so a failed measurement still notifies ServerManager and the listener.
        ThreadUtils.getExecutor().async(() -> optimizeServers(context),
                new com.lzh.easythread.AsyncCallback<Integer>() {
                    @Override
                    public void onFailed(Throwable t) {
                        ServerManager.getInstance().notifyResponse(cachedResponse);
                        if (listener != null) {
                            listener.onResult(cachedResponse);
                        }
                    }

                    @Override
                    public void onSuccess(Integer result) {
                        ServerManager.getInstance().notifyResponse(cachedResponse);
                        if (listener != null) {
                            listener.onResult(cachedResponse);
                        }
                    }
                });

    }

    public interface ServerResponseListener {
        void onResult(ServerResponse result);
    }

    private static String TAG = "oeillade";
}
