/*
 * Handles load results for the medium native ad. A failure advances the shared LoadAdData index,
 * hides the container when the index reaches the size of Slave.NATIVE_MEDIUM_providers, and calls
 * AHandler.getNewNativeMedium again. A loaded view goes through the static
 * AHandler.setNativeAdView.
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

public final class MediumNativeListener implements AdLoadCallback {

    public final AHandler val$handler;
    public final ViewGroup  val$container;
    public final LoadAdData  val$loadAdData;
    public final Activity  val$context;
    public MediumNativeListener(Activity val$context, ViewGroup val$container, AHandler val$handler,LoadAdData val$loadAdData) {
        this.val$handler=val$handler;
        this.val$container=val$container;
        this.val$loadAdData=val$loadAdData;
        this.val$context=val$context;
    }
    @Override
    public final void onAdFailed(AdsEnum provider, String message) {

        final LoadAdData loadAdData = this.val$loadAdData;
        // The index after this failure. With three medium providers, a failure at index 2 gives 3
        // and hides the container.
        final int failureCount = loadAdData.index + 1;
        Log.d("AHandler ", "NewEngine getNewNativeMedium onAdFailed " + failureCount + " " + provider + " msg " +message + "   "+ Slave.NATIVE_MEDIUM_providers.size());
        // Written back before the retry so getNewNativeMedium reads the next position.
        loadAdData.index = failureCount;
        // Hide the container once every provider has failed
        if (failureCount >= Slave.NATIVE_MEDIUM_providers.size()) {
            this.val$container.setVisibility(View.GONE);
        }
        // Retries after every failure, including the one that hid the container.
        this.val$handler.getNewNativeMedium(this.val$context, loadAdData, this.val$container);
    }

    @Override
    public final void onAdLoaded(View view) {
        // Passes the handler along with the container so AHandler places the view.
        AHandler.setNativeAdView(this.val$handler, this.val$container,view);
    }
}
