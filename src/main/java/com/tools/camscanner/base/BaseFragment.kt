package com.tools.camscanner.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * A scanner page or screen laid out by [layoutId].
 */
open class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {
    /** The full-screen ad after a tap: no ad is shown in this build. */
    fun showFullAds() {
    }

    companion object {
        /** A scanner dialog's button: the dialog closes. */
        @JvmStatic
        fun onDialogButtonClick(dialog: android.content.DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }
}
