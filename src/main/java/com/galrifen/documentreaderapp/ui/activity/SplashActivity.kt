package com.galrifen.documentreaderapp.ui.activity

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import adrequest.LoadAdData
import binding.ItemBinding
import binding.SplashBinding
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import engine.app.adshandler.AHandler
import engine.app.fcm.GCMPreferences
import engine.app.server.v2.DataHubConstant
import engine.app.server.v2.DataHubPreference
import engine.app.server.v2.Slave

/**
 * The launcher. Counts the launch, caches the full ad, shows the splash banner, runs the launch
 * ad (SplashListener) and then opens MainActivity with the extras it was started with.
 * Its start-up follows initializeSplash in androidx/camera/camera2/internal/i_2.kt, which cannot
 * be built yet; the ads config and billing queries it also starts are left to that file.
 */
class SplashActivity : AppCompatActivity() {

    private var binding: SplashBinding? = null
    var gcmPreferences: GCMPreferences? = null
    var handler: Handler? = null
    private var launched = false
    val launchRunnable = Runnable { launchApp() }

    fun requireBinding(): ItemBinding = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        gcmPreferences = GCMPreferences(this)
        initializeSplash()
    }

    private fun initializeSplash() {
        val adsHandler = AHandler.getInstance()
        GCMPreferences(this).setSplashName(SplashActivity::class.java.name)
        val preference = DataHubPreference(this)
        var info: ApplicationInfo? = null
        try {
            info = packageManager.getApplicationInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }
        preference.setAppName(if (info != null) packageManager.getApplicationLabel(info).toString() else "Dear")
        preference.setAppLaunchCount(preference.getAppLaunchCount() + 1)
        DataHubConstant.APP_LAUNCH_COUNT = preference.getAppLaunchCount()
        Log.d("SplashActivity", "launch count " + DataHubConstant.APP_LAUNCH_COUNT)
        if (!Slave.hasPurchased(this)) {
            adsHandler.getNewNavCacheFullPageAd(this, "PAGE_ID_SPLASH", LoadAdData())
        }
        binding!!.adContainer.removeAllViews()
        binding!!.adContainer.addView(adsHandler.getBottomBanner(this, "PAGE_ID_SPLASH", object : app.listener.AdCallback {}))
        SplashListener(this).showFullAdsOnLaunch()
        val handler = Handler(Looper.getMainLooper())
        this.handler = handler
        handler.postDelayed(launchRunnable, 6000L)
    }

    /** Opens the home screen once, passing on what it reads from the launching intent. */
    fun launchApp() {
        if (launched || isFinishing) return
        launched = true
        handler?.removeCallbacks(launchRunnable)
        // By name: MainActivity comes into the build with SwitchCallback (left out).
        val main = Intent().setClassName(this, "com.galrifen.documentreaderapp.ui.activity.MainActivity")
        intent.extras?.let { main.putExtras(it) }
        intent.data?.let { main.data = it }
        // "Open with": the home screen opens the file in the reader from its path.
        if (intent.action == Intent.ACTION_VIEW) intent.data?.let { uri ->
            FileUtils2.getRealPathFromUri(this, uri)?.let {
                main.putExtra("from_action_view", true).putExtra("myFilePath", it)
            }
        }
        startActivity(main)
        finish()
    }
}
