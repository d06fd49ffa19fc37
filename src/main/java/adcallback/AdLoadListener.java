package adcallback;

import android.content.Context;

import com.telsavio.telsavio.ad.bean.AdInfo;

/**
 * Hears a rewarded ad load: its start, its request and its result (errorCode 0 when loaded).
 */
public interface AdLoadListener {
    void onLoadStart();

    void onLoadResult(Context context, AdInfo adInfo, String msg, int errorCode);

    void onAdRequested(Context context, String placementId, String source, int viId, String adUnitId, String requestId);
}
