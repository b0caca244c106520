package engine.app.adshandler;

import app.listener.LaunchAdsCallback;

import com.galrifen.documentreaderapp.ui.activity.SplashActivity;
import com.galrifen.documentreaderapp.ui.activity.SplashListener;

/**
 * Told by AdsConfigLoader that the splash's ads config is there: the launch full ad is shown, or
 * skipped, and the splash listener hears when it has closed.
 */
public final class SplashCacheListener implements LaunchAdsCallback {
    public final AHandler handler;
    public final SplashActivity activity;
    public final SplashListener listener;

    public SplashCacheListener(AHandler handler, SplashActivity activity, SplashListener listener) {
        this.handler = handler;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void showFullAdsOnLaunch() {
        handler.showLaunchFullAds(activity, listener);
    }
}
