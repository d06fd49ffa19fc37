package startup;

import android.content.Context;

import com.bribeza.base.installl.InstallManager;

import ixvolix.AnalyticsHelper;

/**
 * Hands the stored install attribution to analytics as user properties.
 */
public final class InstallAttribution {
    private InstallAttribution() {
    }

    public static void init(Context context) {
        AnalyticsHelper.setInstallProperties(context, InstallManager.getCachedInfo());
    }
}
