/*
 * Checks that the print options dialog maps each option to a show_value: the factorized view to 1
 * and the questions view to 2. In each case the dialog starts PrintActivity and dismisses itself.
 */
package engine.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galrifen.documentreaderapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each print mode of the dialog starts PrintActivity with its own show_value and closes. */
@RunWith(RobolectricTestRunner.class)
public class PrintOptionsDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void eachModeStartsPrintActivityWithItsValue() {
        assertEquals(1, choose(R.id.textview_factorized));
        assertEquals(2, choose(R.id.textview_questions));
    }

    /**
     * Opens a fresh dialog on the shared activity, clicks one option and returns the started
     * intent's show_value; the default of 0 makes a missing extra fail both checks.
     */
    private int choose(int option) {
        PrintOptionsDialog dialog = new PrintOptionsDialog(activity);
        dialog.show();
        dialog.findViewById(option).performClick();
        // The click must also dismiss the dialog.
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrintActivity.class.getName(), started.getComponent().getClassName());
        return started.getIntExtra("show_value", 0);
    }
}
