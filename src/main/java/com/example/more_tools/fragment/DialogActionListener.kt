package com.example.more_tools.fragment

import android.content.DialogInterface
import com.tools.camscanner.cropper.ui.CroppingActivityV3

/** Dialog answers; [kind] 1: the page editor's leave prompt, yes closes the editor. */
class DialogActionListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            1 -> {
                dialog?.dismiss()
                (target as CroppingActivityV3).finish()
            }
        }
    }
}
