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

    /** Hooks the ads of the screen just left to the event bus; no ads here, so nothing is hooked. */
    public static void attach(org.greenrobot.eventbus.EventBus eventBus) {
    }
}
