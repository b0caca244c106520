/*
 * Starts a StringBuilder holding two joined strings, ready for more appends.
 */
package app.helpers;

public final class AdsHelper {
    private AdsHelper() {
    }

    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
