/*
 * Runs the full-page ad shown at launch and decides when the caller is released. A failure
 * advances the shared LoadAdData index and either tries the next provider through
 * AHandler.loadFullAdsOnLaunch or, once every provider in Slave.LAUNCH_FULL_ADS_providers has
 * failed, ends through AHandler.onCloseFullAd. A closed ad ends through the same onCloseFullAd
 * call, so the caller's close listener is reached both after the ad is dismissed and after every
 * provider has failed.
 */
package engine.app.adshandler;

import android.app.Activity;
import android.util.Log;

import engine.app.enginev4.AdsEnum;
import engine.app.listener.AppFullAdsListener;
import engine.app.server.v2.Slave;
import listeners.AppFullAdsCloseListener;
import adrequest.LoadAdData;

class LaunchFullAdsListener implements AppFullAdsListener {

    final AHandler handler;
    final LoadAdData  val$loadAdData;
    final Activity val$context;
    final AppFullAdsCloseListener  val$listener;
    final String  val$pageID;
    public LaunchFullAdsListener(Activity val$context, AHandler handler, LoadAdData val$loadAdData,  AppFullAdsCloseListener val$listener, String val$pageID) {

        this.handler=handler;
        this.val$loadAdData=val$loadAdData;
        this.val$context=val$context;
        this.val$listener=val$listener;
        this.val$pageID=val$pageID;
    }

    @Override
    public final void onFullAdFailed(AdsEnum provider, String message) {
        final LoadAdData loadAdData = val$loadAdData;
        // The index before the failure is logged, not the raised one.
        final int n = loadAdData.index;
        Log.d("AHandler", "NewEngine loadFullAdsOnLaunch onAdFailed " + n + " " + provider + " msg " + message + "   " + Slave.LAUNCH_FULL_ADS_providers.size());
        loadAdData.index = n + 1;
        // Every launch provider has failed
        if (loadAdData.index >= Slave.LAUNCH_FULL_ADS_providers.size()) {
            final AppFullAdsCloseListener listener = val$listener;
            AHandler.onCloseFullAd(handler,val$context, listener);
            // Return skips the retry below once the list is used up.
            return;
        }
        handler.loadFullAdsOnLaunch( val$context, val$pageID, loadAdData, val$listener);
    }

    @Override
    public final void onFullAdClosed() {
        Log.d("Listener Error", "NewEngine loadFullAdsOnLaunch onAdClosed. " + val$listener);
        final AppFullAdsCloseListener listener = val$listener;
        // Handled the same way as the case where every provider has failed, so the caller sees one
        // kind of ending.
        AHandler.onCloseFullAd(handler,val$context, listener);
        Log.d("Listener Error", "NewEngine loadFullAdsOnLaunch onAdClosed. " + 111);
    }

    @Override
    public final void onFullAdLoaded() {
        // A loaded ad only logs here; the listener is reached only on close or when every provider
        // has failed.
        System.out.println("NewEngine loadFullAdsOnLaunch onFullAdLoaded");
    }
}
