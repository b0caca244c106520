package billing

import android.content.Context
import android.util.Log
import app.products.ProductDetailsParams
import com.android.billingclient.api.BillingClient

/** Asks Play Billing for the details (prices) of the app's products of one type. */
class ProductQuery(val context: Context, val helper: BillingHelper) {
    fun query(productType: String, products: List<ProductDetailsParams.Product>, log: Boolean) {
        val details = BillingClient.getInstance(context).queryProductDetails(productType, products.map { it.productId })
        if (log) Log.d("InAppBillingHandler", "query $productType: ${details.size} of ${products.size} products")
    }
}
