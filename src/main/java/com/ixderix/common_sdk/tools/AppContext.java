/*
 * Keeps the application Context and a debug flag in static fields. getAppContext returns null
 * until init has run.
 */
package com.ixderix.common_sdk.tools;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppContext {
    @SuppressLint({"StaticFieldLeak"})
    private static Context appContext;
    private static boolean debugMode;

    public static Context getAppContext() {
        return appContext;
    }

    public static void init(Context context, boolean debug) {
        // The application context is stored rather than the given one, so an Activity passed in is
        // not held statically.
        appContext = context.getApplicationContext();
        debugMode = debug;
    }
}
