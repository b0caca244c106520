/*
 * Decides, two seconds after the splash screen calls it, whether a full-screen launch ad should be
 * shown. The posted runnable compares the global launch count in DataHubConstant with
 * server-configured counts held in Slave. It checks each non-repeating launch_full count first,
 * then the repeat interval. On a match it asks AHandler to show the launch ad, passing the splash
 * cache callback. A match in the non-repeating list returns early, so the ad is requested at most
 * once per call.
 */
package engine.app.adshandler;

import logging.DebugLog;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import app.helper.MoreAppsHelper;
import app.listener.CacheCallback;
import app.listener.LaunchAdsCallback;

import com.galrifen.documentreaderapp.ui.activity.SplashActivity;
import com.galrifen.documentreaderapp.ui.activity.SplashCacheCallback;

import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.LaunchNonRepeatCount;
import engine.app.server.v2.Slave;

import java.util.ArrayList;

public final class LaunchAdsHandler implements LaunchAdsCallback {
    public final AHandler handler;
    public final Activity activity;
    public final CacheCallback callback;

    public LaunchAdsHandler(AHandler handler, SplashActivity activity,
                            SplashCacheCallback callback) {
        this.handler = handler;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void showFullAdsOnLaunch() {
        Log.d("DataHubHandler", "Test DataHubHandler old hjhjhjhjh");
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one. The check then runs 2000 ms later on that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("DataHubHandler", "NewEngine showFullAdsOnLaunch Test DataHubHandler old hjhjhjhjh111");
                try {
                    DebugLog.log("cacheHandle >>1 " + DataHubConstant.APP_LAUNCH_COUNT);
                    // Show the full ad when the launch count hits one of the configured non-repeating counts
                    ArrayList<LaunchNonRepeatCount> nonRepeatCounts = Slave.LAUNCH_NON_REPEAT_COUNT;
                    if (nonRepeatCounts != null && nonRepeatCounts.size() > 0) {
                        for (int i = 0; i < Slave.LAUNCH_NON_REPEAT_COUNT.size(); i++) {
                            // MoreAppsHelper.parseCount turns each entry's launch_full string into
                            // an int. For example, entries "1" and "3" show the ad on the first
                            // and third launch only.
                            int launchAdsCount = MoreAppsHelper.parseCount(Slave.LAUNCH_NON_REPEAT_COUNT.get(i).launch_full);
                            DebugLog.log("cacheHandle >>2 launchCount = " + DataHubConstant.APP_LAUNCH_COUNT
                                    + " | launchAdsCount = " + launchAdsCount);
                            if (DataHubConstant.APP_LAUNCH_COUNT == launchAdsCount) {
                                DebugLog.log("cacheHandle >>3 " + launchAdsCount);
                                handler.showLaunchFullAdIfEligible(activity, "handleLaunchCache", callback);
                                return;
                            }
                        }
                    }
                    DebugLog.log("cacheHandle >>4 " + Slave.LAUNCH_REPEAT_FULL_ADS);
                    // Otherwise show it on every n-th launch
                    String repeatFullAds = Slave.LAUNCH_REPEAT_FULL_ADS;
                    // For example, a repeat value "4" matches launches 4, 8 and 12. A null or
                    // empty value skips this check and no ad is requested.
                    if (repeatFullAds != null && !repeatFullAds.equalsIgnoreCase("")
                            && DataHubConstant.APP_LAUNCH_COUNT % MoreAppsHelper.parseCount(Slave.LAUNCH_REPEAT_FULL_ADS) == 0) {
                        DebugLog.log("cacheHandle >>5 " + Slave.LAUNCH_REPEAT_FULL_ADS);
                        handler.showLaunchFullAdIfEligible(activity, "handleLaunchCache", callback);
                    }
                } catch (Exception e) {
                    // Any exception from parsing or from the checks is only logged, and no ad is
                    // shown on that path.
                    DebugLog.log("cacheHandle excep ");
                }
            }
        }, 2000);
    }
}
