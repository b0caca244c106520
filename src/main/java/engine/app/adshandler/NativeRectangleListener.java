/*
 * Handles load results for the native rectangle ad. A failure advances the shared LoadAdData
 * index, hides the container when the index reaches the size of Slave.NATIVE_MEDIUM_providers, and
 * calls AHandler.getNewNativeRectangle again. A loaded view is placed through
 * AHandler.setNativeAdView.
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

public final class NativeRectangleListener implements AdLoadCallback {

    public final AHandler val$handler;
    public final ViewGroup  val$container;
    public final LoadAdData  val$loadAdData;
    public final Activity  val$context;
    public NativeRectangleListener(Activity val$context, ViewGroup val$container, AHandler val$handler,LoadAdData val$loadAdData) {
        this.val$handler=val$handler;
        this.val$container=val$container;
        this.val$loadAdData=val$loadAdData;
        this.val$context=val$context;
    }
    @Override
    public final void onAdFailed(AdsEnum provider, String message) {

        final LoadAdData loadAdData = this.val$loadAdData;
        // The index after this failure. The limit it is checked against is the size of the medium
        // native list, the same list that MediumNativeListener measures.
        final int failureCount = loadAdData.index + 1;

        AdLogger.appendAndLog(new StringBuilder("NewEngine getNewNativeRectangle onAdFailed ").append(failureCount).append(" ").append(provider)
                .append(" msg "), message, "AHandler ");
        // Stored before the retry so getNewNativeRectangle reads the raised value.
        loadAdData.index = failureCount;
        // Hide the container once every provider has failed
        if (failureCount >= Slave.NATIVE_MEDIUM_providers.size()) {
            this.val$container.setVisibility(View.GONE);
        }
        // Runs after every failure, including the one that hides the container.
        this.val$handler.getNewNativeRectangle(this.val$context, loadAdData, this.val$container);
    }

    @Override
    public final void onAdLoaded(View view) {
        // View placement is done by AHandler.
        AHandler.setNativeAdView(this.val$handler, this.val$container,view);
    }
}
