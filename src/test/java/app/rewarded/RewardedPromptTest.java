/*
 * Robolectric tests for RewardedUtils.showRewardedPrompt, which either runs the feature callback
 * at once or shows a dialog, depending on the static free-use setting in Slave. A one-element
 * array lets each lambda count how often the feature ran. The static setting is cleared after
 * every test so a value set in one test cannot change the next.
 */
package app.rewarded;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.R;
import engine.app.fcm.GCMPreferences;
import engine.app.server.v2.Slave;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The feature-gate prompt lets the feature run when it is allowed. */
@RunWith(RobolectricTestRunner.class)
public class RewardedPromptTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own freshly
     * set-up activity.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @After
    public void resetConfig() {
        Slave.REWARDED_VIDEO_freeusecount = null;
    }

    @Test
    public void runsAtOnceWhenNoPromptIsDue() {
        int[] runs = {0};
        new RewardedUtils(activity).showRewardedPrompt("REWARDED_FEATURE_1", () -> runs[0]++);
        assertEquals(1, runs[0]);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void freeUseFromThePromptRunsTheFeatureAndIsCounted() {
        // With this setting the prompt is due: the feature waits, and the dialog shows 0 of 2 uses
        // with a progress maximum of 2.
        Slave.REWARDED_VIDEO_freeusecount = "2#R";
        int[] runs = {0};
        new RewardedUtils(activity).showRewardedPrompt("REWARDED_FEATURE_1", () -> runs[0]++);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(0, runs[0]);
        assertEquals("0/2", ((TextView) dialog.findViewById(R.id.textViewremainuse)).getText().toString());
        assertEquals(2, ((ProgressBar) dialog.findViewById(R.id.progressBarremainuse)).getMax());
        assertEquals(View.GONE, dialog.findViewById(R.id.popAdTopBtn).getVisibility());

        // Tapping popAdWatch runs the feature once, and the stored feature-1 count becomes 1.
        dialog.findViewById(R.id.popAdWatch).performClick();
        assertEquals(1, runs[0]);
        assertEquals(1, new GCMPreferences(activity).getRemainingInAppCountFeature1());
    }
}
