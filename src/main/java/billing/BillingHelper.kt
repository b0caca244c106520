package billing

import android.app.Activity
import android.content.Context

/** The splash's billing connection: the context the product queries run in. */
class BillingHelper(activity: Activity) {
    val context: Context = activity
}
