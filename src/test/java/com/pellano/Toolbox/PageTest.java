package com.pellano.Toolbox;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import uikit.core.widget.View;

/** What the page tests share: starting pages, tapping, waiting for answers, and servers on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class PageTest {
    private static int standIn;

    /**
     * setup() takes the activity through create, start and resume, so its views exist when the
     * test receives it.
     */
    static <T extends Activity> T start(Class<T> page) { return Robolectric.buildActivity(page).setup().get(); }

    /**
     * Work posted to the main looper runs only when the looper is idled here. Every interaction is
     * followed by a call to this.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /** Runs the main looper until the condition holds, as answers come back from other threads. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of 25 ms, about ten seconds, and the loop stops as soon as the
        // condition holds.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        // The condition is checked once more, so a timeout fails with "timed out" instead of
        // passing silently.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Runs the main looper for a while, for answers that must change nothing. */
    static void settle() throws InterruptedException {
        // A fixed 40 rounds of 25 ms, about one second, with no condition to end early.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            idle();
        }
    }

    static void click(View view) {
        view.getView().performClick();
        // Idling after the tap lets the toasts, dialogs and intents that the handler posts appear
        // before the test checks them.
        idle();
    }

    static String toast() { return ShadowToast.getTextOfLatestToast(); }

    static Intent started(Activity page) { return shadowOf(page).getNextStartedActivity(); }

    static String clipboard() {
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns null when nothing has been copied; otherwise the text of the clip's first item.
        return clip.getPrimaryClip() == null ? null : clip.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Row i as the list's adapter builds it; the framework keeps the row's ListItem in its tag. */
    static <T> T row(android.view.View list, int i) {
        ListView rows = (ListView) list;
        // Passing a null convertView builds a fresh row on every call, so two calls give two
        // different objects.
        @SuppressWarnings("unchecked") T item = (T) rows.getAdapter().getView(i, null, rows).getTag();
        return item;
    }

    /** Taps row i, built as the list builds it unless the test already holds it. */
    static void clickRow(android.view.View list, View row, int i) {
        ((ListView) list).performItemClick(row.getView(), i, i);
        idle();
    }

    /** The server stand-in of stubs/server, started once, with toolbox.hosts pointing the app's hosts at it. */
    static void useServerStandIn() throws Exception {
        if (standIn == 0) {
            // Binding port 0 and closing the socket at once picks a free port for the child
            // process.
            try (ServerSocket free = new ServerSocket(0)) { standIn = free.getLocalPort(); }
            // Starts the stub's source file with the java launcher of the running JDK, passing the
            // port as its argument. Both output streams go to target/server.log.
            Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/ToolboxServer.java", "" + standIn)
                    .redirectOutput(new File("target/server.log")).redirectErrorStream(true).start();
            // The child process would outlive the test JVM without this hook.
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            // Waits up to 200 × 50 ms, about ten seconds, for the port to accept a connection. If
            // it never does, the method carries on without failing.
            for (int i = 0; i < 200 && !reachable(standIn); i++) Thread.sleep(50);
        }
        String at = "=http://127.0.0.1:" + standIn;
        // The property is set on every call, even when the server is already running, because
        // other tests replace toolbox.hosts with a Local server's address.
        System.setProperty("toolbox.hosts", "toolbox-api.example" + at + ",api.bilibili.com" + at + ",q1.qlogo.cn" + at + ",p.qlogo.cn" + at + ",i0.hdslb.com" + at);
    }

    static int standInPort() { return standIn; }

    private static boolean reachable(int port) {
        try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** A server of the test's own on 127.0.0.1 that answers every request with one body and keeps the last body sent. */
    static class Local implements AutoCloseable {
        final HttpServer server;
        volatile String received;

        Local(String answer) throws Exception {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", ex -> {
                // The request body is stored before the reply is sent; volatile lets the test
                // thread see it once await returns.
                received = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                // The length counts UTF-8 bytes, not characters. For example, "<html>工具箱</html>"
                // is 16 characters but 22 bytes.
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            });
            server.start();
        }

        String url() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

        /**
         * A delay of 0 stops the server at once, without waiting for exchanges still open.
         */
        @Override public void close() { server.stop(0); }
    }
}
