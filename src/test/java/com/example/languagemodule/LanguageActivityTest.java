/*
 * A Robolectric test of LanguageActivity opened with come_from set. It picks the list entry at
 * position 10 and confirms, then checks the stored index, the applied app locale, the result code,
 * and that the activity finishes.
 */
package com.example.languagemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import engine.app.fcm.GCMPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The chosen language is stored and applied by its tag; Malay is "ms". */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    @Test
    public void choosingMalayStoresAndAppliesMs() {
        Intent intent = new Intent().putExtra("come_from", true);
        ActivityController<LanguageActivity> controller =
                Robolectric.buildActivity(LanguageActivity.class, intent).setup();
        LanguageActivity activity = controller.get();
        // Index 0 is selected before any tap.
        assertEquals(0, activity.getSelectedLanguage());
        RecyclerView list = activity.getBinding().recyclerView;
        // A zero spec is an unspecified measure. The tall layout then lays out enough rows for
        // position 10 to have a view holder, which would be null for a row that is not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        activity.getBinding().doneButton.performClick();

        // Position 10 is Malay, so the app locale becomes ms and the preference stores 10.
        assertEquals("ms", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        assertEquals(10, new GCMPreferences(activity).getLanguage());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
