// Part of the replacement for the app builder's UI runtime: puts text on the clipboard.
package uikit.core.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {
    public static void copy(Context context, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void copyText(Context context, String text) { copy(context, text); }
    public static void copyToClipboard(Context context, String text) { copy(context, text); }
}
