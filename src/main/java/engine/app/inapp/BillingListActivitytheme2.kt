/*
 * Shows a paywall screen that lists purchase plans and runs their purchases through
 * BillingManager, with this activity as the PurchaseListener that receives the results. onCreate
 * reads the plan and benefit lists from the BillingResponseHandler and
 * BillingPremiumResponseHandler singletons, fills two RecyclerViews, loads remote header media,
 * and may start a countdown for a price experiment. Tapping upgrade takes the plan at
 * BillingAdapter.selectedPosition and checks the static Slave tier flags, so a plan at or below a
 * tier already owned is refused, then calls startPurchase. Purchase callbacks write the tier into
 * SubscriptionStore and copy it back into the Slave flags, and every attempt, success, failure and
 * cancel goes to reportPurchaseEvent for server reporting. The back, close, continue and dialog
 * paths all leave through finishWithResult.
 */
package engine.app.inapp

import app.products.ProductDetailsParams
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.example.more_tools.R
import app.adapter.BillingAdapter
import app.adapter.PremiumAdapter
import analytics.AnalyticsLogger
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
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
import app.billing.BillingManager
import app.billing.SubscriptionStore
import app.billing.CountdownTask
import com.android.billingclient.api.Purchase
import com.bumptech.glide.Glide
import com.squareup.picasso.Picasso
import engine.app.adshandler.AHandler
import engine.app.fcm.GCMPreferences
import engine.app.openads.AppOpenAdsHandler
import engine.app.rest.request.DataRequest
import engine.app.server.v2.Billing
import engine.app.server.v2.BillingPremium
import engine.app.server.v2.BillingPremiumResponseHandler
import engine.app.server.v2.BillingResponseHandler
import engine.app.server.v2.DataHubConstant
import engine.app.server.v2.DataHubHandler
import engine.app.server.v2.DataHubPreference
import engine.app.server.v2.Slave
import app.report.ReportCallback
import app.dialog.DialogHelper
import app.listener.AdCallback
import app.listener.ItemClickListener
import app.listener.PurchaseListener
import datarequest.DataRequestSender
import app.config.AppConfigCache
import app.helper.MoreAppsHelper

/**
 * Implements PurchaseListener for BillingManager's results, View.OnClickListener for the upgrade,
 * link, close and manage views, and ItemClickListener for BillingAdapter's row callbacks, so one
 * instance is wired into all three.
 */
class BillingListActivitytheme2 : Activity(), PurchaseListener, View.OnClickListener,
    ItemClickListener {
    private var optionTextOne: TextView? = null
    private var optionTextTwo: TextView? = null
    private var optionTextThree: TextView? = null
    private var optionTextFour: TextView? = null
    private var optionTextFive: TextView? = null
    private var optionTextSix: TextView? = null
    /**
     * Hidden together with timerView whenever the price-experiment countdown is not turned on in
     * onCreate.
     */
    private var timerLayout: LinearLayout? = null

    /**
     * Set by reportPurchaseEvent on an "Attempt" and cleared by onUserCancel, so a cancel is
     * reported to the server only after an attempt started from this screen, and only once per
     * attempt.
     */
    private var purchasePending = false

    private var topTitleView: TextView? = null
    /**
     * Set in onPause; onResume restarts the VideoView only when this is true and the media URL has
     * a known video extension.
     */
    private var videoPaused = false

    /**
     * Plan rows shared with BillingAdapter; the adapter's selectedPosition and the positions
     * passed to onItemBind and bindTrialDescription all index into this same list.
     */
    var billingList: ArrayList<Billing>? = null
    /**
     * Benefit rows for the second RecyclerView; when null or empty, that list gets no adapter.
     */
    var premiumBillingList: ArrayList<BillingPremium>? = null
    private var upgradeButton: Button? = null
    private var restorePurchaseView: TextView? = null
    private var closeButton: ImageView? = null
    private var billingAdapter: BillingAdapter? = null
    private var trialTextView: TextView? = null


    /**
     * Created in onCreate with this activity as both context and listener; startPurchase
     * dereferences it with !!, so it must exist before any upgrade tap.
     */
    private var billingManager: BillingManager? = null

    /**
     * Holds the tier flags; after every write, the matching Slave.IS_* field is re-read from here
     * so the two stay in step.
     */
    private var subscriptionState: SubscriptionStore? = null
    /**
     * Captured from the tapped plan's product_offer_text in onClick and shown by name in the
     * success dialog.
     */
    private var offerText: String? = null
    private var gcmPreferences: GCMPreferences? = null
    private var manageSubsView: TextView? = null

    private var videoView: VideoView? = null
    private var bannerImage: ImageView? = null
    private var offerIconView: ImageView? = null
    private var premiumBackgroundImage: ImageView? = null
    private var animationView: com.airbnb.lottie.LottieAnimationView? = null

    /**
     * A String rather than a Boolean: it is compared with "true" and replaced by the FromSplash
     * extra, and a missing extra leaves null, which takes the non-splash layout.
     */
    private var fromSplash: String? = "false"
    /**
     * Read from the Billing_PageId extra and sent as pageId in experiment reports.
     */
    private var pageId: String? = ""
    /**
     * Set only when a header media path is used; reported as mediaUrl in experiment reports and
     * null otherwise.
     */
    private var mediaUrl: String? = null

    /**
     * timerHandler and timerRunnable are created together, only when the price-experiment timer is
     * on; finishWithResult removes the runnable only if both exist.
     */
    private var timerHandler: Handler? =null
    private var timerRunnable: CountdownTask? = null
    private var timerView: TextView? = null

    companion object {const val DEFAULT_VALUE: Int =0 }

    /**
     * Each unit is built from the one before it, so a day works out to 1000 × 60 × 60 × 24 =
     * 86,400,000 ms.
     */
    private val millisPerSecond: Long = 1000
    private val millisPerMinute = millisPerSecond * 60
    private val millisPerHour = millisPerMinute * 60
    private val millisPerDay = millisPerHour * 24


    /**
     * Routes back through finishWithResult, so the caller still gets RESULT_OK and the countdown
     * callback is removed before the default back handling runs.
     */
    override fun onBackPressed() {
        finishWithResult()
        super.onBackPressed()
    }


    /**
     * Dispatches by view id: upgrade starts a purchase, the link and close icon only finish the
     * screen, and the manage view opens the store's subscriptions page.
     */
    override fun onClick(view: View) {
        val itemId: Int = view.id
        if (itemId == R.id.upgrade) {
            AnalyticsLogger.logEvent(this, "BILLING_PAGE_ATTEMPT_SUBS_BTN_CLICK2")
            // No adapter exists when billingList was null or empty, and in that case an upgrade
            // tap does nothing.
            if (billingAdapter != null) {
                val position: Int = billingAdapter!!.selectedPosition
                val currentBilling: Billing = billingList?.get(position)!!
                offerText = currentBilling.product_offer_text
                Log.d(
                    "BillingListActivity",
                    "Test onViewClicked...." + currentBilling.billing_type + " " + position
                )
                // The plan types are ranked weekly, monthly, quarterly, halfYear, yearly, pro, and
                // a plan is offered only when no flag at its own rank or above is set. With only
                // Slave.IS_MONTHLY true, for example, tapping quarterly passes its check and
                // starts an upgrade, while tapping weekly or monthly shows the already-premium
                // toast. An unknown or null billing_type matches no branch and nothing happens.
                currentBilling.billing_type.let {
                    if (it != null) {
                        when (it) {
                            "free" -> if (!Slave.hasPurchased(this)) {
                                // The free plan checks Slave.hasPurchased instead of the tier
                                // flags, so any recorded purchase blocks it.
                                AnalyticsLogger.logEvent(
                                    this,
                                    "BILLING_PAGE_ITEM_CLICK_FREE2"
                                )
                                startPurchase(currentBilling)
                            } else Toast.makeText(
                                this,
                                "You are already a premium member",
                                Toast.LENGTH_SHORT
                            ).show()

                            "weekly" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY && !Slave.IS_QUARTERLY && !Slave.IS_MONTHLY && !Slave.IS_WEEKLY) {
                                AnalyticsLogger.logEvent(
                                    this,
                                    "BILLING_PAGE_ITEM_CLICK_WEEKLY2"
                                )
                                startPurchase(currentBilling)
                            } else Toast.makeText(
                                this,
                                "You are already a premium member",
                                Toast.LENGTH_SHORT
                            ).show()


                            "monthly" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY && !Slave.IS_QUARTERLY && !Slave.IS_MONTHLY) {
                                AnalyticsLogger.logEvent(
                                    this,
                                    "BILLING_PAGE_ITEM_CLICK_MONTHLY"
                                )
                                startPurchase(currentBilling)
                            } else Toast.makeText(
                                this,
                                "You are already a premium member",
                                Toast.LENGTH_SHORT
                            ).show()

                            "quarterly" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY && (!Slave.IS_HALFYEARLY) && (!Slave.IS_QUARTERLY)) {
                                AnalyticsLogger.logEvent(
                                    this,
                                    "BILLING_PAGE_ITEM_CLICK_QUARTERLY"
                                )
                                startPurchase(currentBilling)
                            } else Toast.makeText(
                                this,
                                "You are already a premium member",
                                Toast.LENGTH_SHORT
                            ).show()


                            "halfYear" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY && !Slave.IS_HALFYEARLY
                            ) {
                                AnalyticsLogger.logEvent(
                                    this,
                                    "BILLING_PAGE_ITEM_CLICK_FREE_HALFYEARLY2"
                                )
                                startPurchase(currentBilling)
                            } else Toast.makeText(
                                this,
                                "You are already a premium member",
                                Toast.LENGTH_SHORT
                            ).show()

                            "yearly" -> if (!Slave.IS_PRO && !Slave.IS_YEARLY) {
                                AnalyticsLogger.logEvent(this, "BILLING_PAGE_ITEM_CLICK_YEARLY2")
                                startPurchase(currentBilling)
                            } else Toast.makeText(
                                this,
                                "You are already a premium member",
                                Toast.LENGTH_SHORT
                            ).show()


                            "pro" -> if (!Slave.IS_PRO) {
                                // Only an existing pro purchase blocks pro, so a yearly subscriber
                                // can still buy it.
                                AnalyticsLogger.logEvent(this, "BILLING_PAGE_ITEM_CLICK_PRO2")
                                startPurchase(currentBilling)
                            } else Toast.makeText(
                                this,
                                "You are already a premium member",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        } else if (itemId == R.id.supView2) {
            AnalyticsLogger.logEvent(this, "BILLING_PAGE_EXIT2")
            finishWithResult()
        } else if (itemId == R.id.restroe) {
            // onCreate labels this link with restore or purchased text, but a tap here only logs a
            // continue-with-ads event and closes the screen; no billing call is made.
            AnalyticsLogger.logEvent(this, "BILLING_PAGE_CONTINUE_WITH_ADS2")
            finishWithResult()
        } else if (itemId == R.id.tvManageButton) {
            AnalyticsLogger.logEvent(this, "BILLING_MANAGE_SUBS_CLICK2")
            // Switched off before leaving for the external subscriptions page; nothing in this
            // class sets it back to true.
            AppOpenAdsHandler.isAppOpenAdAllowed = false
            // Launched with ACTION_VIEW; if no app can handle it, the exception is logged and the
            // screen stays open.
            try {
                val intent: Intent = Intent(Intent.ACTION_VIEW)
                val data = Uri.parse("https://play.google.com/store/account/subscriptions")
                intent.data = data
                startActivity(intent)
            } catch (e: java.lang.Exception) {
                DialogHelper.logMessage(
                    "Test openPlaystoreAccount..",
                    e.message,
                    "BillingListActivity"
                )
            }
        }
    }


    /**
     * Builds the whole screen in one pass: extras, view lookups, plan data, header media, optional
     * countdown, BillingManager, click wiring, the two lists and the bottom banner. The click
     * listeners are attached only after billingManager exists, so no tap can reach startPurchase
     * before it is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_billing_theme2)
        AnalyticsLogger.logEvent(this, "SHOW_BILLING_PAGE2")
        val packageName = packageName

        if (intent != null) {
            intent.getBooleanExtra("isShowBackArrow", false)
            fromSplash = intent.getStringExtra("FromSplash")
            // Kept for reportPurchaseEvent, which sends it with every experiment report.
            pageId = intent.getStringExtra("Billing_PageId")
        }

        timerView = findViewById(R.id.timerTexView)
        timerLayout = findViewById(R.id.timerLayout)
        optionTextOne = findViewById(R.id.option_static_one)
        optionTextTwo = findViewById(R.id.option_static_two)
        optionTextThree = findViewById(R.id.option_static_three)
        optionTextFour = findViewById(R.id.option_static_four)
        optionTextFive = findViewById(R.id.option_static_five)
        optionTextSix = findViewById(R.id.option_static_six)
        topTitleView = findViewById(R.id.toptitle)

        gcmPreferences = GCMPreferences(this)

        subscriptionState = SubscriptionStore(this)
        // Both lists are read from the singletons once, at creation; this class does not reload
        // them while the screen is open.
        billingList = BillingResponseHandler.getInstance().billingResponse
        premiumBillingList = BillingPremiumResponseHandler.getInstance().billingResponse
        trialTextView = findViewById<View>(R.id.continue1) as TextView?
        closeButton = findViewById<View>(R.id.supView2) as ImageView?
        manageSubsView = findViewById(R.id.tvManageButton)
        if (manageSubsView != null) {
            manageSubsView?.visibility = View.VISIBLE
        }
        restorePurchaseView = findViewById(R.id.restroe)
        if (restorePurchaseView
                !=null) {
            // Adds the underline flag to whatever paint flags the layout already set, keeping
            // them.
            restorePurchaseView
                ?.paintFlags = restorePurchaseView
                ?.paintFlags?.or(Paint.UNDERLINE_TEXT_FLAG)!!
        }

        videoView = findViewById(R.id.videoView)
        bannerImage= findViewById(R.id.bannerImage)
        offerIconView = findViewById(R.id.offerIconView)
        premiumBackgroundImage = findViewById(R.id.premiumBackgroundImage)
        animationView = findViewById(R.id.animationView)
        val benefitsTitle = findViewById<TextView>(R.id.benefittitle)

        // Opened from splash, the close icon is hidden and the link is the way on; otherwise the
        // close icon shows and the link is hidden. For a purchased user the link is hidden again
        // further down, whichever branch ran here.
        if (fromSplash == "true") {
            if (restorePurchaseView != null) {
                restorePurchaseView?.visibility = View.VISIBLE
            }
            if (closeButton != null) {
                closeButton?.visibility = View.GONE
            }
        } else {
            if (restorePurchaseView != null) {
                restorePurchaseView?.visibility = View.GONE
            }
            if (closeButton != null) {
                closeButton?.visibility = View.VISIBLE
            }
        }


        if (topTitleView != null)
            topTitleView!!.text = Slave.INAPP_TOP_TITLE

        benefitsTitle.text = Slave.INAPP_BENEFIT_TITLE
        val offerIcon: String? = Slave.INAPP_THEME2_OFFER_ICON
        val videoPath: String? = Slave.INAPP_VIDEO_URL
        val thumbImagePath: String? = Slave.INAPP_THUMB_URL

        val premiumBackground: String? = Slave.INAPP_THEME2_PREMIUM_DEFAULT


        System.out.println(
            "printing inapp page video path .. "+videoPath
                    +"  "+thumbImagePath
                    +"  "+offerIcon)
        // Each remote image loads only when its URL is non-empty and hasInternetAccess is true.
        // The offer icon and banner fall back to bundled drawables otherwise, while the background
        // keeps what the layout gives it.
        if(premiumBackground != null && premiumBackground.isNotEmpty() && MoreAppsHelper.hasInternetAccess(this)) {
            Picasso.get().load(premiumBackground).into(premiumBackgroundImage)
            System.out.println(
                "printing inapp page video path 1111.. "+videoPath
                        +"  "+thumbImagePath
                        +"  "+offerIcon)}

        if(offerIcon != null && offerIcon.isNotEmpty() && MoreAppsHelper.hasInternetAccess(this)) {
            Picasso.get().load(offerIcon).into(offerIconView)
            System.out.println(
                "printing inapp page video path 222.. "+videoPath
                        +"  "+thumbImagePath
                        +"  "+offerIcon)
        }else offerIconView!!.setBackgroundResource(R.drawable.ic_star)


        if(thumbImagePath != null && thumbImagePath.isNotEmpty() && MoreAppsHelper.hasInternetAccess(this)) Picasso.get().load(thumbImagePath).into(bannerImage) else bannerImage!!.setBackgroundResource(R.drawable.inapp_default_banner)


        // Chooses a renderer by the path's suffix, checked in order: image extensions go to
        // Picasso, lowercase .gif to Glide, .json to Lottie, and anything else to the VideoView. A
        // path ending in .webp or .GIF, for example, falls through to the VideoView branch. With
        // no URL or no network, the video view is just hidden.
        if(videoPath == null || videoPath.isEmpty() || !MoreAppsHelper.hasInternetAccess(this)) {
            System.out.println(
                "printing inapp page video path 333.. "+videoPath
                        +"  "+thumbImagePath
                        +"  "+offerIcon)
            videoView!!.visibility = View.GONE
        }

        else {
            mediaUrl = videoPath
            if (videoPath.endsWith(".jpeg") || videoPath.endsWith(".png") || videoPath.endsWith(".JPEG")  || videoPath.endsWith(".PNG") || videoPath.endsWith(".jpg") || videoPath.endsWith(".JPG") ) {
                System.out.println(
                    "printing inapp page video path 4444.. "+videoPath
                            +"  "+thumbImagePath
                            +"  "+offerIcon)
                Picasso.get().load(videoPath).into(bannerImage)
                videoView!!.visibility = View.GONE

                bannerImage!!.visibility = View.VISIBLE
            }else if (videoPath.endsWith(".gif")) {
                System.out.println("printing inapp page video path ..555 "+videoPath
                        +"  "+thumbImagePath
                        +"  "+offerIcon)
                // Loaded with Glide as a drawable, which can play animated GIFs; nothing is
                // written to the disk cache, though the memory cache is still used.
                Glide.with(this) .asDrawable() .load(videoPath) .apply(RequestOptions() .diskCacheStrategy(
                    DiskCacheStrategy.NONE) .skipMemoryCache(false)) .into(bannerImage!!)
                videoView!!.visibility = View.GONE

            } else if(videoPath.endsWith(".json")) {
                System.out.println(
                    "printing inapp page video path .6666. "+videoPath
                            +"  "+thumbImagePath
                            +"  "+offerIcon)
                // Lottie fetches and parses the animation itself from the URL, and it replaces
                // both the banner and the video view.
                animationView!!.setAnimationFromUrl(videoPath)
                animationView!!.visibility = View.VISIBLE
                bannerImage!!.visibility = View.GONE
                videoView!!.visibility = View.GONE
            } else {
                System.out.println(
                    "printing inapp page video path .7777. "+videoPath
                            +"  "+thumbImagePath
                            +"  "+offerIcon)
                videoView!!.visibility = View.VISIBLE
                val uri = Uri.parse(videoPath)
                videoView!!.setVideoURI(uri)
                videoView!!.scaleX = 1.0f
                // Looping is set once the player is prepared; the layout request and invalidate
                // redraw the view to match the prepared video.
                videoView!!.setOnPreparedListener { mp ->
                    mp.isLooping = true
                    (videoView as VideoView).requestLayout()
                    (videoView as VideoView).invalidate()
                }
                // Returning true marks every playback error as handled, so VideoView shows no
                // error dialog of its own.
                videoView!!.setOnErrorListener { _, _, _ -> true }
                videoView!!.start()

            }
        }
        // for price experiment

        val experimentStatus =
            Slave.INAPP_EXPERIMENT_STATUS
        val experimentType =
            Slave.INAPP_EXPERIMENT_TYPE
        val experimentIsTimer =
            Slave.INAPP_EXPERIMENT_ISTIMER
        // The countdown runs only when the experiment status is "true" in any case, and the type
        // and timer flag equal "price" and "true" exactly. A type of "Price", for example, hides
        // the timer. The task is posted with no delay, so it first runs on the next main-loop
        // turn.
        if (experimentStatus != null && experimentStatus.equals(
                "true",
                ignoreCase = true
            ) &&
            experimentType != null && experimentType == "price" &&
            experimentIsTimer != null && experimentIsTimer == "true"
        ) {
            timerHandler = Handler()
            timerRunnable = CountdownTask(this)
            timerHandler!!.postDelayed(timerRunnable!!, 0L)
        } else {
            if (timerView != null) {
                timerView!!.visibility = View.GONE
            }
            if (timerLayout != null) {
                timerLayout!!.visibility = View.GONE
            }
        }

        // This activity is passed as the PurchaseListener, so the onPurchase* and onUserCancel
        // callbacks below receive the results.
        billingManager = BillingManager(this, this)

        upgradeButton = findViewById(R.id.upgrade)
        // A purchased user gets the purchased label but the link is then hidden, which overrides
        // the splash-based visibility set above.
        if (Slave.hasPurchased(this@BillingListActivitytheme2)) {
            restorePurchaseView!!.text = resources.getString(R.string.purchased)
            restorePurchaseView!!.visibility = View.GONE
        } else {
            restorePurchaseView!!.text = resources.getString(R.string.restore_purchase)
        }

        if (upgradeButton != null) {
            upgradeButton!!.setOnClickListener(this)
        }
        if (restorePurchaseView != null) {
            restorePurchaseView!!.setOnClickListener(this)
        }
        if (closeButton != null) {
            closeButton!!.setOnClickListener(this)
        }
        if (manageSubsView != null) {
            manageSubsView!!.setOnClickListener(this)
        }

        val plansList = findViewById<View>(R.id.plans) as RecyclerView
        plansList.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL, false
        )

        // The layout animation is scheduled 2000 ms later; by then the plan adapter below has been
        // set if there were any plans.
        Handler().postDelayed({ plansList.scheduleLayoutAnimation() }, 2000)

        val benefitSubtitle: String = Slave.INAPP_BENEFIT_SUBTITLE

        val premiumBenefitList = findViewById<View>(R.id.premiumbenefitlist) as RecyclerView
        premiumBenefitList.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL, false
        )

        // PremiumAdapter only needs the rows; it gets no listener, so benefit rows send no
        // callbacks to this activity.
        if (premiumBillingList != null && premiumBillingList!!.size > 0) {
            premiumBenefitList.adapter = PremiumAdapter(
                premiumBillingList!!
            )
        }

        if (billingList != null && billingList!!.size > 0) {
           // BillingAdapter receives this activity as its ItemClickListener, and that link is how
           // onItemBind and bindTrialDescription get their positions.
           billingAdapter = BillingAdapter(this, billingList!!, this )
            plansList.adapter = billingAdapter
        }

        val bottomBannerContainer = findViewById<LinearLayout>(R.id.banner_container)
        // The bottom banner view comes from AHandler and is tagged with this screen's name; its
        // callbacks go to the no-op ActionListener.
        bottomBannerContainer.addView(
            AHandler.getInstance().getBottomBanner(
                this,
                "BillingListActvityTheme2",
                ActionListener()
            )
        )
    }

    /**
     * Resumes playback only after a pause, and only for .mp4, .MP4, .3gp or .3GP URLs; with a
     * .webm path, for example, videoPaused stays true and the view is not restarted. The URL is
     * read fresh from Slave rather than from mediaUrl.
     */
    override fun onResume() {
        super.onResume()

        val videoPath = Slave.INAPP_VIDEO_URL
        if(videoPaused) {
            if(videoPath != null && (videoPath.endsWith(".mp4") || videoPath.endsWith(".3GP") || videoPath.endsWith(".MP4") || videoPath.endsWith(".3gp"))) {
                videoPaused = false
                videoView?.start()
            }
        }

    }

    /**
     * Only records that a pause happened; this method does not stop playback.
     */
    override fun onPause() {
        super.onPause()
        videoPaused = true
    }


    /**
     * Always returns RESULT_OK, whether a purchase went through or the user just closed, so the
     * caller cannot tell the two apart from the result code. The pending countdown run is removed
     * before finish so it is not delivered to a finished screen.
     */
    fun finishWithResult() {
        setResult(RESULT_OK)
        if (timerRunnable != null && timerHandler != null) {
            timerHandler!!.removeCallbacks(timerRunnable!!)
        }
        finish()
    }


    //Start Purchase Flow
    private fun startPurchase(billing: Billing) {
        val productId = billing.product_id
        // "Attempt" is reported before the launch, which also sets purchasePending for
        // onUserCancel.
        reportPurchaseEvent(
            productId,
            "Attempt"
        )
        // Only "pro", in any case, is bought as a one-time "inapp" product; every other type,
        // "free" included, launches as a "subs" product. Both branches build a one-item product
        // list for launchBilling.
        if (billing.billing_type.equals(
                "pro",
                ignoreCase = true
            )
        ) {
            val inAppDetails = ArrayList<ProductDetailsParams.Product>()
            val productBuilder = ProductDetailsParams.Product.Builder()
            productBuilder.productId = billing.product_id
            productBuilder.productType = "inapp"
            inAppDetails.add(productBuilder.build())
            // pendingProductId is set before the flow starts, so the manager knows which product
            // the result belongs to.
            billingManager!!.pendingProductId = billing.product_id
            billingManager!!.launchBilling("inapp", inAppDetails, false)
            }
         else {
            val subDetails = ArrayList<ProductDetailsParams.Product>()
            val productBuilder = ProductDetailsParams.Product.Builder()
            productBuilder.productId = billing.product_id
            productBuilder.productType = "subs"
            subDetails.add(productBuilder.build())
            billingManager!!.pendingProductId = billing.product_id
            billingManager!!.launchBilling("subs", subDetails, false)
        }

    }

    /**
     * Listener callback carrying a row position into billingList. It labels the shared upgrade
     * button with that row's button_text, or with the owned-tier state once any purchase exists.
     */
    override fun onItemBind(
        currPosition: Int,
        view: View
    ) {
        val billing: Billing = billingList!![currPosition]
        if (Slave.hasPurchased(this@BillingListActivitytheme2)) {
            updateUpgradeButton()
        } else {
            upgradeButton!!.text = billing.button_text
        }
    }

    /**
     * Does what onItemBind does, then fills the trial line under the button for the same row.
     */
    override fun bindTrialDescription(currPosition: Int) {
        val billing: Billing = billingList!![currPosition]
        if (Slave.hasPurchased(this@BillingListActivitytheme2)) {
            updateUpgradeButton()
        } else {
            upgradeButton!!.text = billing.button_text
        }

        // A "#" in iap_trial_des marks where the product price goes: "Try free, then # per month"
        // with price "4.99" gives "Try free, then 4.99 per month". Only the first two pieces are
        // used, so text after a second "#" is dropped. The price is parsed as HTML, but joining it
        // to a String keeps only its plain text.
        if (!billing.iap_trial_des.isNullOrEmpty() && (billing.iap_trial_des!!.contains("#"))) {
            val splitText: Array<String> =
                billing.iap_trial_des!!.split("#".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            trialTextView!!.text = ""
            val testTxt = Html.fromHtml(billing.product_price)
            trialTextView!!.text = splitText[0] + testTxt + splitText[1]
        } else {
            trialTextView!!.text = billing.iap_trial_des
        }
    }

    /**
     * Left empty, so URL clicks coming from the list do nothing on this screen.
     */
    override fun onUrlClick(v: View, reDirectUrl: String) {
    }

    /**
     * Maps each bought product back to a plan tier, records it, shows the success dialog and
     * reports "Success" for every product id.
     */
    override fun onPurchaseSuccess(purchases_: ArrayList<Purchase>) {
        AnalyticsLogger.logEvent(this, "BILLING_PAGE_PURCHASE_SUCCESSFULL2")
        var purchaseName = ""


        for (purchase in purchases_) {
            val products = purchase.products
            AnalyticsLogger.logEvent(
                this,
                "BILLING_PAGE_SET_PURCHASEDATA2"
            )

            // The first plan whose product_id is in the purchase's products decides the tier: its
            // flag is set in subscriptionState and copied into the matching Slave field, the
            // dialog is shown, and break leaves this plan loop. A purchase that matches only a
            // "free" plan sets no flag and shows no dialog.
            for (billingObj in BillingResponseHandler.getInstance().billingResponse) {
                val billingType = billingObj.billing_type ?: continue
                when (billingType) {
                    "halfYear" -> if (billingType.equals(
                            "halfYear",
                            ignoreCase = true
                        )
                    ) {
                        if (products.contains(billingObj.product_id)) {
                            AnalyticsLogger.logEvent(
                                this,
                                "BILLING_PAGE_SUCCESSFULL_Billing_HalfYear2"
                            )
                            subscriptionState!!.setHalfYearly(true)
                            Slave.IS_HALFYEARLY = subscriptionState!!.isHalfYearly()
                            showPurchaseDialog(billingObj.product_id)
                            break
                        }
                    }

                    "pro" -> if (billingType.equals(
                            "pro",
                            ignoreCase = true
                        )
                    ) {
                        if (products.contains(billingObj.product_id)) {
                            subscriptionState!!.setPro(true)
                            Slave.IS_PRO = subscriptionState!!.isPro()
                            AnalyticsLogger.logEvent(
                                this,
                                "BILLING_PAGE_SUCCESSFULL_Billing_Pro2"
                            )
                            showPurchaseDialog(billingObj.product_id)
                            break
                        }
                    }

                    "quarterly" -> if (billingType.equals(
                            "quarterly",
                            ignoreCase = true
                        )
                    ) {
                        if (products.contains(billingObj.product_id)) {
                            AnalyticsLogger.logEvent(
                                this,
                                "BILLING_PAGE_SUCCESSFULL_Billing_Quarterly2"
                            )
                            subscriptionState!!.setQuarterly(true)
                            Slave.IS_QUARTERLY = subscriptionState!!.isQuarterly()
                            showPurchaseDialog(billingObj.product_id)
                            break
                        }
                    }


                    "monthly" -> if (billingType.equals(
                            "monthly",
                            ignoreCase = true
                        )
                    ) {
                        if (products.contains(billingObj.product_id)) {
                            AnalyticsLogger.logEvent(
                                this,
                                "BILLING_PAGE_SUCCESSFULL_Billing_Monthly2"
                            )
                            subscriptionState!!.setMonthly(true)
                            Slave.IS_MONTHLY = subscriptionState!!.isMonthly()
                            showPurchaseDialog(billingObj.product_id)
                            break
                        }
                    }

                    "weekly" -> if (billingType.equals(
                            "weekly",
                            ignoreCase = true
                        )
                    ) {
                        if (products.contains(billingObj.product_id)) {
                            subscriptionState!!.setWeekly(true)
                            AnalyticsLogger.logEvent(
                                this,
                                "BILLING_PAGE_SUCCESSFULL_Billing_Weekly2"
                            )
                            Slave.IS_WEEKLY = subscriptionState!!.isWeekly()
                            showPurchaseDialog(billingObj.product_id)
                            break
                        }
                    }

                    "yearly" -> if (billingType.equals(
                            "yearly",
                            ignoreCase = true
                        )
                    ) {
                        if (products.contains(billingObj.product_id)) {
                            AnalyticsLogger.logEvent(
                                this,
                                "BILLING_PAGE_SUCCESSFULL_Billing_Yearly2"
                            )
                            subscriptionState!!.setYearly(true)
                            Slave.IS_YEARLY = subscriptionState!!.isYearly()
                            showPurchaseDialog(billingObj.product_id)
                            break
                        }
                    }
                }

            }

            // "Success" is reported once per product id in the purchase, whether or not any plan
            // matched; purchaseName ends up holding the last id reported.
            for (purchaseObject in purchase.products) {
                purchaseName = purchaseObject
                reportPurchaseEvent(
                    purchaseName,
                    "Success"
                )
            }
        }
        Log.d(
            "InAppBillingManager",
            "onPurchasesUpdated: listener onPurchaseSuccess   "
        )
    }


    override fun onPurchaseFailed(
        purchaseName: ArrayList<String>
    ) {
        AnalyticsLogger.logEvent(this, "BILLING_PAGE_PURCHASE_FAILED2")
        // Only the tiers whose products failed are cleared.
        for (billingObj in BillingResponseHandler.getInstance().billingResponse) {
            // Matching is by product_id membership. A plan with a null billing_type is skipped,
            // and "free" falls into the empty else branch, so it has no flag to clear.
            if (billingObj.billing_type != null && purchaseName.contains(billingObj.product_id)) {
                when (billingObj.billing_type) {
                    "halfYear" -> {
                        subscriptionState!!.setHalfYearly(false)
                        Slave.IS_HALFYEARLY = subscriptionState!!.isHalfYearly()
                    }
                    "pro" -> {
                        subscriptionState!!.setPro(false)
                        Slave.IS_PRO = subscriptionState!!.isPro()
                    }
                    "quarterly" -> {
                        subscriptionState!!.setQuarterly(false)
                        Slave.IS_QUARTERLY = subscriptionState!!.isQuarterly()
                    }
                    "monthly" -> {
                        subscriptionState!!.setMonthly(false)
                        Slave.IS_MONTHLY = subscriptionState!!.isMonthly()
                    }
                    "weekly" -> {
                        subscriptionState!!.setWeekly(false)
                        Slave.IS_WEEKLY = subscriptionState!!.isWeekly()
                    }
                    "yearly" -> {
                        subscriptionState!!.setYearly(false)
                        Slave.IS_YEARLY = subscriptionState!!.isYearly()
                    }

                    else -> {}
                }
            }
        }

        // Every failed name is reported, including names that matched no plan above.
        for (s in purchaseName) {
            reportPurchaseEvent(
                s,
                "Failed"
            )
        }

        Log.d(
            "InAppBillingManager",
            "onPurchasesUpdated: listener onPurchaseFailed   "
        )
    }

    /**
     * Logs every cancel, but reports it to the server only while an attempt is pending, then
     * clears the pending flag so a repeated cancel is not reported twice.
     */
    override fun onUserCancel(purchaseName: String) {
        AnalyticsLogger.logEvent(this, "BILLING_PAGE_PURCHASE_USER_CANCELED2")
        if (purchasePending) {
            purchasePending = false
            reportPurchaseEvent(
                purchaseName,
                "UserCancel"
            )
        }
    }

    /**
     * Sets the upgrade button from the owned tier. Pro or yearly disables it with "Subscribed";
     * the highest of halfYear, quarterly, monthly or weekly enables it with "Upgrade
     * Subscription". The tier conditions exclude one another, so the loop order of billingResponse
     * does not change the outcome: with IS_QUARTERLY and IS_WEEKLY both true, only the quarterly
     * case matches. If no flag is set, the button keeps its current text.
     */
    private fun updateUpgradeButton() {
        for (billingObj in BillingResponseHandler.getInstance().billingResponse) {
            val billingType : String? = billingObj.billing_type
            if(billingType != null) {

                when(billingType) {
                    "halfYear" -> if (billingType.equals(
                            "halfYear",
                            ignoreCase = true
                        )
                    ) {
                        if (!Slave.IS_PRO && !Slave.IS_YEARLY) {
                            if (Slave.IS_HALFYEARLY) {
                                upgradeButton!!.isEnabled = true
                                upgradeButton!!.text = "Upgrade Subscription"
                            }
                        }
                    }

                    "pro" -> if (billingType.equals(
                            "pro",
                            ignoreCase = true
                        )
                    ) {
                        if (Slave.IS_PRO) {
                            upgradeButton!!.isEnabled = false
                            upgradeButton!!.text = "Subscribed"
                        }
                    }

                    "quarterly" -> if (billingType.equals(
                            "quarterly",
                            ignoreCase = true
                        )
                    ) {
                        if (!Slave.IS_PRO && !Slave.IS_YEARLY && (!Slave.IS_HALFYEARLY)) {
                            if (Slave.IS_QUARTERLY) {
                                upgradeButton!!.isEnabled = true
                                upgradeButton!!.text = ("Upgrade Subscription")
                            }
                        }
                    }

                    "monthly" -> if (billingType.equals(
                            "monthly",
                            ignoreCase = true
                        )
                    ) {
                        if (!Slave.IS_PRO && !Slave.IS_YEARLY && (!Slave.IS_HALFYEARLY) && (!Slave.IS_QUARTERLY)) {
                            if (Slave.IS_MONTHLY) {
                                upgradeButton!!.isEnabled = true
                                upgradeButton!!.text = ("Upgrade Subscription")
                            }
                        }
                    }

                    "weekly" -> if (billingType.equals(
                            "weekly",
                            ignoreCase = true
                        )
                    ) {
                        if (!Slave.IS_PRO && !Slave.IS_YEARLY && (!Slave.IS_HALFYEARLY) && (!Slave.IS_QUARTERLY)&& (!Slave.IS_MONTHLY)) {
                            if (Slave.IS_WEEKLY) {
                                upgradeButton!!.isEnabled = true
                                upgradeButton!!.text = ("Upgrade Subscription")
                            }
                        }
                    }

                    "yearly" -> if (billingType.equals(
                            "yearly",
                            ignoreCase = true
                        )
                    ) {
                        if (Slave.IS_YEARLY) {
                            upgradeButton!!.isEnabled = false
                            upgradeButton!!.text = ("Subscribed")
                        }
                    }

                }
            }
        }
    }


    /**
     * Shows a full-width success dialog with a transparent window background that cannot be
     * cancelled by back or outside taps, so the user must choose one of its two buttons.
     */
    private fun showPurchaseDialog(id: String) {
        val dialogRateUs = Dialog(this, R.style.FullWidth)
        if (dialogRateUs.window != null) {
            dialogRateUs.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialogRateUs.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogRateUs.setCancelable(false)
        dialogRateUs.setContentView(R.layout.rate_us_dialog)


        // The product id is appended to the event name, so each product logs its own event.
        AnalyticsLogger.logEvent(this, "BILLING_AFTER_PURCHASE_SUCCESS2_$id")
        val textViewMessage = dialogRateUs.findViewById<TextView>(R.id.dialog_header_text)
        val textViewMessage1 = dialogRateUs.findViewById<TextView>(R.id.dialog_title_text)

        // appname must be non-null here. Every "#" is stripped before the name is bolded, so
        // "#Tools#" becomes "Tools".
        val appNameAsTitle = DataHubPreference(this).appname!!
        val appName = appNameAsTitle.replace("#", "")

        textViewMessage.text = Html.fromHtml("<b>".plus(appName+"</b> User,"))

        textViewMessage1.text =
            Html.fromHtml("You have been upgraded to <b>" + offerText + "</b> successfully.")

        val ll_yes = dialogRateUs.findViewById<LinearLayout>(R.id.dialog_positive_button)
        val ll_no = dialogRateUs.findViewById<LinearLayout>(R.id.dialog_negative_button)

        // The positive button finishes the screen with RESULT_OK before dismissing; the negative
        // one only dismisses and leaves the paywall open.
        ll_yes.setOnClickListener { view: View? ->
            finishWithResult()
            dialogRateUs.dismiss()
        }
        ll_no.setOnClickListener { view: View? -> dialogRateUs.dismiss() }
        dialogRateUs.show()
    }


    /**
     * Sends one purchase-status report and, when the price experiment is on, a second experiment
     * report carrying the experiment ids, media URL and page id. "Attempt" also marks a purchase
     * as pending.
     */
    private fun reportPurchaseEvent(
        purchaseObject: String, purchaseStatus: String
    ) {
        println(
            "response INApp reporting calling purchase.."
                    + purchaseStatus + "  " + Slave.INAPP_EXPERIMENT_STATUS + "  " + purchaseObject
        )
        // server call for inapp experiment
        if (purchaseStatus == "Attempt") {
            purchasePending = true
        }
        val experimentStatus =
            Slave.INAPP_EXPERIMENT_STATUS
        // The experiment report goes out only when the experiment status is "true", ignoring case.
        if (experimentStatus != null && experimentStatus.equals(
                "true",
                ignoreCase = true
            )
        ) {
            DataHubPreference(this)
            DataHubHandler()
            DataHubConstant(this)
            GCMPreferences(this)
            AppConfigCache(this)
            val actionTitle =
                pageId
            val experimentType =
                Slave.INAPP_EXPERIMENT_TYPE
            val bannerId =
                Slave.INAPP_EXPERIMENT_BANNERID
            val variantId =
                Slave.INAPP_EXPERIMENT_ID
            val experimentMediaUrl = mediaUrl
            val dataRequest = DataRequest()
            // This sender is built with request code 9 for experiment reports, while the purchase
            // report below uses 8; each call creates a fresh sender with its own params.
            val experimentSender = DataRequestSender(this, ReportCallback(), 9)
            val experimentParams = experimentSender.params
            experimentParams.productId = purchaseObject
            experimentParams.experimentId = variantId
            experimentParams.experimentType = experimentType
            experimentParams.bannerId = bannerId
            experimentParams.experimentPurchaseStatus = purchaseStatus
            experimentParams.mediaUrl = experimentMediaUrl
            experimentParams.pageId = actionTitle
            // only sent when the sender reports it can reach the server
            if (experimentSender.canSend()) {
                experimentSender.params.execute(
                    experimentSender.requestType,
                    experimentSender.experimentReportUrl,
                    dataRequest
                )
            }
        }

        // server call for inapp purchase
        DataHubPreference(this)
        DataHubHandler()
        DataHubConstant(this)
        GCMPreferences(this)
        AppConfigCache(this)
        // The purchase report is sent whatever the experiment status is, so with the experiment
        // on, a single status change produces two reports.
        val dataRequestForHub = DataRequest()
        val purchaseSender = DataRequestSender(this, ReportCallback(), 8)
        val purchaseParams = purchaseSender.params
        purchaseParams.productId = purchaseObject
        purchaseParams.purchaseStatus = purchaseStatus
        // As with the experiment report, nothing is sent or queued when canSend() is false.
        if (purchaseSender.canSend()) {
            purchaseSender.params.execute(
                purchaseSender.requestType,
                purchaseSender.purchaseReportUrl,
                dataRequestForHub
            )
        }
    }

    /**
     * A no-op AdCallback passed to the bottom banner: the ad-shown and ad-dismissed events have no
     * effect on this screen.
     */
    class ActionListener : AdCallback
    {
        override fun onAdShown() {

        }

        override fun onAdDismissed() {

        }
    }

}
