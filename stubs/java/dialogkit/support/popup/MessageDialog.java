// Part of the replacement for the app builder's UI runtime: a message with two buttons.
package dialogkit.support.popup;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** A button's listener that returns false closes the dialog, true keeps it; no listener closes it. */
public class MessageDialog {
    public interface ConfirmListener { boolean dispatch(); }
    public interface OnOkButtonClickListener extends ConfirmListener {}
    public interface OnCancelButtonClickListener { boolean dispatch(); }

    private String title, message, positive, negative;
    private boolean cancelable = true;
    private ConfirmListener onOk;
    private OnCancelButtonClickListener onCancel;

    public MessageDialog setTitle(String text) { title = text; return this; }
    public MessageDialog setMessage(String text) { message = text; return this; }
    public MessageDialog setPositiveButton(String text) { positive = text; return this; }
    public MessageDialog setOkButton(String text) { return setPositiveButton(text); }
    public MessageDialog setNegativeButton(String text) { negative = text; return this; }
    public MessageDialog setCancelButton(String text) { return setNegativeButton(text); }
    public MessageDialog setCancelable(boolean on) { cancelable = on; return this; }
    public MessageDialog setOnConfirm(ConfirmListener l) { onOk = l; return this; }
    public MessageDialog setOnOkButtonClickListener(OnOkButtonClickListener l) { return setOnConfirm(l); }
    public MessageDialog setOnCancelButtonClickListener(OnCancelButtonClickListener l) { onCancel = l; return this; }

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(DialogConfig.page(), DialogConfig.theme())
                .setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(positive, null).setNegativeButton(negative, null).create();
        DialogConfig.show(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> { if (onOk == null || !onOk.dispatch()) dialog.dismiss(); });
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> { if (onCancel == null || !onCancel.dispatch()) dialog.dismiss(); });
    }
}
