// Part of the replacement for the app builder's UI runtime: a wrapper around one Android view.
package uikit.core.widget;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class View {
    public interface OnClickListener { void dispatch(); }
    public interface ClickListener extends OnClickListener {}

    protected android.view.View view;
    private GradientDrawable shape;

    protected View() {}

    protected View(android.view.View view) {
        this.view = view;
        view.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
    }

    public android.view.View getView() { return view; }

    ViewGroup.MarginLayoutParams lp() { return (ViewGroup.MarginLayoutParams) view.getLayoutParams(); }

    /** The rounded background that colour, radius, border and alpha setters share. */
    GradientDrawable shape() {
        if (view.getBackground() != shape || shape == null) {
            shape = new GradientDrawable();
            view.setBackground(shape);
        }
        return shape;
    }

    /** A measure spec no smaller than min where it fixes the size. */
    static int clamp(int spec, int min) {
        int mode = MeasureSpec.getMode(spec), size = MeasureSpec.getSize(spec);
        return mode == MeasureSpec.EXACTLY && size < min ? MeasureSpec.makeMeasureSpec(min, mode) : spec;
    }

    int dp(int n) { return n < 0 ? n : Math.round(n * view.getResources().getDisplayMetrics().density); }

    public void setWidth(int n) { lp().width = n; view.requestLayout(); }
    public void setHeight(int n) { lp().height = n; view.requestLayout(); }
    public void setWidthDp(int n) { setWidth(dp(n)); }
    public void setHeightDp(int n) { setHeight(dp(n)); }
    public void setFixedWidth(int n) { setWidth(n); }
    public void setWidthFixed(int n) { setWidth(n); }
    public void setFixedHeight(int n) { setHeight(n); }
    public void setMinWidth(int n) { view.setMinimumWidth(n); }
    public void setMinHeight(int n) { view.setMinimumHeight(n); }
    public void setMinSize(int n) { setMinWidth(n); setMinHeight(n); }
    /** The pages call the least height by these names too. */
    public void setMaxWidth(int n) { setMinHeight(n); }
    public void setMaxHeight(int n) { setMinHeight(n); }

    public void setMarginLeft(int n) { lp().leftMargin = n; view.requestLayout(); }
    public void setMarginTop(int n) { lp().topMargin = n; view.requestLayout(); }
    public void setMarginRight(int n) { lp().rightMargin = n; view.requestLayout(); }
    public void setMarginBottom(int n) { lp().bottomMargin = n; view.requestLayout(); }
    public void setMargin(int n) { lp().setMargins(n, n, n, n); view.requestLayout(); }
    public void setPadding(int n) { view.setPadding(n, n, n, n); }
    public void setPaddingLeft(int n) { view.setPadding(n, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()); }
    public void setOffset(int n) { view.setTranslationY(n); }

    public void setBackgroundColor(int color) { shape().setColor(color); }
    public void setCornerRadius(double radius) { shape().setCornerRadius((float) radius); }
    public void setRadius(double radius) { setCornerRadius(radius); }
    public void setBorderWidth(int width) { shape().setStroke(width, 0x66FFFFFF); }
    public void setBorderVisible(boolean visible) { setBorderWidth(visible ? 1 : 0); }
    /** The background's alpha, 0 to 255. */
    public void setAlpha(int alpha) { shape().setAlpha(alpha); }
    public void setOpacity(int alpha) { setAlpha(alpha); }
    public void setElevation(float elevation) { view.setElevation(elevation); }
    public void setCardElevation(float elevation) { setElevation(elevation); }
    public void setRipple(boolean on) { view.setForeground(on ? new RippleDrawable(ColorStateList.valueOf(0x40FFFFFF), null, new ColorDrawable(-1)) : null); }
    public void setRippleEffect(boolean on) { setRipple(on); }
    public void setAnimated(boolean on) { setRipple(on); }

    public void setVisible(boolean visible) { view.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE); }
    public void setEnabled(boolean enabled) { view.setEnabled(enabled); }
    public void setFocusable(boolean focusable) { view.setFocusable(focusable); }
    public void setFocusableInTouchMode(boolean focusable) { view.setFocusableInTouchMode(focusable); }
    public void setDuplicateParentStateEnabled(boolean enabled) { view.setDuplicateParentStateEnabled(enabled); }
    public void setClipToOutline(boolean clip) { view.setClipToOutline(clip); }

    public void setClickable(boolean clickable) { view.setClickable(clickable); }
    public void setClickEnabled(boolean clickable) { setClickable(clickable); }
    public void setTouchable(boolean clickable) { setClickable(clickable); }
    public void setOnClickListener(OnClickListener listener) { view.setOnClickListener(v -> listener.dispatch()); }
    public void setClickListener(OnClickListener listener) { setOnClickListener(listener); }
}
