// Part of the replacement for the app builder's UI runtime. A plain stand-in: the app builder's log
// bridge sends the app's log to its IDE, another app that is not here, so this only says so in the log.
package tdr.util;

import android.content.Context;
import android.util.Log;

public class TDRLogcatReader {
    public static void onContext(Context context, String idePackage) {
        Log.i("TDRLogcatReader", "no log bridge: " + idePackage + " is not here, " + context.getPackageName() + " logs only to logcat");
    }
}
