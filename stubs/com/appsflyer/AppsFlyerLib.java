// Stand-in for the AppsFlyer attribution SDK: no attribution service here. start() answers the
// conversion data given by the system property "appsflyer.conversion" ("k=v&k=v"; unset means
// af_status=Organic) on the main thread; logged events are written to the log (tag "AppsFlyer").
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerConversionListener listener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /**
     * The body is empty, so nothing changes here, unlike the AppsFlyer SDK, where true turns on
     * its debug logging.
     */
    public void setDebugLog(boolean debug) {
    }

    /**
     * The dev key and context are ignored and only the listener is kept, unlike the SDK, which
     * uses the key to identify the app.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.listener = listener;
        return this;
    }

    public void start(Context context) {
        final AppsFlyerConversionListener target = listener;
        if (target == null) {
            return;
        }
        final Map<String, Object> data = new HashMap<>();
        String given = System.getProperty("appsflyer.conversion", "");
        if (given.isEmpty()) {
            data.put("af_status", "Organic");
        } else {
            for (String pair : given.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    data.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> target.onConversionDataSuccess(data));
    }

    public String getAppsFlyerUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("appsflyer_stand_in", Context.MODE_PRIVATE);
        String uid = sp.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            sp.edit().putString("uid", uid).apply();
        }
        return uid;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> values) {
        Log.i(TAG, eventName + " " + values);
    }
}
