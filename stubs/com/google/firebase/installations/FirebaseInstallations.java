// Stand-in for Firebase Installations: one instance per FirebaseApp, no Firebase service behind it.
package com.google.firebase.installations;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseInstallations {
    private static final Map<FirebaseApp, FirebaseInstallations> INSTANCES = new HashMap<>();

    public static FirebaseInstallations getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseInstallations getInstance(FirebaseApp app) {
        FirebaseInstallations instance = INSTANCES.get(app);
        if (instance == null) {
            instance = new FirebaseInstallations();
            INSTANCES.put(app, instance);
        }
        return instance;
    }
}
