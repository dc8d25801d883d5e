// Part of the replacement for the app builder's UI runtime: starting pages and other apps, and the status bar.
package uikit.core.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

public class ActivityUtil {
    public static void newActivity(Activity activity, Class<?> page) { activity.startActivity(new Intent(activity, page)); }

    public static void setStatusBarColor(Activity activity, int color) { activity.getWindow().setStatusBarColor(color); }

    /** Dark status-bar icons on or off. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        android.view.View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        int dark = android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(light ? flags | dark : flags & ~dark);
    }

    public static void setStatusBarLight(Activity activity, boolean light) { setLightStatusBar(activity, light); }
    public static void setStatusBarLightMode(Activity activity, boolean light) { setLightStatusBar(activity, light); }
    public static void setStatusBarDarkText(Activity activity, boolean light) { setLightStatusBar(activity, light); }
    public static void setStatusBarEnabled(Activity activity, boolean light) { setLightStatusBar(activity, light); }
    public static void setStatusBarVisible(Activity activity, boolean light) { setLightStatusBar(activity, light); }

    public static void setFullscreen(Activity activity, boolean full) {
        if (full) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setScreenOrientation(Activity activity, int orientation) { activity.setRequestedOrientation(orientation); }

    /** Saving on the device is not supported: the link opens in the browser. */
    public static void saveImage(Activity activity, String url) { view(activity, url); }

    public static void openQqChat(Activity activity, String qq) { view(activity, "mqqwpa://im/chat?chat_type=wpa&uin=" + qq); }

    public static void joinQqGroup(Activity activity, String group) {
        view(activity, "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=" + group + "&card_type=group&source=qrcode");
    }

    private static void view(Activity activity, String uri) { activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri))); }
}
