// Part of the replacement for the app builder's UI runtime: a page, built by its hooks when it is created.
package uikit.core.widget;

import android.app.Activity;
import android.os.Bundle;

public class BasePage extends Activity {
    private static BasePage top;

    /** The page on top, where popups and toasts show. */
    public static BasePage top() { return top; }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        top = this;
        onInit();
        onLoaded();
        onInitData();
        bindEvents();
        setupListeners();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        top = this;
    }

    public void onInit() {}
    public void onLoaded() {}
    public void onInitData() {}
    public void bindEvents() {}
    public void setupListeners() {}
    public void bindListeners() {}

    public void setLayout(View layout) { setContentView(layout.getView()); }
}
