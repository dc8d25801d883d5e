// Part of the replacement for the app builder's UI runtime: HTTP requests off the main thread.
package uikit.core.widget;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The answer comes back on the main thread and goes to the listener set at that moment. The system
 * property toolbox.hosts, as host=http://addr:port,…, sends a request for a listed host to that address.
 */
public class HttpClient {
    public interface OnSuccessListener { void dispatch(String text, byte[] data, String contentType); }
    public interface SuccessCallback extends OnSuccessListener {}
    public interface SuccessListener extends OnSuccessListener {}
    public interface Callback extends OnSuccessListener {}
    public interface OnFailureListener { void dispatch(); }
    public interface ErrorCallback extends OnFailureListener {}
    public interface FailureListener extends OnFailureListener {}
    public interface OnFailListener extends OnFailureListener {}

    private OnSuccessListener success;
    private OnFailureListener failure;
    private final Handler main = new Handler(Looper.getMainLooper());

    public void setOnSuccessListener(OnSuccessListener l) { success = l; }
    public void setOnSuccess(OnSuccessListener l) { setOnSuccessListener(l); }
    public void setSuccessListener(OnSuccessListener l) { setOnSuccessListener(l); }
    public void setCallback(OnSuccessListener l) { setOnSuccessListener(l); }
    public void setOnFailureListener(OnFailureListener l) { failure = l; }
    public void setOnError(OnFailureListener l) { setOnFailureListener(l); }
    public void setFailureListener(OnFailureListener l) { setOnFailureListener(l); }
    public void setOnFailListener(OnFailureListener l) { setOnFailureListener(l); }

    public void getAsync(String url, Map<String, String> headers, int timeout, String charset) { send(url, null, headers, timeout, charset); }
    public void fetchAsync(String url, Map<String, String> headers, int timeout, String charset) { getAsync(url, headers, timeout, charset); }
    /** Posts the body as a form. */
    public void postAsync(String url, String body, Map<String, String> headers, int timeout, String charset) { send(url, body, headers, timeout, charset); }
    public void requestAsync(String url, String body, Map<String, String> headers, int timeout, String charset) { postAsync(url, body, headers, timeout, charset); }

    private void send(String url, String body, Map<String, String> headers, int timeout, String charset) {
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(route(url)).openConnection();
                c.setConnectTimeout(timeout);
                c.setReadTimeout(timeout);
                if (headers != null) headers.forEach(c::setRequestProperty);
                if (body != null) {
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
                    try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes(charset)); }
                }
                int status = c.getResponseCode();
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                    if (in != null) in.transferTo(data);
                }
                byte[] bytes = data.toByteArray();
                String text = new String(bytes, charset), type = c.getContentType();
                main.post(() -> {
                    if (status / 100 != 2) fail();
                    else if (success != null) success.dispatch(text, bytes, type);
                });
            } catch (Exception e) {
                main.post(this::fail);
            }
        }).start();
    }

    private void fail() { if (failure != null) failure.dispatch(); }

    private static String route(String url) {
        Uri u = Uri.parse(url);
        for (String entry : System.getProperty("toolbox.hosts", "").split(",")) {
            String[] pair = entry.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(u.getHost())) {
                return pair[1] + u.getEncodedPath() + (u.getEncodedQuery() == null ? "" : "?" + u.getEncodedQuery());
            }
        }
        return url;
    }
}
