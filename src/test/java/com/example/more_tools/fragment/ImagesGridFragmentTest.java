package com.example.more_tools.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import androidx.fragment.app.DialogFragment;
import com.example.more_tools.R;
import com.example.more_tools.activity.MainActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job T2 (delete): chosen images are deleted only when the confirmation says so. */
@RunWith(RobolectricTestRunner.class)
public class ImagesGridFragmentTest {
    @Test
    public void chosenImagesAreDeletedOnlyAfterConfirming() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File picture = new File(ImageToPdfTest.image(new File(dir, "old.png"), 40, 40));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        ImagesGridFragment grid = new ImagesGridFragment();
        Bundle args = new Bundle();
        args.putBoolean("fromImageToPdfTool", false);
        grid.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, grid).commitNow();

        activity.findViewById(R.id.selectionIcon).performClick();
        answer(activity, grid, R.id.negative_button);
        Thread.sleep(300);
        assertTrue(picture.exists());

        answer(activity, grid, R.id.positive_button);
        for (int i = 0; i < 500 && picture.exists(); i++) Thread.sleep(10);
        assertFalse(picture.exists());
    }

    private static void answer(MainActivity activity, ImagesGridFragment grid, int button) {
        activity.findViewById(R.id.deleteLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) grid.getChildFragmentManager().getFragments().get(0);
        confirm.requireView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
