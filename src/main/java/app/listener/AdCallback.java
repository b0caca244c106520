package app.listener;

/** What happened to an ad slot; a user overrides only what it needs. */
public interface AdCallback {
    default void onSkipped() {
    }

    default void onBannerFailed() {
    }

    default void onAdShown() {
    }

    default void onAdDismissed() {
    }
}
