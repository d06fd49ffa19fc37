package com.bribeza.base.util;

import android.widget.Toast;

import com.bribeza.base.app.AppHolder;

/**
 * Short toasts of string resources, shown with the application context.
 */
public class Toaster {
    public static void show(int resId) {
        Toast.makeText(AppHolder.INSTANCE.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
