/*
 * Tests the AHandler singleton's ad slots and chains when no ad can be served. All calls go
 * against one activity made per test instance. Callbacks are counted in one-element int arrays.
 * Tests swap the static provider lists on Slave and restore them right after the call. Static
 * flags such as DataHubConstant.APP_LAUNCH_COUNT and AppOpenAdsHandler.isAppOpenAdAllowed are set
 * and left as they are. The app-open test drives the activity controller through stop and restart
 * to act out a return to the app.
 */
package engine.app.adshandler;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import adproviders.AdmobOpenAdHelper;
import app.listener.AdCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import common.LaunchAdsCallback;
import engine.app.openads.AppOpenAdsHandler;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.Slave;
import engine.app.server.v4.AdsProviders;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** On the no-ad networks every slot comes back empty and every chain calls back; the app-open ad on return. */
@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own set-up activity and
     * controller.
     */
    private final ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
    private final Activity activity = screen.get();

    @Test
    public void bottomBannerComesBackEmptyAndHiddenAndReportsTheFailure() {
        // A one-element array lets the anonymous callback change a count, since a captured local
        // must be effectively final.
        int[] failed = {0};
        View slot = AHandler.getInstance().getBottomBanner(activity, "TEST_PAGE", new AdCallback() {
            @Override
            public void onBannerFailed() {
                failed[0]++;
            }
        });
        assertEquals(0, ((ViewGroup) slot).getChildCount());
        assertEquals(View.GONE, slot.getVisibility());
        // The empty slot is still returned, hidden as GONE, and the listener hears of the failure
        // exactly once.
        assertEquals(1, failed[0]);
    }

    @Test
    public void launchFullAdChainCallsBackWithProvidersAndWithNone() {
        // Static and left at 5 after the test ends.
        DataHubConstant.APP_LAUNCH_COUNT = 5;
        int[] closed = {0};
        LaunchAdsCallback callback = () -> closed[0]++;
        AHandler.getInstance().showLaunchFullAds(activity, callback);
        // No looper is idled, so the callback must run inside the showLaunchFullAds call itself.
        assertEquals(1, closed[0]);

        List<AdsProviders> configured = Slave.LAUNCH_FULL_ADS_providers;
        // With no providers at all the chain must still end in the callback, taking the count from
        // 1 to 2.
        Slave.LAUNCH_FULL_ADS_providers = new ArrayList<>();
        AHandler.getInstance().showLaunchFullAds(activity, callback);
        // Restored before the assertion, so a failed check does not leave the list empty for later
        // tests.
        Slave.LAUNCH_FULL_ADS_providers = configured;
        assertEquals(2, closed[0]);
    }

    @Test
    public void appOpenAdShowsOnReturnUnlessTheAppSentTheUserOut() {
        int[] shown = {0};
        // Replaces the helper's cached ad with a stub whose show only counts calls and whose
        // callback setter does nothing.
        AdmobOpenAdHelper.getInstance(activity).appOpenAd = new AppOpenAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }

            @Override
            public void show(Activity shownOn) {
                shown[0]++;
            }
        };
        List<AdsProviders> configured = Slave.APP_OPEN_ADS_providers;
        Slave.APP_OPEN_ADS_providers = new ArrayList<>(Collections.singletonList(new AdsProviders("Admob_OpenFullAds", "open")));
        // Pause, stop, restart, start and resume act out the user leaving and coming back, which
        // should show the stub once.
        screen.pause().stop().restart().start().resume();
        assertEquals(1, shown[0]);

        // With this static flag off, the same return must show nothing, so the count stays at 1;
        // the flag is left false.
        AppOpenAdsHandler.isAppOpenAdAllowed = false;
        screen.pause().stop().restart().start().resume();
        Slave.APP_OPEN_ADS_providers = configured;
        AdmobOpenAdHelper.getInstance(activity).appOpenAd = null;
        assertEquals(1, shown[0]);
    }

    /** Offline, an in-house launch ad fails over, so the launch goes on. */
    @Test
    public void launchFullAdChainCallsBackOfflineWithAnInHouseAd() {
        DataHubConstant.APP_LAUNCH_COUNT = 5;
        // A null active network makes the device look offline.
        org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        int[] closed = {0};
        List<AdsProviders> configured = Slave.LAUNCH_FULL_ADS_providers;
        // Only the in-house provider is configured, so the callback has to come from its
        // fail-over.
        Slave.LAUNCH_FULL_ADS_providers = new ArrayList<>(Collections.singletonList(new AdsProviders("Inhouse_FullAds", "inhouse")));
        AHandler.getInstance().showLaunchFullAds(activity, () -> closed[0]++);
        Slave.LAUNCH_FULL_ADS_providers = configured;
        assertEquals(1, closed[0]);
    }
}
