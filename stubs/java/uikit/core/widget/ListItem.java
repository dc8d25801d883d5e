// Part of the replacement for the app builder's UI runtime: a row or tab built from its own layout.
package uikit.core.widget;

import android.content.Context;

public abstract class ListItem extends View {
    protected Context context;

    public ListItem(Context context) {
        this.context = context;
        onInit();
    }

    public abstract void onInit();

    protected void setLayout(View layout) { view = layout.getView(); }
}
