/*
 * Drives the launcher activity under Robolectric through a first launch and a later launch, and
 * checks what each one hands to the home screen. Both tests use the helper started, which drains
 * the main looper before it reads the next started activity, so any work posted during setup has
 * already run. The second test relies on state that its own first launch leaves behind: the static
 * launch counter and the first-time flag in the preferences object. Its two launches therefore
 * have to run in that order.
 */
package com.galrifen.documentreaderapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import engine.app.fcm.GCMPreferences;
import engine.app.server.v2.DataHubConstant;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The launcher's start-up (i_2's initializeSplash) counts the launch and, once the ads
 * config has reached the splash listener and the launch ad is done, opens the home screen with the
 * extras it got; no timer is needed for that.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Drains the main looper so everything posted during setup runs, then takes the next activity
     * the splash started. It fails unless that activity is the home screen and the splash is
     * finishing, and it returns the intent so callers can check its extras.
     */
    private static Intent started(ActivityController<SplashActivity> controller) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.galrifen.documentreaderapp.ui.activity.MainActivity", next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
        return next;
    }

    @Test
    public void aFirstLaunchOpensTheHomeScreenPassingOnTheFileToOpen() {
        // Both extras go on the launch intent so the test can see that they reach the home screen
        // unchanged.
        Intent launch = new Intent(Intent.ACTION_MAIN)
                .putExtra("Noti Click", true)
                .putExtra("New FILE PATH", "/sdcard/Download/new.pdf");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // setup has already taken the activity through create, start and resume, so the counter
        // already shows this launch.
        assertEquals(1, DataHubConstant.APP_LAUNCH_COUNT);
        // A first start posts no timed launch
        assertNull(controller.get().getHandler());

        Intent next = started(controller);
        assertTrue(next.getBooleanExtra("Noti Click", false));
        assertEquals("/sdcard/Download/new.pdf", next.getStringExtra("New FILE PATH"));
    }

    @Test
    public void aLaterLaunchIsCountedAndOpensTheHomeScreenAfterTheLaunchAd() {
        // A full first launch is run and drained first, so the counter stands at one before the
        // second start.
        started(Robolectric.buildActivity(SplashActivity.class).setup());
        // Clearing the first-time flag is what separates the two cases: the next start is expected
        // to keep a handler, where the first one had none.
        new GCMPreferences(org.robolectric.RuntimeEnvironment.getApplication()).setFirstTime(false);

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(2, DataHubConstant.APP_LAUNCH_COUNT);
        // A later start keeps a handler, yet started must still find the home screen once the
        // looper is idle.
        assertNotNull(controller.get().getHandler());
        started(controller);
    }
}
