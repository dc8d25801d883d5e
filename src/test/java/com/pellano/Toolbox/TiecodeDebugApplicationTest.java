/*
 * Checks that the application's crash handler, installed by onInit, logs the stack trace under the
 * tag "CrashHandler" and passes the error to the handler that was the default before.
 */
package com.pellano.Toolbox;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class TiecodeDebugApplicationTest extends PageTest {
    @Test
    public void crashHandlerLogsTheStackTraceAndHandsOn() {
        AtomicReference<Throwable> handedOn = new AtomicReference<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            // The recording handler is installed before onInit, so it is the earlier handler that
            // onInit's handler passes errors to.
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handedOn.set(error));
            ((TiecodeDebugApplication) RuntimeEnvironment.getApplication()).onInit();
            Throwable boom = new IllegalStateException("boom");
            // Calls whichever handler is the default now, which should be the one onInit
            // installed.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
            assertSame(boom, handedOn.get());
            assertTrue(ShadowLog.getLogsForTag("CrashHandler").get(0).msg.contains("java.lang.IllegalStateException: boom\n\tat "));
        } finally {
            // The default handler is JVM-wide, so the test puts back the one it found.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
