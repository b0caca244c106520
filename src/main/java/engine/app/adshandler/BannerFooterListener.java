/*
 * Handles load results for the bottom banner. A loaded view replaces whatever the container holds.
 * A failure advances the shared LoadAdData index and hands the same objects back to
 * AHandler.loadBottomBanner for another attempt. Once the index reaches the size of
 * Slave.BOTTOM_BANNER_providers, the AdCallback is told the banner failed and the container is
 * hidden.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import engine.app.enginev4.AdsEnum;
import engine.app.server.v2.Slave;
import app.listener.AdLoadCallback;
import app.listener.AdCallback;
import adrequest.LoadAdData;
import app.callbacks3.AdLogger;

public final class BannerFooterListener implements AdLoadCallback {

    public final AHandler val$handler;
    public final ViewGroup  val$container;
    public final LoadAdData  val$loadAdData;
    public final AdCallback  val$callback;
    public final Activity val$context;
    public final String val$pageID;
    public BannerFooterListener(Activity val$context, ViewGroup val$container, AHandler val$handler, LoadAdData val$loadAdData, AdCallback val$callback, String val$pageID) {
        this.val$handler=val$handler;
        this.val$container=val$container;
        this.val$loadAdData=val$loadAdData;
        this.val$callback=val$callback;
        this.val$context=val$context;
        this.val$pageID=val$pageID;
    }
    @Override
    public final void onAdFailed(AdsEnum provider, String message) {

        final LoadAdData loadAdData = this.val$loadAdData;
        // The index after this failure. With three bottom providers, failures at index 0, 1 and 2
        // give 1, 2 and 3, and only the third reaches the list size.
        final int failureCount = loadAdData.index + 1;
        AdLogger.appendAndLog(new StringBuilder("NewEngine getNewBannerFooter onAdFailed ").append(failureCount).append(" provider name ")
                .append(provider).append(" msg "), message, "AHandler");
        // Stored before the retry below so that loadBottomBanner reads the raised index.
        loadAdData.index = failureCount;
        // Report and hide once every provider has failed
        if (failureCount >= Slave.BOTTOM_BANNER_providers.size()) {
            this.val$callback.onBannerFailed();
            this.val$container.setVisibility(View.GONE);
        }
        // Runs on every failure, including the one that has just reported failure and hidden the
        // container.
        this.val$handler.loadBottomBanner(this.val$context, this.val$pageID, loadAdData, this.val$container, this.val$callback);
    }

    @Override
    public final void onAdLoaded(View view) {
        final ViewGroup bannercontainer = this.val$container;
        // The old view is removed first so the container holds only the newest banner.
        if (bannercontainer != null) {
            bannercontainer.removeAllViews();
            bannercontainer.addView(view);
        }
    }
}
