/*
 * Collects the ids of the given products, hands them to BillingClient's launchBillingFlow, and
 * maps the response code to one of three PurchaseListener calls.
 */
package app.billing;

import android.app.Activity;

import app.listener.PurchaseListener;
import app.products.ProductDetailsParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

/** Runs a purchase through Play Billing and tells the page how it ended. */
public class BillingManager {
    public final Activity activity;
    public final PurchaseListener listener;
    /**
     * Never set by this class; onUserCancel receives whatever a caller stored, or null if nothing
     * was.
     */
    public String pendingProductId;

    public BillingManager(Activity activity, PurchaseListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void launchBilling(String productType, List<ProductDetailsParams.Product> products, Boolean upgrade) {
        ArrayList<String> ids = new ArrayList<>();
        for (ProductDetailsParams.Product product : products) ids.add(product.productId);
        BillingClient.Result result = BillingClient.getInstance(activity).launchBillingFlow(activity, productType, ids);
        // OK passes the purchases on, USER_CANCELED reports the pending id, and every other code
        // reports the full id list as failed.
        if (result.responseCode == BillingClient.OK) {
            listener.onPurchaseSuccess(result.purchases);
        } else if (result.responseCode == BillingClient.USER_CANCELED) {
            listener.onUserCancel(pendingProductId);
        } else {
            listener.onPurchaseFailed(ids);
        }
    }
}
