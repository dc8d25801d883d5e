// Part of the replacement for the app builder's UI runtime: settings that every popup uses.
package dialogkit.support.popup;

import android.app.Dialog;
import android.content.Context;
import uikit.core.widget.BasePage;

public class DialogConfig {
    private static int animationStyle = android.R.style.Animation_Dialog;
    private static DialogStyle style = DialogStyle.DEFAULT;

    /** Back to the defaults: the system's dialog animation and the default style. */
    public static void init(Context context) {
        animationStyle = android.R.style.Animation_Dialog;
        style = DialogStyle.DEFAULT;
    }

    /** A window animation style; 0 is none. */
    public static void setAnimationStyle(int animation) { animationStyle = animation; }
    public static void setGlobalStyle(DialogStyle dialogStyle) { style = dialogStyle; }

    static int theme() { return style.theme; }

    /** Shows the dialog on the page on top with the configured animation. */
    static void show(Dialog dialog) {
        dialog.getWindow().setWindowAnimations(animationStyle);
        dialog.show();
    }

    static BasePage page() { return BasePage.top(); }
}
