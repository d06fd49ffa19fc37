// Stand-in for the ad SDK's event parameter converter: a Bundle's non-null values as one JSON
// object text, as the attribution SDK takes callback parameters.
package com.telsavio.telsavio.ad.report;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventParamsConverter {
    public static final EventParamsConverter INSTANCE = new EventParamsConverter();

    private EventParamsConverter() {
    }

    public String toParams(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value == null) {
                    continue;
                }
                try {
                    json.put(key, value instanceof Number || value instanceof Boolean ? value : String.valueOf(value));
                } catch (JSONException e) {
                    // a key is never null here
                }
            }
        }
        return json.toString();
    }
}
