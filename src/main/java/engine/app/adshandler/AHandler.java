/*
 * Decides whether and where ads appear in an Android app, and drives the provider chains behind
 * each ad slot. Public entry points such as showFullAds, getBottomBanner and getNativeLargeView
 * first apply shared gates: purchase state from Slave, internet access, a day count, and launch or
 * navigation counters. They then create a container view, or a LoadAdData with index 0. The
 * matching load or show method reads the provider at that index from a Slave provider list,
 * switches on its provider_id to a provider helper, and gives a per-slot listener the same
 * LoadAdData and this handler. One shared instance also keeps the rectangle banner layouts, the
 * last exit-prompt time and two cached heights that later calls reuse.
 */
package engine.app.adshandler;

import logging.DebugLog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import adrequest.AdRequestHelper;
import adrequest.LoadAdData;

import adproviders.AdmobBannerHelper;
import adproviders.AdmobFullAdsHelper;
import adproviders.AdmobMediationHelper;
import adproviders.AdmobMediationNativeHelper;
import adproviders.AdmobNativeHelper;
import adproviders.AdmobOpenAdHelper;
import adproviders.AdmobRewardedHelper;
import adproviders.AppLovinHelper;
import adproviders.AppLovinMaxHelper;
import adproviders.AppLovinOpenAdHelper;
import adproviders.AppLovinOpenListener;
import adproviders.AppNextHelper;
import adproviders.FacebookHelper;
import adproviders.InhouseAds;
import adproviders.InhouseBannerCallback;
import adproviders.InhouseBannerClickListener;
import adproviders.InhouseLargeCallback;
import adproviders.InhouseLargeClickListener;
import adproviders.MaxNativeLargeListener;
import adproviders.MaxNativeMediumListener;
import adproviders.MaxNativeRectangleListener;
import app.helper.MoreAppsHelper;
import adproviders.OpenAdFullScreenCallback;
import adproviders.RewardedFullScreenCallback;
import adproviders.RewardedShowCallback;

import analytics.AnalyticsLogger;

import androidx.fragment.app.FragmentActivity;

import application.ActivityTracker;
import application.EngineApplication;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdk;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.snackbar.Snackbar;

import common.LaunchAdsCallback;
import app.callbacks3.AdLogger;

import datarequest.DataRequestSender;

import engine.app.enginev4.AdsEnum;
import engine.app.fcm.GCMPreferences;
import engine.app.inapp.BillingListActivitytheme1;
import engine.app.inapp.BillingListActivitytheme2;
import engine.app.listener.AppFullAdsListener;
import engine.app.rest.request.DataRequest;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.GameProvidersResponce;
import engine.app.server.v2.GameServiceV2ResponseHandler;
import engine.app.server.v2.Slave;
import engine.app.server.v4.AdsProviders;
import engine.app.server.v4.PageEvents;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.listener.AdCallback;
import listeners.AppFullAdsCloseListener;
import app.listener.CacheCallback;
import app.listener.CompletionListener;
import app.listener.RewardedEarnedListener;

import strings.StringConcat;

import util.SnackbarFactory;

/**
 * Process-wide singleton. Its public fields are mutable state that the methods below both read and
 * write.
 */
public final class AHandler {
    /**
     * Set by getInstance on first use.
     */
    public static AHandler instance;

    /**
     * A rectangle banner view waiting to be shown. getRectangleBanner detaches it from any parent,
     * moves it into the newest bannerLayout and then sets this field back to null, so each cached
     * view is placed once.
     */
    public AdContainerLayout cachedBannerView;
    /**
     * Container for the rectangle slot. loadRectangleAd replaces it with a freshly inflated layout
     * on every call, and getRectangleBanner returns whichever instance is current at that moment.
     */
    public FrameLayout bannerLayout;

    /**
     * Time in milliseconds of the last exit prompt. Because it starts at 0, the first back press
     * always shows the prompt rather than exiting.
     */
    public long lastExitPromptTime = 0L;
    public AdState adState = new AdState();

    /**
     * -1 means no dimension has been read yet; getBannerHeight and getNativeHeight decide when the
     * cached pixel value is reused.
     */
    public int bannerHeightCache = -1;
    public int nativeHeightCache = -1;
    /** The dimension each cache was read from. */
    public int bannerHeightDimen, nativeHeightDimen;

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists. The second test inside the lock stops two threads that both saw null from creating
     * two handlers.
     */
    public static AHandler getInstance() {
        if (AHandler.instance == null) {
            synchronized (AHandler.class) {
                if (AHandler.instance == null) {
                    AHandler.instance = new AHandler();
                }
            }
        }
        return  AHandler.instance;
    }

    /**
     * Hides the view found by the first id inside galleryCon, then replaces every child of the
     * view found by the second id with layout. A null galleryCon, or a lookup that returns null,
     * skips the matching step.
     */
    public static void setNativeAdView(AHandler ahandler,ViewGroup galleryCon, View layout) {
        LinearLayout linearLayout;
        if (galleryCon != null) {

            linearLayout = galleryCon.findViewById(2131362829);
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }

            linearLayout = galleryCon.findViewById(2131362808);
            if (linearLayout != null) {
                linearLayout.removeAllViews();
                linearLayout.addView(layout);
            }
        }
    }

    /**
     * Delivers a full-ad close to closeListener, deferring it while the app is in the background.
     * With an EngineApplication, the listener is wrapped in PendingAdClose and either fired now
     * through onReady or added to the tracker's pendingCallbacks. With any other Application
     * class, onFullAdClosed is called directly. A null activity, a null listener, or an
     * EngineApplication whose activityTracker is null leads to no call at all.
     */
    public static void onCloseFullAd(AHandler ahandler, Activity activity, AppFullAdsCloseListener closeListener) {
        Log.d("Listener Error", "Error in onCloseFullAd 0000000000000000    ");
        Log.d("Listener Error", "Error in onCloseFullAd activity = " + activity + ", appFullAdsCloseListner = " + closeListener);
        if (activity != null && closeListener != null) {
            if (activity.getApplication() instanceof EngineApplication) {
                EngineApplication application = (EngineApplication) activity.getApplication();
                PendingAdClose pendingAdClose = new PendingAdClose(closeListener);
                ActivityTracker tracker = application.activityTracker;
                if (tracker != null) {
                    // deliver now if the app is in front, otherwise queue until it is
                    if (tracker.isForeground) {
                        pendingAdClose.onReady();
                    } else {
                        // The pending list is created lazily, so a tracker that never queued
                        // anything keeps it null.
                        if (tracker.pendingCallbacks == null) {
                            tracker.pendingCallbacks = new ArrayList<>();
                        }
                        tracker.pendingCallbacks.add(pendingAdClose);
                    }
                }
            } else {
                closeListener.onFullAdClosed();
            }
        }
    }

    /**
     * Gate before caching the launch full ad. callback.onDone is called straight away when there
     * is no internet, the user has purchased, or the launch thresholds are not met. Otherwise
     * loadLaunchFullAdCache starts at the first LAUNCH_FULL_ADS provider and receives the
     * callback.
     */
    public final void showLaunchFullAdIfEligible(Activity activity, String pageId, CacheCallback callback) {
        if (!MoreAppsHelper.hasInternetAccess(activity)) {
            callback.onDone();
            return;
        }
        if (Slave.hasPurchased(activity)) {
            callback.onDone();
            return;
        }
        // Both conditions must hold. Example: with start_date parsing to 2 and show_after parsing
        // to 3, a day count of 2 with APP_LAUNCH_COUNT 4 passes. APP_LAUNCH_COUNT 3 fails because
        // the launch test is strictly greater.
        if ((MoreAppsHelper.getDayCount(activity) >= MoreAppsHelper.parseCount(Slave.LAUNCH_FULL_ADS_start_date))
                && (DataHubConstant.APP_LAUNCH_COUNT > MoreAppsHelper.parseCount(Slave.LAUNCH_FULL_ADS_show_after))) {
            LoadAdData loadAdData = new LoadAdData();
            loadAdData.index = 0;
            loadLaunchFullAdCache(activity, pageId, loadAdData, callback);
        } else {
            callback.onDone();
        }
    }

    /**
     * Shows the launch full ad through loadFullAdsOnLaunch under the page id TRANS_LAUNCH_PAGE.
     * Unlike showLaunchFullAdIfEligible, it has no internet check. Purchased users and unmet
     * thresholds get onFullAdClosed at once, and loadFullAdsOnLaunch repeats the threshold test
     * for each provider it tries.
     */
    public final void showLaunchFullAds(Activity activity, LaunchAdsCallback callback) {
        if (Slave.hasPurchased(activity)) {
            callback.onFullAdClosed();
            return;
        }
        if ((MoreAppsHelper.getDayCount(activity) >= MoreAppsHelper.parseCount(Slave.LAUNCH_FULL_ADS_start_date))
                && (DataHubConstant.APP_LAUNCH_COUNT > MoreAppsHelper.parseCount(Slave.LAUNCH_FULL_ADS_show_after))) {
            LoadAdData loadAdData = new LoadAdData();
            loadAdData.index = 0;
            loadFullAdsOnLaunch(activity, "TRANS_LAUNCH_PAGE", loadAdData, callback);
        } else {
            callback.onFullAdClosed();
        }
    }


    /**
     * Returns a view immediately; loadBottomBanner fills it later. adCallback.onSkipped is called
     * for purchased users, for no internet, and for a day count below BOTTOM_BANNER_start_date.
     * When BOTTOM_BANNER_call_native matches neither value tested below, an empty LinearLayout is
     * returned and adCallback gets no call from here.
     */
    public final View getBottomBanner(Activity activity, final String pageID, final AdCallback adCallback) {

        if (Slave.hasPurchased(activity) || !MoreAppsHelper.hasInternetAccess(activity)) {
            adCallback.onSkipped();
            return new LinearLayout(activity);
        }
        if (MoreAppsHelper.getDayCount(activity) >= MoreAppsHelper.parseCount(Slave.BOTTOM_BANNER_start_date)) {
            // Only bottom_banner and banner_large, compared ignoring case, select a slot.
            // getBannerHeight supplies the minimum height from its one-entry cache, so repeated
            // banners with the same dimension resource read resources only once.
            if ("bottom_banner".equalsIgnoreCase(Slave.BOTTOM_BANNER_call_native)) {
                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.setMinimumHeight(getBannerHeight(activity, 2131165355));
                linearLayout.setPadding(0, 10, 0, 0);

                LoadAdData loadAdData = new LoadAdData();
                loadAdData.index = 0;
                loadBottomBanner(activity, pageID, loadAdData, linearLayout, adCallback);
                return linearLayout;
            } else if ("banner_large".equalsIgnoreCase(Slave.BOTTOM_BANNER_call_native)) {
                return getLargeBanner(activity, pageID);
            }
        }else {
            adCallback.onSkipped();
        }
        return new LinearLayout(activity);
    }

    /**
     * Top-slot version of getBottomBanner, but with no callback. Every refusal returns an empty
     * LinearLayout, and a top_banner setting returns a container that loadTopBanner fills later.
     */
    public final View getTopBanner(Activity activity, final String pageID) {

        if (Slave.hasPurchased(activity) || !MoreAppsHelper.hasInternetAccess(activity)) {
            return new LinearLayout(activity);
        }
        if (MoreAppsHelper.getDayCount(activity) >= MoreAppsHelper.parseCount(Slave.TOP_BANNER_start_date)) {
            if ("top_banner".equalsIgnoreCase(Slave.TOP_BANNER_call_native)) {
                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.setMinimumHeight(getBannerHeight(activity,2131165355));

                LoadAdData loadAdData = new LoadAdData();
                loadAdData.index = 0;
                loadTopBanner(activity, pageID, loadAdData, linearLayout);
                return linearLayout;
            } else if ("banner_large".equalsIgnoreCase(Slave.TOP_BANNER_call_native)) {
                return getLargeBanner(activity, pageID);
            }
        }
        return new LinearLayout(activity);
    }


    /**
     * Builds the large-banner container, sized from a different dimension resource than the top
     * and bottom banners, and starts loadLargeBanner at index 0.
     */
    public final View getLargeBanner(Activity activity, final String pageID) {


        if (Slave.hasPurchased(activity) || !MoreAppsHelper.hasInternetAccess(activity)) {
            return new LinearLayout(activity);
        }
        if (MoreAppsHelper.getDayCount(activity) >= MoreAppsHelper.parseCount(Slave.LARGE_BANNER_start_date)) {
            if ("banner_large".equalsIgnoreCase(Slave.LARGE_BANNER_call_native)) {
                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.setMinimumHeight(getBannerHeight(activity,2131165356));
                LoadAdData loadAdData = new LoadAdData();
                loadAdData.index = 0;
                loadLargeBanner(activity, pageID, loadAdData, linearLayout);

                return linearLayout;
            } else if ("top_banner".equalsIgnoreCase(Slave.LARGE_BANNER_call_native)) {
                return getTopBanner(activity, pageID);
            }
        }
        return new LinearLayout(activity);
    }


    /**
     * Returns the rectangle slot view. With banner_rectangle, it reuses cachedBannerView when both
     * fields are set; otherwise it starts a fresh load and returns the new, still empty
     * bannerLayout. With native_medium, it follows the NATIVE_MEDIUM settings, not the
     * RECTANGLE_BANNER ones, and can end in a native large view or a top banner. Any other
     * setting, a purchase, missing internet or a day count below the start date gives an empty
     * LinearLayout.
     */
    public final View getRectangleBanner(Activity activity, final String pageID) {

        if (Slave.hasPurchased(activity) || !MoreAppsHelper.hasInternetAccess(activity)) {
            return new LinearLayout(activity);
        }
        if (MoreAppsHelper.getDayCount(activity) >= MoreAppsHelper.parseCount(Slave.RECTANGLE_BANNER_start_date)) {
            if ("banner_rectangle".equalsIgnoreCase(Slave.RECTANGLE_BANNER_call_native)) {
                if (bannerLayout != null) {
                    if (cachedBannerView != null) {
                        try {
                            //check already have a parent
                            if (cachedBannerView.getParent() != null) {
                                ((ViewGroup) cachedBannerView.getParent()).removeView(cachedBannerView);
                            }
                            //cached not effective. need call again
                            loadRectangleAd(activity, pageID, true);

                            // loadRectangleAd has just replaced bannerLayout with a freshly
                            // inflated layout, so the cached view goes into that new layout, which
                            // is also the view returned. Clearing the field afterwards means the
                            // next call cannot add the same view twice.
                            bannerLayout.addView(cachedBannerView);
                            cachedBannerView = null;

                            return bannerLayout;

                        } catch (Exception e) {
                            // An exception while moving the cached view, from removeView or
                            // addView, gives an empty layout instead of propagating.
                            // cachedBannerView keeps its value in that case.
                            return new LinearLayout(activity);
                        }
                    }
                }
                // With no cached view to reuse, the load starts without the reload flag and
                // bannerLayout is returned at once. It stays empty until the listener places an ad
                // in it.
                loadRectangleAd(activity, pageID, false);
                return bannerLayout;

            } else if ("native_medium".equalsIgnoreCase(Slave.RECTANGLE_BANNER_call_native)) {
                Log.d("AHandler", "Test getBannerRectangle2222...");
                // These tests repeat the outer purchase and internet checks. The day threshold
                // here is NATIVE_MEDIUM_start_date, not the rectangle one.
                if (!Slave.hasPurchased(activity) && MoreAppsHelper.hasInternetAccess(activity)) {
                    if (MoreAppsHelper.getDayCount(activity) >= MoreAppsHelper.parseCount(Slave.NATIVE_MEDIUM_start_date)) {
                        if ("native_medium".equalsIgnoreCase(Slave.NATIVE_MEDIUM_call_native)) {

                            // The inflated frame holds a LinearLayout whose minimum height comes
                            // from a native dimension resource. getNewNativeRectangle receives the
                            // frame and fills it later.
                            FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(activity).inflate(2131558837, null, false);
                            LinearLayout linearLayout =  frameLayout.findViewById(2131362829);
                            linearLayout.setGravity(Gravity.CENTER);
                            linearLayout.setMinimumHeight(getNativeHeight(activity,2131166317));

                            LoadAdData loadAdData = new LoadAdData();
                            loadAdData.index = 0;
                            getNewNativeRectangle(activity,loadAdData,frameLayout);

                            return frameLayout;
                        } else if ("native_large".equalsIgnoreCase(Slave.NATIVE_MEDIUM_call_native)) {
                            return getNativeLargeView(activity, pageID);
                        } else if ("top_banner".equalsIgnoreCase(Slave.NATIVE_MEDIUM_call_native)) {
                            return getTopBanner(activity, pageID);
                        }
                    }
                }
                return new LinearLayout(activity);
            }
        }
        return new LinearLayout(activity);
    }


    /**
     * Returns the native large slot view according to NATIVE_LARGE_call_native. native_large
     * inflates a frame and starts getNewNativeLarge, native_medium switches to the NATIVE_MEDIUM
     * settings, and top_banner hands over to getTopBanner. The frame is returned before any ad has
     * loaded.
     */
    public final View getNativeLargeView(Activity activity, final String pageID) {


        if (Slave.hasPurchased(activity) || !MoreAppsHelper.hasInternetAccess(activity)) {
            return new LinearLayout(activity);
        }
        if (MoreAppsHelper.getDayCount(activity) >= MoreAppsHelper.parseCount(Slave.NATIVE_LARGE_start_date)) {
            if ("native_large".equalsIgnoreCase(Slave.NATIVE_LARGE_call_native)) {

                FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(activity).inflate(2131558837, null, false);
                LinearLayout linearLayout =  frameLayout.findViewById(2131362829);
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.setMinimumHeight(getNativeHeight(activity,2131166315));

                LoadAdData loadAdData = new LoadAdData();
                loadAdData.index = 0;
                getNewNativeLarge(activity,loadAdData,frameLayout);


                return frameLayout;
            } else if ("native_medium".equalsIgnoreCase(Slave.NATIVE_LARGE_call_native)) {
                if (!Slave.hasPurchased(activity) && MoreAppsHelper.hasInternetAccess(activity)) {
                    if (MoreAppsHelper.getDayCount(activity) >= MoreAppsHelper.parseCount(Slave.NATIVE_MEDIUM_start_date)) {
                        if ("native_medium".equalsIgnoreCase(Slave.NATIVE_MEDIUM_call_native)) {

                            FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(activity).inflate(2131558837, null, false);
                            LinearLayout linearLayout =  frameLayout.findViewById(2131362829);
                            linearLayout.setGravity(Gravity.CENTER);
                            linearLayout.setMinimumHeight(getNativeHeight(activity,2131166316));

                            LoadAdData loadAdData = new LoadAdData();
                            loadAdData.index = 0;
                            getNewNativeMedium(activity,loadAdData,frameLayout);

                            return frameLayout;
                        } else if ("native_large".equalsIgnoreCase(Slave.NATIVE_MEDIUM_call_native)) {
                            return getNativeLargeView(activity, pageID);
                        } else if ("top_banner".equalsIgnoreCase(Slave.NATIVE_MEDIUM_call_native)) {
                            return getTopBanner(activity, pageID);
                        }
                    }
                }
                return new LinearLayout(activity);
            } else if ("top_banner".equalsIgnoreCase(Slave.NATIVE_LARGE_call_native)) {
                return getTopBanner(activity, pageID);

            }
        }

        return new LinearLayout(activity);
    }


    /*
        FULL ADS
     */
    public final void showFullAds(final Activity activity, final String pageId,
                            final String eventValue) {
        // The analytics event is logged before the purchase check, so purchased users still
        // produce these events. For pageId HOME and eventValue back, the name is
        // FULL_ADS_HOME_back.
        final String logEventName = "FULL_ADS_" + pageId + "_" + eventValue;
        AnalyticsLogger.logEvent(activity, logEventName);

        if (Slave.hasPurchased(activity)) {
            return;
        }
        LoadAdData loadAdData = new LoadAdData();
        loadAdData.index = 0;
        Log.d("AHandler", " NewEngine showFullAds getFullAdsCount " + MoreAppsHelper.getFullAdsCount(activity) + " FULL_ADS_nevigation " + MoreAppsHelper.parseCount(Slave.FULL_ADS_nevigation)+activity.getLocalClassName());

        // Below the start day, nothing is counted or shown. From that day on, an ad is shown when
        // at least fullAdsNavigationTime() has passed since the stored timestamp, or when the
        // counter has reached the frequency for this page event.
        if ((MoreAppsHelper.getDayCount(activity) >= MoreAppsHelper.parseCount(Slave.FULL_ADS_start_date))) {

            // -1 is passed to setFullAdsCount before the counter is read back below;
            // MoreAppsHelper decides what that value does to the stored count.
            MoreAppsHelper.setFullAdsCount(activity, -1);
            GCMPreferences preferences = new GCMPreferences(activity);
            long current_time = System.currentTimeMillis();
            // Milliseconds since the stored timestamp. handleExitPress stores 0, so if that 0 is
            // read back here, elapsed equals the current epoch milliseconds and the call takes the
            // time branch.
            long time_ela = current_time - preferences.getFullAdsTimingExits();

            System.out.println("Utils.isTimeExits asdfgkhakjsdghkaj current_time>>" + current_time + "pref_time>>> " + preferences.getFullAdsTimingExits() + " ela>>> "+time_ela);
            // The timestamp is rewritten in both branches, so the window restarts on every call
            // that reaches here. Calls closer together than fullAdsNavigationTime() keep falling
            // back to the count test.
            if (time_ela >= Slave.fullAdsNavigationTime()) {
                preferences.setFullAdsTimingExits(System.currentTimeMillis());
            }else {
                preferences.setFullAdsTimingExits(System.currentTimeMillis());
                int count = MoreAppsHelper.getFullAdsCount(activity);
                int frequency;
                try {
                    // An entry in this pageId's list whose pageEvent equals eventValue supplies
                    // the frequency, and the first matching entry is the one used.
                    Map<String, List<PageEvents>> pageEventMap = Slave.FULL_ADS_PAGE_EVENT_LIST;
                    List<PageEvents> evListFull;
                    if (pageEventMap != null && pageEventMap.containsKey(pageId)) {
                        evListFull = pageEventMap.get(pageId);
                    } else {
                        evListFull = null;
                    }
                    PageEvents matchedEvent = null;
                    if (evListFull != null) {
                        for (PageEvents ev : evListFull) {
                            if (ev.pageEvent.equals(eventValue)) {
                                matchedEvent = ev;
                                break;
                            }
                        }
                    }
                    // page event count wins, otherwise the general navigation frequency
                    if (matchedEvent != null) {
                        System.out.println("ghasjkdgkashjkgashkjghakj " + matchedEvent.pageEvent + eventValue + " " + matchedEvent.eventCount);
                        frequency = MoreAppsHelper.parseCount(matchedEvent.eventCount);
                    } else {
                        frequency = MoreAppsHelper.parseCount(Slave.FULL_ADS_nevigation);
                    }
                } catch (Exception e) {
                    // Any exception in the lookup, for example from an entry with a null
                    // pageEvent, falls back to the general navigation frequency.
                    frequency = MoreAppsHelper.parseCount(Slave.FULL_ADS_nevigation);
                }
                // Example: with a matched eventCount parsing to 3, a counter of 2 returns with no
                // ad, while a counter of 3 goes on to show one.
                if (   count <  frequency){
                    return;
                }
            }
            // Whichever branch allowed the ad, the counter is reset to 0 before showing, and
            // showNavFullAds starts at provider index 0.
            MoreAppsHelper.setFullAdsCount(activity,0);
            System.out.println("Full Nav Adder setter >>> 1 "+MoreAppsHelper.getFullAdsCount(activity));
            showNavFullAds(activity,pageId,loadAdData);
        }
    }

    /**
     * Tries exactly one provider, the one at loadAdData.index. An index past the end of
     * FULL_ADS_providers does nothing and calls no listener. Unknown provider ids fall back to the
     * static AdMob full-ad id.
     */
    public final void showNavFullAds(Activity activity, String pageId, LoadAdData loadAdData) {
        // AdRequestHelper.getInstance is called only for its effect; the returned object is not
        // kept.
        AdRequestHelper.getInstance();
        int index = loadAdData.index;
        ShowFullAdsListener listener = new ShowFullAdsListener(activity, AHandler.this, loadAdData, pageId);
        if (index < Slave.FULL_ADS_providers.size()) {
            AdsProviders providers = Slave.FULL_ADS_providers.get(index);
            AdLogger.appendAndLog(StringConcat.withInt("NewEngine showFullAds  navigation ", index, " ").append(providers.provider_id).append(" "),
                    providers.ad_id, "AdsHelper ");
            String providerId = providers.provider_id;
            switch (providerId) {
                case "Facebook_Full_Page_Ads":
                    FacebookHelper.getInstance().showFullAd(activity, listener, providers.ad_id, false);
                    break;
                case "AppNext_Full_Ads":
                    AppNextHelper.getInstance(activity).showFullAd(activity, providers.ad_id, listener, false);
                    break;
                case "Inhouse_FullAds":
                case "Inhouse_FullAds_Deeplink":
                    // Without internet, the in-house case does nothing. With internet, the
                    // provider's src and clicklink are first copied into the Slave statics, which
                    // InhouseAds.showFullAd then receives.
                    if (MoreAppsHelper.hasInternetAccess(activity)) {
                        Slave.FULL_ADS_src = providers.src;
                        Slave.FULL_ADS_clicklink = providers.clicklink;
                        InhouseAds.showFullAd(activity, "full_ads", Slave.FULL_ADS_src, Slave.FULL_ADS_clicklink, listener);
                    }
                    break;
                case "Applovin_Full_Ads":
                    AppLovinHelper.getInstance(activity).showFullAd(activity, listener, false);
                    break;
                case "Admob_Mediation_Full_Ads":
                    AdmobMediationHelper.getInstance(activity).showFullAd(activity, listener, providers.ad_id, false);
                    break;
                case "Admob_FullAds":
                    AdmobFullAdsHelper.getInstance(activity).showFullAd(activity, pageId, providers.ad_id, listener, false);
                    break;
                case "ApplovinMax_Mediation_Full_Ads":
                    AppLovinMaxHelper.getInstance().showFullAd(activity, listener, providers.ad_id, false);
                    break;
                default:
                    AdmobFullAdsHelper.getInstance(activity).showFullAd(activity, pageId, Slave.ADMOB_FULL_ID_STATIC, listener, false);
                    break;
            }
        }
    }

    /*
        EXIT ADS
     */

    public static void showCpStartPage(Activity activity) {
        // Starts the FullPagePromo activity for a configured campaign only when all of these hold:
        // not purchased, and CP_is_start is exactly yes, case-sensitive unlike most checks here.
        // The CP_package_name package must also be absent, the day count must have reached
        // CP_startday, and there must be internet.
        if (!Slave.hasPurchased(activity)) {
            DebugLog.log("ding check inside 3 cp start");
            if (Slave.CP_is_start.equals("yes")) {
                String packageName = Slave.CP_package_name;
                boolean installed = false;
                PackageManager pm = activity.getPackageManager();

                try {
                    // getPackageInfo throws when the package is absent, so reaching the next line
                    // means it is installed. Any exception, including one from a null package
                    // name, is treated as not installed.
                    pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                    installed = true;
                } catch (Exception e) {
                    installed = false;
                }
                if (!installed) {
                    DebugLog.log("ding check inside 4 cp start" + Slave.CP_startday);
                    if (MoreAppsHelper.getDayCount(activity) >= MoreAppsHelper.parseCount(Slave.CP_startday)) {
                        DebugLog.log("ding check inside 5 cp start");
                        if (MoreAppsHelper.hasInternetAccess(activity)) {
                            DebugLog.log("ding check inside 6 cp start");
                            // The promo screen receives the campaign image, the cp_start type tag
                            // and the click link as string extras.
                            Intent promoIntent = new Intent(activity,
                                    FullPagePromo.class);
                            promoIntent.putExtra("src", Slave.CP_camp_img);
                            promoIntent.putExtra("type", "cp_start");
                            promoIntent.putExtra("link", Slave.CP_camp_click_link);
                            activity.startActivity(promoIntent);
                        }
                    }
                }
            }
        }
    }


    /*
        AD SHOW AND UTILS
     */

    /** The remove-ads offer is the premium page. */
    public static void showRemoveAdsPrompt(Activity activity, String pageId) {
        openBillingPage(activity, pageId);
    }

    /**
     * Opens the in-app purchase list in the theme chosen by Slave.INAPP_THEME_TYPE. theme2,
     * compared ignoring case, picks the theme2 activity; anything else, including null, picks
     * theme1. FromSplash is always passed as the string false here.
     */
    public static void openBillingPage(Context context, String pageId) {
        try {
            String themeType = Slave.INAPP_THEME_TYPE;
            Intent intent;
            if (themeType != null && themeType.equalsIgnoreCase("theme2")) {
                intent = new Intent(context, BillingListActivitytheme2.class);
                int defaultValue = BillingListActivitytheme2.DEFAULT_VALUE;
                intent.putExtra("FromSplash", "false");
                intent.putExtra("Billing_PageId", pageId);
            } else {
                intent = new Intent(context, BillingListActivitytheme1.class);
                int defaultIndex = BillingListActivitytheme1.DEFAULT_INDEX;
                intent.putExtra("FromSplash", "false");
                intent.putExtra("Billing_PageId", pageId);
            }
            context.startActivity(intent);
        } catch (Exception ex) {
            // If anything in the try block throws, including startActivity, the theme1 activity is
            // started again with the same extras. An exception from this second attempt propagates
            // to the caller.
            Intent intent = new Intent(context, BillingListActivitytheme1.class);
            int defaultIndex = BillingListActivitytheme1.DEFAULT_INDEX;
            intent.putExtra("FromSplash", "false");
            intent.putExtra("Billing_PageId", pageId);
            context.startActivity(intent);
        }
    }

    /**
     * Same theme choice as openBillingPage, but returns the intent for the caller to start, with
     * FromSplash supplied by the caller as a string.
     */
    public static Intent createBillingIntent(Context context, String fromSplash, String pageId) {
        try {
            String themeType = Slave.INAPP_THEME_TYPE;
            Intent intent;
            if (themeType != null && themeType.equalsIgnoreCase("theme2")) {
                intent = new Intent(context, BillingListActivitytheme2.class);
                int defaultValue = BillingListActivitytheme2.DEFAULT_VALUE;
                intent.putExtra("FromSplash", fromSplash);
                intent.putExtra("Billing_PageId", pageId);
            } else {
                intent = new Intent(context, BillingListActivitytheme1.class);
                int defaultIndex = BillingListActivitytheme1.DEFAULT_INDEX;
                intent.putExtra("FromSplash", fromSplash);
                intent.putExtra("Billing_PageId", pageId);
            }
            return intent;
        } catch (Exception ex) {
            Intent intent = new Intent(context, BillingListActivitytheme1.class);
            int defaultIndex = BillingListActivitytheme1.DEFAULT_INDEX;
            intent.putExtra("FromSplash", fromSplash);
            intent.putExtra("Billing_PageId", pageId);
            return intent;
        }
    }

    /**
     * -1 marks "not read yet". The value is read again whenever another resourceDimen is asked for.
     */
    public final int getBannerHeight(Context context, int resourceDimen) {
        // Example: a call with dimension A reads and caches it, and a second call with A returns
        // the cached pixels. A call with B reads again and overwrites, and a later call with A
        // reads resources again, because only one dimension is remembered.
        if (bannerHeightCache == -1 || bannerHeightDimen != resourceDimen) {  // If not cached, fetch and store it
            bannerHeightDimen = resourceDimen;
            bannerHeightCache = context.getResources().getDimensionPixelOffset(resourceDimen);
        }
        return bannerHeightCache;
    }

    /**
     * Same rule as getBannerHeight.
     */
    public final int getNativeHeight(Context context, int resourceDimen) {
        // Keeps its own slot, separate from the banner cache; it is shared by the native slots and
        // loadRectangleAd, so alternating their dimension resources causes a read on each switch.
        if (nativeHeightCache == -1 || nativeHeightDimen != resourceDimen) {  // If not cached, fetch and store it
            nativeHeightDimen = resourceDimen;
            nativeHeightCache = context.getResources().getDimensionPixelOffset(resourceDimen);
        }
        return nativeHeightCache;
    }

    /**
     * Copies the fields of each entry whose position_name equals exitpage, ignoring case, into the
     * game_ads statics on Slave. With several matches, the last one's values remain; a null or
     * empty list leaves the statics untouched. Every field access calls getGameFeatures again,
     * which goes back to the response-handler singleton each time.
     */
    public static void updateExitGameAds() {
        if (getGameFeatures() != null) {
            if (getGameFeatures().size() > 0) {
                for (int i = 0; i < getGameFeatures().size(); i++) {
                    if (getGameFeatures().get(i).position_name.equalsIgnoreCase("exitpage")) {
                        DebugLog.log("0555 checking Type Top Bannergameservices 0012 game provider ff");
                        Slave.game_ads_responce_show_status = getGameFeatures().get(i).show_status;
                        Slave.game_ads_responce_provider = getGameFeatures().get(i).provider;
                        Slave.getGame_ads_responce_position_name = getGameFeatures().get(i).position_name;
                        Slave.game_ads_responce_title = getGameFeatures().get(i).title;
                        Slave.game_ads_responce_sub_title = getGameFeatures().get(i).sub_title;
                        Slave.game_ads_responce_icon = getGameFeatures().get(i).icon;
                        Slave.game_ads_responce_Link = getGameFeatures().get(i).link;
                        Slave.game_ads_responce_button_text = getGameFeatures().get(i).button_text;
                        Slave.game_ads_responce_button_bg_color = getGameFeatures().get(i).button_bg_color;
                        Slave.game_ads_responce_button_text_color = getGameFeatures().get(i).button_text_color;
                        Slave.getGame_ads_responce_view_type_game = getGameFeatures().get(i).view_type_game;
                        Slave.getGame_ads_responce_page_id = getGameFeatures().get(i).pageid;

                    }
                }

            }
        }
    }

    /**
     * Returns the feature list held by the GameServiceV2ResponseHandler singleton; the caller
     * above tests it for null before use.
     */
    public static ArrayList<GameProvidersResponce> getGameFeatures() {
        return GameServiceV2ResponseHandler.getInstance().getGameV2FeaturesListResponse();
    }

    /**
     * Back-press handling with a two-step exit. A press more than 2000 ms after the last prompt
     * only shows the prompt and records the time. A press within 2000 ms finishes every activity
     * in the task and resets the full-ad counter, full-ad timestamp, exit count and nav count.
     * Example: a prompt at 10000 ms and a press at 11500 ms give a gap of 1500 and exit; a press
     * at 12500 ms gives 2500 and prompts again.
     */
    public final void handleExitPress(LinearLayout singularLayout, FragmentActivity activity) {
        Log.d("Ahandler", "Test v2ManageAppExit.." + Slave.EXIT_TYPE + "  0");

        if ((System.currentTimeMillis() - lastExitPromptTime) > 2000) {
            try {
                Snackbar.make(singularLayout,
                        activity.getString(2132018063),
                        Snackbar.LENGTH_LONG).show();
            } catch (Exception e) {
                // If the Snackbar cannot be shown, for example when Snackbar.make finds no
                // suitable parent from singularLayout, the stack trace is printed and a short
                // Toast with the same text is used instead.
                String logMessage = SnackbarFactory.withStack("", Log.getStackTraceString(e));
                System.out.println(logMessage);
                Toast.makeText(activity,
                        activity.getString(2132018063),
                        Toast.LENGTH_SHORT
                ).show();
            }
            // The time is taken after the prompt is shown, so the 2000 ms window counts from the
            // prompt rather than from the press.
            lastExitPromptTime = System.currentTimeMillis();
            return;
        }

        activity.finishAffinity();

        // finishAffinity returns normally, so these resets still run in this call. The zero
        // timestamp makes the next showFullAds take its time branch.
        MoreAppsHelper.setFullAdsCount(activity, 0);
        GCMPreferences preferences = new GCMPreferences(activity);
        preferences.setFullAdsTimingExits(0L);
        MoreAppsHelper.setExitCount(activity, 0);
        MoreAppsHelper.setNavCount(activity, 0);

    }


    /*
        APP OPEN ADS
     */

    public final void showAppOpenAd(Activity activity, LoadAdData loadAdData, AppFullAdsListener appFullAdsListener) {
        // Shows an app-open ad for the provider at loadAdData.index. Only Admob_OpenFullAds and
        // Applovin_Max_App_Open_Ads are handled; any other id, or an index past the list, does
        // nothing and calls no listener.
        AdRequestHelper.getInstance();
        int index = loadAdData.index;
        AppOpenAdsListener listener = new AppOpenAdsListener(activity, this, loadAdData, appFullAdsListener);
        if (index < Slave.APP_OPEN_ADS_providers.size()) {
            AdsProviders providers = Slave.APP_OPEN_ADS_providers.get(index);
            Log.v("AdsHelper ",
                    StringConcat.withInt("NewEngine showAppOpenAds navigation ", index, " ").append(providers.provider_id).append(" ")
                    .append(providers.ad_id).toString());
            String providerId = providers.provider_id;
            if (!providerId.equals("Admob_OpenFullAds")) {
                if (providerId.equals("Applovin_Max_App_Open_Ads")) {
                    AppLovinOpenAdHelper openAdHelper = AppLovinOpenAdHelper.getInstance();
                    String adId = providers.ad_id;
                    AdsEnum adsEnum = AdsEnum.APP_OPEN_ADS_APPLOVIN;
                    if (activity != null && adId != null && !adId.equals("")) {
                        // The AppLovin ad is used only when the helper already holds an ad object
                        // and the SDK reports itself initialized. Otherwise the listener gets a
                        // Not Initialized failure.
                        if (openAdHelper.appOpenAd != null && AppLovinSdk.getInstance(activity).isInitialized()) {
                            if (openAdHelper.appOpenAd.isReady()) {
                                // The wrapping listener is attached before showAd, so callbacks
                                // from this show reach the wrapper that holds this chain's
                                // listener.
                                openAdHelper.appOpenAd.setListener(new AppLovinOpenListener(openAdHelper, listener, activity, adId));
                                openAdHelper.appOpenAd.showAd();
                            } else {
                                // When the held ad is not ready, a load is started instead, and no
                                // listener method is called on this path.
                                openAdHelper.appOpenAd.loadAd();
                            }
                        } else {
                            listener.onFullAdFailed(adsEnum, "Not Initialized ");
                        }
                    } else {
                        listener.onFullAdFailed(adsEnum, "Id null");
                    }
                }
            } else {
                AdmobOpenAdHelper admobOpenAdHelper = AdmobOpenAdHelper.getInstance(activity);
                String adId = providers.ad_id;
                AdsEnum adsEnum = AdsEnum.FULL_OPEN_ADS_ADMOB;
                if (activity != null && adId != null && !adId.equals("")) {
                    String trimmedId = adId.trim();
                    // Only the AdMob path trims the ad id; the AppLovin path uses it as given.
                    if (admobOpenAdHelper.appOpenAd != null) {
                        OpenAdFullScreenCallback fullScreenCallback = new OpenAdFullScreenCallback(admobOpenAdHelper, listener, activity, trimmedId);
                        admobOpenAdHelper.appOpenAd.setFullScreenContentCallback(fullScreenCallback);
                        admobOpenAdHelper.appOpenAd.show(activity);
                        // onFullAdLoaded is reported right after show is requested, not from a
                        // load callback.
                        listener.onFullAdLoaded();
                    } else {
                        Log.d("AppOpenManager", "Can not show ad.");
                        // Failure is reported first and then a fresh load is started for next time;
                        // it has its own cache listener so it does not move this chain on again.
                        // In this branch the reason text is always "false".
                        listener.onFullAdFailed(adsEnum, String.valueOf(admobOpenAdHelper.appOpenAd != null));
                        admobOpenAdHelper.loadAppOpenAd(activity, new NavCacheOpenAdsListener(activity, this, new LoadAdData()), trimmedId, false);
                    }
                } else {
                    listener.onFullAdFailed(adsEnum, "Id null");
                }
            }
        }
    }

    public final void showRewardedAd(Activity activity, LoadAdData loadAdData, RewardedEarnedListener rewardedEarnedListener) {
        AdRequestHelper.getInstance();
        int index = loadAdData.index;
        RewardedAdsListener listener = new RewardedAdsListener(activity, this, loadAdData, rewardedEarnedListener);
        if (index < Slave.REWARDED_VIDEO_providers.size()) {
            AdsProviders providers = Slave.REWARDED_VIDEO_providers.get(index);
            Log.v("AdsHelper ",
                    StringConcat.withInt("NewEngine showRewardedAds  navigation ", index, " ").append(providers.provider_id).append(" ")
                    .append(providers.ad_id).toString());
            String providerId = providers.provider_id;
            // Only the Admob_Rewarded_Video provider is handled; other ids, and an index past the
            // list, do nothing.
            if (providerId.equals("Admob_Rewarded_Video")) {
                AdmobRewardedHelper rewardedHelper = AdmobRewardedHelper.getInstance(activity);
                String adId = providers.ad_id;
                AdsEnum adsEnum = AdsEnum.ADS_REWARDED_ADMOB;
                if (activity != null && adId != null && !adId.equals("")) {
                    String trimmedId = adId.trim();
                    RewardedAd rewardedAd = rewardedHelper.rewardedAd;
                    if (rewardedAd != null) {
                        // The full-screen callback is set before show, so it is in place for the
                        // first show event. The reward itself goes to RewardedShowCallback, which
                        // wraps the same rewardedEarnedListener.
                        rewardedAd.setFullScreenContentCallback(new RewardedFullScreenCallback(rewardedHelper, listener, rewardedEarnedListener, activity, trimmedId));
                        rewardedHelper.rewardedAd.show(activity, new RewardedShowCallback(rewardedEarnedListener));
                    } else {
                        // With no ad held, a load is started only when there is a reward listener
                        // to hand it. The load is requested before onFullAdFailed reports the
                        // failure.
                        if (rewardedEarnedListener != null) {
                            rewardedHelper.loadRewardedAd(activity, trimmedId, listener, rewardedEarnedListener);
                        }
                        listener.onFullAdFailed(adsEnum, "Rewarded Video object null");
                    }
                } else {
                    listener.onFullAdFailed(adsEnum, "Rewarded Video Id null");
                }
            }
        }
    }


    /*
        CACHE AND INITIALIZATION
     */

    public final void loadLaunchFullAdCache(
            final Activity activity,
            final String pageId,
            LoadAdData loadAdData,
            CacheCallback callback) {

        // Caches the launch full ad for the provider at loadAdData.index. Unlike the other chains,
        // an index at or past the end of LAUNCH_FULL_ADS_providers ends with callback.onDone, so
        // the caller is released when the list runs out.
        AdRequestHelper.getInstance();
        int index = loadAdData.index;
        LaunchCacheFullAdListener listener = new LaunchCacheFullAdListener(activity,
                AHandler.this, loadAdData, callback, pageId
        );
        if (index >= Slave.LAUNCH_FULL_ADS_providers.size()) {
            callback.onDone();
        } else {
            AdsProviders providers = Slave.LAUNCH_FULL_ADS_providers.get(index);
            AdLogger.appendAndLog(StringConcat.withInt("NewEngine getNewLaunchCacheFullPageAd ", index, " ").append(providers.provider_id).append(" "),
                    providers.ad_id, "AdsHelper ");
            String providerId = providers.provider_id;
            switch (providerId) {
                case "Facebook_Full_Page_Ads":
                    FacebookHelper.getInstance().cacheFullAd(activity, listener, providers.ad_id, true);
                    break;
                case "AppNext_Full_Ads":
                    // The two trailing booleans differ from the navigation cache, which passes
                    // false and false to the same method.
                    AppNextHelper.getInstance(activity).cacheFullAd(activity, providers.ad_id, listener, true, true);
                    break;
                case "Inhouse_FullAds":
                case "Inhouse_FullAds_Deeplink":
                    // Nothing is fetched to cache an in-house ad. With internet, the listener is
                    // told it loaded straight away; without internet, the failure is reported as
                    // FULL_ADS_INHOUSE.
                    if (MoreAppsHelper.hasInternetAccess(activity)) {
                        listener.onFullAdLoaded();
                        break;
                    }
                    listener.onFullAdFailed(AdsEnum.FULL_ADS_INHOUSE, "Internet issue");
                    break;
                case "Applovin_Full_Ads":
                    AppLovinHelper.getInstance(activity).cacheFullAd(activity, listener, true);
                    break;
                case "Admob_Mediation_Full_Ads":
                    AdmobMediationHelper.getInstance(activity).cacheFullAd(activity, providers.ad_id, listener, true);
                    break;
                case "Admob_FullAds":
                    AdmobFullAdsHelper.getInstance(activity).cacheFullAd(activity, pageId, providers.ad_id, listener, true);
                    break;
                case "ApplovinMax_Mediation_Full_Ads":
                    AppLovinMaxHelper.getInstance().cacheFullAd(activity, listener, providers.ad_id, true);
                    break;
                default:
                    // Unknown provider ids cache with the static AdMob full-ad id, passing this
                    // pageId along.
                    AdmobFullAdsHelper.getInstance(activity).cacheFullAd(activity, pageId, Slave.ADMOB_FULL_ID_STATIC, listener, true);
                    break;
            }
        }
    }

    /**
     * Inflates a new bannerLayout on each call, dropping the field's reference to the previous
     * one, and asks AdRequestHelper to load a rectangle banner at index 0 into it. isReload
     * reaches RectangleBannerListener unchanged; getRectangleBanner passes true when it has just
     * placed a cached view.
     */
    public final void loadRectangleAd(Activity activity, final String pageId, boolean isReload) {
        bannerLayout = (FrameLayout) LayoutInflater.from(activity).inflate(2131558837, null, false);
        LinearLayout linearLayout =  bannerLayout.findViewById(2131362829);
        linearLayout.setGravity(Gravity.CENTER);
        // Sized with getNativeHeight, which shares its one-entry cache with the native slots, so
        // switching between dimension resources causes another read.
        linearLayout.setMinimumHeight(getNativeHeight(activity,2131166317));

        LoadAdData loadAdData = new LoadAdData();
        loadAdData.index = 0;
        FrameLayout container = bannerLayout;
        AdRequestHelper.getInstance();
        int index = loadAdData.index;
        RectangleBannerListener listener = new RectangleBannerListener(activity, container, this, loadAdData, pageId, isReload);
        AdRequestHelper.loadBannerRectangle(activity, pageId, index, listener);
    }

    /*
        LOAD AD,other
     */

    public final void loadBottomBanner(Activity activity, final String pageId,
                                  LoadAdData loadAdData, ViewGroup layout, final AdCallback adCallback) {
        // Tries one bottom banner provider at loadAdData.index. An index past the list does
        // nothing. Unknown ids use the static AdMob banner id.
        AdRequestHelper.getInstance();
        int index = loadAdData.index;
        // adCallback reaches the caller only through this listener; the switch below never calls
        // it directly.
        BannerFooterListener listener = new BannerFooterListener(activity, layout, this, loadAdData, adCallback, pageId);
        if (index < Slave.BOTTOM_BANNER_providers.size()) {
            AdsProviders providers = Slave.BOTTOM_BANNER_providers.get(index);
            AdLogger.appendAndLog(StringConcat.withInt("NewEngine getNewBannerFooter ", index, " ").append(providers.provider_id).append(" "),
                    providers.ad_id, "AdsHelper ");
            String providerId = providers.provider_id;
            switch (providerId) {
                case "Inhouse_Banner_Deeplink":
                case "Inhouse_Banner": {
                    // The in-house banner builds its own full-width LinearLayout with the bottom
                    // banner height and requests content with a DataRequest tagged bottom_banner.
                    // InhouseBannerCallback receives that layout, its params and the listener, and
                    // the click listener is attached after the request is sent.
                    InhouseAds inhouseAds = new InhouseAds();
                    inhouseAds.display = activity.getWindowManager().getDefaultDisplay();
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) activity.getResources().getDimension(2131165355));
                    LinearLayout inhouseLayout = new LinearLayout(activity);
                    inhouseLayout.setLayoutParams(params);
                    DataRequest request = new DataRequest();
                    DataRequestSender sender = new DataRequestSender(activity, new InhouseBannerCallback(inhouseAds, activity, inhouseLayout, params, listener), 6);
                    sender.setPosition("bottom_banner");
                    sender.send(request);
                    inhouseLayout.setOnClickListener(new InhouseBannerClickListener(inhouseAds, activity));
                    break;
                }
                case "Applovin_Banner":
                    AppLovinHelper.getInstance(activity);
                    AppLovinHelper.loadBanner(activity, listener);
                    break;
                case "Admob_Mediation_Banner":
                    AdmobMediationHelper.getInstance(activity);
                    AdmobMediationHelper.loadBanner(activity, providers.ad_id, listener);
                    break;
                case "Facebook_Banner":
                    FacebookHelper.getInstance().loadBanner(activity, providers.ad_id, listener);
                    break;
                case "Admob_Banner":
                    AdmobBannerHelper.getInstance(activity);
                    // The collapsible variant is used only when BOTTOM_BANNER_SHOW_COLLAPSIBLE
                    // equals true, ignoring case. Any other text, including an empty one, loads
                    // the standard banner.
                    if (Slave.BOTTOM_BANNER_SHOW_COLLAPSIBLE.length() > 0
                            && Slave.BOTTOM_BANNER_SHOW_COLLAPSIBLE.equalsIgnoreCase("true")) {
                        AdmobBannerHelper.loadCollapsibleBanner(activity, pageId, providers.ad_id, listener);
                        break;
                    }
                    AdmobBannerHelper.loadBanner(activity, pageId, providers.ad_id, listener);
                    break;
                case "AppNext_Banner":
                    AppNextHelper.getInstance(activity);
                    AppNextHelper.loadBanner(activity, providers.ad_id, listener);
                    break;
                case "ApplovinMax_Mediation_Banner":
                    AppLovinMaxHelper.getInstance();
                    AppLovinMaxHelper.loadBanner(activity, providers.ad_id, listener);
                    break;
                default:
                    AdmobBannerHelper.getInstance(activity);
                    AdmobBannerHelper.loadBanner(activity, pageId, Slave.ADMOB_BANNER_ID_STATIC, listener);
                    break;
            }
        }
    }

    /**
     * Top-slot version of loadBottomBanner: the same provider switch over TOP_BANNER_providers,
     * with TOP_BANNER_SHOW_COLLAPSIBLE for AdMob and no AdCallback. An index past the list does
     * nothing.
     */
    public final void loadTopBanner(final Activity activity, final String pageId,
                               LoadAdData loadAdData, ViewGroup layout) {
        AdRequestHelper.getInstance();
        int index = loadAdData.index;
        BannerHeaderListener listener = new BannerHeaderListener(activity, layout, this, loadAdData, pageId);
        if (index < Slave.TOP_BANNER_providers.size()) {
            AdsProviders providers = Slave.TOP_BANNER_providers.get(index);
            AdLogger.appendAndLog(StringConcat.withInt("NewEngine getNewBannerHeader ", index, " ").append(providers.provider_id).append(" "),
                    providers.ad_id, "AdsHelper ");
            String providerId = providers.provider_id;
            switch (providerId) {
                case "Inhouse_Banner_Deeplink":
                // Here the in-house banner loads through InhouseAds.loadBanner with the listener,
                // not through a DataRequest as in the bottom slot.
                case "Inhouse_Banner":
                    new InhouseAds().loadBanner(activity, listener);
                    break;
                case "Applovin_Banner":
                    AppLovinHelper.getInstance(activity);
                    AppLovinHelper.loadBanner(activity, listener);
                    break;
                case "Admob_Mediation_Banner":
                    AdmobMediationHelper.getInstance(activity);
                    AdmobMediationHelper.loadBanner(activity, providers.ad_id, listener);
                    break;
                case "Facebook_Banner":
                    FacebookHelper.getInstance().loadBanner(activity, providers.ad_id, listener);
                    break;
                case "Admob_Banner":
                    AdmobBannerHelper.getInstance(activity);
                    if (Slave.TOP_BANNER_SHOW_COLLAPSIBLE.length() > 0
                            && Slave.TOP_BANNER_SHOW_COLLAPSIBLE.equalsIgnoreCase("true")) {
                        AdmobBannerHelper.loadCollapsibleBanner(activity, pageId, providers.ad_id, listener);
                        break;
                    }
                    AdmobBannerHelper.loadBanner(activity, pageId, providers.ad_id, listener);
                    break;
                case "AppNext_Banner":
                    AppNextHelper.getInstance(activity);
                    AppNextHelper.loadBanner(activity, providers.ad_id, listener);
                    break;
                case "ApplovinMax_Mediation_Banner":
                    AppLovinMaxHelper.getInstance();
                    AppLovinMaxHelper.loadBanner(activity, providers.ad_id, listener);
                    break;
                default:
                    AdmobBannerHelper.getInstance(activity);
                    AdmobBannerHelper.loadBanner(activity, pageId, Slave.ADMOB_BANNER_ID_STATIC, listener);
                    break;
            }
        }
    }

    /**
     * Large-slot version of loadTopBanner over LARGE_BANNER_providers, whose ids end in _Large.
     * There is no AppLovin MAX case, so such an id, like any unknown one, loads the static AdMob
     * banner id.
     */
    public final void loadLargeBanner(final Activity activity, final String pageId,
                                 LoadAdData loadAdData, ViewGroup layout) {
        AdRequestHelper.getInstance();
        int index = loadAdData.index;
        BannerLargeListener listener = new BannerLargeListener(activity, layout, this, loadAdData, pageId);
        if (index < Slave.LARGE_BANNER_providers.size()) {
            AdsProviders providers = Slave.LARGE_BANNER_providers.get(index);
            AdLogger.appendAndLog(StringConcat.withInt("NewEngine getNewBannerLarge ", index, " ").append(providers.provider_id).append(" "),
                    providers.ad_id, "AdsHelper ");
            String providerId = providers.provider_id;
            switch (providerId) {
                case "Inhouse_Banner_Large":
                case "Inhouse_Banner_Large_Deeplink":
                    new InhouseAds().loadBanner(activity, listener);
                    break;
                case "AppNext_Banner_Large":
                    AppNextHelper.getInstance(activity);
                    AppNextHelper.loadBanner(activity, providers.ad_id, listener);
                    break;
                case "Admob_Banner_Large":
                    AdmobBannerHelper.getInstance(activity);
                    if (Slave.LARGE_BANNER_SHOW_COLLAPSIBLE.length() > 0
                            && Slave.LARGE_BANNER_SHOW_COLLAPSIBLE.equalsIgnoreCase("true")) {
                        AdmobBannerHelper.loadCollapsibleBanner(activity, pageId, providers.ad_id, listener);
                        break;
                    }
                    AdmobBannerHelper.loadBanner(activity, pageId, providers.ad_id, listener);
                    break;
                case "Applovin_Banner_Large":
                    AppLovinHelper.getInstance(activity);
                    AppLovinHelper.loadBanner(activity, listener);
                    break;
                case "Facebook_Banner_Large":
                    FacebookHelper.getInstance().loadBanner(activity, providers.ad_id, listener);
                    break;
                default:
                    AdmobBannerHelper.getInstance(activity);
                    AdmobBannerHelper.loadBanner(activity, pageId, Slave.ADMOB_BANNER_ID_STATIC, listener);
                    break;
            }
        }
    }


    /**
     * Caches an app-open ad for the provider at loadAdData.index. Only the AdMob and AppLovin MAX
     * open-ad ids start a load; others do nothing.
     */
    public final void loadAppOpenAdsCache(Activity activity, LoadAdData loadAdData) {
        AdRequestHelper.getInstance();
        int index = loadAdData.index;
        NavCacheOpenAdsListener listener = new NavCacheOpenAdsListener(activity, AHandler.this, loadAdData);
        if (index < Slave.APP_OPEN_ADS_providers.size()) {
            AdsProviders providers = Slave.APP_OPEN_ADS_providers.get(index);
            AdLogger.appendAndLog(StringConcat.withInt("NewEngine getAppOpenAdsCache ", index, " ").append(providers.provider_id).append(" "),
                    providers.ad_id, "AdsHelper ");
            String providerId = providers.provider_id;
            if (!providerId.equals("Admob_OpenFullAds")) {
                if (providerId.equals("Applovin_Max_App_Open_Ads")) {
                    // The AppLovin helper takes the ad id before the listener and the AdMob helper
                    // takes it after; both receive true as the final argument.
                    AppLovinOpenAdHelper.getInstance().loadAppOpenAd(activity, providers.ad_id, listener, true);
                }
            } else {
                AdmobOpenAdHelper.getInstance(activity).loadAppOpenAd(activity, listener, providers.ad_id, true);
            }
        }
    }

    /**
     * Starts caching a rewarded ad for the provider at loadAdData.index. Only Admob_Rewarded_Video
     * starts a load, with a null reward listener, and completionListener is handed to the chain's
     * listener. Other ids, or an index past the list, do nothing.
     */
    public final void getNewNavCacheRewardedAds(final Activity activity,
                                           LoadAdData loadAdData, CompletionListener completionListener) {
        AdRequestHelper.getInstance();
        int index = loadAdData.index;
        NavCacheRewardedAdsListener listener = new NavCacheRewardedAdsListener(
                activity,
                AHandler.this,
                loadAdData,
                completionListener
        );
        if (index < Slave.REWARDED_VIDEO_providers.size()) {
            AdsProviders providers = Slave.REWARDED_VIDEO_providers.get(index);
            AdLogger.appendAndLog(StringConcat.withInt("NewEngine getNewNavCacheRewardedAds ", index, " ").append(providers.provider_id).append(" "),
                    providers.ad_id, "AdsHelper ");
            String providerId = providers.provider_id;
            if (providerId.equals("Admob_Rewarded_Video")) {
                AdmobRewardedHelper.getInstance(activity).loadRewardedAd(activity, providers.ad_id, listener, null);
            }
        }
    }

    /**
     * Caches a navigation full ad using the same provider switch as loadLaunchFullAdCache, with
     * three differences: an index past the end does nothing, the page id comes from the caller,
     * and AppNext gets false and false.
     */
    public final void getNewNavCacheFullPageAd(final Activity activity,
                                          final String pageId, LoadAdData loadAdData) {
        AdRequestHelper.getInstance();
        int index = loadAdData.index;
        NavCacheFullAdListener listener = new NavCacheFullAdListener(activity, AHandler.this, loadAdData, pageId);
        if (index < Slave.FULL_ADS_providers.size()) {
            AdsProviders providers = Slave.FULL_ADS_providers.get(index);
            Log.d("AdsHelper ",
                    StringConcat.withInt("NewEngine getNewNavCacheFullPageAd ", index, " ").append(providers.provider_id).append(" ")
                    .append(providers.ad_id).append(" ").toString());
            String providerId = providers.provider_id;
            switch (providerId) {
                case "Facebook_Full_Page_Ads":
                    FacebookHelper.getInstance().cacheFullAd(activity, listener, providers.ad_id, true);
                    break;
                case "AppNext_Full_Ads":
                    AppNextHelper.getInstance(activity).cacheFullAd(activity, providers.ad_id, listener, false, false);
                    break;
                case "Inhouse_FullAds":
                case "Inhouse_FullAds_Deeplink":
                    // With internet, the in-house ad is reported loaded at once because nothing is
                    // fetched here.
                    if (MoreAppsHelper.hasInternetAccess(activity)) {
                        listener.onFullAdLoaded();
                        break;
                    }
                    listener.onFullAdFailed(AdsEnum.FULL_ADS_INHOUSE, "Internet issue");
                    break;
                case "Applovin_Full_Ads":
                    AppLovinHelper.getInstance(activity).cacheFullAd(activity, listener, true);
                    break;
                case "Admob_Mediation_Full_Ads":
                    AdmobMediationHelper.getInstance(activity).cacheFullAd(activity, providers.ad_id, listener, true);
                    break;
                case "Admob_FullAds":
                    AdmobFullAdsHelper.getInstance(activity).cacheFullAd(activity, pageId, providers.ad_id, listener, true);
                    break;
                case "ApplovinMax_Mediation_Full_Ads":
                    AppLovinMaxHelper.getInstance().cacheFullAd(activity, listener, providers.ad_id, true);
                    break;
                default:
                    AdmobFullAdsHelper.getInstance(activity).cacheFullAd(activity, pageId, Slave.ADMOB_FULL_ID_STATIC, listener, true);
                    break;
            }
        }
    }


    /**
     * Shows the launch full ad for the provider at loadAdData.index. The day and launch-count
     * thresholds are checked again at every index; when they fail, the listener gets
     * onFullAdClosed instead of an attempt.
     */
    public final void loadFullAdsOnLaunch(final Activity activity,
                                     final String pageId, LoadAdData loadAdData, AppFullAdsCloseListener callback) {
        System.out.println("NewEngine loadFullAdsOnLaunch "+activity.getLocalClassName());

        AdRequestHelper.getInstance();
        int index = loadAdData.index;
        LaunchFullAdsListener listener = new LaunchFullAdsListener(
                activity,
                AHandler.this,
                loadAdData,
                callback,
                pageId
        );
        if (index < Slave.LAUNCH_FULL_ADS_providers.size()) {
            AdsProviders providers = Slave.LAUNCH_FULL_ADS_providers.get(index);
            Log.d("AdsHelper ",
                    StringConcat.withInt("NewEngine showFullAdsOnLaunch ", index, " ").append(providers.provider_id).append(" ")
                    .append(providers.ad_id).toString());
            if (MoreAppsHelper.getDayCount(activity) >= MoreAppsHelper.parseCount(Slave.LAUNCH_FULL_ADS_start_date)
                    && DataHubConstant.APP_LAUNCH_COUNT > MoreAppsHelper.parseCount(Slave.LAUNCH_FULL_ADS_show_after)) {
                String providerId = providers.provider_id;
                switch (providerId) {
                    case "Facebook_Full_Page_Ads":
                        FacebookHelper.getInstance().showFullAd(activity, listener, providers.ad_id, true);
                        break;
                    case "AppNext_Full_Ads":
                        AppNextHelper.getInstance(activity).showFullAd(activity, providers.ad_id, listener, true);
                        break;
                    case "Inhouse_FullAds":
                    case "Inhouse_FullAds_Deeplink":
                        // Unlike showNavFullAds, the in-house launch ad reports a FULL_ADS_INHOUSE
                        // failure when there is no internet. It stores src and clicklink in the
                        // LAUNCH_FULL_ADS statics before showing.
                        if (MoreAppsHelper.hasInternetAccess(activity)) {
                            Slave.LAUNCH_FULL_ADS_src = providers.src;
                            Slave.LAUNCH_FULL_ADS_clicklink = providers.clicklink;
                            InhouseAds.showFullAd(activity, "launch_full_ads", Slave.LAUNCH_FULL_ADS_src,
                                    Slave.LAUNCH_FULL_ADS_clicklink, listener);
                        } else {
                            listener.onFullAdFailed(AdsEnum.FULL_ADS_INHOUSE, "Internet issue");
                        }
                        break;
                    case "Applovin_Full_Ads":
                        AppLovinHelper.getInstance(activity).showFullAd(activity, listener, true);
                        break;
                    case "Admob_Mediation_Full_Ads":
                        AdmobMediationHelper.getInstance(activity).showFullAd(activity, listener, providers.ad_id, true);
                        break;
                    case "Admob_FullAds":
                        AdmobFullAdsHelper.getInstance(activity).showFullAd(activity, pageId, providers.ad_id, listener, true);
                        break;
                    case "ApplovinMax_Mediation_Full_Ads":
                        AppLovinMaxHelper.getInstance().showFullAd(activity, listener, providers.ad_id, true);
                        break;
                    default:
                        AdmobFullAdsHelper.getInstance(activity).showFullAd(activity, pageId, Slave.ADMOB_FULL_ID_STATIC, listener, true);
                        break;
                }
            } else {
                listener.onFullAdClosed();
            }
        } else if (index == 0) {
            // No launch provider is configured: the caller is told at once that no ad will show.
            listener.onFullAdClosed();
        }
    }

    /*
        LARGE NATIVE
     */

    public final void getNewNativeLarge(Activity activity, LoadAdData loadAdData, ViewGroup linearLayout) {
        // Loads a native large ad for the provider at loadAdData.index into the given container
        // through LargeNativeListener. An index past NATIVE_LARGE_providers does nothing.
        AdRequestHelper.getInstance();
        int index = loadAdData.index;
        LargeNativeListener nativeLargeListener = new LargeNativeListener(
                activity, linearLayout, this, loadAdData
        );
        if (index < Slave.NATIVE_LARGE_providers.size()) {
            AdsProviders providers = Slave.NATIVE_LARGE_providers.get(index);
            AdLogger.appendAndLog(StringConcat.withInt("NewEngine getNewNativeLarge ", index, " ").append(providers.provider_id).append(" "),
                    providers.ad_id, "AdsHelper ");
            String providerId = providers.provider_id;
            switch (providerId) {
                case "Facebook_Native_Large":
                    FacebookHelper.getInstance().loadNativeAd(activity, nativeLargeListener, providers.ad_id, true);
                    break;
                case "Admob_Mediation_Native_Large":
                    AdmobMediationNativeHelper.getInstance(activity).loadNativeAd(activity, nativeLargeListener, providers.ad_id, true);
                    break;
                case "Inhouse_Large":
                case "Inhouse_Large_Deeplink": {
                    // Same in-house request pattern as the bottom banner, but sized from the
                    // native large dimension and tagged native_large.
                    InhouseAds inhouseAds = new InhouseAds();
                    inhouseAds.display = activity.getWindowManager().getDefaultDisplay();
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) activity.getResources().getDimension(2131166315));
                    LinearLayout inhouseLayout = new LinearLayout(activity);
                    inhouseLayout.setLayoutParams(params);
                    DataRequest request = new DataRequest();
                    DataRequestSender sender = new DataRequestSender(activity, new InhouseLargeCallback(inhouseAds, activity, inhouseLayout, params, nativeLargeListener), 6);
                    sender.setPosition("native_large");
                    sender.send(request);
                    inhouseLayout.setOnClickListener(new InhouseLargeClickListener(inhouseAds, activity));
                    break;
                }
                case "AppNext_Native_Large": {
                    AppNextHelper appNextHelper = AppNextHelper.getInstance(activity);
                    String adId = providers.ad_id;
                    NativeAd nativeAd = appNextHelper.nativeAd;
                    // AppNext keeps one prefetched native ad on its helper. With none held, a load
                    // is started with the listener. With one held, it is rendered now if it has a
                    // title, or reported as failed if not; a new load with a null listener then
                    // refills the helper for the next request.
                    if (nativeAd == null) {
                        appNextHelper.loadNativeLarge(activity, adId, nativeLargeListener);
                        break;
                    }
                    if (nativeAd.getAdTitle() != null) {
                        LinearLayout container = new LinearLayout(activity);
                        NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                                .inflate(2131558471, container, false);
                        AppNextHelper.populateNativeLarge(activity, appNextHelper.nativeAd, adView);
                        container.addView(adView);
                        nativeLargeListener.onAdLoaded(container);
                    } else {
                        nativeLargeListener.onAdFailed(AdsEnum.ADS_APPNEXT, "Tittle null");
                    }
                    appNextHelper.loadNativeLarge(activity, adId, null);
                    break;
                }
                case "ApplovinMax_Mediation_Native_Large": {
                    AppLovinMaxHelper maxHelper = AppLovinMaxHelper.getInstance();
                    String adId = providers.ad_id;
                    if (adId != null && !adId.equals("")) {
                        String trimmedId = adId.trim();
                        Log.d("AppLovinMax", "NewEngine showAppLovinNativeLarge mediation applovinMax id:-  " + trimmedId);
                        // The binder maps the layout's title, body, advertiser, icon, media and
                        // call-to-action view ids onto the AppLovin MAX native ad view.
                        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(2131558466)
                                .setTitleTextViewId(2131363589).setBodyTextViewId(2131362089)
                                .setAdvertiserTextViewId(2131361951).setIconImageViewId(2131362585)
                                .setMediaContentViewGroupId(2131362918).setCallToActionButtonId(2131362306).build();
                        MaxNativeAdView adView = new MaxNativeAdView(binder, activity);
                        // A new MaxNativeAdLoader replaces any earlier one on the helper for each
                        // request, so the helper keeps only the latest loader.
                        maxHelper.nativeAdLoader = new MaxNativeAdLoader(trimmedId, activity);
                        maxHelper.nativeAdLoader.loadAd(adView);
                        maxHelper.nativeAdLoader.setNativeAdListener(new MaxNativeLargeListener(maxHelper, nativeLargeListener));
                        break;
                    }
                    // A null or empty ad id is reported as a failure straight away, without
                    // creating a loader.
                    nativeLargeListener.onAdFailed(AdsEnum.ADS_APPLOVIN_MAX, "Ads Id Null");
                    break;
                }
                case "Admob_Native_Large":
                    AdmobNativeHelper.getInstance(activity).loadNativeAd(activity, nativeLargeListener, providers.ad_id, true);
                    break;
                case "Applovin_Native_Large":
                    AppLovinHelper.getInstance(activity);
                    // This provider id always reports failure for native large, so the listener
                    // handles it like any other failed attempt.
                    nativeLargeListener.onAdFailed(AdsEnum.ADS_APPLOVIN, "Native ads Not supported");
                    break;
                default:
                    // Unknown ids load the static large id through the AdMob native helper.
                    AdmobNativeHelper.getInstance(activity).loadNativeAd(activity, nativeLargeListener, Slave.ADMOB_BANNER_ID_LARGE_STATIC, true);
                    break;
            }
        }
    }


    /*
        MEDIUM NATIVE
     */

    public final void getNewNativeRectangle(Activity activity, LoadAdData loadAdData, ViewGroup linearLayout) {
        // Loads a native ad for the rectangle slot from NATIVE_MEDIUM_providers, the same list
        // getNewNativeMedium reads. It uses NativeRectangleListener instead and, for AdMob,
        // loadNativeRectangle instead of loadNativeAd.
        AdRequestHelper.getInstance();
        int index = loadAdData.index;
        NativeRectangleListener nativeMediumListener = new NativeRectangleListener(
                activity, linearLayout, this, loadAdData
        );
        if (index < Slave.NATIVE_MEDIUM_providers.size()) {
            AdsProviders providers = Slave.NATIVE_MEDIUM_providers.get(index);
            AdLogger.appendAndLog(StringConcat.withInt("NewEngine getNewNativeRectangle ", index, " ").append(providers.provider_id).append(" "),
                    providers.ad_id, "AdsHelper ");
            String providerId = providers.provider_id;
            switch (providerId) {
                case "Applovin_Native_Medium":
                    AppLovinHelper.getInstance(activity);
                    nativeMediumListener.onAdFailed(AdsEnum.ADS_APPLOVIN, "Native ads Not supported");
                    break;
                case "Inhouse_Medium":
                case "Inhouse_Medium_Deeplink":
                    new InhouseAds().loadNativeMedium(activity, nativeMediumListener);
                    break;
                case "Admob_Native_Medium":
                    AdmobNativeHelper.getInstance(activity).loadNativeRectangle(activity, providers.ad_id, nativeMediumListener);
                    break;
                case "ApplovinMax_Mediation_Native_Mid": {
                    AppLovinMaxHelper maxHelper = AppLovinMaxHelper.getInstance();
                    String adId = providers.ad_id;
                    if (adId != null && !adId.equals("")) {
                        String trimmedId = adId.trim();
                        Log.d("AppLovinMax", "NewEngine showNativeRectangleAds mediation applovinMax id:-  " + trimmedId);
                        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(2131558468)
                                .setTitleTextViewId(2131363589).setBodyTextViewId(2131362089)
                                .setAdvertiserTextViewId(2131361951).setIconImageViewId(2131362585)
                                .setMediaContentViewGroupId(2131362918).setOptionsContentViewGroupId(2131361923)
                                .setCallToActionButtonId(2131362306).build();
                        MaxNativeAdView adView = new MaxNativeAdView(binder, activity);
                        maxHelper.nativeAdLoader = new MaxNativeAdLoader(trimmedId, activity);
                        maxHelper.nativeAdLoader.loadAd(adView);
                        maxHelper.nativeAdLoader.setNativeAdListener(new MaxNativeRectangleListener(maxHelper, nativeMediumListener));
                        break;
                    }
                    nativeMediumListener.onAdFailed(AdsEnum.ADS_APPLOVIN_MAX, "Ads Id Null");
                    break;
                }
                case "AppNext_Native_Medium": {
                    AppNextHelper appNextHelper = AppNextHelper.getInstance(activity);
                    String adId = providers.ad_id;
                    NativeAd nativeAd = appNextHelper.nativeAd;
                    if (nativeAd == null) {
                        appNextHelper.loadNativeRectangle(activity, adId, nativeMediumListener);
                        break;
                    }
                    if (nativeAd.getAdTitle() != null) {
                        LinearLayout container = new LinearLayout(activity);
                        NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                                .inflate(2131558473, container, false);
                        AppNextHelper.populateNativeRectangle(activity, appNextHelper.nativeAd, adView);
                        container.addView(adView);
                        nativeMediumListener.onAdLoaded(container);
                    } else {
                        nativeMediumListener.onAdFailed(AdsEnum.ADS_APPNEXT, "Tittle null");
                    }
                    appNextHelper.loadNativeRectangle(activity, adId, null);
                    break;
                }
                case "Admob_Mediation_Native_Mid": {
                    AdmobMediationNativeHelper mediationNativeHelper = AdmobMediationNativeHelper.getInstance(activity);
                    String adId = providers.ad_id;
                    // The AdMob mediation helper also keeps one prefetched native ad. With none
                    // held, a load starts with the listener. With one held, it is bound into the
                    // inflated NativeAdView and delivered at once, then a load with a null
                    // listener refills it. Unlike the AppNext path, there is no title check.
                    if (mediationNativeHelper.nativeAd == null) {
                        mediationNativeHelper.loadNativeRectangle(activity, adId, nativeMediumListener);
                        break;
                    }
                    LinearLayout container = new LinearLayout(activity);
                    com.google.android.gms.ads.nativead.NativeAdView adView = (com.google.android.gms.ads.nativead.NativeAdView) activity.getLayoutInflater()
                            .inflate(2131558461, container, false);
                    AdmobMediationNativeHelper.populateNativeRectangle(mediationNativeHelper.nativeAd, adView);
                    container.addView(adView);
                    nativeMediumListener.onAdLoaded(container);
                    mediationNativeHelper.loadNativeRectangle(activity, adId, null);
                    break;
                }
                case "Facebook_Native_Medium":
                    FacebookHelper.getInstance().loadNativeAd(activity, nativeMediumListener, providers.ad_id, false);
                    break;
                default:
                    AdmobNativeHelper.getInstance(activity).loadNativeRectangle(activity, Slave.ADMOB_NATIVE_MEDIUM_ID_STATIC, nativeMediumListener);
                    break;
            }
        }
    }

    /**
     * Loads a native medium ad into the given container through MediumNativeListener, for the
     * provider at loadAdData.index. An index past NATIVE_MEDIUM_providers does nothing.
     */
    public final void getNewNativeMedium(Activity activity, LoadAdData loadAdData, ViewGroup linearLayout) {
        AdRequestHelper.getInstance();
        int index = loadAdData.index;
        MediumNativeListener nativeMediumListener = new MediumNativeListener(
                activity, linearLayout, this, loadAdData
        );
        if (index < Slave.NATIVE_MEDIUM_providers.size()) {
            AdsProviders providers = Slave.NATIVE_MEDIUM_providers.get(index);
            AdLogger.appendAndLog(StringConcat.withInt("NewEngine getNewNativeMedium ", index, " ").append(providers.provider_id).append(" "),
                    providers.ad_id, "AdsHelper ");
            String providerId = providers.provider_id;
            switch (providerId) {
                case "Applovin_Native_Medium":
                    AppLovinHelper.getInstance(activity);
                    nativeMediumListener.onAdFailed(AdsEnum.ADS_APPLOVIN, "Native ads Not supported");
                    break;
                case "Inhouse_Medium":
                case "Inhouse_Medium_Deeplink":
                    new InhouseAds().loadNativeMedium(activity, nativeMediumListener);
                    break;
                case "Admob_Native_Medium":
                    AdmobNativeHelper.getInstance(activity).loadNativeAd(activity, nativeMediumListener, providers.ad_id, false);
                    break;
                case "ApplovinMax_Mediation_Native_Mid": {
                    AppLovinMaxHelper maxHelper = AppLovinMaxHelper.getInstance();
                    String adId = providers.ad_id;
                    if (adId != null && !adId.equals("")) {
                        String trimmedId = adId.trim();
                        Log.d("AppLovinMax", "NewEngine showAppLovinNativeMedium mediation applovinMax id:-  " + trimmedId);
                        // Same MAX flow as the large and rectangle slots, with its own layout
                        // resource and no options view id in the binder.
                        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(2131558467)
                                .setTitleTextViewId(2131363589).setBodyTextViewId(2131362089)
                                .setAdvertiserTextViewId(2131361951).setIconImageViewId(2131362585)
                                .setMediaContentViewGroupId(2131362918).setCallToActionButtonId(2131362306).build();
                        MaxNativeAdView adView = new MaxNativeAdView(binder, activity);
                        maxHelper.nativeAdLoader = new MaxNativeAdLoader(trimmedId, activity);
                        maxHelper.nativeAdLoader.loadAd(adView);
                        maxHelper.nativeAdLoader.setNativeAdListener(new MaxNativeMediumListener(maxHelper, nativeMediumListener));
                        break;
                    }
                    nativeMediumListener.onAdFailed(AdsEnum.ADS_APPLOVIN_MAX, "Ads Id Null");
                    break;
                }
                case "AppNext_Native_Medium": {
                    AppNextHelper appNextHelper = AppNextHelper.getInstance(activity);
                    String adId = providers.ad_id;
                    NativeAd nativeAd = appNextHelper.nativeAd;
                    if (nativeAd == null) {
                        appNextHelper.loadNativeMedium(activity, adId, nativeMediumListener);
                        break;
                    }
                    if (nativeAd.getAdTitle() != null) {
                        LinearLayout container = new LinearLayout(activity);
                        NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                                .inflate(2131558472, container, false);
                        AppNextHelper.populateNativeMedium(activity, appNextHelper.nativeAd, adView);
                        container.addView(adView);
                        nativeMediumListener.onAdLoaded(container);
                    } else {
                        nativeMediumListener.onAdFailed(AdsEnum.ADS_APPNEXT, "Tittle null");
                    }
                    // The refill load after rendering gets a null listener, so its result is not
                    // reported to this chain.
                    appNextHelper.loadNativeMedium(activity, adId, null);
                    break;
                }
                // Here the AdMob mediation provider always starts a fresh load through
                // loadNativeAd; there is no prefetched-ad path as in getNewNativeRectangle.
                case "Admob_Mediation_Native_Mid":
                    AdmobMediationNativeHelper.getInstance(activity).loadNativeAd(activity, nativeMediumListener, providers.ad_id, false);
                    break;
                case "Facebook_Native_Medium":
                    FacebookHelper.getInstance().loadNativeAd(activity, nativeMediumListener, providers.ad_id, false);
                    break;
                default:
                    AdmobNativeHelper.getInstance(activity).loadNativeAd(activity, nativeMediumListener, Slave.ADMOB_NATIVE_MEDIUM_ID_STATIC, false);
                    break;
            }
        }
    }


}
