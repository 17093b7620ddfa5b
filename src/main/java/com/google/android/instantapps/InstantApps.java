// Stand-in for com.google.android.instantapps:instantapps (InstantApps), which stripe-android calls at
// run time and which no registry reachable here serves: it answers from the platform's own
// PackageManager.isInstantApp(), which the library wraps.
package com.google.android.instantapps;

import android.content.Context;

public final class InstantApps {
    private InstantApps() {}

    /** Whether this app runs as an instant app. */
    public static boolean isInstantApp(Context context) {
        return context.getPackageManager().isInstantApp();
    }
}
