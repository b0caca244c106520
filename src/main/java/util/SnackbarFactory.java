/*
 * Joins two strings by plain concatenation, head first, then tail.
 */
package util;

public class SnackbarFactory {
    public static String withStack(String head, String tail) {
        return head + tail;
    }
}
