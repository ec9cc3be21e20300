// Stand-in for Fabric, the crash reporter's entry point (not served): installs the kits it is given, once per process.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {
    private static Fabric instance;

    /**
     * Takes only Crashlytics; Fabric's with accepts any Kit.
     */
    public static synchronized Fabric with(Context context, Crashlytics... kits) {
        if (instance == null) {
            instance = new Fabric();
            for (Crashlytics kit : kits) {
                kit.install();
            }
        }
        return instance;
    }
}
