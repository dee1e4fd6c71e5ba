/*
 * Null-tolerant string checks: two nulls compare equal ignoring case, and null counts as empty.
 */
package SelveTro;

public class StringUtils
{
    public static boolean equalsIgnoreCase(final String s, final String s2) {
        return s == null ? s2 == null : s.equalsIgnoreCase(s2);
    }

    public static boolean isNullOrEmpty(final String s) {
        return s == null || s.isEmpty();
    }
}
