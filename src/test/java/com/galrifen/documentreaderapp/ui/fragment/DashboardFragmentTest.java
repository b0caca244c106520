/*
 * Drives the home screen's dashboard under Robolectric on a screen made tall by the h1200dp
 * qualifier. One test writes five files to Downloads and polls the format list until its rows show
 * the counts. The other two share formatTappedWithoutAllFilesAccess, which sets storage up with
 * all-files access refused and taps a format row, leaving the access prompt open. One of those
 * follows the prompt into the settings request and a cancelled result; the other recreates the
 * activity and counts the prompts with prompts.
 */
package com.galrifen.documentreaderapp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.app.Activity;
import android.provider.Settings;
import androidx.fragment.app.Fragment;
import app.sheets.ManageFileDialogFragment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import android.os.Looper;
import android.widget.TextView;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.galrifen.documentreaderapp.R;
import com.galrifen.documentreaderapp.ui.activity.MainActivity;
import com.galrifen.documentreaderapp.ui.activity.MainActivityTest;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The dashboard shows the number of documents of each type on storage (on a screen tall enough for all
 * of them), and asks for all-files access. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DashboardFragmentTest {
    @Test
    public void showsTheCountOfEachDocumentType() throws Exception {
        // Three PDFs, one text file and one CSV give the expected rows PDF(3), TXT(1), CSV(1) and
        // All(5).
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "dash");
        dir.mkdirs();
        for (String name : new String[] {"a.pdf", "b.pdf", "c.pdf", "notes.txt", "sheet.csv"}) {
            Files.write(new File(dir, name).toPath(), "x".getBytes());
        }
        // All-files access is granted before the activity starts, so the dashboard can read
        // storage.
        new MainActivityTest().allFilesAccess();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment nav = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        DashboardFragment fragment = (DashboardFragment) nav.getChildFragmentManager().getPrimaryNavigationFragment();

        List<String> rows = new ArrayList<>();
        // The counts show up some time after start, so the list is re-read up to 100 times, 50 ms
        // apart (about five seconds at most), and the loop stops once all four rows are seen.
        for (int i = 0; i < 100 && !rows.containsAll(List.of("PDF(3)", "All(5)", "TXT(1)", "CSV(1)")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = fragment.requireView().findViewById(com.galrifen.documentreaderapp.R.id.format_list);
            // The list is measured and laid out on every round, so rows added since the last pass
            // are attached as children and can be read.
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            rows.clear();
            for (int c = 0; c < list.getChildCount(); c++) {
                rows.add(((TextView) list.getChildAt(c).findViewById(R.id.format_title)).getText().toString());
            }
        }
        assertTrue(rows.toString(), rows.contains("PDF(3)"));
        assertTrue(rows.toString(), rows.contains("All(5)"));
        assertTrue(rows.toString(), rows.contains("TXT(1)"));
        assertTrue(rows.toString(), rows.contains("CSV(1)"));
        // The PDF count must also be saved under "PDF" in MyFilesPrefs. The default of -1 tells a
        // missing value apart from a stored zero.
        assertEquals(3, activity.getSharedPreferences("MyFilesPrefs", 0).getInt("PDF", -1));
    }

    @Test
    public void aFormatTappedWithoutAllFilesAccessAsksForItAndTellsOfADenial() {
        MainActivity activity = formatTappedWithoutAllFilesAccess().get();
        NavHostFragment nav = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        ManageFileDialogFragment prompt = null;
        for (Fragment f : nav.getChildFragmentManager().getFragments()) {
            if (f instanceof ManageFileDialogFragment) prompt = (ManageFileDialogFragment) f;
        }
        // The prompt's positive button is expected to start the system's all-files-access settings
        // screen for a result.
        prompt.getDialog().findViewById(R.id.positive_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, request.intent.getAction());
        // Sending back RESULT_CANCELED for that request must make the screen show the toast
        // "denied".
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("denied", ShadowToast.getTextOfLatestToast());
    }

    /** The access prompt that a format tap opens closes when rotation re-creates the home screen. */
    @Test
    public void theAccessPromptClosesWhenTheScreenIsRecreated() {
        org.robolectric.android.controller.ActivityController<MainActivity> home = formatTappedWithoutAllFilesAccess();
        // Exactly one prompt is open before the re-creation.
        assertEquals(1, prompts((NavHostFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.navHostFragment)));

        // recreate destroys and rebuilds the activity as a rotation does. Afterwards no
        // ManageFileDialogFragment may remain under the nav host.
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, prompts((NavHostFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.navHostFragment)));
    }

    /** The home screen, with an external storage and the app's uid owning its package as on a device, all-files access not granted; a format tapped. */
    private static org.robolectric.android.controller.ActivityController<MainActivity> formatTappedWithoutAllFilesAccess() {
        // An external dir, the uid mapped to the app's package, and MODE_ERRORED on
        // MANAGE_EXTERNAL_STORAGE together make all-files access read as refused.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        shadowOf((android.app.AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE)).setMode(
                android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(),
                android.app.AppOpsManager.MODE_ERRORED);
        org.robolectric.android.controller.ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment nav = (NavHostFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        DashboardFragment fragment = (DashboardFragment) nav.getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView list = fragment.requireView().findViewById(R.id.format_list);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Taps the format row at child index 1. Without access, this must open the
        // ManageFileDialogFragment prompt that the tests look for.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Counts the ManageFileDialogFragment instances among the nav host's child fragments, which is
     * where the prompt is added.
     */
    private static int prompts(NavHostFragment nav) {
        int count = 0;
        for (Fragment f : nav.getChildFragmentManager().getFragments()) {
            if (f instanceof ManageFileDialogFragment) count++;
        }
        return count;
    }
}
