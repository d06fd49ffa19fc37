package userstate;

import com.bribeza.base.installl.InstallManager;

/**
 * Kinds of user by install source: a pang user came through the app's own network (telsavio).
 */
public final class UserState {
    private UserState() {
    }

    public static boolean isPangUser() {
        return InstallManager.isTelsavioSource();
    }
}
