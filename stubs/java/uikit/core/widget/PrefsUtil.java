// Part of the replacement for the app builder's UI runtime: the app's one preferences file.
package uikit.core.widget;

import android.content.Context;
import android.content.SharedPreferences;
import runtime.android.core.BaseApplication;

public class PrefsUtil {
    private static Context bound;

    public static void register(Context context, String key) { bound = context.getApplicationContext(); }

    /** Through the running application, or the context registered before it. */
    private static SharedPreferences prefs() {
        Context context = BaseApplication.instance() != null ? BaseApplication.instance() : bound;
        return context.getSharedPreferences("toolbox", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String fallback) { return prefs().getString(key, fallback); }
    public static boolean getBoolean(String key, boolean fallback) { return prefs().getBoolean(key, fallback); }
    public static void putString(String key, String value) { prefs().edit().putString(key, value).apply(); }
    public static void putBoolean(String key, boolean value) { prefs().edit().putBoolean(key, value).apply(); }
}
