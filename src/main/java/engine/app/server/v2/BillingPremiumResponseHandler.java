package engine.app.server.v2;

import java.util.ArrayList;

/** The premium benefit rows of the last config reply (none until one arrives). */
public class BillingPremiumResponseHandler {
    private static BillingPremiumResponseHandler instance;
    private ArrayList<BillingPremium> billingResponse = new ArrayList<>();

    public static BillingPremiumResponseHandler getInstance() {
        if (instance == null) instance = new BillingPremiumResponseHandler();
        return instance;
    }

    public ArrayList<BillingPremium> getBillingResponse() {
        return billingResponse;
    }
}
