/*
 * Robolectric tests that drive DocReaderMainActivity through its two entry paths: one file placed
 * in DocListCache with the preview extra, or a "fileType" extra that starts on a FileListFragment
 * over files in public storage. Static helpers write PDFs with PDFBox, optionally
 * password-protected, start the reader, and pump the paused main looper while background loading
 * runs in real time. Routing tests read the nav destination, the shadow's started-activity queue,
 * toasts and local broadcasts. List tests tap rows and the item menu, confirm deletes, search, and
 * take the activity through stop and restart to check that the list loads again.
 */
package com.galrifen.documentreaderapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.widget.SearchView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sheets.ConfirmDeleteDialog;
import app.sheets.FileInfoDialog;
import cache.DocListCache;
import com.galrifen.documentreaderapp.R;
import com.galrifen.documentreaderapp.ui.model.MediaData;
import com.galrifen.documentreaderapp.ui.ui.fragment.FileListFragment;
import com.galrifen.documentreaderapp.ui.ui.fragment.PdfPreviewFragment;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The reader routes the file it is handed by MIME type; its file list (name, size, date, as it is when it comes back) and item menu. */
@RunWith(RobolectricTestRunner.class)
public class DocReaderMainActivityTest {
    /** FileProvider keeps the roots of the first storage it saw; each test has its own storage. */
    @Before
    public void forgetProviderRoots() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // setAccessible lets the test read the field whatever its access modifier; get(null) works
        // because the field is static, and the map is cleared in place.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Extra key the reader looks for to treat a launch as a single-file preview; it must match
     * exactly, spaces and case included.
     */
    static final String PREVIEW = "PREVIEW FROM RECENT OR FILE MANAGER";

    /** Starts the reader as the app does: the file in DocListCache and the preview extra. */
    public static DocReaderMainActivity open(File file, String mime) {
        // The reader takes its file from the static DocListCache.selectedFile rather than from the
        // intent, so path, title and MIME type are set there before the activity is built.
        MediaData data = new MediaData();
        data.setMediaPath(file.getPath());
        data.setMediaTitle(file.getName());
        data.setMediaMimeType(mime);
        DocListCache.selectedFile = data;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocReaderMainActivity.class)
                .putExtra(PREVIEW, true);
        // setup() runs create, start and resume; the idle that follows runs navigation posted
        // during those callbacks, so the returned activity is already on its routed destination.
        ActivityController<DocReaderMainActivity> controller =
                Robolectric.buildActivity(DocReaderMainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Writes a blank PDF with the given page count and returns the same File. With locked true the
     * owner password is "owner" and the user password is "user", with default permissions, so the
     * file cannot be opened without a password. The try-with-resources closes the document even if
     * save throws.
     */
    public static File pdf(File file, int pages, boolean locked) throws Exception {
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < pages; i++) document.addPage(new PDPage());
            if (locked) {
                StandardProtectionPolicy policy = new StandardProtectionPolicy("owner", "user", new AccessPermission());
                document.protect(policy);
            }
            document.save(file);
        }
        return file;
    }

    /** Lets the main looper and the background work run until the condition holds (20 s at most). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock because worker threads run in real time. Each pass moves the
        // main looper 20 ms of virtual time and sleeps 20 ms of real time, so both posted tasks
        // and background work advance; that is at most about 1000 passes.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // A final idle flushes tasks posted after the condition turned true; the assertion fails
        // with the message only when the deadline passed first.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    static int destination(DocReaderMainActivity activity) {
        // Gives the id of the destination the reader's NavController is on, e.g. R.id.pdfFragment
        // after a PDF preview.
        return activity.navHostFragment.getNavController().getCurrentDestination().getId();
    }

    @Test
    public void aPdfGoesToThePdfScreen() throws Exception {
        File file = pdf(new File(RuntimeEnvironment.getApplication().getCacheDir(), "r1.pdf"), 1, false);
        DocReaderMainActivity activity = open(file, "application/pdf");
        assertEquals(R.id.pdfFragment, destination(activity));
        // Routing consumes the cached selection and leaves DocListCache.selectedFile null.
        assertEquals(null, DocListCache.selectedFile);
    }

    @Test
    public void aPowerPointFileGoesToAnOutsideViewerThroughTheProvider() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "slides.pptx");
        // Only the two bytes "PK" are written; the routing under test depends on the MIME type
        // passed in, not on the file's content.
        java.nio.file.Files.write(file.toPath(), "PK".getBytes());
        ComponentName viewer = new ComponentName("viewer.app", "viewer.app.View");
        // A fake viewer takes ACTION_VIEW in the default category for the legacy PowerPoint type,
        // while the file is opened with the OOXML presentation type.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/vnd.ms-powerpoint");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(viewer, filter);

        DocReaderMainActivity activity = open(file, "application/vnd.openxmlformats-officedocument.presentationml.presentation");

        // The hand-off uses the legacy type and a content URI from the app's own FileProvider
        // authority, not a file URI.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("application/vnd.ms-powerpoint", started.getType());
        assertEquals("content", started.getData().getScheme());
        assertEquals("com.galrifen.documentreaderapp.provider", started.getData().getAuthority());
        // The reader itself stays on its dashboard destination after the hand-off.
        assertEquals(R.id.dashFragment, destination(activity));
    }

    @Test
    public void aPowerPointFileWithNoViewerShowsTheMessageAndStartsNothing() throws Exception {
        // No viewer is registered here, so the intent resolves to nothing.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "alone.pptx");
        java.nio.file.Files.write(file.toPath(), "PK".getBytes());

        DocReaderMainActivity activity = open(file, "application/vnd.openxmlformats-officedocument.presentationml.presentation");

        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals("No application found to open PowerPoint files.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLockedPdfGoesToTheUnlockToolByBroadcast() throws Exception {
        File file = pdf(new File(RuntimeEnvironment.getApplication().getCacheDir(), "locked.pdf"), 1, true);
        // Collects every local broadcast sent on "OPEN MORE TOOL".
        List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("OPEN MORE TOOL"));
        Intent listIntent = new Intent(RuntimeEnvironment.getApplication(), DocReaderMainActivity.class).putExtra("fileType", "PDF");
        // A list-mode reader is created and paused so it sits behind the preview; the assertion
        // below checks that it starts nothing.
        DocReaderMainActivity behind = Robolectric.buildActivity(DocReaderMainActivity.class, listIntent).setup().pause().get();

        DocReaderMainActivity activity = open(file, "application/pdf");

        // Exactly one broadcast is expected, and the tools host is started by the preview
        // activity.
        assertEquals(1, received.size());
        assertEquals(com.example.more_tools.activity.MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(behind).getNextStartedActivity());
        assertEquals("Display Locked Pdf", received.get(0).getStringExtra("FRAGMENT TO OPEN"));
        // The file arrives as a parcelable MediaData under "FILE FOR OPERATION".
        MediaData sent = received.get(0).getParcelableExtra("FILE FOR OPERATION");
        assertEquals(file.getPath(), sent.getMediaPath());
        assertEquals(R.id.dashFragment, destination(activity));
    }

    /** The reader as the dashboard starts it for one type: its start page lists the PDFs. */
    public static FileListFragment pdfList() throws InterruptedException {
        // "fileType" set to "PDF" makes the reader start on its file list instead of a preview.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocReaderMainActivity.class)
                .putExtra("fileType", "PDF");
        DocReaderMainActivity activity = Robolectric.buildActivity(DocReaderMainActivity.class, intent).setup().get();
        // The list is the first child of the nav host; the wait ends once its media list is
        // non-null, which may still be empty.
        FileListFragment list = (FileListFragment) activity.navHostFragment.getChildFragmentManager().getFragments().get(0);
        await(() -> list.getMediaList() != null);
        return list;
    }

    /** Taps the "more" button of the list's only row and, in the item menu, the option. */
    static void chooseInItemMenu(FileListFragment list, int option) {
        RecyclerView rows = list.getBinding().recyclerView;
        // There is no real layout pass here, so the RecyclerView is measured and laid out at
        // 1080x1920 to bind view holders; without this, findViewHolderForAdapterPosition(0) has
        // nothing to return.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more).performClick();
        // The menu is shown through a fragment transaction; running pending transactions makes it
        // visible to findFragmentByTag.
        list.getChildFragmentManager().executePendingTransactions();
        FileInfoDialog menu = (FileInfoDialog) list.getChildFragmentManager().findFragmentByTag("FileInfoDialog");
        menu.requireView().findViewById(option).performClick();
        // Runs the work the option's click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aToolChosenInTheItemMenuOpensTheToolsHostOnTheFile() throws Exception {
        // The PDF list reads files from shared storage; each test writes into a subfolder of the
        // public Documents directory.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "r5");
        dir.mkdirs();
        File file = pdf(new File(dir, "split me.pdf"), 2, false);
        FileListFragment list = pdfList();

        chooseInItemMenu(list, R.id.printOption);
        // The file was just written, so the row's details must end with today's date in the
        // device's short date format.
        String today = android.text.format.DateFormat.getDateFormat(list.requireContext()).format(new java.util.Date());
        android.widget.TextView details = list.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_file_details);
        assertTrue(details.getText().toString(), details.getText().toString().endsWith(today));

        // The tools host is started from the list's activity, with the target screen name and the
        // chosen file as extras.
        Intent started = shadowOf(list.requireActivity()).getNextStartedActivity();
        assertEquals(com.example.more_tools.activity.MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("SplitFilesFragment", started.getStringExtra("FRAGMENT TO OPEN"));
        MediaData sent = started.getParcelableExtra("FILE FOR OPERATION");
        assertEquals(file.getPath(), sent.getMediaPath());
    }

    @Test
    public void deleteInTheItemMenuAsksThenRemovesTheFileFromDiskAndList() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "r5");
        dir.mkdirs();
        File file = pdf(new File(dir, "old.pdf"), 1, false);
        FileListFragment list = pdfList();

        chooseInItemMenu(list, R.id.deleteOption);
        // The delete option only opens a confirmation; the file stays on disk until the positive
        // button is pressed.
        assertTrue(file.exists());
        list.getChildFragmentManager().executePendingTransactions();
        ConfirmDeleteDialog confirm = (ConfirmDeleteDialog) list.getChildFragmentManager().findFragmentByTag("ConfirmDeleteDialog");
        confirm.requireView().findViewById(R.id.positive_button).performClick();

        // Deletion finishes off the main thread, so the test waits for the adapter to empty before
        // it checks the disk.
        await(() -> list.getBinding().recyclerView.getAdapter().getItemCount() == 0);
        assertTrue(!file.exists());
    }

    @Test
    public void aFileDeletedInThePreviewLeavesTheListWhenItComesBack() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "r5");
        dir.mkdirs();
        File file = pdf(new File(dir, "seen.pdf"), 1, false);
        Intent listIntent = new Intent(RuntimeEnvironment.getApplication(), DocReaderMainActivity.class).putExtra("fileType", "PDF");
        ActivityController<DocReaderMainActivity> reader = Robolectric.buildActivity(DocReaderMainActivity.class, listIntent).setup();
        FileListFragment list = (FileListFragment) reader.get().navHostFragment.getChildFragmentManager().getFragments().get(0);
        await(() -> list.getMediaList() != null);
        RecyclerView rows = list.getBinding().recyclerView;
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Tapping the only row starts a preview reader for that file.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Pausing and stopping the list reader matches what happens when the preview covers it.
        reader.pause().stop();
        // The preview is built from the exact intent the list reader started.
        DocReaderMainActivity preview = Robolectric.buildActivity(DocReaderMainActivity.class, shadowOf(reader.get()).getNextStartedActivity()).setup().get();
        PdfPreviewFragment shown = (PdfPreviewFragment) preview.navHostFragment.getChildFragmentManager().getFragments().get(0);
        shown.getBinding().deleteButton.performClick();
        shown.getChildFragmentManager().executePendingTransactions();
        ((ConfirmDeleteDialog) shown.getChildFragmentManager().findFragmentByTag("ConfirmDeleteDialog"))
                .requireView().findViewById(R.id.positive_button).performClick();
        await(() -> !file.exists());

        // Restart and resume bring the list back. It must load again and drop the deleted row
        // rather than keep its old rows.
        reader.restart().resume();
        await(() -> rows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void theFileListSearchFiltersByName() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "r5");
        dir.mkdirs();
        // Two of the three names contain "report" in different case, so the upper-case query below
        // matching 2 rows shows a case-insensitive match on name.
        pdf(new File(dir, "Report-2024.pdf"), 1, false);
        pdf(new File(dir, "invoice.pdf"), 1, false);
        pdf(new File(dir, "annual report.pdf"), 1, false);
        Intent listIntent = new Intent(RuntimeEnvironment.getApplication(), DocReaderMainActivity.class).putExtra("fileType", "PDF");
        ActivityController<DocReaderMainActivity> reader = Robolectric.buildActivity(DocReaderMainActivity.class, listIntent).setup();
        DocReaderMainActivity activity = reader.get();
        FileListFragment list = (FileListFragment) activity.navHostFragment.getChildFragmentManager().getFragments().get(0);
        await(() -> list.getMediaList() != null);
        RecyclerView rows = list.getBinding().recyclerView;
        assertEquals(3, rows.getAdapter().getItemCount());

        // imageThree on the label bar opens the search view.
        activity.getBinding().getLabelView().imageThree.performClick();
        SearchView search = activity.getBinding().getImageHolder().searchView;
        // With submit false, filtering follows the query text without a submit.
        search.setQuery("REPORT", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows.getAdapter().getItemCount());

        // A file opened from the search and closed: the list comes back fetched again, still searched.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        reader.pause().stop();
        // The preview runs through its whole life to destroy, as when it is closed.
        Robolectric.buildActivity(DocReaderMainActivity.class, shadowOf(activity).getNextStartedActivity()).setup().pause().stop().destroy();
        // A reload is detected by the list reference changing, not by its contents.
        List<MediaData> before = list.getMediaList();
        reader.restart().resume();
        await(() -> list.getMediaList() != before);
        assertEquals(2, rows.getAdapter().getItemCount());

        // Clearing the query brings back all 3 rows with no looper idle.
        search.setQuery("", false);
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void theFileListKeepsItsRowsWhenItsViewIsMadeAgain() throws Exception {
        // A separate folder, so this test's listing does not depend on the r5 tests.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "r6");
        dir.mkdirs();
        pdf(new File(dir, "kept.pdf"), 1, false);
        FileListFragment list = pdfList();
        await(() -> list.getAdapter() != null);
        // Detach destroys the fragment's view but keeps the fragment; attach creates the view
        // again, and the new RecyclerView must get an adapter again.
        list.getParentFragmentManager().beginTransaction().detach(list).commitNow();
        list.getParentFragmentManager().beginTransaction().attach(list).commitNow();
        await(() -> list.getBinding().recyclerView.getAdapter() != null);
    }
}
