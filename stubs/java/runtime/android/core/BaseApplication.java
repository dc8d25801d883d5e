// Part of the replacement for the app builder's UI runtime: the Application, set up by its onInit.
package runtime.android.core;

import android.app.Application;

public class BaseApplication extends Application {
    private static BaseApplication instance;

    /** The running application. */
    public static BaseApplication instance() { return instance; }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        onInit();
    }

    public void onInit() {}
}
