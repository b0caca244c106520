/*
 * Handles load results for the large native ad. A failure advances the shared LoadAdData index,
 * hides the container when the index reaches the size of Slave.NATIVE_LARGE_providers, and calls
 * AHandler.getNewNativeLarge again. A loaded view is placed through the static
 * AHandler.setNativeAdView, which is given this listener's handler and container.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import engine.app.enginev4.AdsEnum;
import engine.app.server.v2.Slave;
import app.listener.AdLoadCallback;
import adrequest.LoadAdData;

public final class LargeNativeListener implements AdLoadCallback {

    public final AHandler val$handler;
    public final ViewGroup  val$container;
    public final LoadAdData  val$loadAdData;
    public final Activity  val$context;
    public LargeNativeListener(Activity val$context, ViewGroup val$container, AHandler val$handler,LoadAdData val$loadAdData) {
        this.val$handler=val$handler;
        this.val$container=val$container;
        this.val$loadAdData=val$loadAdData;
        this.val$context=val$context;
    }
    @Override
    public final void onAdFailed(AdsEnum provider, String message) {

        final LoadAdData loadAdData = this.val$loadAdData;
        // The index after this failure. With four large native providers, the fourth failure gives
        // 4 and hides the container.
        final int failureCount = loadAdData.index + 1;
        Log.d("AHandler ", "NewEngine getNewNativeLarge onAdFailed " + failureCount + " " + provider + " msg " + message + "providers list size  " + Slave.NATIVE_LARGE_providers.size());
        // Written back before the retry so getNewNativeLarge reads the advanced index.
        loadAdData.index = failureCount;
        // Hide the container once every provider has failed
        if (failureCount >= Slave.NATIVE_LARGE_providers.size()) {
            this.val$container.setVisibility(View.GONE);
        }
        // Runs after each failure, including the one that hides the container.
        this.val$handler.getNewNativeLarge(this.val$context, loadAdData, this.val$container);
    }

    @Override
    public final void onAdLoaded(View view) {
        Log.d("AHandler ", "NewEngine getNewNativeLarge loadNativeLarge "+this.val$container+"  "+view);
        // Placement of the view is left to AHandler instead of being done here.
        AHandler.setNativeAdView(this.val$handler, this.val$container,view);
    }
}
