// Part of the replacement for the app builder's UI runtime: a text label that pages also use as a button.
package uikit.core.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.method.TextKeyListener;
import android.view.Gravity;
import android.widget.TextView;

public class ButtonView extends View {
    public ButtonView(Context context) { this(new TextView(context)); }

    /** A line keeps the label font's height, so Chinese text fits the pages' px headers (75 px, 20 px padding). */
    protected ButtonView(TextView view) { super(view); view.setFallbackLineSpacing(false); }

    TextView text() { return (TextView) view; }

    public String getText() { return text().getText().toString(); }
    public void setText(String text) { text().setText(text); }
    public void setTextColor(int color) { text().setTextColor(color); }
    public void setTextSize(float sp) { text().setTextSize(sp); }
    public void setFontSize(float sp) { setTextSize(sp); }
    public void setBold(boolean bold) { text().setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL); }
    public void setAllCaps(boolean caps) { text().setAllCaps(caps); }
    public void setGravity(int gravity) { text().setGravity(gravity); }
    public void setCenterText(boolean center) { setGravity(center ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL); }
    public void setTextCentered(boolean center) { setCenterText(center); }
    public void setSingleLine(boolean single) { text().setSingleLine(single); }
    public void setWordWrap(boolean wrap) { text().setHorizontallyScrolling(!wrap); }
    public void setWrapText(boolean wrap) { setWordWrap(wrap); }
    public void setEditable(boolean editable) { text().setKeyListener(editable ? TextKeyListener.getInstance() : null); }
    public void setShadow(boolean shadow) { text().setShadowLayer(shadow ? 4 : 0, 0, 2, 0x66000000); }
}
