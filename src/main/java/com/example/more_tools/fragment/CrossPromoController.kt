package com.example.more_tools.fragment

import android.content.DialogInterface
import com.tools.camscanner.base.BaseActivity

/** The exit prompt's confirm button (kind 3): the screen closes. */
class CrossPromoController(val activity: BaseActivity, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.finish()
    }
}
