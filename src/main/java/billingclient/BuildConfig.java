package billingclient;

import androidx.annotation.NonNull;

public final class BuildConfig {
    @NonNull
    public static final String VERSION_NAME = "7.0.0";
    @NonNull
    public static final String LIBRARY_PACKAGE_NAME = "com.android.billingclient";
}
