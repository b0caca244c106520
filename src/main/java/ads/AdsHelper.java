package ads;

/**
 * String joining for the callers that build names from two parts.
 */
public final class AdsHelper {
    private AdsHelper() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
