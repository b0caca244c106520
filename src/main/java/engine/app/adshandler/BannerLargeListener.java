/*
 * Handles load results for the large banner in the same way as the other banner listeners. A
 * loaded view replaces the container's contents. A failure moves the shared LoadAdData index
 * forward and asks AHandler.loadLargeBanner to try again. The container is hidden once the index
 * reaches the size of Slave.LARGE_BANNER_providers.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import engine.app.enginev4.AdsEnum;
import engine.app.server.v2.Slave;
import app.listener.AdLoadCallback;
import adrequest.LoadAdData;
import app.callbacks3.AdLogger;

public final class BannerLargeListener implements AdLoadCallback {

    public final AHandler val$handler;
    public final ViewGroup  val$container;
    public final LoadAdData  val$loadAdData;
    public final Activity  val$context;
    public final String  val$pageID;
    public BannerLargeListener(Activity val$context, ViewGroup val$container, AHandler val$handler, LoadAdData val$loadAdData, String val$pageID) {
        this.val$handler=val$handler;
        this.val$container=val$container;
        this.val$loadAdData=val$loadAdData;
        this.val$context=val$context;
        this.val$pageID=val$pageID;
    }
    @Override
    public final void onAdFailed(AdsEnum provider, String message) {

        final LoadAdData loadAdData = this.val$loadAdData;
        // The position after this failure. For example, with one large-banner provider, the first
        // failure gives 1, which already equals the size.
        final int failureCount = loadAdData.index + 1;
        AdLogger.appendAndLog(new StringBuilder("NewEngine getNewBannerLarge onAdFailed ").append(failureCount).append(" ").append(provider)
                .append(" msg "), message, "AHandler");
        // Saved into the shared object before the retry, so the retry reads it.
        loadAdData.index = failureCount;
        // Hide the container once every provider has failed
        if (failureCount >= Slave.LARGE_BANNER_providers.size()) {
            this.val$container.setVisibility(View.GONE);
        }
        // Retries with the same context, page id, data and container after every failure.
        this.val$handler.loadLargeBanner(this.val$context, this.val$pageID, loadAdData, this.val$container);
    }

    @Override
    public final void onAdLoaded(View view) {
        final ViewGroup bannerContainer = this.val$container;
        // Removing existing children first means a later successful load replaces the earlier
        // banner rather than stacking on it.
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer.addView(view);
        }
    }
}
