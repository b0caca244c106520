/*
 * A lazily created single holder of the premium plans. It starts with three built-in plans:
 * monthly, yearly and lifetime.
 */
package engine.app.server.v2;

import java.util.ArrayList;
import java.util.Arrays;

/** The plans of the last config reply; the app's default plans until one arrives. */
public class BillingResponseHandler {
    private static BillingResponseHandler instance;
    private ArrayList<Billing> billingResponse = new ArrayList<>(Arrays.asList(
            new Billing("monthly", "monthly_plan", "Subscribe Monthly", "Monthly"),
            new Billing("yearly", "yearly_plan", "Subscribe Yearly", "Yearly"),
            new Billing("pro", "lifetime_plan", "Buy Lifetime", "Lifetime")));

    public static BillingResponseHandler getInstance() {
        if (instance == null) instance = new BillingResponseHandler();
        return instance;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes show to every reader.
     */
    public ArrayList<Billing> getBillingResponse() {
        return billingResponse;
    }

    public void setBillingResponse(ArrayList<Billing> billingResponse) {
        // Replaces the list reference, so a null argument makes getBillingResponse return null.
        this.billingResponse = billingResponse;
    }
}
