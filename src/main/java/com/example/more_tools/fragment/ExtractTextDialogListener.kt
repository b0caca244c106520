package com.example.more_tools.fragment

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

/** The "file exists" prompt of ExtractTextFragment; kind 0 is its cancel button: the prompt closes. */
class ExtractTextDialogListener(val fragment: ExtractTextFragment, val kind: Int) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        dialog.dismiss()
    }
}
