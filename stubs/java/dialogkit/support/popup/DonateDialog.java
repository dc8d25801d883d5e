// Part of the replacement for the app builder's UI runtime: a popup that shows one view.
package dialogkit.support.popup;

import android.app.AlertDialog;
import uikit.core.widget.View;

public class DonateDialog {
    private View view;

    public DonateDialog setView(View content) { view = content; return this; }

    public void show() { DialogConfig.show(new AlertDialog.Builder(DialogConfig.page(), DialogConfig.theme()).setView(view.getView()).create()); }
}
