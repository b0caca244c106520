/*
 * Checks that MapperActivity routes a notification tap of type deeplink with value gcm_applaunch.
 * It must go to the dashboard class stored in GCMPreferences, pass click_value along, and start
 * exactly one activity.
 */
package engine.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import engine.app.fcm.GCMPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A notification tap goes to the stored dashboard with the click extras, and opens nothing else. */
@RunWith(RobolectricTestRunner.class)
public class MapperActivityTest {
    @Test
    public void appLaunchTapOpensOnlyTheDashboard() {
        // The dashboard class name comes from stored preferences, not from the tap intent.
        new GCMPreferences(RuntimeEnvironment.getApplication()).setDashboardName("com.example.Dashboard");
        Intent tap = new Intent().putExtra("click_type", "deeplink").putExtra("click_value", "gcm_applaunch");
        // Only create is run, so the start must happen in onCreate.
        MapperActivity mapper = Robolectric.buildActivity(MapperActivity.class, tap).create().get();

        Intent started = Shadows.shadowOf(mapper).getNextStartedActivity();
        assertEquals("com.example.Dashboard", started.getComponent().getClassName());
        assertEquals("gcm_applaunch", started.getStringExtra("click_value"));
        // A second poll coming back null shows exactly one activity was started.
        assertNull(Shadows.shadowOf(mapper).getNextStartedActivity());
    }
}
