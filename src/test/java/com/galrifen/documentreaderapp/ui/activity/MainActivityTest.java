/*
 * Robolectric tests for MainActivity and the route into it from the splash screen: tab and
 * deep-link navigation, the back-press rule, "open with" and notification hand-offs to
 * DocReaderMainActivity, dashboard counts after a delete, sharing, the launch-count prompt, and
 * the tools and camera tiles. Each test builds the activity, then reads the result from the nav
 * host's primary fragment or from the shadow's queue of started activities. The setup step grants
 * all-files access so storage scans can run. Several tests reuse the static helpers in
 * DocReaderMainActivityTest to write PDFs, wait on background work and use the item menu.
 */
package com.galrifen.documentreaderapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.sheets.ConfirmDeleteDialog;
import cache.DocListCache;
import com.example.more_tools.fragment.OCRFragment;
import com.galrifen.documentreaderapp.R;
import com.galrifen.documentreaderapp.enums.ShareOptions;
import com.galrifen.documentreaderapp.ui.fragment.DashboardFragment;
import com.galrifen.documentreaderapp.ui.fragment.SettingsFragment;
import com.galrifen.documentreaderapp.ui.ui.fragment.FileListFragment;
import com.galrifen.documentreaderapp.ui.ui.fragment.RecentFilesFragment;
import com.tools.camscanner.activity.CustomCameraActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.LaunchNonRepeatCount;
import engine.app.server.v2.Slave;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The home screen opens on the dashboard, its tabs and deep links switch screens, a file opened
 * with the app from outside opens in the reader, its counts follow a delete in the reader, files are shared to the chosen app, a tools tile opens the tools host, the dashboard's scanner card the camera, the launch count picks the prompt, back on the start tab
 * closes on a second press. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void allFilesAccess() {
        Application app = RuntimeEnvironment.getApplication();
        // Adds an external storage directory, then maps the app's uid to its package so app-op
        // checks by uid and package resolve.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        // Allows the MANAGE_EXTERNAL_STORAGE app-op, the op behind all-files access, for this uid
        // and package.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
    }

    private static Fragment shown(MainActivity activity) {
        // Idling first lets pending navigation commit; the nav host's primary navigation fragment
        // is then the screen on show.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void tabsSwitchTheScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity) instanceof DashboardFragment);
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_nav);
        // Setting the selected item runs the tab listener just as a tap would.
        tabs.setSelectedItemId(R.id.recentFileFragment);
        assertTrue(shown(activity) instanceof RecentFilesFragment);
        tabs.setSelectedItemId(R.id.settingsFragment);
        assertTrue(shown(activity) instanceof SettingsFragment);
    }

    @Test
    public void backOnTheStartTabClosesOnlyOnASecondPress() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper 3 s of virtual time before the presses; the first press then
        // leaves the activity running and the second, made at once, finishes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deepLinkSelectsTheTab() {
        // click_type "deeplink" with value "DL_SETTINGS" must show settings and also select its
        // item in the bottom bar.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("click_type", "deeplink").putExtra("click_value", "DL_SETTINGS");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        assertTrue(shown(activity) instanceof SettingsFragment);
        assertEquals(R.id.settingsFragment, ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).getSelectedItemId());
    }

    @Test
    public void toolsTileOpensTheToolsHost() {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("click_type", "deeplink").putExtra("click_value", "DL_TOOLS");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        RecyclerView tools = shown(activity).requireView().findViewById(R.id.recycler_tools);
        tools.measure(0, 0);
        // A tall layout makes sure the view holder at position 4 is bound; that tile must start
        // the tools host on "IMG To PDF".
        tools.layout(0, 0, 1000, 3000);
        tools.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.more_tools.activity.MainActivity", started.getComponent().getClassName());
        assertEquals("IMG To PDF", started.getStringExtra("FRAGMENT TO OPEN"));
    }

    private static Intent mapperAction(String type, String value) {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("click_type", type).putExtra("click_value", value);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // Advances 2.1 s so an action the home screen posts with a delay has run, then returns the
        // next started intent, or null if there is none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void mapperOpensTheLinkOrSharesTheApp() {
        Intent tab = mapperAction("url", "https://example.com/offer");
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://example.com/offer", tab.getDataString());
        // A "url" click opens the link in a Custom Tab, which the session extra marks.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));

        Intent chooser = mapperAction("deeplink", "gcm_shareapp");
        // "gcm_shareapp" gives a chooser whose wrapped ACTION_SEND carries the store link built
        // from the package name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + RuntimeEnvironment.getApplication().getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void dashboardScannerCardOpensTheCamera() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tools = shown(activity).requireView().findViewById(R.id.dashboard_tools);
        tools.measure(0, 0);
        tools.layout(0, 0, 1000, 300);
        // Drains the queue of activities started during startup, so only the intent caused by the
        // click is checked.
        while (shadowOf(activity).getNextStartedActivity() != null) { }
        // Position 0 of the dashboard tools is the scanner card.
        tools.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CustomCameraActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static Intent nextStarted(MainActivity activity) throws InterruptedException {
        Intent started = null;
        // Polls up to 50 times with 100 ms of real sleep, about 5 s, for starts that happen after
        // background work; returns null if nothing started.
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    /** "Open with" from another app: the launcher's VIEW filter takes it, the splash hands it to the home screen, which opens the reader. */
    private static DocReaderMainActivity openWith(Uri uri, String type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Resolves the VIEW intent through the package manager as the system would; the assertion
        // checks that the splash activity declares the matching filter.
        ResolveInfo taker = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(SplashActivity.class.getName(), taker.activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view.setClassName(app, taker.activityInfo.name)).setup().get();
        // Seven seconds of virtual time cover the splash delay before it starts the home screen
        // with the handed-in data.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Intent home = shadowOf(splash).getNextStartedActivity();
        // The home screen built from the splash's intent must start the reader, whose intent is
        // then used to build it.
        Intent reader = nextStarted(Robolectric.buildActivity(MainActivity.class, home).setup().get());
        DocReaderMainActivity activity = Robolectric.buildActivity(DocReaderMainActivity.class, reader).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aFileHandedInOpensInTheReader() throws Exception {
        // This class has no provider-cache reset of its own, so it calls the other test's setup
        // step before using FileProvider.
        new DocReaderMainActivityTest().forgetProviderRoots();
        Application app = RuntimeEnvironment.getApplication();
        File pdf = DocReaderMainActivityTest.pdf(new File(app.getFilesDir(), "shared.pdf"), 1, false);
        // A content URI from the app's own provider, authority package name plus ".provider".
        Uri content = FileProvider.getUriForFile(app, app.getPackageName() + ".provider", pdf);
        assertEquals(R.id.pdfFragment, DocReaderMainActivityTest.destination(openWith(content, "application/pdf")));

        File file = new File(app.getFilesDir(), "note.txt");
        Files.write(file.toPath(), "hello".getBytes());
        // A plain file URI is accepted too, and text/plain routes to the text screen.
        assertEquals(R.id.txtFragment, DocReaderMainActivityTest.destination(openWith(Uri.fromFile(file), "text/plain")));

        Intent tap = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("Noti Click", true).putExtra("New FILE PATH", file.getPath());
        assertEquals(DocReaderMainActivity.class.getName(),
                nextStarted(Robolectric.buildActivity(MainActivity.class, tap).setup().get()).getComponent().getClassName());
        assertEquals(file.getPath(), DocListCache.selectedFile.getMediaPath());
    }

    private static List<String> formatRows(MainActivity activity) {
        RecyclerView list = shown(activity).requireView().findViewById(R.id.format_list);
        // Lays the format list out at full screen size so every row is bound; titles look like
        // "PDF(1)", a name and a count.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int c = 0; c < list.getChildCount(); c++) {
            rows.add(((TextView) list.getChildAt(c).findViewById(R.id.format_title)).getText().toString());
        }
        return rows;
    }

    /** A delete in the reader's list tells the home screen, whose counts load again. */
    @Test
    public void thePdfCountDropsAfterADeleteInTheReader() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "d1");
        dir.mkdirs();
        File file = DocReaderMainActivityTest.pdf(new File(dir, "gone.pdf"), 1, false);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the background count to show the single PDF.
        DocReaderMainActivityTest.await(() -> formatRows(home.get()).contains("PDF(1)"));

        // The home screen is stopped while the reader performs the delete, as when the reader
        // covers it.
        home.pause().stop();
        FileListFragment list = DocReaderMainActivityTest.pdfList();
        DocReaderMainActivityTest.chooseInItemMenu(list, R.id.deleteOption);
        list.getChildFragmentManager().executePendingTransactions();
        ((ConfirmDeleteDialog) list.getChildFragmentManager().findFragmentByTag("ConfirmDeleteDialog"))
                .requireView().findViewById(R.id.positive_button).performClick();
        DocReaderMainActivityTest.await(() -> !file.exists());

        home.restart().resume();
        // After restart and resume the counts load again and must show zero PDFs.
        DocReaderMainActivityTest.await(() -> formatRows(home.get()).contains("PDF(0)"));
    }

    @Test
    public void sharesToTheChosenApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.parse("content://x/1.pdf"));
        // The WHATSAPP option targets package com.whatsapp with ACTION_SEND_MULTIPLE, even for a
        // single URI.
        activity.shareFiles(uris, ShareOptions.WHATSAPP);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", started.getPackage());
        assertEquals(Intent.ACTION_SEND_MULTIPLE, started.getAction());
    }

    @Test
    public void theLaunchCountPicksThePrompt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LaunchNonRepeatCount rule = new LaunchNonRepeatCount();
        // A rule whose launch_rate "3" equals the launch count set below, so checkAppLaunch shows
        // a dialog; launch_exit "5" is not reached.
        rule.launch_rate = "3";
        rule.launch_exit = "5";
        Slave.LAUNCH_NON_REPEAT_COUNT.add(rule);
        DataHubConstant.APP_LAUNCH_COUNT = 3;
        activity.checkAppLaunch();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The rule list is static and shared, so it is emptied once the test is done.
        Slave.LAUNCH_NON_REPEAT_COUNT.clear();
    }

    @Test
    public void ocrReaderOpensOnTheHomeScreen() {
        // The "fragmentToOpen" extra "OCR Reader" opens OCRFragment inside the home screen's nav
        // host, not as a separate activity.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fragmentToOpen", "OCR Reader");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        assertTrue(shown(activity) instanceof OCRFragment);
    }
}
