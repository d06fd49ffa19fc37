package startup;

import android.content.Context;

import com.bribeza.base.app.AppHolder;

import ixvolix.AnalyticsHelper;

/**
 * Startup work that waits for the install attribution: the analytics user and device properties.
 */
public final class Initializer {
    public static final Initializer INSTANCE = new Initializer();

    private Initializer() {
    }

    public void initialize() {
        Context context = AppHolder.INSTANCE.getContext();
        AnalyticsHelper.setDeviceProperties(context);
        AnalyticsHelper.setUserProperties(context);
    }
}
