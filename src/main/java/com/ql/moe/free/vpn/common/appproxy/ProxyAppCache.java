/*
 * getApps builds the list on its first call after start or clear, and afterwards returns that same
 * list object. It keeps packages that have application info, are not this app and request the
 * INTERNET permission, and sorts them by label ignoring case. Labels come from getLabel, which
 * loads each one from the package manager once and caches it by package name.
 */
package com.ql.moe.free.vpn.common.appproxy;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The installed apps that may use the network (this app left out), sorted by label, read once
 * while the apps screen is open, with their labels.
 */
public class ProxyAppCache {
    private static List<ApplicationInfo> apps;
    /**
     * A concurrent map, since getLabel is not synchronized and is called both from the sort inside
     * getApps and from row binding.
     */
    private static final Map<String, String> labels = new ConcurrentHashMap<>();

    static synchronized List<ApplicationInfo> getApps(Context context) {
        if (apps == null) {
            List<ApplicationInfo> found = new ArrayList<>();
            for (PackageInfo info : context.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
                if (info.applicationInfo != null && !info.packageName.equals(context.getPackageName())
                        && info.requestedPermissions != null
                        && Arrays.asList(info.requestedPermissions).contains(Manifest.permission.INTERNET)) {
                    found.add(info.applicationInfo);
                }
            }
            Collections.sort(found, (a, b) -> getLabel(context, a).compareToIgnoreCase(getLabel(context, b)));
            apps = found;
        }
        return apps;
    }

    static String getLabel(Context context, ApplicationInfo app) {
        String label = labels.get(app.packageName);
        if (label == null) {
            label = String.valueOf(app.loadLabel(context.getPackageManager()));
            labels.put(app.packageName, label);
        }
        return label;
    }

    /**
     * Drops both caches, so the next getApps rereads the installed packages and their labels.
     */
    public static synchronized void clear() {
        apps = null;
        labels.clear();
    }
}
