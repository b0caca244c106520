package androidx.appcompat.widget

import com.tools.camscanner.cropper.ui.CroppingActivityV3

/**
 * The app's own delayed step (a merged lambda class R8 put in this package); [kind] 11: the
 * editor's first page is up, the loading indicator goes.
 */
class h0_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            11 -> (target as CroppingActivityV3).binding.loadingIndicator.hide()
        }
    }
}
