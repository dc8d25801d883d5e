// Part of the replacement for the app builder's UI runtime: string checks and numbers.
package textkit.common.strings;

import java.util.Objects;

public class StringUtil {
    public static boolean isEmpty(String text) { return text == null || text.isEmpty(); }
    public static boolean isDifferent(String a, String b) { return !Objects.equals(a, b); }
    public static boolean notEquals(String a, String b) { return isDifferent(a, b); }

    /** The whole number in the radix, 0 when the text is no number. */
    public static int toInt(String text, int radix) {
        try {
            return Integer.parseInt(text.trim(), radix);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int parseInt(String text, int radix) { return toInt(text, radix); }
}
