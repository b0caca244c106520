package com.galrifen.documentreaderapp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.camera2.internal.i_2
import app.listener.AdCallback
import binding.ItemBinding
import binding.SplashBinding
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import engine.app.fcm.GCMPreferences

/**
 * The launcher. Its start-up is i_2's initializeSplash (launch count, ads config, billing queries,
 * full-ad and banner caching, the splash banner, the timed launch); the launch ad's close
 * (SplashListener) or the timed launch then opens MainActivity with the extras it was started with.
 * It is the splash banner's ad callback.
 */
class SplashActivity : AppCompatActivity(), AdCallback {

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
        i_2(this, 0).initializeSplash()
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
