// Stand-in for the crash reporter's kit, called as b.d.a.a_2 (not served): once installed it logs every uncaught exception, then hands it on.
package b.d.a;

import android.util.Log;

public class a_2 {
    private static final String TAG = "CrashReporter";

    public void install() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            Log.e(TAG, "Crash in thread " + thread.getName(), error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }
}
