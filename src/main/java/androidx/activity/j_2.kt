package androidx.activity

import com.tools.camscanner.cropper.ui.CroppingActivityV3

/**
 * The app's own delayed step (a merged lambda class R8 put in this package); [kind] 13: the
 * editor's page is shown, the loading indicator goes.
 */
class j_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            13 -> (target as CroppingActivityV3).binding.loadingIndicator.hide()
        }
    }
}
