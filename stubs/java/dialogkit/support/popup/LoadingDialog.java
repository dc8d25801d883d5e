// Part of the replacement for the app builder's UI runtime: a progress popup while a request runs.
package dialogkit.support.popup;

import android.app.ProgressDialog;

public class LoadingDialog {
    private final ProgressDialog dialog = new ProgressDialog(DialogConfig.page(), DialogConfig.theme());

    public LoadingDialog setMessage(String text) { dialog.setMessage(text); return this; }
    public void show() { DialogConfig.show(dialog); }
    public void dismiss() { dialog.dismiss(); }
}
