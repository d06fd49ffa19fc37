/*
 * Keeps one shared cloud configuration, looked up in memory, then in YoloCache, then in a built-in
 * default. refreshConfig fetches a new copy once the configured delay has passed, one request at a
 * time. A successful reply goes to the listeners, is stored with its fetch time and becomes the
 * in-memory copy.
 */
package com.ql.moe.free.vpn.common.cloud;

import android.content.Context;

import androidx.annotation.NonNull;

import api.ApiUrls;
import defaults.DefaultCloudConfig;

import com.ql.moe.free.vpn.common.bean.CloudConfigResponse;
import com.bribeza.base.install.LaunchTracker;
import com.bribeza.cache.storage.YoloCache;
import com.bribeza.networklibrary.common.util.ResultCallback;
import com.bribeza.networklibrary.http.librequest.task.RequestResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CloudConfigManager {
    private static final String CONFIG_KEY = "file_key_cloud_app_config";
    private static final String APP_UPDATE_TIME_KEY = "file_key_cloud_app_update_time";
    private static final String BUSINESS_CONFIG_KEY = "file_key_cloud_app_business_config";
    private static final String BUSINESS_UPDATE_TIME_KEY = "file_key_cloud_app_business_update_time";
    private static final long ONE_DAY_MS = 24 * 60 * 60 * 1000;
    private CloudConfigResponse cachedConfig;
    private List<ResultCallback<CloudConfigResponse>> listeners = null;

    /**
     * Due once more than getCloudUpdateDelayMs has passed since the stored fetch time; with no
     * stored time it is due at once.
     */
    private boolean isAppUpdateDue() {
        long lastRequestTime = YoloCache.getLong(APP_UPDATE_TIME_KEY, 0L);
        return System.currentTimeMillis() - lastRequestTime > getConfig().getCloudUpdateDelayMs();
    }

    private static class Holder {
        private static final CloudConfigManager INSTANCE = new CloudConfigManager();
    }

    /**
     * The Holder class loads on the first call, so the single instance is created lazily by class
     * initialisation.
     */
    public static CloudConfigManager getInstance() {
        return Holder.INSTANCE;
    }

    private void notifyListeners(@NonNull RequestResult<CloudConfigResponse> task) {
        if (listeners == null || task.getData() == null) {
            return;
        }
        for (ResultCallback<CloudConfigResponse> listener : listeners) {
            listener.onResult(task.getData());
        }
    }

    private boolean isBusinessDue() {
        long lastRequestTime = YoloCache.getLong(BUSINESS_UPDATE_TIME_KEY, 0L);
        return System.currentTimeMillis() - lastRequestTime > ONE_DAY_MS;
    }

    private void onConfigResponse(RequestResult task) {
        // Cleared before the success check, so a failed or empty reply still lets the next
        // refreshConfig send a request.
        isRefreshing = false;
        if (task.isSuccess() && task.getData() != null) {
            // Listeners hear the new config before it is stored and before getConfig returns it.
            notifyListeners(task);
            YoloCache.put(CONFIG_KEY, (CloudConfigResponse) task.getData(), true);
            YoloCache.put(APP_UPDATE_TIME_KEY, System.currentTimeMillis());
            cachedConfig = (CloudConfigResponse) task.getData();
        }
    }

    @NonNull
    public CloudConfigResponse getConfig() {
        if (cachedConfig != null) {
            return cachedConfig;
        }
        try {
            // On first launch the built-in default is written to storage, replacing anything
            // already stored, and is returned without reading storage.
            if (LaunchTracker.isFirstLaunch()) {
                cachedConfig = new DefaultCloudConfig();
                if (cachedConfig != null) {
                    YoloCache.put(CONFIG_KEY, cachedConfig, true);
                    return cachedConfig;
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        try {
            cachedConfig = YoloCache.get(CONFIG_KEY, null, CloudConfigResponse.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        if (cachedConfig == null) {
            cachedConfig = new DefaultCloudConfig();
        }

        if (cachedConfig == null) {
            cachedConfig = new CloudConfigResponse();
        }

        return cachedConfig;
    }

    /**
     * Removes only the stored copy; the in-memory cachedConfig stays, and getConfig keeps
     * returning it.
     */
    public void clearCache() {
        YoloCache.remove(CONFIG_KEY);
    }

    private boolean isRefreshing = false;

    public void refreshConfig(Context context) {
        if (!isAppUpdateDue()) {
            return;
        }
        // Stops a second request while one is in flight; onConfigResponse resets the flag when the
        // reply arrives.
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        com.bribeza.networklibrary.http.librequest.RequestManager.getInstance().request(ApiUrls.CLOUD_CONFIG, new HashMap<>(),
                CloudConfigResponse.class, task -> onConfigResponse(task));
    }

    public void removeListener(ResultCallback<CloudConfigResponse> listener) {
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * Reads only the in-memory copy and does not load it, so it returns an empty list until
     * getConfig or a fetch has filled cachedConfig.
     */
    public List<String> getSpecCountries() {
        if (cachedConfig != null && cachedConfig.getSpecCountryList() != null) {
            return cachedConfig.getSpecCountryList();
        }
        return new ArrayList<>();
    }

    public void addListener(@NonNull ResultCallback<CloudConfigResponse> listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // The listener is called synchronously with the current config, loading it if needed,
        // before it is added; adding the same listener twice makes it hear each update twice.
        listener.onResult(getConfig());
        listeners.add(listener);
    }

    private boolean isLoaded = false;

    private CloudConfigManager() {

    }

}
