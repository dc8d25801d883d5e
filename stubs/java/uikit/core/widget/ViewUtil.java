// Part of the replacement for the app builder's UI runtime: rounded backgrounds.
package uikit.core.widget;

import android.graphics.drawable.GradientDrawable;

public class ViewUtil {
    /** A new background of the colour with the radii top-left, top-right, bottom-right, bottom-left. */
    public static void setRoundedBackground(View view, int color, double tl, double tr, double br, double bl) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadii(new float[]{(float) tl, (float) tl, (float) tr, (float) tr, (float) br, (float) br, (float) bl, (float) bl});
        view.getView().setBackground(background);
    }

    public static void setCornerRadius(View v, int color, double tl, double tr, double br, double bl) { setRoundedBackground(v, color, tl, tr, br, bl); }
    public static void setBackground(View v, int color, double tl, double tr, double br, double bl) { setRoundedBackground(v, color, tl, tr, br, bl); }
    public static void setRoundBackground(View v, int color, double tl, double tr, double br, double bl) { setRoundedBackground(v, color, tl, tr, br, bl); }
    public static void setCornerBackground(View v, int color, double tl, double tr, double br, double bl) { setRoundedBackground(v, color, tl, tr, br, bl); }
    public static void setBackgroundStyle(View v, int color, double tl, double tr, double br, double bl) { setRoundedBackground(v, color, tl, tr, br, bl); }
}
