package com.bribeza.base.install;

import com.bribeza.cache.storage.YoloCache;

/**
 * Install-time switches kept in the store. The new-user upgrade switch (every new day counts as an
 * install day) is off unless set.
 */
public final class InstallConfig {
    public static final String KEY_NEW_USER_UPGRADE = "sp_key_install_new_user_upgrade";

    private InstallConfig() {
    }

    public static boolean isNewUserUpgradeEnabled() {
        return YoloCache.getBoolean(KEY_NEW_USER_UPGRADE, false);
    }
}
