package dowdily;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telsavio.telsavio.ad.bean.AdBean;

/**
 * Hears the result of one full-screen ad load.
 */
public interface AdLoadListener {
    void onAdLoaded(@NonNull Context context, AdBean bean, String adTag, int priority);

    void onAdLoadFailed(@NonNull Context context, String adTag, String adId, int priority, String page, String desc);
}
