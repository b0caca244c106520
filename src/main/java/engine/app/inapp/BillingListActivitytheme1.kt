/*
 * Runs a subscription paywall screen. onCreate reads the plan list from BillingResponseHandler,
 * builds the header media, benefits and optional countdown from Slave settings, and gives the list
 * to a BillingAdapter; the subscribe button later reads that adapter's selected position. A
 * subscribe click checks the static Slave ownership flags, reports an "Attempt" and asks
 * BillingManager to launch the flow, with this activity as PurchaseListener. The success, failure
 * and cancel callbacks write plan flags to SubscriptionStore, copy them back into the Slave IS_*
 * flags that the button checks read, and report each outcome through reportPurchaseEvent.
 * purchaseAttempted links the attempt report to the cancel callback, and offerText links the last
 * subscribe click to the upgrade dialog.
 */
package engine.app.inapp

import analytics.AnalyticsLogger
import app.report.ReportCallback
import app.dialog.DialogHelper
import app.products.ProductDetailsParams
import app.config.AppConfigCache
import app.billing.BillingManager
import app.billing.CountdownTask
import app.billing.SubscriptionStore
import app.billing.VideoErrorListener
import app.billing.VideoPreparedListener
import app.adapter.BillingAdapter
import app.listener.AdCallback
import app.listener.ItemClickListener
import app.listener.PurchaseListener
import app.helper.MoreAppsHelper
import com.example.more_tools.R
import com.example.more_tools.fragment.DialogClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import datarequest.DataRequestSender
import androidx.core.content.ContextCompat

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.Purchase
import com.squareup.picasso.Picasso

import engine.app.adshandler.AHandler
import engine.app.fcm.GCMPreferences
import engine.app.openads.AppOpenAdsHandler
import engine.app.rest.request.DataRequest
import engine.app.server.v2.Billing
import engine.app.server.v2.BillingResponseHandler
import engine.app.server.v2.DataHubConstant
import engine.app.server.v2.DataHubHandler
import engine.app.server.v2.DataHubPreference
import engine.app.server.v2.Slave
import engine.app.server.v2.Slave.IS_HALFYEARLY
import engine.app.server.v2.Slave.IS_MONTHLY
import engine.app.server.v2.Slave.IS_PRO
import engine.app.server.v2.Slave.IS_QUARTERLY
import engine.app.server.v2.Slave.IS_WEEKLY
import engine.app.server.v2.Slave.IS_YEARLY
import engine.app.server.v2.Slave.hasPurchased

/**
 * Receives billing results as PurchaseListener, button taps as View.OnClickListener and bind
 * callbacks from BillingAdapter as ItemClickListener. All three paths read and write the same
 * Slave flags and the fields below.
 */
@SuppressLint("UseCompatLoadingForDrawables", "NotifyDataSetChanged", "SetTextI18n")
class BillingListActivitytheme1 : Activity(), PurchaseListener, View.OnClickListener, ItemClickListener {
    var timerTitleText: TextView? = null
    var timerLayout: LinearLayout? = null
    var firstBenefitText: TextView? = null
    var secondBenefitText: TextView? = null
    var thirdBenefitText: TextView? = null
    var fourthBenefitText: TextView? = null
    var fifthBenefitText: TextView? = null
    var sixthBenefitText: TextView? = null
    var titleText: TextView? = null
    var subscribeButton: Button? = null
    var videoView: VideoView? = null
    var thumbnailView: ImageView? = null
    /**
     * The lateinit fields are set in onCreate, and reading one of them before that throws.
     */
    lateinit var preferences: GCMPreferences
    lateinit var subscriptionStore: SubscriptionStore
    /**
     * This is the same list the adapter receives, so positions reported by the adapter index into
     * it in onItemBind, bindTrialDescription and the subscribe click.
     */
    var billingList: ArrayList<Billing>? = null
    var billingAdapter: BillingAdapter? = null
    var trialDescText: TextView? = null
    lateinit var billingManager: BillingManager
    var exitButton: ImageView? = null
    var manageSubsText: TextView? = null
    var continueAdsText: TextView? = null
    var animationView: LottieAnimationView? = null
    /**
     * Starts as "false", but onCreate overwrites it with the FromSplash extra, which is null when
     * absent. Only the exact string "true" makes the continue-with-ads link visible.
     */
    var fromSplash: String? = "false"
    /**
     * Replaced by the Billing_PageId extra in onCreate and sent only in the experiment report.
     */
    var pageId: String? = ""
    /**
     * Both timer fields stay null unless the price-timer experiment is active, which is why
     * closeActivity checks both before removing the task.
     */
    var timerHandler: Handler? = null
    var timerTask: CountdownTask? = null
    /**
     * Set when reportPurchaseEvent records an "Attempt" and cleared by onUserCancel, so one
     * attempt yields at most one "UserCancel" report.
     */
    var purchaseAttempted = false
    /**
     * Set on every pause and cleared in onResume only when the video is actually restarted.
     */
    var wasPaused = false
    /**
     * Copied from the selected plan on each subscribe click and shown in bold by
     * showUpgradeDialog.
     */
    var offerText: String? = null
    /**
     * Kept only when the header URL is non-empty and the device is online; it is sent as mediaUrl
     * in experiment reports and is null otherwise.
     */
    var videoUrl: String? = null

    // Durations in milliseconds
    val secondMillis = 1000L
    /**
     * 60 × 1000 gives 60,000 ms; hourMillis works out to 3,600,000 and dayMillis to 86,400,000.
     */
    val minuteMillis = secondMillis * 60
    val hourMillis = minuteMillis * 60
    val dayMillis = hourMillis * 24

    /**
     * Walks each purchase against the plan list. The first plan whose type is known and whose
     * product_id is among the purchase's products gets its store flag set, its static flag
     * refreshed and the upgrade dialog shown. For products ["m1"] and plans weekly w1 then monthly
     * m1, the weekly branch matches its type but not the product, so the loop goes on; the monthly
     * branch then sets IS_MONTHLY. The !! throws if the handler has no list.
     */
    override fun onPurchaseSuccess(billResult: ArrayList<Purchase>) {
        AnalyticsLogger.logEvent(this, "PURCHASE_SUCCESSFULL")

        for (purchase in billResult) {
            // The product ids of this purchase, tested below with contains.
            val sku = purchase.products
            AnalyticsLogger.logEvent(this, "SET_PURCHASEDATA")

            // Stops at the first plan that this purchase covers
            for (billingResponse in BillingResponseHandler.getInstance().getBillingResponse()!!) {
                // Plans without a type are skipped. Types such as "free" match no branch, so
                // buying them sets no flag, but they are still reported below.
                val billingType = billingResponse.billing_type ?: continue
                when (billingType) {
                    "quarterly" -> if (sku.contains(billingResponse.product_id)) {
                        AnalyticsLogger.logEvent(this, "BILLING_QUARTERLY_SUCCESS")
                        subscriptionStore.setQuarterly(true);
                        // The flag is re-read from the store rather than set to true directly, so
                        // Slave holds what SubscriptionStore returns.
                        IS_QUARTERLY = subscriptionStore.isQuarterly()
                        // The product_id passed here becomes part of the analytics event name
                        // built in showUpgradeDialog.
                        showUpgradeDialog(billingResponse.product_id)
                        break
                    }

                    "monthly" -> if (sku.contains(billingResponse.product_id)) {
                        AnalyticsLogger.logEvent(this, "BILLING_MONTHLY_SUCCESS")
                        subscriptionStore.setMonthly(true);
                        IS_MONTHLY = subscriptionStore.isMonthly()
                        showUpgradeDialog(billingResponse.product_id)
                        break
                    }

                    "halfYear" -> if (sku.contains(billingResponse.product_id)) {
                        AnalyticsLogger.logEvent(this, "BILLING_HALFYEARLY_SUCCESS")
                        subscriptionStore.setHalfYearly(true);
                        IS_HALFYEARLY = subscriptionStore.isHalfYearly()
                        showUpgradeDialog(billingResponse.product_id)
                        break
                    }

                    "pro" -> if (sku.contains(billingResponse.product_id)) {
                        subscriptionStore.setPro(true);
                        IS_PRO = subscriptionStore.isPro()
                        AnalyticsLogger.logEvent(this, "BILLING_LIFETIME_SUCCESS")
                        showUpgradeDialog(billingResponse.product_id)
                        break
                    }

                    "yearly" -> if (sku.contains(billingResponse.product_id)) {
                        AnalyticsLogger.logEvent(this, "BILLING_YEARLY_SUCCESS")
                        subscriptionStore.setYearly(true);
                        IS_YEARLY = subscriptionStore.isYearly()
                        showUpgradeDialog(billingResponse.product_id)
                        break
                    }

                    "weekly" -> if (sku.contains(billingResponse.product_id)) {
                        subscriptionStore.setWeekly(true);
                        AnalyticsLogger.logEvent(this, "BILLING_WEEKLY_SUCCESS")
                        IS_WEEKLY = subscriptionStore.isWeekly()
                        showUpgradeDialog(billingResponse.product_id)
                        break
                    }
                }
            }

            // Every product of the purchase is reported as "Success", whether or not a plan
            // matched it.
            for (productId in purchase.products) {
                reportPurchaseEvent(productId, "Success")
            }
        }
        Log.d("InAppBillingManager", "onPurchasesUpdated: listener onPurchaseSuccess   ")
    }

    /**
     * Only the plans whose products failed are cleared; each flag is then re-read from the store.
     */
    override fun onPurchaseFailed(skuList: ArrayList<String>) {
        AnalyticsLogger.logEvent(this, "PURCHASE_FAILED")
        for (billingResponse in BillingResponseHandler.getInstance().getBillingResponse()!!) {
            // A failed product that is not in the plan list changes no flag but is still reported
            // at the end. A plan without a type hits the continue in the when subject.
            if (!skuList.contains(billingResponse.product_id)) continue
            when (billingResponse.billing_type ?: continue) {
                "quarterly" -> {
                    subscriptionStore.setQuarterly(false);
                    IS_QUARTERLY = subscriptionStore.isQuarterly()
                }
                "monthly" -> {
                    subscriptionStore.setMonthly(false);
                    IS_MONTHLY = subscriptionStore.isMonthly()
                }
                "halfYear" -> {
                    subscriptionStore.setHalfYearly(false);
                    IS_HALFYEARLY = subscriptionStore.isHalfYearly()
                }
                "pro" -> {
                    subscriptionStore.setPro(false);
                    IS_PRO = subscriptionStore.isPro()
                }
                "yearly" -> {
                    subscriptionStore.setYearly(false);
                    IS_YEARLY = subscriptionStore.isYearly()
                }
                "weekly" -> {
                    subscriptionStore.setWeekly(false);
                    IS_WEEKLY = subscriptionStore.isWeekly()
                }
            }
        }
        // Each failed id is reported once per call, in the order the billing layer supplied them.
        for (productId in skuList) reportPurchaseEvent(productId, "Failed")
        Log.d("InAppBillingManager", "onPurchasesUpdated: listener onPurchaseFailed   ")
    }

    override fun onUserCancel(productId: String) {
        AnalyticsLogger.logEvent(this, "PURCHASE_USER_CANCELED")
        // A cancel with no registered attempt goes only to analytics. The flag is reset before
        // reporting, so a repeated cancel for the same attempt is not reported twice.
        if (purchaseAttempted) {
            purchaseAttempted = false
            reportPurchaseEvent(productId, "UserCancel")
        }
    }

    /**
     * Sends up to two reports per call through DataRequestSender: first an experiment report
     * (request type 9) when the in-app experiment is on, then a purchase report (type 8) every
     * time. Each is sent only if canSend() allows it. The status values used in this class are
     * "Attempt", "Success", "Failed" and "UserCancel".
     */
    fun reportPurchaseEvent(skuname: String, status: String) {
        val reportResult = "response INApp reporting calling purchase.." + status + "  " + Slave.INAPP_EXPERIMENT_STATUS + "  " + skuname
        println(reportResult)
        // This must happen even when sending is blocked, so that onUserCancel can pair a later
        // cancel with this attempt.
        if (status == "Attempt") purchaseAttempted = true

        // The experiment flag must equal "true" ignoring case: "TRUE" counts, while "1" or null
        // does not.
        if (Slave.INAPP_EXPERIMENT_STATUS != null && Slave.INAPP_EXPERIMENT_STATUS.equals("true", ignoreCase = true)) {
            // These instances are not kept; only their constructors' effects matter before the
            // sender is built.
            DataHubPreference(this);DataHubHandler();DataHubConstant(this);GCMPreferences(this);AppConfigCache(this)
            val experimentRequest = DataRequest()
            val experimentSender = DataRequestSender(this, ReportCallback(), 9)
            // The fields are written on the sender's own params object, which then performs the
            // request with the chosen URL.
            val experimentParams = experimentSender.params
            experimentParams.productId = skuname
            experimentParams.experimentId = Slave.INAPP_EXPERIMENT_ID
            experimentParams.experimentType = Slave.INAPP_EXPERIMENT_TYPE
            experimentParams.bannerId = Slave.INAPP_EXPERIMENT_BANNERID
            experimentParams.experimentPurchaseStatus = status
            experimentParams.mediaUrl = videoUrl
            experimentParams.pageId = pageId
            if (experimentSender.canSend()) {
                experimentSender.params.execute(experimentSender.requestType, experimentSender.experimentReportUrl, experimentRequest)
            }
        }
        DataHubPreference(this);DataHubHandler();DataHubConstant(this);GCMPreferences(this);AppConfigCache(this)
        val request = DataRequest()
        val sender = DataRequestSender(this, ReportCallback(), 8)
        val params = sender.params
        params.productId = skuname
        params.purchaseStatus = status
        if (sender.canSend()) {
            sender.params.execute(sender.requestType, sender.purchaseReportUrl, request)
        }
    }

    /**
     * Every exit path (exit icon, continue-with-ads link, back) goes through here, so the caller
     * receives RESULT_OK whatever happened to the purchase.
     */
    fun closeActivity() {
        setResult(RESULT_OK)
        // Drops any run of the countdown still queued on timerHandler.
        if (timerTask != null && timerHandler != null) timerHandler!!.removeCallbacks(timerTask!!)
        finish()
    }

    /**
     * Reports the attempt before launching, which sets purchaseAttempted. A "pro" plan, in any
     * case, is bought as a one-time "inapp" product; every other type, "free" included, goes
     * through as "subs". The two branches differ only in that type string, and pendingProductId is
     * set before launchBilling in both. A null billing throws at the !!.
     */
    fun startPurchase(billing: Billing?) {
        reportPurchaseEvent(billing!!.product_id, "Attempt")
        if (billing.billing_type.equals("pro", ignoreCase = true)) {
            val products: MutableList<ProductDetailsParams.Product> = ArrayList()
            var builder = ProductDetailsParams.Product.Builder()
            builder.productId = billing.product_id
            builder.productType = "inapp"
            products.add(builder.build())
            billingManager.pendingProductId = billing.product_id
            billingManager.launchBilling("inapp", products, false)
        } else {
            val products: MutableList<ProductDetailsParams.Product> = ArrayList()
            var builder = ProductDetailsParams.Product.Builder()
            builder.productId = billing.product_id
            builder.productType = "subs"
            products.add(builder.build())
            billingManager.pendingProductId = billing.product_id
            billingManager.launchBilling("subs", products, false)
        }
    }

    /**
     * Sets the subscribe button from the ownership flags, ranked weekly < monthly < quarterly <
     * halfYear < yearly and pro. An owned top plan (yearly or pro) disables the button as
     * "Subscribed". A lower owned plan with nothing above it enables "Upgrade Subscription". Only
     * types present in the list are checked, and a later entry can overwrite an earlier one. With
     * IS_MONTHLY and IS_YEARLY both true, the monthly branch fails its !IS_YEARLY test and the
     * yearly branch disables the button. If no flag matches, the button keeps its current label
     * and state.
     */
    fun updateButtonState() {
        for (billingResponse in BillingResponseHandler.getInstance().getBillingResponse()) {
            when (billingResponse.billing_type ?: continue) {
                "monthly" -> if (!IS_PRO && !IS_YEARLY && !IS_HALFYEARLY && !IS_QUARTERLY && IS_MONTHLY) {
                    subscribeButton!!.isEnabled = true
                    subscribeButton!!.text = "Upgrade Subscription"
                }

                "halfYear" -> if (!IS_PRO && !IS_YEARLY && IS_HALFYEARLY) {
                    subscribeButton!!.isEnabled = true
                    subscribeButton!!.text = "Upgrade Subscription"
                }

                "pro" -> if (IS_PRO) {
                    subscribeButton!!.isEnabled = false
                    subscribeButton!!.text = "Subscribed"
                }

                "yearly" -> if (IS_YEARLY) {
                    subscribeButton!!.isEnabled = false
                    subscribeButton!!.text = "Subscribed"
                }

                "weekly" -> if (!IS_PRO && !IS_YEARLY && !IS_HALFYEARLY && !IS_QUARTERLY && !IS_MONTHLY && IS_WEEKLY) {
                    subscribeButton!!.isEnabled = true
                    subscribeButton!!.text = "Upgrade Subscription"
                }
                "quarterly" -> if (!IS_PRO && !IS_YEARLY && !IS_HALFYEARLY && IS_QUARTERLY) {
                    subscribeButton!!.isEnabled = true
                    subscribeButton!!.text = "Upgrade Subscription"
                }
            }
        }
    }

    /**
     * Owners see their plan state, and everyone else sees the bound row's button_text, so the
     * label follows the last row the adapter reports.
     */
    override fun onItemBind(position: Int, mView: View) {
        val billing = billingList!![position]
        if (Slave.hasPurchased(this)) updateButtonState() else subscribeButton!!.text = billing.button_text
    }

    /**
     * URL clicks from the adapter are ignored on this screen.
     */
    override fun onUrlClick(mView: View, reDirectUrl: String) {}
    /**
     * pricingTxt is only appended to the analytics event name; the message shows offerText from
     * the latest subscribe click. Because the dialog is not cancelable, back presses and outside
     * taps do not close it. The two buttons get DialogClickListener instances with different
     * codes.
     */
    fun showUpgradeDialog(pricingTxt: String) {
        val dialog = Dialog(this, com.example.more_tools.R.style.DialogAnimation)
        if (dialog.window != null) dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(com.example.more_tools.R.layout.new_update_premium_dailog)
        AnalyticsLogger.logEvent(this, "BILLING_AFTER_PURCHASE_SUCCESS_$pricingTxt")
        val title = dialog.findViewById<TextView>(com.example.more_tools.R.id.dialog_title)
        val desc = dialog.findViewById<TextView>(com.example.more_tools.R.id.dailog_text)
        var appName = DataHubPreference(this).appname
        // Every '#' is removed from the stored app name, so "My#App" shows as "MyApp". A null name
        // throws at the !!.
        if (appName!!.contains("#")) {
            appName = appName.replace("#".toRegex(), "")
        }
        val title_str = "<b>" + appName + "</b>" + " User,"
        title.text = Html.fromHtml(title_str)
        val msg_str = "You have been upgraded to <b>" + offerText + "</b> successfully."
        desc.text = Html.fromHtml(msg_str)
        val cancelbutton = dialog.findViewById<LinearLayout>(com.example.more_tools.R.id.cancel)
        val yesbutton = dialog.findViewById<LinearLayout>(com.example.more_tools.R.id.yes)
        cancelbutton.setOnClickListener(
            DialogClickListener(5,dialog, this)
        )
        yesbutton.setOnClickListener(
            DialogClickListener(8,dialog, this)
        )
        dialog.show()
    }

    /**
     * Besides the button label, this fills the trial text. When iap_trial_des contains '#', it
     * joins the part before the first '#', the HTML-rendered product_price and the part between
     * the first and second '#'. For "3 days free, then # per year" and price "$9.99", the text
     * becomes "3 days free, then $9.99 per year", and anything after a second '#' is dropped.
     * Without a '#', the description is shown as is, null included.
     */
    override fun bindTrialDescription(position: Int) {
        val billing = billingList!![position]
        if (Slave.hasPurchased(this)) updateButtonState() else subscribeButton!!.text = billing.button_text
        if (billing.iap_trial_des != null && billing.iap_trial_des!!.isNotEmpty() && billing.iap_trial_des!!.contains("#")) {
            val strs = billing.iap_trial_des!!.split("#".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            trialDescText!!.text = ""
            trialDescText!!.text = strs[0] + Html.fromHtml(billing.product_price) + strs[1]
        } else {
            trialDescText!!.text = billing.iap_trial_des
        }
    }

    /**
     * closeActivity sets the result and clears the timer before the default back handling runs.
     */
    override fun onBackPressed() {
        closeActivity()
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.example.more_tools.R.id.exit -> {
                AnalyticsLogger.logEvent(this, "BILLING_PAGE_EXIT")
                closeActivity()
            }

            com.example.more_tools.R.id.continue_ads_btn -> {
                AnalyticsLogger.logEvent(this, "BILLING_PAGE_CONTINUE_WITH_ADS")
                closeActivity()
            }

            com.example.more_tools.R.id.manage_text -> {
                AnalyticsLogger.logEvent(this, "BILLING_MANAGE_SUBS_CLICK")
                // The app-open-ad flag is cleared before leaving for the Play Store subscriptions
                // page. The catch covers the case where nothing can open the link; the user then
                // stays on this screen and the message is only logged.
                AppOpenAdsHandler.isAppOpenAdAllowed = false
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")))
                } catch (e: Exception) {
                    DialogHelper.logMessage("Test openPlaystoreAccount..", e.message, "BillingListActivity")
                }
            }

            com.example.more_tools.R.id.subscribe_btn -> {
                AnalyticsLogger.logEvent(this, "ATTEMPT_SUBS_BTN_CLICK")
                // With no adapter, meaning the plan list was empty, the button does nothing.
                // Otherwise the adapter's selectedPosition picks the plan.
                if (billingAdapter != null) {
                    val position = billingAdapter!!.selectedPosition
                    val billing = billingList!![position]
                    // Saved here so that a later success dialog can name the plan.
                    offerText = billing.product_offer_text
                    Log.d("BillingListActivity", "Test onViewClicked...." + billing.billing_type + " " + position)

                    // A plan without a type ends the click silently. Each type can be bought only
                    // when no plan of the same or higher rank is owned. So a monthly owner can
                    // still pick quarterly, but picking weekly shows the toast. The "free" type
                    // checks Slave.hasPurchased instead of the individual flags.
                    when (billing.billing_type ?: return) {
                        "free" -> {
                            if (!Slave.hasPurchased(this@BillingListActivitytheme1)) {
                                AnalyticsLogger.logEvent(this, "BILLING_PAGE_ITEM_CLICK_FREE")
                                startPurchase(billing)
                            } else {
                                Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
                            }
                        }

                        "monthly" -> {
                            if (!IS_PRO && !IS_YEARLY && !IS_HALFYEARLY && !IS_QUARTERLY && !IS_MONTHLY) {
                                AnalyticsLogger.logEvent(this, "BILLING_PAGE_ITEM_CLICK_MONTHLY")
                                startPurchase(billing)
                            } else {
                                Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
                            }
                        }
                        "quarterly" -> {
                            if (!IS_PRO && !IS_YEARLY && !IS_HALFYEARLY && !IS_QUARTERLY) {
                                AnalyticsLogger.logEvent(this, "BILLING_PAGE_ITEM_CLICK_QUARTERLY")
                                startPurchase(billing)
                            } else {
                                Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
                            }
                        }
                        "halfYear" -> {
                            if (!IS_PRO && !IS_YEARLY && !IS_HALFYEARLY) {
                                AnalyticsLogger.logEvent(this, "BILLING_PAGE_ITEM_CLICK_FREE_HALFYEARLY")
                                startPurchase(billing)
                            } else {
                                Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
                            }
                        }

                        "pro" -> {
                            if (!IS_PRO) {
                                AnalyticsLogger.logEvent(this, "BILLING_PAGE_ITEM_CLICK_PRO")
                                startPurchase(billing)
                            } else {
                                Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
                            }
                        }

                        "yearly" -> {
                            if (!IS_PRO && !IS_YEARLY) {
                                AnalyticsLogger.logEvent(this, "BILLING_PAGE_ITEM_CLICK_YEARLY")
                                startPurchase(billing)
                            } else {
                                Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
                            }
                        }

                         "weekly" -> {
                            if (!IS_PRO && !IS_YEARLY && !IS_HALFYEARLY && !IS_QUARTERLY && !IS_MONTHLY && !IS_WEEKLY) {
                                AnalyticsLogger.logEvent(this, "BILLING_PAGE_ITEM_CLICK_WEEKLY")
                                startPurchase(billing)
                            } else {
                                Toast.makeText(this, "You are already a premium member", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the screen in this order: intent extras, views, header media, optional countdown,
     * BillingManager, button wiring, benefit rows, plan adapter and bottom banner.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.example.more_tools.R.layout.activity_billing_list)
        AnalyticsLogger.logEvent(this, "SHOW_BILLING_PAGE")
        val packageName = this.packageName
        if (intent != null) {
            intent.getBooleanExtra("isShowBackArrow", false)
            // A missing extra leaves fromSplash null, which hides the continue link just as
            // "false" does.
            fromSplash = intent.getStringExtra("FromSplash")
            pageId = intent.getStringExtra("Billing_PageId")
        }
        timerTitleText = findViewById(com.example.more_tools.R.id.timer_title)
        timerLayout = findViewById(com.example.more_tools.R.id.timerLayout)
        firstBenefitText = findViewById(com.example.more_tools.R.id.firstBenefit)
        secondBenefitText = findViewById(com.example.more_tools.R.id.secondBenefit)
        thirdBenefitText = findViewById(com.example.more_tools.R.id.thirdBenefit)
        fourthBenefitText = findViewById(com.example.more_tools.R.id.fourthBenefit)
        fifthBenefitText = findViewById(com.example.more_tools.R.id.fifthBenefit)
        sixthBenefitText = findViewById(com.example.more_tools.R.id.sixthBenefit)
        titleText = findViewById(com.example.more_tools.R.id.title_bill_text)
        preferences = GCMPreferences(this)
        subscriptionStore = SubscriptionStore(this)
        billingList = BillingResponseHandler.getInstance().getBillingResponse()

        trialDescText = findViewById(com.example.more_tools.R.id.trial_des)
        exitButton = findViewById(com.example.more_tools.R.id.exit)
        manageSubsText = findViewById(com.example.more_tools.R.id.manage_text)
        continueAdsText = findViewById(com.example.more_tools.R.id.continue_ads_btn)
        videoView = findViewById(com.example.more_tools.R.id.video_view)
        thumbnailView = findViewById(com.example.more_tools.R.id.thumbnail_view)
        if (manageSubsText != null) {
            (manageSubsText as TextView).visibility = View.VISIBLE
        }
        if (continueAdsText != null) {
            continueAdsText!!.paintFlags = continueAdsText!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        animationView = findViewById(com.example.more_tools.R.id.animationView)
        val isFreeBenefit = findViewById<TextView>(com.example.more_tools.R.id.free_benefit_text)
        val benefitLayout = findViewById<LinearLayout>(com.example.more_tools.R.id.benefitLayout)

        if (fromSplash == "true") continueAdsText?.visibility = View.VISIBLE
        else continueAdsText?.visibility = View.GONE

        if (titleText != null) {
            (titleText as TextView).text = Slave.INAPP_TOP_TITLE
        }
        isFreeBenefit.text = Slave.INAPP_BENEFIT_TITLE

        val video_url = Slave.INAPP_VIDEO_URL
        val inapp_thumb_url = Slave.INAPP_THUMB_URL
        val k = "printing inapp page video path .." + video_url + "  " + inapp_thumb_url
        println(k)
        // The thumbnail is set first, so it is already in place when the header URL is missing,
        // empty or unreachable offline. Picasso shows the default drawable until the download
        // finishes.
        if (inapp_thumb_url != null && inapp_thumb_url.isNotEmpty() && MoreAppsHelper.hasInternetAccess(this@BillingListActivitytheme1)
        ) {
                Picasso.get().load(inapp_thumb_url)
                .placeholder(com.example.more_tools.R.drawable.default_billing_thumbnail)
                .into(thumbnailView)
        } else {
            thumbnailView!!.setImageResource(com.example.more_tools.R.drawable.default_billing_thumbnail)
        }
        if (video_url != null && video_url.isNotEmpty() && MoreAppsHelper.hasInternetAccess(this@BillingListActivitytheme1)
        ) {
            videoUrl = video_url
            // The header URL's ending chooses the widget, and the check is case-sensitive. The
            // image endings listed go to thumbnailView through Picasso, ".gif" goes through Glide,
            // ".json" goes to the Lottie view, and anything else plays in videoView. So
            // "promo.PNG" is shown as an image, while "promo.GIF" falls through to videoView.
            if (video_url.endsWith(".jpeg") || video_url.endsWith(".png") ||
                video_url.endsWith(".JPEG") || video_url.endsWith(".PNG") ||
                video_url.endsWith(".jpg") || video_url.endsWith(".JPG")
            ) {
                Picasso.get().load(video_url)
                    .placeholder(com.example.more_tools.R.drawable.default_billing_thumbnail)
                    .into(thumbnailView)
                videoView!!.visibility = View.GONE
                thumbnailView!!.visibility = View.VISIBLE
            } else if (video_url.endsWith(".gif")) {
                // Glide skips the disk cache for the GIF but may use its memory cache;
                // thumbnailView keeps whatever visibility it already had.
                Glide.with(this).`as`(Drawable::class.java)
                    .load(video_url)
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(false)
                    )
                    .into(thumbnailView!!)
                videoView!!.visibility = View.GONE
            } else if (video_url.endsWith(".json")) {
                // Both other views are hidden so that only the animation shows.
                animationView!!.setAnimationFromUrl(video_url)
                animationView!!.visibility = View.VISIBLE
                thumbnailView!!.visibility = View.GONE
                videoView!!.visibility = View.GONE
            } else {
                // The prepared and error listeners are given this activity. Playback starts at
                // once, and onResume restarts it after a pause only for the endings it checks.
                videoView!!.visibility = View.VISIBLE
                val url = Uri.parse(video_url)
                videoView!!.setVideoURI(url)
                videoView!!.scaleX = 1f
                videoView!!.setOnPreparedListener(
                    VideoPreparedListener(this)
                )
                videoView!!.setOnErrorListener(
                    VideoErrorListener(this)
                )
                videoView!!.start()
            }
        } else {
            videoView!!.visibility = View.GONE
        }

        val experimentStatus = Slave.INAPP_EXPERIMENT_STATUS
        val experimentType = Slave.INAPP_EXPERIMENT_TYPE
        val isTimer = Slave.INAPP_EXPERIMENT_ISTIMER

        // The countdown runs only when the experiment flag equals "true" ignoring case, the type
        // equals "price" exactly and the timer flag equals "true" exactly. The task is then posted
        // with no delay; otherwise both timer views are hidden.
        if (experimentStatus != null && experimentStatus.equals("true", ignoreCase = true) && experimentType != null && experimentType == "price" && isTimer != null && isTimer == "true"
        ) {
            timerHandler = Handler()
            timerTask = CountdownTask(this)
            timerHandler!!.postDelayed(timerTask!!, 0)
        } else {
            if (timerTitleText != null) timerTitleText!!.visibility = View.GONE
            if (timerLayout != null) timerLayout!!.visibility = View.GONE
        }
        // Created before any click listener is attached, because startPurchase uses this lateinit
        // field and would throw if it were still unset.
        billingManager = BillingManager(this, this)
        subscribeButton = findViewById(com.example.more_tools.R.id.subscribe_btn)
        // For purchasers this runs after the FromSplash check and hides the continue link whatever
        // that extra said.
        if (hasPurchased(this@BillingListActivitytheme1)) {
            continueAdsText!!.text = resources.getString(R.string.applovin_text)
            continueAdsText!!.visibility = View.GONE
        } else
            continueAdsText!!.text = resources.getString(R.string.continue_with_ads)

        subscribeButton?.setOnClickListener(this)
        continueAdsText?.setOnClickListener(this)
        if (exitButton != null) exitButton!!.setOnClickListener(this)
        if (manageSubsText != null) manageSubsText!!.setOnClickListener(this)

        val recyclerView = findViewById<RecyclerView>(com.example.more_tools.R.id.bills_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // After two seconds, the list is refreshed through whatever adapter the RecyclerView has
        // by then; the adapter itself is attached further down in this method.
        Handler().postDelayed({
            recyclerView.adapter?.notifyDataSetChanged()
        }, 2000)

        // Each line of the benefit text gets its own row with a check icon, 10 px icon padding and
        // a 5 px top margin. Trailing empty lines are dropped, but empty lines in between still
        // get a row. On an exception, the whole text goes into a single row without an icon.
        val benefitsList: String = Slave.INAPP_BENEFIT_SUBTITLE
        try {
            val strList = benefitsList.split("\n".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            for (s in strList) {
                val tv = TextView(this)
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                tv.setCompoundDrawablesWithIntrinsicBounds(com.example.more_tools.R.drawable.baseline_check_circle_24, 0, 0, 0)
                tv.compoundDrawablePadding = 10
                params.setMargins(0, 5, 0, 0)
                tv.text = s
                tv.setTextColor(ContextCompat.getColor(this@BillingListActivitytheme1, R.color.black))
                tv.layoutParams = params
                benefitLayout.addView(tv)
            }
        } catch (ex: Exception) {
            val tv = TextView(this)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            tv.text = benefitsList
            tv.setTextColor(ContextCompat.getColor(this@BillingListActivitytheme1, R.color.black))
            tv.layoutParams = params
            benefitLayout.addView(tv)
        }
        // The adapter is attached only for a non-empty list. It gets this activity as its
        // listener, the ItemClickListener whose onItemBind and bindTrialDescription are overridden
        // above.
        if (billingList != null && billingList!!.size > 0) {
            val adapter = BillingAdapter()
            adapter.activity = this@BillingListActivitytheme1
            adapter.billingList = billingList!!
            adapter.listener = this@BillingListActivitytheme1
            billingAdapter = adapter
            recyclerView.adapter = adapter
        }
        // The banner view returned for this screen's tag is added to the adView container; both ad
        // callbacks are left empty.
        AHandler.getInstance()
            .getBottomBanner(
                this@BillingListActivitytheme1,
                "BillingListActivityTheme1",
                object : AdCallback {
                    override fun onAdShown() {}
                    override fun onAdDismissed() {}
                }
            ).let { view ->
                findViewById<LinearLayout>(com.example.more_tools.R.id.adView).addView(view)
            }
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    override fun onResume() {
        super.onResume()
        val video_url = Slave.INAPP_VIDEO_URL

        // Only the endings .mp4, .MP4, .3gp and .3GP restart the video. For other URLs such as
        // "promo.webm", wasPaused stays true and playback is not restarted here.
        if (wasPaused && video_url != null) {
            if (video_url.endsWith(".mp4") || video_url.endsWith(".3GP") || video_url.endsWith(".MP4") || video_url.endsWith(".3gp")
            ) {
                wasPaused = false
                videoView?.start()
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
