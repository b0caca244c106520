package engine.app.adshandler;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.listener.AdCallback;
import common.LaunchAdsCallback;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.Slave;
import engine.app.server.v4.AdsProviders;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job E1: on the no-ad networks every slot comes back empty and every chain calls back. */
@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void bottomBannerComesBackEmptyAndHiddenAndReportsTheFailure() {
        int[] failed = {0};
        View slot = AHandler.getInstance().getBottomBanner(activity, "TEST_PAGE", new AdCallback() {
            @Override
            public void onBannerFailed() {
                failed[0]++;
            }
        });
        assertEquals(0, ((ViewGroup) slot).getChildCount());
        assertEquals(View.GONE, slot.getVisibility());
        assertEquals(1, failed[0]);
    }

    @Test
    public void launchFullAdChainCallsBackWithProvidersAndWithNone() {
        DataHubConstant.APP_LAUNCH_COUNT = 5;
        int[] closed = {0};
        LaunchAdsCallback callback = () -> closed[0]++;
        AHandler.getInstance().showLaunchFullAds(activity, callback);
        assertEquals(1, closed[0]);

        List<AdsProviders> configured = Slave.LAUNCH_FULL_ADS_providers;
        Slave.LAUNCH_FULL_ADS_providers = new ArrayList<>();
        AHandler.getInstance().showLaunchFullAds(activity, callback);
        Slave.LAUNCH_FULL_ADS_providers = configured;
        assertEquals(2, closed[0]);
    }
}
