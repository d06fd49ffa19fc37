package com.bribeza.base.app;

import android.app.Application;
import android.content.Context;

/**
 * The running Application, for code that has no context at hand. The Application sets it once, in
 * its onCreate, with init; reached as INSTANCE or instance.
 */
public class AppHolder {
    public static final AppHolder INSTANCE = new AppHolder();
    public static final AppHolder instance = INSTANCE;

    private Application application;

    private AppHolder() {
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }
}
