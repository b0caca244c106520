/*
 * Moves through the server-configured list of rectangle banner providers, one request per failure.
 * Every listener in the chain shares one LoadAdData counter, which holds the current provider
 * index. Each failure increments the index, logs it, and requests that provider with a fresh
 * listener that shares the same counter, container and placement. On success, unless the provider
 * is the mediation rectangle entry, the view is wrapped in a new AdContainerLayout, cached on
 * AHandler as cachedBannerView, and made the container's only child.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks3.AdLogger;
import app.listener.AdLoadCallback;
import adrequest.LoadAdData;
import adrequest.AdRequestHelper;

import engine.app.enginev4.AdsEnum;
import engine.app.server.v2.Slave;

public final class RectangleBannerFallbackListener implements AdLoadCallback {
    public final AHandler adsHandler;
    public final LoadAdData counter;
    public final Activity activity;
    public final ViewGroup container;
    public final String placement;

    public RectangleBannerFallbackListener(Activity activity, ViewGroup container, AHandler adsHandler, LoadAdData counter, String placement) {
        this.adsHandler = adsHandler;
        this.counter = counter;
        this.activity = activity;
        this.container = container;
        this.placement = placement;
    }

    @Override
    public void onAdFailed(AdsEnum adType, String message) {
        // The index is advanced before logging, so the log shows the provider about to be tried;
        // for example, a failure at index 0 logs 1.
        counter.index += 1;
        AdLogger.appendAndLog(new StringBuilder("NewEngine getNewBannerRectangle onAdFailed ").append(counter.index).append(" ").append(adType)
                .append(" msg "), message, "AHandler");
        if (counter.index >= Slave.RECTANGLE_BANNER_providers.size()) {
        }
        // Try the next rectangle banner provider
        AdRequestHelper.getInstance();
        AdRequestHelper.loadBannerRectangle(activity, placement, counter.index,
                new RectangleBannerFallbackListener(activity, container, adsHandler, counter, placement));
    }

    @Override
    public void onAdLoaded(View view) {
        // Only failures advance the index, so it still names the provider that just loaded, and
        // that provider's id picks the branch.
        String provider_id = Slave.RECTANGLE_BANNER_providers.get(counter.index).provider_id;

        // For the mediation provider id, nothing is added or cached here, so the container keeps
        // its current content.
        if (!provider_id.equals("ApplovinMax_Mediation_Banner_Rect")) {
            adsHandler.cachedBannerView = new AdContainerLayout(activity);
            adsHandler.cachedBannerView.removeAllViews();
            adsHandler.cachedBannerView.addView(view);
            // Clearing the container first leaves the new wrapper as its only child instead of
            // stacking banners.
            container.removeAllViews();
            container.addView(adsHandler.cachedBannerView);
        }
    }
}
