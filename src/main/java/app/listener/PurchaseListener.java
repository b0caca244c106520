/*
 * Reports Play Billing outcomes: the completed purchases, the product ids that failed, or the one
 * product the user cancelled.
 */
package app.listener;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

public interface PurchaseListener {
    void onPurchaseSuccess(ArrayList<Purchase> purchases);

    void onPurchaseFailed(ArrayList<String> productIds);

    void onUserCancel(String productId);
}
