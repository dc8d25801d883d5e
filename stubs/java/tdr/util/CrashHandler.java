// Part of the replacement for the app builder's UI runtime: logs uncaught exceptions.
package tdr.util;

import android.util.Log;

public class CrashHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();

    public static CrashHandler getInstance() { return INSTANCE; }

    /** Logs the stack trace of an uncaught exception, then hands it to the handler that was there before. */
    public void init() {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            Log.e("CrashHandler", Log.getStackTraceString(error));
            if (previous != null) previous.uncaughtException(thread, error);
        });
    }
}
