package com.galrifen.documentreaderapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.example.more_tools.fragment.QrBarCameraFragment;
import com.galrifen.documentreaderapp.R;
import com.tools.camscanner.activity.CustomCameraActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Job T1: every More tools tile reaches its screen. */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {
    @Before
    public void allFilesAccess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        new DocReaderMainActivityTest().forgetProviderRoots();
    }

    /** Taps the tile at [position] of the home screen's More tools grid and opens the tools host it starts. */
    private static com.example.more_tools.activity.MainActivity tile(int position, String title) {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("click_type", "deeplink").putExtra("click_value", "DL_TOOLS");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment nav = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        RecyclerView tools = nav.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.recycler_tools);
        tools.measure(0, 0);
        tools.layout(0, 0, 1000, 3000);
        tools.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(title, started.getStringExtra("FRAGMENT TO OPEN"));
        com.example.more_tools.activity.MainActivity host =
                Robolectric.buildActivity(com.example.more_tools.activity.MainActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void docScannerTileOpensTheScannersCamera() {
        com.example.more_tools.activity.MainActivity host = tile(0, "DOC Scanner");
        Intent camera = shadowOf(host).getNextStartedActivity();
        assertEquals(CustomCameraActivity.class.getName(), camera.getComponent().getClassName());
        assertTrue(host.isFinishing());
    }

    @Test
    public void barCodeTileOpensTheCameraInBarCodeMode() {
        com.example.more_tools.activity.MainActivity host = tile(3, "Bar Code");
        QrBarCameraFragment camera = (QrBarCameraFragment) host.getSupportFragmentManager()
                .findFragmentById(com.example.more_tools.R.id.fragment_container);
        assertTrue(camera.barCodeRadioButton.isChecked());
    }
}
