package app.ads;

import org.greenrobot.eventbus.EventBus;

/**
 * The ad hook run on each selection change of the home grid. No ad is shown in this build, so
 * nothing is sent.
 */
public final class AdsHelper {
    private AdsHelper() {
    }

    public static void update(EventBus bus) {
    }
}
