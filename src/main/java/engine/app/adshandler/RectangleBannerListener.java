/*
 * Runs the same failure-driven fallback over rectangle banner providers as
 * RectangleBannerFallbackListener, with a shared LoadAdData counter. This version hides the
 * container once the failure count reaches the provider list size. A loaded view is displayed
 * through AHandler.setNativeAdView rather than added directly. The mediation rectangle provider's
 * view is passed over as is; any other provider's view is first wrapped in a new
 * AdContainerLayout, which is also cached on AHandler. replaceExisting is passed unchanged to
 * every follow-up listener.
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

public final class RectangleBannerListener implements AdLoadCallback {
    public final AHandler adsHandler;
    public final LoadAdData counter;
    public final ViewGroup container;
    public final Activity activity;
    public final boolean replaceExisting;
    public final String placement;

    public RectangleBannerListener(Activity activity, ViewGroup container, AHandler adsHandler, LoadAdData counter, String placement, boolean replaceExisting) {
        this.adsHandler = adsHandler;
        this.counter = counter;
        this.container = container;
        this.activity = activity;
        this.replaceExisting = replaceExisting;
        this.placement = placement;
    }

    @Override
    public void onAdFailed(AdsEnum adType, String message) {
        counter.index += 1;
        AdLogger.appendAndLog(new StringBuilder("NewEngine getNewBannerRectangle onAdFailed ").append(counter.index).append(" ").append(adType)
                .append(" msg "), message, "AHandler");
        // For example, with three providers the third failure sets the index to 3 and the
        // container becomes GONE. Nothing in this class makes it visible again.
        if (counter.index >= Slave.RECTANGLE_BANNER_providers.size()) {
            container.setVisibility(View.GONE);
        }
        // Try the next rectangle banner provider
        AdRequestHelper.getInstance();
        AdRequestHelper.loadBannerRectangle(activity, placement, counter.index,
                new RectangleBannerListener(activity, container, adsHandler, counter, placement, replaceExisting));
    }

    @Override
    public void onAdLoaded(View view) {
        // Only failures advance the shared index, so it still identifies the provider whose ad
        // just loaded.
        String provider_id = Slave.RECTANGLE_BANNER_providers.get(counter.index).provider_id;
        if (provider_id.equals("ApplovinMax_Mediation_Banner_Rect")) {

            // A null container skips display entirely, and on the mediation path nothing is cached
            // either.
            if (null != container) {
                AHandler.setNativeAdView(adsHandler, container, view);
            }
        } else if (null != container) {

            // Unlike the mediation branch, the wrapper is stored in cachedBannerView, replacing
            // any layout cached earlier.
            adsHandler.cachedBannerView = new AdContainerLayout(activity);
            adsHandler.cachedBannerView.addView(view);
            AHandler.setNativeAdView(adsHandler, container, adsHandler.cachedBannerView);
        }
    }
}
