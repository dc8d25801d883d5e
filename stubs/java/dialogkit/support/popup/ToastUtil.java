// Part of the replacement for the app builder's UI runtime: toasts on the page on top.
package dialogkit.support.popup;

import android.widget.Toast;
import uikit.core.widget.BasePage;

public class ToastUtil {
    /** Long past 2000 ms. */
    public static void show(String text, int ms) { Toast.makeText(BasePage.top(), text, ms > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show(); }
    public static void showToast(String text, int ms) { show(text, ms); }
}
