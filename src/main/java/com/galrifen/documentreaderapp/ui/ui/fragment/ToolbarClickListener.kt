/*
 * Handles toolbar clicks in the PDF preview. Kind 0 goes back through the host
 * DocReaderMainActivity, and any other kind logs a delete event and asks for confirmation.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment

import analytics.AnalyticsLogger
import android.view.View
import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivity
import app.sheets.ConfirmDeleteDialog

class ToolbarClickListener(private val fragment: PdfPreviewFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (fragment.activity as DocReaderMainActivity).onBackPressed()
            }

            else -> {
                AnalyticsLogger.logEvent(fragment, "PDF_PREVIEW_DELETE")
                // The dialog's answer goes to FragmentCallback kind 1, which deletes the previewed
                // file only when the answer is true.
                ConfirmDeleteDialog(FragmentCallback(fragment, 1)::invoke)
                    .show(fragment.childFragmentManager,
                        ConfirmDeleteDialog::class.java.simpleName)
            }
        }
    }
}
