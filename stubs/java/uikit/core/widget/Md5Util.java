// Part of the replacement for the app builder's UI runtime: MD5 digests.
package uikit.core.widget;

import java.security.MessageDigest;

public class Md5Util {
    /** Lowercase hex MD5 of the text's bytes in the charset. */
    public static String encrypt(String text, String charset) {
        try {
            return CryptoUtil.hex(MessageDigest.getInstance("MD5").digest(text.getBytes(charset)));
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
