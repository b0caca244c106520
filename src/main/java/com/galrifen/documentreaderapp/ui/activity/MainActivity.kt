/*
 * Hosts the app's main screen: it binds the layout by hand, connects the bottom navigation to a
 * navigation controller, and sends incoming intents (opened files, notification taps, deep-link
 * values) to the document reader or to a tab. handleIntent does all of this routing and is called
 * from onCreate, onNewIntent and the deep-link receiver. It always reads the activity's current
 * intent, which onNewIntent replaces first. Local broadcasts link it to other screens: deep links
 * and refresh requests are received from onCreate to onDestroy, tool requests only from onResume
 * to onPause. checkAppLaunch runs launch-count prompts, update prompts and push-topic
 * subscription, and onActivityResult runs it again when request 530 does not return RESULT_OK.
 */
package com.galrifen.documentreaderapp.ui.activity

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import adrequest.LoadAdData
import applisteners.AppListener
import bindings.MainBinding
import cache.DocListCache
import app.share2.MainActivityCallback
import callbacks.ShareActionCallback
import app.share2.ShareCallback
import app.language.ui.ActionClickListener
import com.app.filemanager.FetchFileManager
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.messaging.FirebaseMessaging
import com.galrifen.documentreaderapp.R
import com.galrifen.documentreaderapp.enums.ShareOptions
import com.galrifen.documentreaderapp.ui.fragment.DashboardFragment
import com.galrifen.documentreaderapp.ui.model.MediaData
import com.galrifen.documentreaderapp.ui.utils.FileFetcher
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import datarequests.DataManager
import engine.app.adshandler.AHandler
import engine.app.adshandler.AdState
import engine.app.adshandler.GcmRequestCallback
import engine.app.adshandler.GcmTopicHandler
import engine.app.adshandler.MapperClickRunnable
import engine.app.adshandler.TopicSubscribeListener
import engine.app.adshandler.TopicUnsubscribeListener
import engine.app.adshandler.VersionTopicSubscribeListener
import engine.app.fcm.GCMPreferences
import engine.app.openads.AppOpenAdsHandler
import engine.app.rest.request.DataRequest
import engine.app.rest.rest_utils.RestUtils
import engine.app.server.v2.DataHubConstant
import engine.app.server.v2.Slave
import app.toast.getHistoryDao
import app.toast.getThemePreferences
import app.fetch.FileActions
import app.databinding.HeaderBinding
import app.helper.MoreAppsHelper
import inappupdate.InAppUpdateHelper
import inappupdate.UpdateFailureListener
import inappupdate.UpdateListener
import inappupdate.UpdateSuccessListener
import languages.LanguageBinding
import logging.DebugLog
import refresh.RefreshListener
import app.ui.callback.SwitchCallback
import app.folder.CallbackDispatcher
import com.galrifen.documentreaderapp.ui.newfileobserver.FileListeningService
import com.galrifen.documentreaderapp.ui.service.FileObserverService
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * shareFiles, refreshDashboard and checkAppLaunch implement the callback interfaces here, while
 * onFileRenameCalled only logs.
 */
class MainActivity : BaseActivity(), ShareActionCallback,
    ShareCallback, AppListener, MainActivityCallback, RefreshListener {

    /**
     * Both are set in onCreate before handleIntent runs and before any receiver is registered, so
     * every later use finds them initialised.
     */
    private lateinit var navHostFragment: NavHostFragment
    private lateinit var navController: NavController
    private var permissionRequested = false;
    private var externalAppOpened = false

    companion object{
        val defaultIndex=0

    }

    /**
     * Created once per activity instance in onCreate and kept so onActivityResult can unregister
     * its update listener.
     */
    private var inAppUpdateHelper: InAppUpdateHelper? = null

    override fun inflateBinding(): ViewBinding {
        // Binds the main layout by hand, failing on any missing required view
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        // id always names the view being looked up, so whichever break@missing fires leaves it on
        // the missing view, and the throw after the outer loop reports that view. For example, if
        // bottom_nav is absent, id was just set to R.id.bottom_nav and the exception names it.
        var id = R.id.banner_layout
        // Each do-while(false) body runs exactly once, and the labels let a failed lookup jump
        // straight to the matching throw.
        missing@ do {
            val bannerLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: break@missing
            id = R.id.bottom_nav
            val bottomNav = ViewBindings.findChildViewById<BottomNavigationView>(view, id) ?: break@missing
            id = R.id.main_card
            // The result is discarded: the card only has to exist for binding to succeed.
            ViewBindings.findChildViewById<CardView>(view, id) ?: break@missing
            id = R.id.main_divider
            val divider = ViewBindings.findChildViewById<View>(view, id) ?: break@missing
            // A root that is not a RelativeLayout fails here with a ClassCastException, not with
            // the missing-view exception.
            val root = view as RelativeLayout
            id = R.id.toolbar_layout
            val toolbarView = ViewBindings.findChildViewById<View>(view, id) ?: break@missing
            var toolbarChildId = R.id.iv_start
            // Lookups inside the toolbar are tracked in toolbarChildId, so a break@toolbarMissing
            // reaches the throw that names the missing toolbar child.
            toolbarMissing@ do {
                val startIcon =
                    ViewBindings.findChildViewById<ImageView>(toolbarView, toolbarChildId) ?: break@toolbarMissing
                toolbarChildId = R.id.iv_action
                val actionIcon =
                    ViewBindings.findChildViewById<ImageView>(toolbarView, toolbarChildId) ?: break@toolbarMissing
                toolbarChildId = R.id.iv_end
                val endIcon =
                    ViewBindings.findChildViewById<ImageView>(toolbarView, toolbarChildId) ?: break@toolbarMissing
                val toolbarRoot = toolbarView as RelativeLayout
                toolbarChildId = R.id.toolbar
                val toolbar =
                    ViewBindings.findChildViewById<Toolbar>(toolbarView, toolbarChildId) ?: break@toolbarMissing
                toolbarChildId = R.id.tv_title
                val title =
                    ViewBindings.findChildViewById<TextView>(toolbarView, toolbarChildId) ?: break@toolbarMissing
                val toolbarLayout = LanguageBinding(
                    toolbarRoot, startIcon, actionIcon, endIcon, toolbarRoot,
                    toolbar, title
                )
                // These two lookups sit inside the inner loop but break the outer label, so a
                // missing nav host or header is reported through id.
                id = R.id.navHostFragment
                ViewBindings.findChildViewById<FragmentContainerView>(view, id) ?: break@missing
                id = R.id.header_layout
                val headerView = ViewBindings.findChildViewById<View>(view, id) ?: break@missing
                // Returning from here leaves both loops, so the throws run only when some lookup
                // failed.
                return MainBinding(
                    root, bannerLayout, bottomNav, divider, toolbarLayout,
                    HeaderBinding.bind(headerView)
                )
            } while (false)
            val resourceName = toolbarView.resources.getResourceName(toolbarChildId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        } while (false)
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onFileRenameCalled() {
        Log.d("onFileRenameCalled", true.toString())
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Only the exact string "1" shows the action icon; any other value, null included, hides
        // it.
        if (Slave.ETC_2 == "1") {
            (binding as MainBinding).toolbarLayout.actionIcon.visibility = View.VISIBLE
        } else {
            (binding as MainBinding).toolbarLayout.actionIcon.visibility = View.GONE
        }
        // The same preference is checked again in onDestroy, which starts the service again there.
        if (getThemePreferences().getBoolean("NOTIFICATION_PREF", false)) {
            startNotificationService()
        }
        // Only logs the saved count under "All", which is 0 when it was never stored.
        val sharedPreferences =
            getSharedPreferences("MyFilesPrefs", Context.MODE_PRIVATE)
        Log.d(
            "fetchFilesSize",
            "total saved files-${sharedPreferences?.getInt("All", 0) ?: "null"}"
        )
        GCMPreferences(this)

        //Update Checker Configuration
        if (inAppUpdateHelper == null) {
            inAppUpdateHelper = InAppUpdateHelper()
            inAppUpdateHelper!!.context = this
        }
        inAppUpdateHelper?.let { helper ->
            val appUpdateManager = AppUpdateManagerFactory.create(helper.context!!)
            helper.appUpdateManager = appUpdateManager
            val appUpdateInfo: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
            // Stored on the helper so onActivityResult can unregister this same listener after a
            // failed update flow.
            helper.updateListener = UpdateListener(helper)
            appUpdateInfo.addOnSuccessListener(UpdateSuccessListener(helper, this))
                .addOnFailureListener(UpdateFailureListener(this))
        }
        // The cast needs a NavHostFragment under that ID, and inflateBinding has already required
        // the container view.
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        navController = navHostFragment.navController
        (binding as MainBinding).bottomNav.itemIconTintList = null
        val bottomNav: NavigationBarView = (binding as MainBinding).bottomNav
        // Setting selectedItemId elsewhere, as the deep-link and notification paths do, behaves
        // like a tap and also goes through this listener.
        bottomNav.setOnItemSelectedListener(
            SwitchCallback(
                5,
                this,
                navController
            )
        )
        // The destination listener lives as long as navController, so it gets only a weak
        // reference to the bottom bar.
        val bottomNavRef: WeakReference<NavigationBarView> =
            WeakReference<NavigationBarView>(bottomNav)
        // Both destination listeners run on every destination change.
        navController.addOnDestinationChangedListener(
            AppNavListener(
                bottomNavRef, navController,
                this
            )
        )
        navController.addOnDestinationChangedListener(
            NavChangeListener(
                this
            )
        )
        // Runs only after navController and the bottom bar listener are ready, because routing may
        // select a tab or navigate.
        handleIntent(null)
        // Deep links handed over while the home screen runs ("click_type"/"click_value").
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(clickReceiver, android.content.IntentFilter("DEEPLINK_CLICK"))
        // A delete, rename, saved result or theme change elsewhere: the home counts load again.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(refreshReceiver, android.content.IntentFilter("Refetch_File_Manager_Data"))
        (binding as MainBinding).headerLayout.imageOne.visibility = View.GONE
        (binding as MainBinding).headerLayout.imageTwo.visibility = View.GONE
        // Without the permission neither the file-manager fetch nor the hidden-folder cleanup
        // runs. The cleanup runs on the IO dispatcher so onCreate does not wait for file deletion.
        if (isPermissionGranted()) {
            FetchFileManager.startFileManagerFetching(
                this@MainActivity,
                FetchCallback()
            )
            lifecycleScope.launch(Dispatchers.IO) {
                FileUtils2.deleteDirectoryTree(
                    this@MainActivity,
                    FileUtils2.getHiddenDocsDir()
                )
            }
        }
        val fragmentToOpen = intent.getStringExtra("fragmentToOpen")
        // Only the exact value "OCR Reader" matches. The navigation happens after handleIntent, so
        // this destination ends up on top of any deep-link navigation.
        if (fragmentToOpen != null && fragmentToOpen == "OCR Reader") {
            navController.navigate(R.id.OCR_Frag)
        }
        (binding as MainBinding).toolbarLayout.actionIcon.setOnClickListener(
            ActionClickListener(
                this,
                12
            )
        )
        (binding as MainBinding).bannerLayout.addView(
            createBanner(
                "MAIN_ACTIVITY"
            )
        )
    }

    /**
     * Property initialisers run during construction, so this receiver already exists when onCreate
     * registers it, even though it is declared later. Only type "deeplink" (any case) is acted on,
     * and any exception from routing is swallowed. handleIntent still reads click_type from the
     * activity's own intent, so a value passed from here takes effect only when that intent
     * carries a click_type.
     */
    private val clickReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val type = intent.getStringExtra("click_type")
            val value = intent.getStringExtra("click_value")
            if (type != null && value != null) {
                try {
                    if (type.equals("deeplink", ignoreCase = true)) {
                        handleIntent(value)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * A broadcast without data_refresh_listener set to true is ignored.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getBooleanExtra("data_refresh_listener", false)) refreshDashboard()
        }
    }

    /**
     * The value parameter only replaces click_value. Every flag and the click type still come from
     * the activity's current intent. A file-open intent (from_action_view or "Noti Click") is
     * handled first and returns, so its deep-link extras are not looked at.
     */
    public fun handleIntent(value: String?) {
        if (intent != null) {
            val intentFlag = intent.getBooleanExtra("from_action_view", false)
            val notiFlag = intent.getBooleanExtra("Noti Click", false)
            Log.d("TAG", "onCreateViewNoti: >>> 33" + intentFlag + " " + notiFlag)
            // Selects the settings tab and turns off the app-open ad, then carries on, so the same
            // intent can still open a file or follow a deep link.
            if (intent.getBooleanExtra("SERVICE_NOTI_CLICK", false)) {
                AppOpenAdsHandler.isAppOpenAdAllowed = false
                (binding as MainBinding).bottomNav.selectedItemId = R.id.settingsFragment
            }
            if (intentFlag || notiFlag) {
                // Prepare for mapper open
                prepareMapperOpen()
                val newFilePath = intent.getStringExtra("New FILE PATH")
                lifecycleScope.launch(Dispatchers.IO) {
                    // A notification tap takes priority and uses "New FILE PATH". Otherwise
                    // "myFilePath" is used, and without it the coroutine ends and no reader is
                    // opened.
                    val fileUriString: String = if (notiFlag) {
                        AppOpenAdsHandler.isAppOpenAdAllowed = false
                        newFilePath.toString()
                    } else {
                        Log.d("elseExceutedd", "true")
                        val myFilePath = intent.getStringExtra("myFilePath") ?: return@launch
                        Log.d("handleMapper", "fileUriString: ".plus(myFilePath))
                        myFilePath
                    }
                    // A path that does not exist still builds a MediaData, because File.length and
                    // File.lastModified both return 0 for a missing file.
                    val file = File(fileUriString)
                    Log.d("MainActivity", "handleMapperfILE A13 : " + file)

                    val data = MediaData()
                    data.mediaPath = file.absolutePath
                    data.mediaTitle = file.name
                    data.mediaSize = file.length()
                    data.dateModified = file.lastModified()
                    data.uri = Uri.fromFile(file)
                    data.mediaMimeType = FileActions.getMimeType(data.mediaPath)

                    Log.d("MainActivity", "handleMapper A13 : "+fileUriString+" "+data.mediaPath)

                    // The history lookup runs on the IO dispatcher. A history entry supplies the
                    // bookmark flag, and its date becomes the last-viewed time only when the entry
                    // is marked viewed. With no entry the file is simply not bookmarked.
                    val historyEntry = this@MainActivity.getHistoryDao().findByPath(data.mediaPath)
                    Log.d("MainActivity","handleMapper A13 : "+historyEntry)
                    if (historyEntry != null) {
                        data.setBookmark(historyEntry.bookmarked)
                        if (historyEntry.viewed) {
                            data.setLastViewed(
                                FileUtils2.parseDate(
                                    historyEntry.date
                                )
                            )
                        }
                    } else {
                        data.setBookmark(false)
                    }

                    // The suffix test is case-sensitive, so "A.PDF" skips the encryption check and
                    // keeps the default lock state.
                    if (data.getMediaPath()
                            .endsWith(".pdf")
                    ) {
                        data.setLock(FileUtils2.isEncryptedPdf(data.getMediaPath()))
                    }

                    // UI work and starting the activity need the main thread, so this block
                    // switches back to it.
                    withContext(Dispatchers.Main) {
                        dismissLoading()
                        // The reader gets only a boolean extra, and the file itself is passed
                        // through DocListCache.selectedFile, which must be set before the activity
                        // starts.
                        DocListCache.selectedFile = data
                        startActivity(
                            Intent(
                                this@MainActivity,
                                DocReaderMainActivity::class.java
                            ).apply {
                                putExtra("PREVIEW FROM RECENT OR FILE MANAGER", true)
                            })

                        // Remove the mapper extras from the intent
                        intent.removeExtra("from_action_view")
                        intent.removeExtra("Noti Click")
                        intent.removeExtra("file_uri")
                        intent.removeExtra("New FILE PATH")
                        intent.removeExtra("SERVICE_NOTI_CLICK")
                    }
                }
                return
            }
            // The click type only has to be present. The value alone picks the action, and unknown
            // values do nothing.
            val clickType = intent.getStringExtra("click_type")
            val clickValue = value ?: intent.getStringExtra("click_value")

            if (clickType != null && clickValue != null) {
                when (clickValue) {
                    "DL_RECENT_FILES" -> {
                        (binding as MainBinding).bottomNav.selectedItemId = R.id.recentFileFragment

                    }

                    "DL_SETTINGS" -> {
                        (binding as MainBinding).bottomNav.selectedItemId = R.id.settingsFragment

                    }

                    "DL_ALL_Files" -> {
                        // The three dashboard cases differ only in pageToOpen, and each one sends
                        // fromMapper set to true.
                        val bundle = Bundle().apply {
                            putBoolean("fromMapper", true)
                            putString("pageToOpen", "All")
                        }
                        navController.navigate(R.id.dashBoard_Fragment, bundle)

                    }

                    "DL_PDF_FILES" -> {
                        val bundle = Bundle().apply {
                            putBoolean("fromMapper", true)
                            putString("pageToOpen", "PDF")
                        }
                        navController.navigate(R.id.dashBoard_Fragment, bundle)
                    }

                    "DL_TOOLS" -> {
                        val bundle = Bundle().apply {
                            putBoolean("fromMapper", true)
                            putString("pageToOpen", "OPEN MORE TOOL")
                        }
                        navController.navigate(R.id.dashBoard_Fragment, bundle)

                    }
                }
            }
        }
    }

    override fun checkAppLaunch() {
        val topicHandler =
            AHandler.getInstance()
        // Records this class as the dashboard and stamps the current time as the full-ad exit
        // timing.
        var gcmPreferences = GCMPreferences(this)
        gcmPreferences.setDashboardName(MainActivity::class.java.getName())
        gcmPreferences.setFullAdsTimingExits(System.currentTimeMillis())
        // Purchasers skip the launch prompts and the full-ad preload, but still reach the update
        // check and topic handling below.
        if (!Slave.hasPurchased(this)) {
            DebugLog.log("CHECK CHECK 1 PRO " + Slave.IS_PRO)
            DebugLog.log("CHECK CHECK 2 WEEKLY " + Slave.IS_WEEKLY)
            DebugLog.log("CHECK CHECK 3 MONTHLY " + Slave.IS_MONTHLY)
            DebugLog.log("CHECK CHECK 4 QUARTERLY " + Slave.IS_QUARTERLY)
            DebugLog.log("CHECK CHECK 5 HALF_YEARLY " + Slave.IS_HALFYEARLY)
            DebugLog.log("CHECK CHECK 6 YEARLY " + Slave.IS_YEARLY)
            DebugLog.log("here inside applaunch 02")
            var checkExecute = false
            // The non-repeat entries are checked in list order, and the first match stops the
            // loop. Within one entry, rate is tested before exit, and exit before remove-ads. For
            // example, at launch 5 an entry with rate 3 and exit 5 shows the start page.
            if (Slave.LAUNCH_NON_REPEAT_COUNT != null && Slave.LAUNCH_NON_REPEAT_COUNT.size > 0) {
                for (i in 0 until Slave.LAUNCH_NON_REPEAT_COUNT.size) {
                    val launch_rate =
                        MoreAppsHelper.parseCount(Slave.LAUNCH_NON_REPEAT_COUNT[i].launch_rate)
                    val launch_exit =
                        MoreAppsHelper.parseCount(Slave.LAUNCH_NON_REPEAT_COUNT[i].launch_exit)
                    // launch_full is parsed and logged but never compared.
                    val launch_full =
                        MoreAppsHelper.parseCount(Slave.LAUNCH_NON_REPEAT_COUNT[i].launch_full)
                    val launch_removeads =
                        MoreAppsHelper.parseCount(Slave.LAUNCH_NON_REPEAT_COUNT[i].launch_removeads)
                    DebugLog.log(
                        ("handle launch count  "
                                + DataHubConstant.APP_LAUNCH_COUNT) + " " + launch_rate + " " + launch_exit + " " + launch_full + " " + launch_removeads
                    )
                    if (DataHubConstant.APP_LAUNCH_COUNT == launch_rate) {
                        DebugLog.log("handle launch prompt inside 1 rate")
                        if (topicHandler.adState == null) {
                            topicHandler.adState = AdState()
                        }
                        topicHandler.adState.showRatePrompt(false, this)
                        checkExecute = true
                        break
                    } else if (DataHubConstant.APP_LAUNCH_COUNT == launch_exit) {
                        DebugLog.log("handle launch prompt ding check inside 2 cp start")
                        AHandler.showCpStartPage(this)
                        checkExecute = true
                        break
                    } else if (DataHubConstant.APP_LAUNCH_COUNT == launch_removeads) {
                        DebugLog.log("handle launch prompt inside 4 removeads")
                        AHandler.showRemoveAdsPrompt(this, "v2CallonAppLaunch")
                        checkExecute = true
                        break
                    }
                }
            }
            // The repeat rules apply only when no non-repeat entry matched, and at most one of
            // them runs, in the order exit, rate, remove-ads. For example, at launch 6 with
            // LAUNCH_REPEAT_EXIT "3", 6 % 3 == 0 shows the start page.
            if (!checkExecute) {
                DebugLog.log(
                    ("handle launch prompt repease "
                            + DataHubConstant.APP_LAUNCH_COUNT) + " " + Slave.LAUNCH_REPEAT_FULL_ADS + "  " + Slave.LAUNCH_REPEAT_EXIT + "  " + Slave.LAUNCH_REPEAT_RATE
                )
                if (Slave.LAUNCH_REPEAT_EXIT != null && !Slave.LAUNCH_REPEAT_EXIT.equals(
                        "",
                        ignoreCase = true
                    )
                    && DataHubConstant.APP_LAUNCH_COUNT % MoreAppsHelper.parseCount(Slave.LAUNCH_REPEAT_EXIT) == 0
                ) {
                    DebugLog.log("handle launch prompt inside 12 cp exit")
                    AHandler.showCpStartPage(this)
                } else if (Slave.LAUNCH_REPEAT_RATE != null && !Slave.LAUNCH_REPEAT_RATE.equals(
                        "",
                        ignoreCase = true
                    ) && DataHubConstant.APP_LAUNCH_COUNT % MoreAppsHelper.parseCount(
                        Slave.LAUNCH_REPEAT_RATE
                    ) == 0
                ) {
                    DebugLog.log("handle launch prompt inside 11 rate")
                    if (topicHandler.adState == null) {
                        topicHandler.adState = AdState()
                    }
                    topicHandler.adState.showRatePrompt(false, this)
                } else if (Slave.LAUNCH_REPEAT_REMOVEADS != null && !Slave.LAUNCH_REPEAT_REMOVEADS.equals(
                        "",
                        ignoreCase = true
                    ) && DataHubConstant.APP_LAUNCH_COUNT % MoreAppsHelper.parseCount(
                        Slave.LAUNCH_REPEAT_REMOVEADS
                    ) == 0
                ) {
                    DebugLog.log("handle launch prompt inside 14 removeads")
                    AHandler.showRemoveAdsPrompt(this, "v2CallonAppLaunch")
                }
            }
            println("BBB AHandler.onFullAdLoaded111..." + Slave.hasPurchased(this))
            // The purchase state is checked again before the full page ad is preloaded under the
            // "MAIN_ACTIVITY" key.
            if (!Slave.hasPurchased(this)) topicHandler.getNewNavCacheFullPageAd(
                this,
                "MAIN_ACTIVITY",
                LoadAdData().apply { index = 0 }
            )
        }


        //Update check
        if (topicHandler.adState == null) {
            // adState may still be null here, either for purchasers or when no rate prompt created
            // it, so it is created before the update check.
            topicHandler.adState = AdState()
        }
        try {
            // Type "1" prompts on any launch where the installed version differs from
            // UPDATES_version, and passes true. Exceptions from this check are caught and printed.
            if (Slave.UPDATES_updateTYPE == "1" && topicHandler.adState.getAppVersion(this) != Slave.UPDATES_version) {
                topicHandler.adState.showUpdatePrompt(this, Slave.UPDATES_prompttext, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        DebugLog.log("checking " + Slave.UPDATES_updateTYPE)
        // Type "2" prompts only on every third launch (3, 6, 9, ...) and passes false. This check
        // has no try/catch around it.
        if (Slave.UPDATES_updateTYPE == "2" && topicHandler.adState.getAppVersion(this) != Slave.UPDATES_version) {
            if (DataHubConstant.APP_LAUNCH_COUNT % 3 == 0) {
                topicHandler.adState.showUpdatePrompt(this, Slave.UPDATES_prompttext, false)
            }
        }

        //GCM and Topic Async Handler
        /* Create Topics to subscribe and save in preference */
        val gcmTopicHandler =
            GcmTopicHandler(this@MainActivity)
        println("353 Logs >> 00")
        // The registration request is sent on a virtual device, when registration was never
        // recorded, or when the stored ID is "NA". It is sent only if the data manager allows a
        // request.
        if ((RestUtils.isVirtual(gcmTopicHandler.context)
                    || !gcmTopicHandler.preferences.gcmRegister
                    || gcmTopicHandler.preferences.gcmid.equals(
                "NA",
                ignoreCase = true
            ))
        ) {
            println("353 Logs >> 01")
            val request = DataRequest()
            val mainDataManager = DataManager(
                gcmTopicHandler.context,
                GcmRequestCallback(gcmTopicHandler),
                2
            )
            mainDataManager.apiClient.gcmId = gcmTopicHandler.preferences.gcmid
            if (mainDataManager.canRequest()) {
                mainDataManager.apiClient.execute(
                    mainDataManager.requestType,
                    mainDataManager.requestUrl,
                    request
                )
            }
            println("EngineHandler.doGCMRequest already register")
        }
        // Topics are rebuilt when the stored topic version differs from the current version or
        // when not all topics have been registered.
        if (!RestUtils.getVersion(gcmTopicHandler.context)
                .equals(
                    gcmTopicHandler.preferences.topicAppVersion.toString(),
                    ignoreCase = true
                )
            || !gcmTopicHandler.preferences.registerAllTopics
        ) {
            // Each topic name joins a prefix and a value, so app version 12 gives "AV_12". The day
            // and month topics share the "DT_" prefix.
            val strCountry = "C_" + RestUtils.getCountryCode(gcmTopicHandler.context)
            gcmTopicHandler.appVersionTopic = "AV_" + RestUtils.getVersion(gcmTopicHandler.context)
            val strOS = "OS_" + RestUtils.getOSVersion(gcmTopicHandler.context)
            val strDevice = "DV_" + RestUtils.getDeviceVersion(gcmTopicHandler.context)
            var topic_day = "DT_" + RestUtils.getDateofLos_Angeles()
            val topic_month = "DT_" + RestUtils.getMonthofLos_Angeles()
            // If the Los Angeles date fails validation, the day topic falls back to the local date
            // of the current time.
            if (!RestUtils.validateJavaDate(RestUtils.getDateofLos_Angeles())) {
                topic_day = "DT_" + RestUtils.getDate(System.currentTimeMillis())
                println("EngineHandler.createTopics not valid $topic_day")
            }
            gcmTopicHandler.topics = ArrayList()
            gcmTopicHandler.topics.add("all")
            gcmTopicHandler.topics.add(strCountry)
            gcmTopicHandler.topics.add(gcmTopicHandler.appVersionTopic)
            gcmTopicHandler.topics.add(strOS)
            gcmTopicHandler.topics.add(strDevice)
            gcmTopicHandler.topics.add(topic_day)
            gcmTopicHandler.topics.add(topic_month)
            gcmTopicHandler.subscribedTopics = ArrayList()
            println("EngineHandler.createTopics " + gcmTopicHandler.preferences.allSubscribeTopic)
            println("EngineHandler.createTopics topic ver " + gcmTopicHandler.appVersionTopic + " " + gcmTopicHandler.preferences.topicAppVersion)
            // There are three cases. If not everything is subscribed, every topic is subscribed.
            // If only the version topic changed, the old one is unsubscribed and the new one
            // subscribed. Otherwise the topic list is registered if that has not been done yet.
            if (!gcmTopicHandler.preferences.allSubscribeTopic) {
                for (i in gcmTopicHandler.topics.indices) {
                    val topic = gcmTopicHandler.topics[i]
                    // A topic whose subscribe call throws is only printed, and the loop goes on
                    // with the next topic.
                    try {
                        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(
                            TopicSubscribeListener(gcmTopicHandler, topic)
                        )
                    } catch (e: java.lang.Exception) {
                        println("Subscribed to " + topic + " topic failed " + e.message)
                    }
                }
            } else if (!gcmTopicHandler.appVersionTopic.equals(
                    gcmTopicHandler.preferences.topicAppVersion,
                    ignoreCase = true
                )
            ) {

                val oldTag = gcmTopicHandler.preferences.topicAppVersion
                val newTag = gcmTopicHandler.appVersionTopic
                val mFirebaseMessaging = FirebaseMessaging.getInstance()

                //Unsubscribing old App version
                mFirebaseMessaging.unsubscribeFromTopic(oldTag).addOnCompleteListener(
                    TopicUnsubscribeListener(oldTag)
                )
                //Subscribe to new App version
                mFirebaseMessaging.subscribeToTopic(newTag).addOnCompleteListener(
                    VersionTopicSubscribeListener(gcmTopicHandler, newTag)
                )
            } else {
                println("EngineHandler.createTopics hi meeenuuu ")
                if (!gcmTopicHandler.preferences.registerAllTopics) {
                    gcmTopicHandler.registerTopics(gcmTopicHandler.topics)
                }
            }
        }
        // Handler() binds to this thread's looper, so the runnable runs on the main thread about
        // two seconds later.
        val handler = Handler()
        handler.postDelayed(MapperClickRunnable(topicHandler, this), 2000)


        // The DocListCache instance serves as the load callback for the rewarded ad, which is
        // requested only for non-purchasers when the status is "true".
        val rewardedLoadCallback = DocListCache()
        // Load rewarded ad if not purchased
        if (!Slave.hasPurchased(this) && Slave.REWARDED_VIDEO_status == "true") {
            topicHandler.getNewNavCacheRewardedAds(this, LoadAdData().apply { index = 0 }, rewardedLoadCallback)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // setIntent has to come first because handleIntent reads only the activity's current
        // intent.
        setIntent(newIntent)
        handleIntent(null)
        val pdfGridGoToFilePath = newIntent.getStringExtra("pdf_grid_file_path")
        // A non-empty "pdf_grid_file_path" opens the PDF screen, and the path is passed as
        // "file_path".
        if (pdfGridGoToFilePath != null && pdfGridGoToFilePath.isNotEmpty()) {
            val bundle = Bundle()
            bundle.putSerializable("file_path", pdfGridGoToFilePath)
            navController.navigate(R.id.pdf_Fragment, bundle)
        }
    }

    /** Back on the start tab goes to the engine's two-press exit; on another tab it goes back. */
    override fun onBackPressed() {
        if (navController.previousBackStackEntry != null) super.onBackPressed()
        else AHandler.getInstance().handleExitPress((binding as MainBinding).bannerLayout, this)
    }

    override fun onStop() {
        super.onStop()
        // onStop, onPause and onDestroy all broadcast "Refresh_File_Observer", so the observer
        // hears it at each of these stages.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("Refresh_File_Observer"))
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here matches the registration in onResume, so tool requests are handled
        // only while this screen is in front.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(toolRequestReceiver)
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("Refresh_File_Observer"))
    }

    /** The recent list's "OPEN MORE TOOL" requests (item menu tools, a locked PDF) open the tools host on the file; only while shown, as the reader takes its own. */
    private val toolRequestReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            startActivity(Intent(context, com.example.more_tools.activity.MainActivity::class.java).putExtras(intent))
        }
    }

    override fun onDestroy() {
        Log.d("MainActOnDestCalled", true.toString())
        Log.d("isNotiEnabled", getThemePreferences().getBoolean("NOTIFICATION_PREF", false).toString())
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent("Refresh_File_Observer"))
        super.onDestroy()
        // Unlike onCreate, this cleanup runs synchronously on the calling thread. It happens after
        // super.onDestroy.
        FileUtils2.deleteDirectoryTree(this, FileUtils2.getHiddenDocsDir())
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent("Refresh_File_Observer"))
        // These two unregistrations match the registrations made in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(clickReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver)
        // The notification service is started again on destroy when the preference is on, the same
        // check as in onCreate.
        if (getThemePreferences().getBoolean("NOTIFICATION_PREF", false)) {
            startNotificationService()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("mRequestCode", "$requestCode")
        // Request 530 is handled as the update flow. Any result other than RESULT_OK unregisters
        // the stored update listener and runs the launch checks again. A successful result does
        // nothing here.
        if (requestCode == 530) {
            if (resultCode != RESULT_OK) { // Update flow failed! Result code can be retrieved in resultCode.
                inAppUpdateHelper?.let { helper ->
                    helper.appUpdateManager?.let { manager ->
                        helper.updateListener?.let { manager.unregisterListener(it) }
                    }
                }
                checkAppLaunch()
            }
        } else if (requestCode == 0 && resultCode == RESULT_OK) {
            // File was selected
            if (data != null) {
                val uri = data.data
                if (uri != null) {
                    // Handle the selected URI
                    Log.d("testUri", "Selected file URI: $uri")
                    Log.d("FileChooser", "Selected file URI: $uri")
                }
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // Request 2 only logs the "resultKey" extra, and a null intent logs "null".
            val myResult = data?.getSerializableExtra("resultKey")
            Log.d("myResult", myResult.toString())
        }
    }

    override fun shareFiles(uriList: ArrayList<Uri>?, shareTo: ShareOptions) {
        // onRestart reads this flag to clear AppOpenAdsHandler.isAppOpenAdAllowed on return from the share target,
        // and then resets it.
        externalAppOpened = true
        // Each named option goes to shareToApp with a fixed target package, while MORE uses the
        // general share helper with no target package.
        when (shareTo) {
            ShareOptions.WHATSAPP -> shareToApp(
                shareTo,
                "com.whatsapp",
                uriList
            )

            ShareOptions.SKYPE -> shareToApp(
                shareTo,
                "com.skype.raider",
                uriList
            )

            ShareOptions.TEAMS -> shareToApp(
                shareTo,
                "com.microsoft.teams",
                uriList
            )

            ShareOptions.GMAIL -> shareToApp(
                shareTo,
                "com.google.android.gm",
                uriList
            )

            ShareOptions.MORE -> FileUtils2.shareFiles(this, uriList)
        }
    }

    /**
     * Runs when refreshReceiver gets its flag and through the refresh callback. Both data fetches
     * always run.
     */
    override fun refreshDashboard() {
        Log.d("DocReaderBaseActivity", "onActivityResult A13 : >>>22")
        FileFetcher.fetch(this, MasterRequestListener())
        FetchFileManager.startFileManagerFetching(this, RefreshFetchCallback())
        // Only the last fragment in the nav host is checked. The documents and format counts
        // reload only when that fragment is the dashboard, and on any other screen only the
        // fetches run.
        val currentFragment = navHostFragment.childFragmentManager.fragments.lastOrNull()
        val dashboardFragment = currentFragment as? DashboardFragment
        dashboardFragment?.loadDocuments(true)
        dashboardFragment?.showFormatCounts()
    }

    override fun onRestart() {
        super.onRestart()
        if (externalAppOpened) {
            AppOpenAdsHandler.isAppOpenAdAllowed = false
            externalAppOpened = false
        }
    }

    override fun onResume() {
        super.onResume()
        // The registration matches the unregister in onPause.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(toolRequestReceiver, android.content.IntentFilter("OPEN MORE TOOL"))
        if (permissionRequested) {
             permissionRequested=false
            if (ContextCompat.checkSelfPermission(
                    this, if (SDK_INT >= TIRAMISU) READ_MEDIA_IMAGES else READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
               permissionRequested=true
            }
            else{
                // The chooser accepts any MIME type, and its result comes back in onActivityResult
                // under request 0.
                val contentIntent = Intent(Intent.ACTION_GET_CONTENT)
                contentIntent.setType("*/*");
                // Always show the chooser
                startActivityForResult(Intent.createChooser(contentIntent, getString(R.string.select_file)), 0)
            }
        }
    }

    /** The action bars the inner screens switch between (MoreToolsFragment). */
    val vb: bindings.ActionBarsBinding by lazy { bindings.ActionBarsBinding.bind(binding.root) }

    fun isPurchased(): Boolean = Slave.hasPurchased(this)

    fun publishFirebaseEvent(screen: String, event: String) = logEvent(screen, event)

    /** The full ad of the tools page; [callback] runs once it is closed (at once when none is shown). */
    fun showInterstitialAd(callback: app.listener.AdCloseCallback) {
        AHandler.getInstance().showFullAds(this, "MORE_TOOLS_FRAGMENT", "default")
        callback.onAdClosed()
    }

    // Set when the system notification settings are opened from Settings.
    var openedNotificationSettings = false

    /**
     * Uses the same permission check that onCreate uses to decide whether files are fetched.
     */
    fun hasManageFilePermission(): Boolean = isPermissionGranted()

    /** Starts the new-file services with the known documents while the preference is on, else stops them. */
    fun updateFileListeningService() {
        // When the preference is on, only FileObserverService is started, and the "All" documents
        // are fetched and handed to CallbackDispatcher.
        if (getThemePreferences().getBoolean("NOTIFICATION_PREF", false)) {
            startService(Intent(this, FileObserverService::class.java))
            FileUtils2.fetchDocFiles(this, "All") { CallbackDispatcher(this, 7).invoke(it) }
        } else {
            // When the preference is off, both services are stopped, even though this method only
            // ever starts one of them.
            stopService(Intent(this, FileObserverService::class.java))
            stopService(Intent(this, FileListeningService::class.java))
        }
    }
}
