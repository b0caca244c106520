package engine.app.adshandler;

import listeners.AppFullAdsCloseListener;

/** A full-ad close held until the app is in front again. */
public class PendingAdClose {
    public final AppFullAdsCloseListener listener;

    public PendingAdClose(AppFullAdsCloseListener listener) {
        this.listener = listener;
    }

    public void onReady() {
        listener.onFullAdClosed();
    }
}
