// Part of the replacement for the app builder's UI runtime: relaxes StrictMode.
package uikit.core.widget;

import android.os.StrictMode;

public class RuntimePolicy {
    public static void relaxThreadPolicy() { StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX); }
    public static void relaxVmPolicy() { StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX); }
}
