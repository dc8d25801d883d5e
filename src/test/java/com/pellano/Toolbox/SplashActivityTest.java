/*
 * Tests SplashActivity in two ways. It must be the manifest's launcher activity, and it must stop
 * at the signature check, showing a red message and starting nothing. Its colours must follow the
 * local hour, which the test sets by moving the default time zone, and the version label must
 * show.
 */
package com.pellano.Toolbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;
import java.util.Calendar;
import java.util.TimeZone;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashActivityTest extends PageTest {
    @Test
    public void launcherOpensSplashWhichStopsAtTheSignatureCheck() throws Exception {
        // Resolving the launcher intent through the package manager proves the manifest, and not
        // the test, picks SplashActivity.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.pellano.Toolbox");
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertEquals(SplashActivity.class.getName(), launcher.activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The test settles for a while because the check finishes after startup and must start no
        // further activity.
        settle();
        assertEquals("签名校验失败！您下载的是盗版APP！", splash.statusLabel.getText());
        // The message colour is opaque red.
        assertEquals(0xFFFF0000, ((TextView) splash.statusLabel.getView()).getCurrentTextColor());
        assertNull(started(splash));
    }

    @Test
    public void coloursFollowTheHourAndVersionShows() {
        // Each row holds an hour, the expected themeColor, and the two expected gradientColors.
        int[][] hours = {
            {7, 0xFFE29E5F, 0xFF5190DB, 0xFFE29E5F},
            {12, 0xFF5190DB, 0xFF5190DB, 0xFF5190DB},
            {17, 0xFF5190DB, 0xFFE29E5F, 0xFF5190DB},
            {22, 0xFF0050C2, 0xFF73EBFD, 0xFF0050C2},
        };
        TimeZone before = TimeZone.getDefault();
        try {
            for (int[] h : hours) {
                // Finds the zone offset that makes the local hour equal h[0]. For example, at
                // 15:00 UTC and a target of 7, floorMod(-8, 24) is 16, which is over 12 and so
                // becomes -8.
                int offset = Math.floorMod(h[0] - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY), 24);
                // The format "%+03d" gives a sign and two digits, so -8 becomes "GMT-08:00".
                TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 12 ? offset - 24 : offset)));
                SplashActivity splash = start(SplashActivity.class);
                // themeColor and gradientColors are static fields, so each new start must
                // overwrite them for the next row's check to mean anything.
                assertEquals("hour " + h[0], h[1], SplashActivity.themeColor);
                assertArrayEquals("hour " + h[0], new int[]{h[2], h[3]}, SplashActivity.gradientColors);
                assertEquals("v 1.0", splash.versionLabel.getText());
            }
        } finally {
            // The default zone is shared JVM state, so it is restored even when an assertion
            // fails.
            TimeZone.setDefault(before);
        }
    }
}
