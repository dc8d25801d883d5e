// Part of the replacement for the app builder's UI runtime: a card, a vertical layout with a rounded background.
package uikit.core.widget;

import android.content.Context;

public class Panel extends AnchorLayout {
    public Panel(Context context) {
        super(context);
        setVertical(true);
        setBackgroundColor(-1);
        setCornerRadius(dp(8));
        setElevation(dp(2));
    }
}
