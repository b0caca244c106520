/*
 * Callbacks for one full-screen ad: it failed (with its provider), loaded, or closed.
 */
package engine.app.listener;

import engine.app.enginev4.AdsEnum;

public interface AppFullAdsListener {
    void onFullAdFailed(AdsEnum provider, String message);

    void onFullAdLoaded();

    void onFullAdClosed();
}
