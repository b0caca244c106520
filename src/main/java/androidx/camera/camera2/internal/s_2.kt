package androidx.camera.camera2.internal

import app.home.HomeFragment
import com.tools.camscanner.cropper.ui.CroppingActivityV3

/**
 * Shared delayed task; [kind] selects what runs on [target]. Kind 21 puts the home's plain top
 * bar back after the folders were reloaded.
 */
class s_2(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The scanner editor's page is up: its loading indicator goes
            20 -> (target as CroppingActivityV3).binding.loadingIndicator.hide()
            21 -> {
                val fragment = target as HomeFragment
                if (fragment.activity != null) {
                    fragment.restoreTopView()
                }
            }
        }
    }
}
