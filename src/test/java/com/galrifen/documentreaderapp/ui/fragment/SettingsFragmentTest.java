/*
 * Adds a SettingsFragment by hand to the home screen's content view with commitNow, so its binding
 * is ready at once, and then works its controls through that binding. The notification test first
 * grants all-files access and POST_NOTIFICATIONS. It then checks that each change of the switch
 * both stores NOTIFICATION_PREF in the theme preferences and starts or stops FileObserverService.
 * The other test checks the activity started by the language row, and that picking Dark in the
 * theme popup stores the choice, closes the popup and sets night mode.
 */
package com.galrifen.documentreaderapp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import androidx.appcompat.app.AppCompatDelegate;
import com.galrifen.documentreaderapp.R;

import com.galrifen.documentreaderapp.ui.activity.MainActivity;
import com.galrifen.documentreaderapp.ui.service.FileObserverService;
import app.toast.ContextUtilsKt;
import databinding.FragmentSettingsBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Switching new-file notifications on starts the service, off stops it; the language row and the theme popup. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Test
    public void notificationSwitchStartsAndStopsTheService() {
        Application app = RuntimeEnvironment.getApplication();
        // The external dir, the uid mapped to the package and MODE_ALLOWED on
        // MANAGE_EXTERNAL_STORAGE make all-files access read as granted. With the notification
        // permission granted as well, the switch is tested with both already in place.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid,
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsFragment fragment = new SettingsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        FragmentSettingsBinding binding = (FragmentSettingsBinding) fragment.getBinding();

        binding.notificationSwitch.setChecked(true);
        // Reading with a default of false means a true result can only come from a value the
        // switch stored.
        assertTrue(ContextUtilsKt.getThemePreferences(app).getBoolean("NOTIFICATION_PREF", false));
        // The service start is read from the application shadow straight after the switch changes,
        // with no looper drain in between.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FileObserverService.class.getName(), started.getComponent().getClassName());

        binding.notificationSwitch.setChecked(false);
        // Here the default is true, so a false result can only come from the stored false.
        assertFalse(ContextUtilsKt.getThemePreferences(app).getBoolean("NOTIFICATION_PREF", true));
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(FileObserverService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void languageRowOpensTheListAndThemePopupAppliesDark() {
        ShadowEnvironment.addExternalDir("sdcard");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsFragment fragment = new SettingsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        FragmentSettingsBinding binding = (FragmentSettingsBinding) fragment.getBinding();
        binding.languageLayout.performClick();
        assertEquals("com.example.languagemodule.LanguageActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        binding.themeLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The theme popup is taken as the latest PopupWindow recorded by the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tvDark).performClick();
        // Tapping Dark must close the popup, save "Dark" under AppThemePreferences and set the
        // default night mode to MODE_NIGHT_YES.
        assertFalse(popup.isShowing());
        assertEquals("Dark", ContextUtilsKt.getThemePreferences(activity).getString("AppThemePreferences", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The default night mode is static and shared by every activity in the process, so it is
        // set back to follow-system to leave later tests unaffected.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }
}
