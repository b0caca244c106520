/*
 * Reports the outcome of an ad load: either the provider that failed with its message, or the
 * loaded view.
 */
package app.listener;

import android.view.View;

import engine.app.enginev4.AdsEnum;

public interface AdLoadCallback {
    void onAdFailed(AdsEnum provider, String message);

    void onAdLoaded(View view);
}
