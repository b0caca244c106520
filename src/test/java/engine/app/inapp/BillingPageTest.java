/*
 * Tests the premium page reached through AHandler.openBillingPage. It checks that the list shows
 * three plans and that the subscribe button is labelled for the monthly plan. Premium state lives
 * in two places, the static Slave flags and the stored SubscriptionStore, and both are checked. A
 * purchase that cannot complete must turn neither one on, and it must not clear a monthly tier
 * already held.
 */
package engine.app.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.SubscriptionStore;
import com.example.more_tools.R;
import engine.app.adshandler.AHandler;
import engine.app.server.v2.Slave;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The premium page lists the plans, a purchase fails and no premium flag goes on. */
@RunWith(RobolectricTestRunner.class)
public class BillingPageTest {
    @Test
    public void listsPlansAndAFailedPurchaseLeavesEveryFlagOff() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The page is reached through AHandler with a page name, and the started intent is reused
        // to build it.
        AHandler.openBillingPage(caller, "TEST_PAGE");
        Intent started = Shadows.shadowOf(caller).getNextStartedActivity();
        assertEquals(BillingListActivitytheme1.class.getName(), started.getComponent().getClassName());

        BillingListActivitytheme1 page = Robolectric.buildActivity(BillingListActivitytheme1.class, started).setup().get();
        RecyclerView plans = page.findViewById(R.id.bills_recyclerview);
        // Forces a measure and a 1000 by 2000 layout so the list creates its rows now; the second
        // test needs them for getChildAt.
        plans.measure(0, 0);
        plans.layout(0, 0, 1000, 2000);
        assertEquals(3, plans.getAdapter().getItemCount());
        Button subscribe = page.findViewById(R.id.subscribe_btn);
        // The label shows the plan chosen by default, before any row is tapped.
        assertEquals("Subscribe Monthly", subscribe.getText().toString());

        // No purchase can complete in the test, so neither Slave.hasPurchased nor the stored
        // monthly flag may turn on.
        subscribe.performClick();
        assertFalse(Slave.hasPurchased(page));
        assertFalse(new SubscriptionStore(page).isMonthly());
    }

    @Test
    public void aFailedUpgradeKeepsTheTierAlreadyHeld() {
        BillingListActivitytheme1 page = Robolectric.buildActivity(BillingListActivitytheme1.class).setup().get();
        // Sets the monthly tier in both places it is checked: the stored SubscriptionStore flag
        // and the static Slave.IS_MONTHLY.
        new SubscriptionStore(page).setMonthly(true);
        Slave.IS_MONTHLY = true;
        RecyclerView plans = page.findViewById(R.id.bills_recyclerview);
        plans.measure(0, 0);
        plans.layout(0, 0, 1000, 2000);
        // Selects the second plan row, then tries to subscribe to it.
        plans.getChildAt(1).performClick();
        page.findViewById(R.id.subscribe_btn).performClick();
        assertTrue(Slave.IS_MONTHLY);
        assertTrue(new SubscriptionStore(page).isMonthly());
        // Resets the static flag to false for later tests.
        Slave.IS_MONTHLY = false;
    }
}
