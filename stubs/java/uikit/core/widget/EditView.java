// Part of the replacement for the app builder's UI runtime: a text field.
package uikit.core.widget;

import android.content.Context;
import android.widget.EditText;

public class EditView extends ButtonView {
    static class Field extends EditText {
        Field(Context context) { super(context); }
        @Override protected void onMeasure(int w, int h) { super.onMeasure(clamp(w, getMinimumWidth()), clamp(h, getMinimumHeight())); }
    }

    public EditView(Context context) { super(new Field(context)); }

    public void setHint(String hint) { text().setHint(hint); }
    public void setHintColor(int color) { text().setHintTextColor(color); }
    public void setCursorVisible(boolean visible) { text().setCursorVisible(visible); }
    public void setShowCursor(boolean visible) { setCursorVisible(visible); }
    public void setInputType(int type) { text().setInputType(type); }
    /** A negative count sets no limit. */
    public void setMaxLines(int lines) { text().setMaxLines(lines < 0 ? Integer.MAX_VALUE : lines); }
    public void setMultiLine(boolean multi) { setSingleLine(!multi); }
}
