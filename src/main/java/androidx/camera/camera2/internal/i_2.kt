/*
 * Bundles many unrelated callbacks into one object: the constructor stores a target object in any1
 * and an integer kind, and each interface method casts any1 to the type it serves and forwards the
 * event to it. kind is read only by c, attachCompleter and then, where one method serves several
 * targets; every other method ignores it. Nothing is kept between calls beyond these two fields,
 * so each call acts on the target's own state. A target that does not match the method called
 * surfaces as a ClassCastException at the first cast.
 */
package androidx.camera.camera2.internal

import androidx.activity.result.ActivityResultCallback

import adrequest.AdRequestHelper
import adrequest.LoadAdData

import android.app.Activity
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.Fragment

import billing.BillingHelper
import billing.ProductQuery

import app.products.ProductDetailsParams as ProductParams

import binding.SplashBinding

import callbacks.ActionCallback

import capture.EmptyListener

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.example.more_tools.activity.RearrangeImages
import com.example.more_tools.adapter.RearrangeImagesAdapter
import com.example.more_tools.fragment.SettingsFragment
import com.example.more_tools.fragment.ViewFilesFragment
import com.example.more_tools.fragment.texttopdf.TextToPdfFragment
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.galrifen.documentreaderapp.ui.activity.SplashActivity
import com.galrifen.documentreaderapp.ui.activity.SplashListener
import com.galrifen.documentreaderapp.ui.fragment.DashboardFragment
import com.tools.camscanner.base.BaseActivity
import com.tools.camscanner.cropper.ui.CroppingActivityV3

import androidx.core.content.ContextCompat

import constants.FileNameConstants

import engine.app.adshandler.AHandler
import engine.app.adshandler.AdsConfigLoader
import engine.app.adshandler.RectangleBannerFallbackListener
import engine.app.adshandler.SplashCacheListener
import engine.app.fcm.GCMPreferences
import engine.app.rest.rest_utils.RestUtils
import engine.app.server.v2.Billing
import engine.app.server.v2.BillingResponseHandler
import engine.app.server.v2.DataHubConstant
import engine.app.server.v2.DataHubPreference
import engine.app.server.v2.Slave


import files.FileComparator

import helpers.IndexedComparator
import app.callbacks3.SnackbarStyler

import java.util.Collections
import java.util.Objects
import java.util.concurrent.CountDownLatch

import org.apache.poi.sl.usermodel.FillStyle
import org.apache.poi.sl.usermodel.PaintStyle
import org.apache.poi.xslf.usermodel.XSLFSimpleShape

import snackbar.SnackbarFactory

import app.snackbar.SnackbarColors

import app.listener.CompletionListener

import widgets.LayoutListener
import widgets.SplashAdLayout

/**
 * Single callback object for many listener interfaces; [kind] picks the branch where a method serves several uses.
 */
class i_2(val any1: Any?, val kind: Int) :
    CallbackToFutureAdapter.Resolver<Void>, com.applovin.exoplayer2.l.p_2.a_2<Any?>,
    com.applovin.exoplayer2.c.i_2.a_2<com.applovin.exoplayer2.c.i_2>, com.applovin.exoplayer2.m.m_2.b_2.a_2,
    MaterialDialog.SingleButtonCallback, ActionCallback, MaterialDialog.ListCallback, SearchView.OnCloseListener, Continuation<Any?, Any?>,
    Transformer<Any?, Any?>, ActivityResultCallback<Any?>, Runnable, CompletionListener, FillStyle {

    /**
     * Shows "denied" whenever the device is below API 30 (R), since isExternalStorageManager() is
     * only checked on R and later. result is ignored.
     */
    override fun onActivityResult(result: Any?) {
        val fragment: Fragment = any1 as DashboardFragment
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || !Environment.isExternalStorageManager()) {
            // A fragment with no context gets no toast at all.
            val context = fragment.context
            if (context != null) {
                Toast.makeText(context, "denied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun apply(event: Any?): Any? {
        return EventGDTLogger.a(any1 as EventGDTLogger, event as SessionEvent)
    }

    /**
     * Runs the splash start-up in order: it records the app name and launch count, refreshes
     * stored ads data, starts ads config loading, queries billing products, caches ads, installs
     * the banner layout and schedules the launch runnable.
     */
    fun initializeSplash() {
        val activity = any1 as SplashActivity
        Log.d("SplashActivity", "setUI A13 : >>33")
        Log.d("ConsentRequestHandler", "Splash goForCaching ")
        Log.d("SplashActivity", "setUI A13 : >>55")
        val adsHandler = AHandler.getInstance()
        val splashListener = SplashListener(activity)
        // Stores this activity's class name as the splash name in GCMPreferences.
        GCMPreferences(activity).setSplashName(SplashActivity::class.java.name)
        val preference = DataHubPreference(activity)
        val packageManager = activity.packageManager
        // If the package lookup throws NameNotFoundException, info stays null and the stored app
        // name falls back to "Dear".
        var info: ApplicationInfo? = null
        try {
            info = packageManager.getApplicationInfo(activity.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }
        preference.setAppName((if (info != null) packageManager.getApplicationLabel(info) else "Dear") as String)
        // The stored launch count is kept as a string; parseInt throws NumberFormatException out
        // of this method if it is not a decimal integer.
        DataHubConstant.APP_LAUNCH_COUNT = Integer.parseInt(preference.getAppLaunchCount())
        Log.d("hello test ads load", "Hello onparsingDefault navigation 001")
        val configLoader = AdsConfigLoader(activity)
        val storedPreference = configLoader.preference
        // Reparse the bundled ads data when the stored app version changed
        if (storedPreference != null && !storedPreference.getAppVersion().equals(DataHubConstant.KEY_NA, ignoreCase = true)) {
            val appVersion = storedPreference.getAppVersion()
            val context = configLoader.context
            // The version comparison ignores case. When the stored version differs from the
            // running one, the stored ads response is replaced by the bundled asset data and
            // setCdoCount resets to 0. A stored version equal to KEY_NA skips this refresh.
            if (!appVersion.equals(RestUtils.getVersion(context), ignoreCase = true)) {
                storedPreference.setAdsResponse(DataHubConstant(context).parseAssetData())
                storedPreference.setCdoCount(0)
            }
        }
        Log.d("AHandler", "NewEngine Hello onparsingDefault navigation 002")
        // The loader is started twice: first with false and the splash cache listener, then with
        // true and an EmptyListener.
        configLoader.load(false, SplashCacheListener(adsHandler, activity, splashListener))
        configLoader.load(true, EmptyListener())
        // The billing helper is created before the response is read, and both product queries
        // below use its context.
        val billingHelper = BillingHelper(activity)
        val billingResponse = BillingResponseHandler.getInstance().getBillingResponse()
        val inAppProducts = ArrayList<ProductParams.Product>()
        val subscriptionProducts = ArrayList<ProductParams.Product>()
        // A null or empty billing response skips product queries entirely.
        if (billingResponse != null && billingResponse.size > 0) {
            for (index in 0 until billingResponse.size) {
                Log.d(
                    "InAppBillingHandler",
                    "initializeBilling: " + (billingResponse[index] as Billing).product_id + " "
                            + (billingResponse[index] as Billing).billing_type
                )
                // A billing_type of "pro", in any case, makes an in-app product, and every other
                // type makes a subscription. For types pro, monthly and PRO, the lists get two
                // in-app products and one subscription.
                if ((billingResponse[index] as Billing).billing_type.equals("pro", ignoreCase = true)) {
                    val builder = ProductParams.Product.Builder()
                    builder.productId = (billingResponse[index] as Billing).product_id
                    builder.productType = "inapp"
                    inAppProducts.add(builder.build())
                } else {
                    val builder = ProductParams.Product.Builder()
                    builder.productId = (billingResponse[index] as Billing).product_id
                    builder.productType = "subs"
                    subscriptionProducts.add(builder.build())
                }
            }
            val size = inAppProducts.size
            val context = billingHelper.context
            // Each product type is queried only when its list is non-empty, so a response holding
            // only subscriptions issues a single subs query.
            if (size > 0) {
                ProductQuery(context, billingHelper).query("inapp", inAppProducts, true)
            }
            if (subscriptionProducts.size > 0) {
                ProductQuery(context, billingHelper).query("subs", subscriptionProducts, true)
            }
        }
        // Users who have purchased skip the full-page splash ad cache; the banners below are still
        // requested for everyone.
        if (!Slave.hasPurchased(activity)) {
            val request = LoadAdData()
            request.index = 0
            adsHandler.getNewNavCacheFullPageAd(activity, "PAGE_ID_SPLASH", request)
        }
        // The inflated container is stored on the ads handler before the banner request. Its inner
        // layout is centred and given a minimum height from getNativeHeight.
        val container = LayoutInflater.from(activity).inflate(2131558837, null, false) as FrameLayout
        adsHandler.bannerLayout = container
        val layout = container.findViewById<View>(2131362829) as LinearLayout
        layout.gravity = Gravity.CENTER
        layout.minimumHeight = adsHandler.getNativeHeight(activity, 2131166317)
        val bannerRequest = LoadAdData()
        bannerRequest.index = 0
        val bannerContainer = adsHandler.bannerLayout
        AdRequestHelper.getInstance()
        val requestType = bannerRequest.index
        // The fallback listener and the banner load share the tag bannerCaching_ and the request
        // index 0.
        val bannerListener = RectangleBannerFallbackListener(activity, bannerContainer, adsHandler, bannerRequest, "bannerCaching_")
        AdRequestHelper.loadBannerRectangle(activity, "bannerCaching_", requestType, bannerListener)
        // A fresh SplashAdLayout, marked not loaded and holding the bottom banner, replaces
        // whatever the activity's ad container held, because the container is emptied before the
        // layout is added.
        val adLayout = SplashAdLayout(activity)
        adLayout.activity = activity
        adLayout.loaded = false
        adLayout.addOnLayoutChangeListener(LayoutListener())
        adLayout.addView(AHandler.getInstance().getBottomBanner(activity, "PAGE_ID_SPLASH", activity))
        (activity.requireBinding() as SplashBinding).adContainer.removeAllViews()
        (activity.requireBinding() as SplashBinding).adContainer.addView(adLayout)
        val gcmPreferences = activity.gcmPreferences
        // The launch runnable is posted after 6000 ms only when there are no GCM preferences or it
        // is not the first run; on a first run nothing is scheduled here. The handler is kept on
        // the activity alongside the pending post.
        if (gcmPreferences == null || !gcmPreferences.isFirsttime()) {
            val handler = Handler(Looper.getMainLooper())
            activity.handler = handler
            handler.postDelayed(activity.launchRunnable, 6000L)
        }
    }

    /**
     * The which argument is ignored, so the same action runs whichever button fires the callback.
     */
    override fun onClick(materialDialog: MaterialDialog, which: DialogAction) = c(materialDialog)

    /**
     * Validates a font size typed in the dialog's custom view and applies it. Kind 9 serves the
     * settings fragment, and any other kind serves the text-to-PDF font dialog holder.
     */
    fun c(materialDialog: MaterialDialog) {

        when (kind) {

            9 -> {
                val settingsFragment = any1 as SettingsFragment

                // A dialog without a custom view throws at customView!! before any parsing.
                val edittext = materialDialog.customView!!.findViewById<View>(2131362515) as EditText

                try {
                    // Accepted sizes run from 0 to 1000 inclusive. "12" is saved, "1001" or "-1"
                    // shows the out-of-range snackbar, and empty or non-numeric text throws
                    // NumberFormatException into the catch, which shows a snackbar with the same
                    // string and colours.
                    val fontSize = Integer.parseInt(edittext.text.toString())
                    if (fontSize <= 1000 && fontSize >= 0) {
                        val activity: Activity = settingsFragment.hostActivity
                        Objects.requireNonNull(activity)

                        val snackbar = Snackbar.make(
                            activity.findViewById(android.R.id.content),
                            2132017703, Snackbar.LENGTH_LONG
                        )

                        val view = snackbar.view // Get snackbar's view

                        val mainTextView = view.findViewById<TextView>(
                            R.id.snackbar_text
                        ) // Get snackbar's text view

                        // Change snackbar's text color
                        mainTextView.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                2131100815
                            )
                        )

                        // Set snackbar's background color
                        view.setBackgroundColor(
                            ContextCompat.getColor(
                                activity, 2131099973
                            )
                        )
                        snackbar.show()

                        // The size is written to preferences as DefaultFontSize only after the
                        // snackbar is shown, and updateFontSize runs after the edit is applied.
                        val editor: SharedPreferences.Editor = settingsFragment.preferences.edit()
                        editor.putInt("DefaultFontSize", fontSize)
                        editor.apply()
                        settingsFragment.updateFontSize()

                    } else {
                        val activity: Activity = settingsFragment.hostActivity
                        Objects.requireNonNull(activity)

                        val snackbar = Snackbar.make(
                            activity.findViewById(android.R.id.content),
                            2132017773,
                            Snackbar.LENGTH_LONG
                        )

                        val view = snackbar.view // Get snackbar's view

                        val textView = view.findViewById<TextView>(
                            R.id.snackbar_text
                        ) // Get snackbar's text view

                        // Change snackbar's text color
                        textView.setTextColor(
                            ContextCompat.getColor(activity, 2131100815)
                        )

                        // Set snackbar's background color
                        view.setBackgroundColor(
                            ContextCompat.getColor(
                                activity,
                                2131099973
                            )
                        )
                        snackbar.show()
                    }

                } catch (e: NumberFormatException) {
                    // The catch builds the same snackbar as the out-of-range branch through helper
                    // classes instead of inline calls, using the same string and colour resources.
                    val activity: Activity = settingsFragment.hostActivity
                    val snackbar = SnackbarFactory.make(activity, android.R.id.content, 2132017773, Snackbar.LENGTH_LONG)
                    SnackbarColors.setBackgroundAndShow(
                        activity, 2131099973,
                        SnackbarStyler.styleText(
                            activity, 2131100815,
                            snackbar.view.findViewById<TextView>(R.id.snackbar_text), snackbar
                        ), snackbar
                    )
                }
            }

            else -> {
                // The holder supplies the preferences, the options being edited, the host activity
                // and the info item whose summary shows the size.
                val fontSizeDialog = any1 as FontSizeDialogHolder.Dialog
                val preferences = fontSizeDialog.preferences
                val options = fontSizeDialog.options
                val activity: Activity = fontSizeDialog.activity

                val edittext = materialDialog.customView!!.findViewById<View>(2131362515) as EditText
                val checkBox: CompoundButton = materialDialog.customView!!.findViewById<View>(2131362194) as CheckBox

                try {
                    val fontSize = Integer.parseInt(edittext.text.toString())
                    if (fontSize <= 1000 && fontSize >= 0) {

                        // An in-range size first changes only the current options; the summary
                        // line is then reformatted and the options list refreshed.
                        options.fontSize = fontSize

                        fontSizeDialog.infoItem.summary = String.format(
                            activity.getString(2132017702),
                            options.fontSize.toString()
                        )

                        (fontSizeDialog.fragment as TextToPdfFragment).optionsAdapter.notifyDataSetChanged()

                        val snackbar = Snackbar.make(
                            activity.findViewById(android.R.id.content),
                            2132017703, Snackbar.LENGTH_LONG
                        )

                        val view = snackbar.view // Get snackbar's view

                        val mainTextView = view.findViewById<TextView>(
                            R.id.snackbar_text
                        ) // Get snackbar's text view

                        // Change snackbar's text color
                        mainTextView.setTextColor(
                            ContextCompat.getColor(
                                activity, 2131100815
                            )
                        )

                        // Set snackbar's background color
                        view.setBackgroundColor(
                            ContextCompat.getColor(
                                activity, 2131099973
                            )
                        )
                        snackbar.show()

                        // Only with the checkbox ticked is the size also saved as DefaultFontSize.
                        // The title then reads the value back, and because apply() updates the
                        // in-memory preferences at once, the read returns the new size, falling
                        // back to 11 only when no value is stored.
                        if (checkBox.isChecked) {
                            val fs = options.fontSize

                            val editor: SharedPreferences.Editor = preferences.sharedPreferences.edit()
                            editor.putInt("DefaultFontSize", fs)
                            editor.apply()

                            options.fontSizeTitle = String.format(
                                activity.getString(2132017560),
                                Integer.valueOf(preferences.sharedPreferences.getInt("DefaultFontSize", 11))
                            )
                        }
                    } else {
                        Objects.requireNonNull(activity)
                        val snackbar = Snackbar.make(
                            activity.findViewById(android.R.id.content),
                            2132017773, Snackbar.LENGTH_LONG
                        )

                        val view = snackbar.view // Get snackbar's view

                        val textView = view.findViewById<TextView>(
                            R.id.snackbar_text
                        ) // Get snackbar's text view

                        // Change snackbar's text color
                        textView.setTextColor(
                            ContextCompat.getColor(
                                activity, 2131100815
                            )
                        )

                        // Set snackbar's background color
                        view.setBackgroundColor(
                            ContextCompat.getColor(
                                activity, 2131099973
                            )
                        )
                        snackbar.show()
                    }
                } catch (e: NumberFormatException) {
                    // Unparseable text leaves the options untouched and shows the out-of-range
                    // snackbar.
                    val snackbar = SnackbarFactory.make(activity, android.R.id.content, 2132017773, Snackbar.LENGTH_LONG)
                    SnackbarColors.setBackgroundAndShow(
                        activity, 2131099973,
                        SnackbarStyler.styleText(
                            activity, 2131100815,
                            snackbar.view.findViewById<TextView>(R.id.snackbar_text), snackbar
                        ), snackbar
                    )
                }
            }
        }
    }

    /**
     * Only the selected row's position is used; the dialog, view and text are ignored.
     */
    override fun onSelection(dialog: MaterialDialog, itemView: View, position: Int, text: CharSequence?) = d(position)

    /**
     * Sorts the activity's image list in place, with a different comparator for each option from 0
     * to 3, then hands the same list to the adapter and redraws every row. Any other option throws
     * IllegalArgumentException before the adapter is touched.
     */
    fun d(sortOption: Int) {
        val rearrangeImages = any1 as RearrangeImages
        val images = rearrangeImages.images
        when (sortOption) {
            0 -> {
                Collections.sort(images, com.applovin.exoplayer2.g.f.e_2(1))
            }
            1 -> {
                Collections.sort(images, com.applovin.exoplayer2.j.l_2(2))
            }
            2 -> {
                Collections.sort(images, IndexedComparator(1))
            }
            3 -> {
                Collections.sort(images, FileComparator(0))
            }
            else -> {
                throw IllegalArgumentException("Invalid sort option. Sort option must be in [0; 3] range!")
            }
        }

        val adapter: RearrangeImagesAdapter = rearrangeImages.adapter
        adapter.contactList = rearrangeImages.images
        adapter.notifyDataSetChanged()
    }

    override fun onAction() {
        (any1 as TextToPdfFragment).updateOptions()
    }

    /**
     * Kind 1 is a DeferrableSurface's termination completer, every other kind a SurfaceOutputImpl's
     * close completer; the served CameraX keeps both private, so neither can be attached here.
     */
    override fun attachCompleter(d: CallbackToFutureAdapter.Completer<Void>): Any? {

        when (kind) {

            // DeferrableSurface and SurfaceOutputImpl keep the completer in private fields
            // (mTerminationCompleter under mLock, mCloseFutureCompleter) that no public member sets.
            1 -> {
                throw UnsupportedOperationException("DeferrableSurface.mTerminationCompleter")
            }
        }
        throw UnsupportedOperationException("SurfaceOutputImpl.mCloseFutureCompleter")
    }

    fun updateSessionIfOpened() {
        val session = any1 as CaptureSession
        // The OPENED check and the repeating request run under the session lock, so code taking
        // the same lock can't change the state between them.
        synchronized(session.mSessionLock) {
            if (session.mState == CaptureSession.State.OPENED) {
                // In any other state the call does nothing, and the repeating request uses the
                // session's config as it stands at that moment.
                session.issueRepeatingCaptureRequests(session.mSessionConfig)
            }
        }
    }

    override fun getPaint(): PaintStyle {

        // Returns the paint of the shape's fill style, read afresh on each call.
        return (any1 as XSLFSimpleShape).fillStyle.paint
    }

    /**
     * GONE hides the view and also removes it from layout, so it takes no space.
     */
    override fun onDone() {

        (any1 as View).visibility = View.GONE
    }

    override fun invoke(listener: Any?) {

        com.applovin.exoplayer2.a.a_2.M(
            any1 as com.applovin.exoplayer2.a.b_2.a_2,
            listener as com.applovin.exoplayer2.a.b_2
        )
    }

    /**
     * Calls searchFiles with a null query when the view closes. Returning false leaves SearchView
     * to run its default close handling.
     */
    override fun onClose(): Boolean {

        (any1 as ViewFilesFragment).searchFiles(null as String?)
        return false
    }

    /**
     * The display is passed on as received and may be null.
     */
    override fun onDefaultDisplayChanged(display: Display?) {
        com.applovin.exoplayer2.m.m_2.a(
            any1 as com.applovin.exoplayer2.m.m_2,
            display
        )
    }

    override fun releaseOutputBuffer(outputBuffer: com.applovin.exoplayer2.c.i_2) {
        com.applovin.exoplayer2.i.c_2.a(
            any1 as com.applovin.exoplayer2.i.c_2,
            outputBuffer as com.applovin.exoplayer2.i.k_2
        )
    }

    override fun run() {
        val screen: BaseActivity = any1 as CroppingActivityV3
        // A null delegate fails here, before the crop cache is cleared.
        Objects.requireNonNull<Any>(screen.delegate)
        FileNameConstants.clearCache()
    }

    /**
     * Kind 13 sends the task to Utils together with the CountDownLatch held in any1; every other
     * kind treats any1 as a FirebaseRemoteConfig.
     */
    override fun then(task: Task<Any?>): Any? {

        return when (kind) {

            13 -> {
                Utils.b(any1 as CountDownLatch, task)
            }

            else -> {
                FirebaseRemoteConfig.b(any1 as FirebaseRemoteConfig, task)
            }
        }
    }
}
