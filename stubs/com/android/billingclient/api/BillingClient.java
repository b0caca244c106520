/* Stand-in for Play Billing (not served here): the user never pays, so every purchase fails. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ERROR = 6;

    public static class Result {
        public final int responseCode;
        public final ArrayList<Purchase> purchases = new ArrayList<>();

        Result(int responseCode) {
            this.responseCode = responseCode;
        }
    }

    private static final BillingClient instance = new BillingClient();

    public static BillingClient getInstance(Context context) {
        return instance;
    }

    /** The store lists no product for this app: no details come back. */
    public List<String> queryProductDetails(String productType, List<String> productIds) {
        return new ArrayList<>();
    }

    public Result launchBillingFlow(Activity activity, String productType, List<String> productIds) {
        return new Result(ERROR);
    }
}
