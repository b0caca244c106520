/*
 * Covers the images grid: deleting chosen pictures through a confirmation dialog, and opening a
 * tapped picture in a preview that can convert or delete it. openGrid hosts the grid fragment in
 * MainActivity's container by hand with fromImageToPdfTool set to false. answer opens the delete
 * confirmation and clicks one of its buttons. The confirmation is taken as the first child
 * fragment of the grid or of the preview, so it must be first in that list. Pictures are real PNGs
 * made by ImageToPdfTest.image, and deletion is checked on disk, with polling wherever it
 * completes later.
 */
package com.example.more_tools.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.example.more_tools.R;
import com.example.more_tools.activity.MainActivity;
import com.galrifen.documentreaderapp.ui.ui.fragment.ImagesPreviewFragment;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Chosen images are deleted only when the confirmation says so; a tapped image previews, converts and is deleted. */
@RunWith(RobolectricTestRunner.class)
public class ImagesGridFragmentTest {
    @Test
    public void chosenImagesAreDeletedOnlyAfterConfirming() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The file is written before the grid opens, so it is already on disk when the grid loads.
        File picture = new File(ImageToPdfTest.image(new File(dir, "old.png"), 40, 40));

        ImagesGridFragment grid = openGrid();
        MainActivity activity = (MainActivity) grid.requireActivity();

        activity.findViewById(R.id.selectionIcon).performClick();
        answer(activity, grid, R.id.negative_button);
        // After the negative answer the check waits 300 ms, so a deletion started in the
        // background would have had time to remove the file.
        Thread.sleep(300);
        assertTrue(picture.exists());

        answer(activity, grid, R.id.positive_button);
        // The positive answer removes the file later, so its existence is polled up to 500 times
        // at 10 ms.
        for (int i = 0; i < 500 && picture.exists(); i++) Thread.sleep(10);
        assertFalse(picture.exists());
    }

    @Test
    public void aTappedImageOpensInThePreviewAndConvertsToPdf() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        String picture = ImageToPdfTest.image(new File(dir, "tapped.png"), 40, 40);
        MainActivity activity = openPreview();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof ImagesPreviewFragment);
        activity.findViewById(R.id.previewConvert).performClick();
        // Idling commits the fragment transaction that the convert click posts, before the
        // container is read.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment convert = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(convert instanceof ImageToPdfFragment);
        // The converter must receive the previewed file's path as the first entry of its
        // selectedImagesUriList argument.
        assertEquals(picture, convert.getArguments().getStringArrayList("selectedImagesUriList").get(0));
    }

    @Test
    public void deletingThePreviewedImageReturnsToTheGrid() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File picture = new File(ImageToPdfTest.image(new File(dir, "shown.png"), 40, 40));
        MainActivity activity = openPreview();

        activity.findViewById(R.id.previewDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ImagesPreviewFragment preview = (ImagesPreviewFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The confirmation is a child of the preview fragment, not of the activity, so it is
        // looked up in the preview's child manager.
        DialogFragment confirm = (DialogFragment) preview.getChildFragmentManager().getFragments().get(0);
        confirm.requireView().findViewById(R.id.positive_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(picture.exists());
        // After the confirmed delete, the container must hold the grid again.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof ImagesGridFragment);
    }

    /** Opens the grid and taps its first image (position 0 is the header). */
    private static MainActivity openPreview() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new ImagesGridFragment()).commitNow();
        // Measuring and laying out the list by hand creates its view holders, so a holder can be
        // fetched by adapter position.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Clicks the delete layout and idles so the confirmation is added. It then clicks the given
     * button id inside it and idles again so work posted by that click runs.
     */
    private static void answer(MainActivity activity, ImagesGridFragment grid, int button) {
        activity.findViewById(R.id.deleteLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) grid.getChildFragmentManager().getFragments().get(0);
        confirm.requireView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anImageDeletedEarlierStaysOutOfTheGridAfterTheNextDelete() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        String first = ImageToPdfTest.image(new File(dir, "first.png"), 40, 40);
        String second = ImageToPdfTest.image(new File(dir, "second.png"), 40, 40);
        ImagesGridFragment grid = openGrid();
        MainActivity activity = (MainActivity) grid.requireActivity();

        for (String picture : new String[] {first, second}) {
            // The selection is set directly to a single path instead of by tapping, so each round
            // deletes exactly one picture.
            grid.onSelectionChanged(java.util.Collections.singletonList(picture));
            answer(activity, grid, R.id.positive_button);
            // After the file is gone, a further 100 ms sleep and a looper idle let work posted
            // after the deletion reach the main thread before the next round.
            for (int i = 0; i < 500 && new File(picture).exists(); i++) Thread.sleep(10);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Neither deleted path may remain among the adapter's items, and the failure message names
        // the offending path.
        for (com.galrifen.documentreaderapp.ui.model.ImageItem item : grid.getAdapter().getItems()) {
            assertFalse(item.getFilePath(), first.equals(item.getFilePath()) || second.equals(item.getFilePath()));
        }
    }

    /** Opens the images grid on its own, not from the image-to-PDF tool, in the tools host. */
    private static ImagesGridFragment openGrid() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        ImagesGridFragment grid = new ImagesGridFragment();
        Bundle args = new Bundle();
        args.putBoolean("fromImageToPdfTool", false);
        grid.setArguments(args);
        // commitNow commits synchronously, so the grid is attached and has its view when it is
        // returned.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, grid).commitNow();
        return grid;
    }
}
