package com.tools.camscanner.cropper.ui

import android.content.DialogInterface

/** No to a prompt: it closes. */
class CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
