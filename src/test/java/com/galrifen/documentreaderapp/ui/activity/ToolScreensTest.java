/*
 * Runs the More tools flows end to end under Robolectric, from the home screen's deep link through
 * the tools host activity to the result fragment. tile opens the home screen with a deep-link
 * intent, taps a grid position and builds the host from the intent that the tap started.
 * awaitResult polls until the host shows the share fragment and returns it, and laidOut forces a
 * layout pass so that list rows exist as view holders. Each test writes its files to the shadowed
 * external storage before it opens a screen, and the setup borrows permission and provider helpers
 * from two other test classes.
 */
package com.galrifen.documentreaderapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.sheets.PasswordSheet;
import com.example.more_tools.fragment.MergeFilesTest;
import com.example.more_tools.fragment.QrBarCameraFragment;
import com.example.more_tools.fragment.RemovePagesFragment;
import com.galrifen.documentreaderapp.R;
import com.galrifen.documentreaderapp.ui.model.ImageItem;
import com.galrifen.documentreaderapp.ui.ui.fragment.FileListFragment;
import com.galrifen.documentreaderapp.ui.ui.fragment.PdfShareGenericFragment;
import com.lowagie.text.pdf.PdfReader;
import com.tools.camscanner.activity.CustomCameraActivity;
import java.io.File;
import java.util.ArrayList;
import org.junit.Before;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Every More tools tile reaches its screen; a tool opened from its tile works on a PDF chosen
 * from its list; PDF to images from the reader's item menu writes the pages as images, which the result screen shares through the provider. */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {
    @Before
    public void allFilesAccess() throws Exception {
        // Runs the all-files-access setup and the provider-roots setup of those two other test
        // classes before each test.
        new MainActivityTest().allFilesAccess();
        new DocReaderMainActivityTest().forgetProviderRoots();
    }

    /** Taps the tile at [position] of the home screen's More tools grid and opens the tools host it starts. */
    private static com.example.more_tools.activity.MainActivity tile(int position, String title) {
        // These deep-link extras bring the home screen's primary fragment to the tools grid that
        // is read below.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("click_type", "deeplink").putExtra("click_value", "DL_TOOLS");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment nav = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        // The grid lives in the nav host's primary fragment, so it is reached through the child
        // fragment manager rather than the activity.
        RecyclerView tools = nav.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.recycler_tools);
        // A RecyclerView that has never been measured and laid out has no view holders, and
        // findViewHolderForAdapterPosition would return null. A 1000 by 3000 box gives the tapped
        // positions their holders.
        tools.measure(0, 0);
        tools.layout(0, 0, 1000, 3000);
        tools.findViewHolderForAdapterPosition(position).itemView.performClick();
        // A tile tap only starts the host. The title extra names the fragment the host is asked to
        // open, so it is checked before the host is built from that same intent.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(title, started.getStringExtra("FRAGMENT TO OPEN"));
        com.example.more_tools.activity.MainActivity host =
                Robolectric.buildActivity(com.example.more_tools.activity.MainActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /**
     * The tool's result appears some time after the click, so this polls through the shared await
     * helper until a PdfShareGenericFragment is added, then returns the first one it finds, or
     * null if there is none.
     */
    private static Fragment awaitResult(com.example.more_tools.activity.MainActivity host) throws InterruptedException {
        DocReaderMainActivityTest.await(() -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) if (f instanceof PdfShareGenericFragment) return true;
            return false;
        });
        for (Fragment f : host.getSupportFragmentManager().getFragments()) if (f instanceof PdfShareGenericFragment) return f;
        return null;
    }

    /**
     * Finds a list in the host, lays it out at 1000 by 3000 and drains the looper, so posted
     * adapter updates are applied before any holder is read.
     */
    private static RecyclerView laidOut(com.example.more_tools.activity.MainActivity host, int id) {
        RecyclerView list = host.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void docScannerTileOpensTheScannersCamera() {
        // Position 0 is the scanner tile. Its host forwards straight to the camera activity and
        // finishes itself.
        com.example.more_tools.activity.MainActivity host = tile(0, "DOC Scanner");
        Intent camera = shadowOf(host).getNextStartedActivity();
        assertEquals(CustomCameraActivity.class.getName(), camera.getComponent().getClassName());
        assertTrue(host.isFinishing());
    }

    @Test
    public void barCodeTileOpensTheCameraInBarCodeMode() {
        // Position 3 opens the camera fragment in the host's container with the bar-code radio
        // button already checked.
        com.example.more_tools.activity.MainActivity host = tile(3, "Bar Code");
        QrBarCameraFragment camera = (QrBarCameraFragment) host.getSupportFragmentManager()
                .findFragmentById(com.example.more_tools.R.id.fragment_container);
        assertTrue(camera.barCodeRadioButton.isChecked());
    }

    @Test
    public void lockPdfTileLocksAPdfChosenFromItsList() throws Exception {
        // Two PDFs, of one page and two pages, are written before the tile opens, so the list the
        // tool shows holds both.
        File docs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        docs.mkdirs();
        MergeFilesTest.pdf(new File(docs, "notes.pdf"), 1);
        MergeFilesTest.pdf(new File(docs, "contract.pdf"), 2);
        com.example.more_tools.activity.MainActivity host = tile(6, "Lock PDF");

        RecyclerView list = laidOut(host, com.example.more_tools.R.id.toolList);
        assertEquals(2, list.getAdapter().getItemCount());
        // Opening search and typing part of a name narrows the list: "contr" matches contract.pdf
        // alone, which takes the count from 2 to 1.
        host.findViewById(com.example.more_tools.R.id.toolSearchButton).performClick();
        ((SearchView) host.findViewById(com.example.more_tools.R.id.toolSearchView)).setQuery("contr", false);
        // The list is laid out again because filtering changes the adapter's rows.
        list = laidOut(host, com.example.more_tools.R.id.toolList);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The Lock PDF tool is a RemovePagesFragment tagged with its title. Choosing a file makes
        // it show a PasswordSheet among its child fragments.
        RemovePagesFragment tool = (RemovePagesFragment) host.getSupportFragmentManager().findFragmentByTag("Lock PDF");
        PasswordSheet sheet = (PasswordSheet) tool.getChildFragmentManager().findFragmentByTag("PasswordSheet");
        ((EditText) sheet.getBinding().getRightPanel()).setText("1234");
        sheet.getBinding().getLeftPanel().performClick();
        // The result fragment's file_path argument names the output, which is the input's name
        // with an _encrypted suffix.
        String locked = awaitResult(host).getArguments().getString("file_path");
        assertTrue(locked, locked.endsWith("contract_encrypted.pdf"));
        // Opening the output without a password must throw. With "1234" it must open and still
        // hold both pages of contract.pdf.
        try { new PdfReader(locked); fail("opened without the password"); } catch (Exception expected) { }
        PdfReader reader = new PdfReader(locked, "1234".getBytes());
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
    }

    @Test
    public void pdfToImagesFromTheItemMenuWritesEachPageAsAnImage() throws Exception {
        // The manifest's Picasso provider, which the home screen's thumbnails use: Robolectric installs no providers by itself.
        Robolectric.setupContentProvider(PicassoProvider.class);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "t7");
        // As on a device, the public folders lie under the external storage root (the provider's external-path).
        ShadowEnvironment.setExternalStorageDirectory(dir.getParentFile().getParentFile().toPath());
        dir.mkdirs();
        // A two-page PDF is written. pdfList then opens the reader's file list, and
        // chooseInItemMenu picks openOption from a row's item menu, which starts the tools host.
        DocReaderMainActivityTest.pdf(new File(dir, "two pages.pdf"), 2, false);
        FileListFragment list = DocReaderMainActivityTest.pdfList();
        DocReaderMainActivityTest.chooseInItemMenu(list, R.id.openOption);
        Intent started = shadowOf(list.requireActivity()).getNextStartedActivity();
        // The started intent names PdfToImageFragment, and the host is built from it in the same
        // way as in the tile flow.
        assertEquals("PdfToImageFragment", started.getStringExtra("FRAGMENT TO OPEN"));
        com.example.more_tools.activity.MainActivity host =
                Robolectric.buildActivity(com.example.more_tools.activity.MainActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The action button brings up the page grid. Positions 0 and 1 are then tapped to select
        // both pages.
        host.findViewById(com.example.more_tools.R.id.toolActionButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = laidOut(host, com.example.more_tools.R.id.recyclerViewPdfGrid);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The primary button runs the conversion. Its result arrives as ImageItem parcelables
        // under selected_images_data: one PNG per page, named after the PDF with a page suffix
        // that starts at 1, so two pages give _1 and _2.
        host.findViewById(com.example.more_tools.R.id.primaryButton).performClick();

        ArrayList<ImageItem> images = awaitResult(host).getArguments().getParcelableArrayList("selected_images_data");
        assertEquals(2, images.size());
        assertTrue(images.get(0).getFilePath().endsWith("two pages_1.png"));
        assertTrue(images.get(1).getFilePath().endsWith("two pages_2.png"));
        // Every written image must exist on disk and must not be empty.
        for (ImageItem image : images) assertTrue(image.getFilePath(), new File(image.getFilePath()).length() > 0);

        RecyclerView tiles = awaitResult(host).requireView().findViewById(com.example.more_tools.R.id.recyclerView);
        tiles.measure(0, 0);
        // The share tiles are laid out at 1080 by 400 so that the holder at position 4 exists.
        tiles.layout(0, 0, 1080, 400);
        tiles.findViewHolderForAdapterPosition(4).itemView.performClick(); // More, the last tile
        // The More tile starts an intent that wraps the share intent in EXTRA_INTENT. The pages
        // travel as EXTRA_STREAM URIs, and each one must carry the app's provider authority, which
        // is the package name plus ".provider".
        Intent shared = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<android.net.Uri> streams = shared.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        for (android.net.Uri uri : streams) assertEquals(host.getPackageName() + ".provider", uri.getAuthority());
    }
}
