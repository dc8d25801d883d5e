// Part of the replacement for the app builder's UI runtime: shows one of its tabs at a time.
package uikit.core.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class TabBar extends View {
    public TabBar(Context context) { super(new FrameLayout(context)); }

    /** The first tab added is shown, the others wait hidden. */
    public void addTab(ListItem tab) {
        FrameLayout frame = (FrameLayout) view;
        frame.addView(tab.getView());
        tab.setVisible(frame.getChildCount() == 1);
    }

    public void selectTab(int index, boolean smooth) {
        FrameLayout frame = (FrameLayout) view;
        for (int i = 0; i < frame.getChildCount(); i++) {
            frame.getChildAt(i).setVisibility(i == index ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if (smooth) {
            frame.getChildAt(index).setAlpha(0);
            frame.getChildAt(index).animate().alpha(1);
        }
    }
}
