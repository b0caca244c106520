package app.folder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import com.galrifen.documentreaderapp.ui.activity.MainActivity;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Job F1: the storage scan gives one section per folder with media or documents. */
@RunWith(RobolectricTestRunner.class)
public class RecentFilesFragment2Test {
    @Test
    public void twoFoldersGiveTwoSections() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        File root = Environment.getExternalStorageDirectory();
        new File(root, "Holiday").mkdirs();
        new File(root, "Work").mkdirs();
        Files.write(new File(root, "Holiday/sea.jpg").toPath(), "x".getBytes());
        Files.write(new File(root, "Work/letter.docx").toPath(), "x".getBytes());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecentFilesFragment2 fragment = new RecentFilesFragment2();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.refresh(new EmptyRefreshCallback());
        for (int i = 0; i < 100 && (fragment.adapter == null || fragment.loadingThread != null); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fragment.adapter);
        assertEquals(2, fragment.adapter.sections.size());
        java.util.Set<String> names = new java.util.HashSet<>();
        for (app.model.RecentFolder f : fragment.adapter.sections) names.add(f.name);
        assertTrue(names.contains("Holiday"));
        assertTrue(names.contains("Work"));
        assertEquals(2, fragment.recyclerView.getAdapter().getItemCount());
    }
}
