package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

/**
 * Stand-in for Toaster (getActivity's toast library, JitPack only): shows a short toast from anywhere
 * once the Application is given.
 */
public final class Toaster {
    private static Application application;

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void show(int id) {
        if (application != null) {
            Toast.makeText(application, id, Toast.LENGTH_SHORT).show();
        }
    }
}
