// Part of the replacement for the app builder's UI runtime: Base64 in a given alphabet, and RC4.
package uikit.core.widget;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.Base64;

public class CryptoUtil {
    private static final String STANDARD = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    /** Base64 of the text's bytes, written in the given 64 letters and padded with '='. */
    public static String base64Encode(String text, String charset, String alphabet) {
        StringBuilder out = new StringBuilder();
        for (char c : Base64.getEncoder().encodeToString(bytes(text, charset)).toCharArray()) {
            out.append(c == '=' ? c : alphabet.charAt(STANDARD.indexOf(c)));
        }
        return out.toString();
    }

    /** RC4 of the text's bytes under the key's bytes, as lowercase hex. */
    public static String rc4Encrypt(String text, String key, String charset) {
        byte[] k = bytes(key, charset), data = bytes(text, charset);
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) s[i] = i;
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (k[i % k.length] & 0xFF)) & 0xFF;
            int t = s[i]; s[i] = s[j]; s[j] = t;
        }
        byte[] out = new byte[data.length];
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xFF;
            j = (j + s[i]) & 0xFF;
            int t = s[i]; s[i] = s[j]; s[j] = t;
            out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xFF]);
        }
        return hex(out);
    }

    /** The bytes as lowercase hex, two digits each. */
    public static String hex(byte[] bytes) { return String.format("%0" + bytes.length * 2 + "x", new BigInteger(1, bytes)); }

    private static byte[] bytes(String text, String charset) {
        try {
            return text.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
