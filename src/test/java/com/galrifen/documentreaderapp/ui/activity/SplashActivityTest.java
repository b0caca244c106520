package com.galrifen.documentreaderapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import engine.app.server.v2.DataHubConstant;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job S1/S2: the launcher counts the launch and opens the home screen with the extras it got. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void opensTheHomeScreenPassingOnTheFileToOpen() {
        Intent launch = new Intent(Intent.ACTION_MAIN)
                .putExtra("Noti Click", true)
                .putExtra("New FILE PATH", "/sdcard/Download/new.pdf");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        assertEquals(1, DataHubConstant.APP_LAUNCH_COUNT);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.galrifen.documentreaderapp.ui.activity.MainActivity", next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("Noti Click", false));
        assertEquals("/sdcard/Download/new.pdf", next.getStringExtra("New FILE PATH"));
        assertTrue(controller.get().isFinishing());
    }
}
