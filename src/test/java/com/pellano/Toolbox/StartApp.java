/*
 * Serves as a viewer, not a check: it has one test and no assertions. It resolves the launcher
 * activity and builds it, and it builds the page named by -Dpage on top of it if one is given.
 * After idling the looper it prints the visible texts in depth-first order, draws the decor view
 * into a bitmap and writes it as a PNG named after the page class.
 */
package com.pellano.Toolbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does, through the manifest's launcher intent, prints the texts on the
 * screen and writes a screenshot under target/screenshots. -Dpage=Name starts that page instead,
 * after the splash has set the colours (as the app reaches it behind the signature check).
 * The screen is a phone's, 720 by 1680 pixels, since the pages give their sizes in pixels.
 * Run: mvn -B test -Dtest=StartApp [-Dpage=ToolboxPage]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h840dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // The activity class comes from the resolved manifest entry, so the run follows whatever
        // the manifest declares.
        Activity page = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        String name = System.getProperty("page", "");
        if (!name.isEmpty()) {
            // The launcher activity has already run, so its static colours are set when the named
            // page builds. The name is a simple class name in the app's package, and an unknown
            // name makes Class.forName throw.
            page = Robolectric.buildActivity(Class.forName("com.pellano.Toolbox." + name).asSubclass(Activity.class)).setup().get();
        }
        // Idling first lets posted layout and loading work finish before the texts are printed and
        // the screen is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = page.getWindow().getDecorView();
        System.out.println("== " + page.getClass().getSimpleName());
        print(root);
        // The bitmap takes the decor view's laid-out size, so the picture matches the configured
        // screen.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(shot));
        File file = new File("target/screenshots/" + page.getClass().getSimpleName() + ".png");
        // mkdirs creates target/screenshots when needed; a screenshot of the same page is
        // overwritten.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // A view that is not VISIBLE hides its whole subtree from the printout.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only views with non-empty text are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
