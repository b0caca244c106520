/*
 * Drives the image-to-PDF tool end to end under Robolectric. Helpers write real PNG files into the
 * public pictures directory and open MainActivity with an intent that names the tool and carries
 * the file paths. Tests then click views and dialog buttons and read the produced file back with
 * PdfReader. awaitResult idles the main looper and polls the fragment manager until the result
 * fragment appears, and the output path comes from that fragment's "file_path" argument. image and
 * awaitResult are package-visible, and the other tool tests in this package reuse them.
 */
package com.example.more_tools.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.example.more_tools.R;
import com.example.more_tools.activity.MainActivity;
import com.galrifen.documentreaderapp.ui.ui.fragment.PdfShareGenericFragment;
import com.lowagie.text.pdf.PdfReader;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Chosen images become one PDF, one a page, sized by the options, shown on the result screen. */
@RunWith(RobolectricTestRunner.class)
public class ImageToPdfTest {
    @Test
    public void twoImagesBecomeATwoPagePdf() throws Exception {
        // Opening with this intent must place the tool fragment in the container directly, and
        // this is checked before anything is clicked.
        MainActivity activity = openWithTwoImages();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof ImageToPdfFragment);

        activity.findViewById(R.id.convertButton).performClick();
        // Blocks for up to 500 polls with 10 ms sleeps, about 5 seconds, until the result fragment
        // shows up.
        Fragment result = awaitResult(activity);

        String path = result.getArguments().getString("file_path");
        PdfReader reader = new PdfReader(path);
        // Each input image gives one page, so two pictures must give exactly two pages.
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
    }

    @Test
    public void aSecondTapOnAnImageBeingRemovedRemovesNothingMore() throws Exception {
        MainActivity activity = openWithTwoImages();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.imagesRecyclerView);
        // A RecyclerView in a Robolectric activity has no child rows until it is measured and laid
        // out by hand, and without that getChildAt(0) would return null. The 900x1600 bounds only
        // need room for the first row.
        list.measure(0, 0);
        list.layout(0, 0, 900, 1600);
        android.view.View remove = list.getChildAt(0).findViewById(R.id.ivRemove);

        // Both clicks go to the same remove view. The one-page result below shows that the second
        // click removed nothing, so the second image is left.
        remove.performClick();
        remove.performClick();
        activity.findViewById(R.id.convertButton).performClick();

        PdfReader reader = new PdfReader(awaitResult(activity).getArguments().getString("file_path"));
        assertEquals(1, reader.getNumberOfPages());
        reader.close();
    }

    @Test
    public void pageSizeChosenInItsDialogSizesThePages() throws Exception {
        MainActivity activity = openWithOneImage();

        activity.findViewById(R.id.pageSizeOption).performClick();
        // getLatestDialog returns the most recently shown dialog, which here is the page size
        // dialog just opened by the click.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The landscape option must be clicked in the dialog's custom view before the positive
        // button applies the choice.
        dialog.getCustomView().findViewById(R.id.landscape_page_type).performClick();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        activity.findViewById(R.id.convertButton).performClick();

        PdfReader reader = new PdfReader(awaitResult(activity).getArguments().getString("file_path"));
        // Width and height are compared within 1 point. The rotation-aware size is read, so a page
        // stored in portrait with a rotation still yields these numbers.
        assertEquals(842f, reader.getPageSizeWithRotation(1).getWidth(), 1f); // A4 landscape, the first entry
        assertEquals(595f, reader.getPageSizeWithRotation(1).getHeight(), 1f);
        reader.close();
    }

    @Test
    public void aBorderChosenWithoutSavingOutweighsTheSavedOne() throws Exception {
        MainActivity activity = openWithOneImage();
        // The first call saves 20 as the default, and the second picks 50 without saving; the page
        // width shows which one is applied.
        chooseBorder(activity, "20", true);
        chooseBorder(activity, "50", false);

        activity.findViewById(R.id.pageSizeOption).performClick();
        MaterialDialog sizes = (MaterialDialog) ShadowDialog.getLatestDialog();
        // With the fit-to-image size the page width is the image width plus two borders. That
        // gives 300 + 2*50 = 400 for the unsaved choice, while the saved 20 would give 340.
        sizes.getCustomView().findViewById(R.id.fit_image_page_type).performClick();
        sizes.getActionButton(DialogAction.POSITIVE).performClick();
        activity.findViewById(R.id.convertButton).performClick();

        PdfReader reader = new PdfReader(awaitResult(activity).getArguments().getString("file_path"));
        assertEquals(300f + 2 * 50, reader.getPageSize(1).getWidth(), 1f); // the image and two borders
        reader.close();
    }

    /**
     * Opens the border dialog, types the width, sets the save-as-default box and confirms. The
     * dialog is fetched afresh on each call, so calls can follow one another.
     */
    private static void chooseBorder(MainActivity activity, String width, boolean save) {
        activity.findViewById(R.id.borderOption).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.border_width_input)).setText(width);
        ((CheckBox) dialog.getCustomView().findViewById(R.id.border_save_default)).setChecked(save);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /**
     * Writes a 300x200 and a 200x300 PNG, creating the directory if it is missing. The "FRAGMENT
     * TO OPEN" extra selects the image-to-PDF tool, and the list extra gives the paths in order.
     * setup() takes the activity through create, start and resume.
     */
    private static MainActivity openWithTwoImages() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        ArrayList<String> images = new ArrayList<>();
        images.add(image(new File(dir, "first.png"), 300, 200));
        images.add(image(new File(dir, "second.png"), 200, 300));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("FRAGMENT TO OPEN", "IMG To PDF")
                .putStringArrayListExtra("selectedImagesUriList", images);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * The single image is 300 pixels wide, and the border test's expected width depends on that
     * number.
     */
    private static MainActivity openWithOneImage() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        ArrayList<String> images = new ArrayList<>();
        images.add(image(new File(dir, "wide.png"), 300, 200));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("FRAGMENT TO OPEN", "IMG To PDF")
                .putStringArrayListExtra("selectedImagesUriList", images);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Writes a width x height RGB PNG and returns its path. Because the pixel at (10,10) is set,
     * both sides must be above 10, or setRGB throws.
     */
    static String image(File file, int width, int height) throws Exception {
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        picture.setRGB(10, 10, 0xFF0000);
        ImageIO.write(picture, "png", file);
        return file.getPath();
    }

    /**
     * Repeats up to 500 times: idle the main looper, scan the fragments for the result screen,
     * then sleep 10 ms. It returns the first match, or fails the test with an AssertionError once
     * the attempts run out.
     */
    static Fragment awaitResult(MainActivity activity) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof PdfShareGenericFragment) return f;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the result screen never opened");
    }

    @Test
    public void anImageThatCannotBeReadHidesTheLoader() throws Exception {
        ArrayList<String> images = new ArrayList<>();
        // The path names a file that is never written, so reading this image must fail during
        // conversion.
        images.add(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "gone.png").getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("FRAGMENT TO OPEN", "IMG To PDF")
                .putStringArrayListExtra("selectedImagesUriList", images);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        activity.findViewById(R.id.convertButton).performClick();
        android.view.View loader = activity.findViewById(R.id.tools_loader);
        // Polls up to 300 times at 10 ms until the loader is gone. The assertion after the loop
        // catches a loader that is still showing.
        for (int i = 0; i < 300 && loader.getVisibility() != android.view.View.GONE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(android.view.View.GONE, loader.getVisibility());
    }
}
