package com.example.more_tools.fragment

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

/** The "file exists" prompt of AddTextFragment; kind 1 is its cancel button: the prompt closes. */
class AddTextDialogListener(val fragment: AddTextFragment, val kind: Int) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        dialog.dismiss()
    }
}
