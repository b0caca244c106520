/*
 * Sends a click to one of eight actions chosen by the integer kind given at construction, so one
 * listener class serves several screens. target and argument are untyped, and each branch casts
 * them to the types it needs, so a wrong pairing throws ClassCastException on click, not when the
 * listener is built. Kinds 0 to 3 open a path as a PDF, 4 and 5 pass an item to an adapter
 * callback, 6 and 7 go to camera screens, and any other value takes the billing dialog branch.
 */
package com.example.more_tools.fragment

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.example.more_tools.util.FileUtils
import com.example.more_tools.util.PdfOperationHandler
import com.galrifen.documentreaderapp.ui.adapter.OptionsAdapter
import com.galrifen.documentreaderapp.ui.adapter.ToolsAdapter
import com.galrifen.documentreaderapp.ui.model.FormatItem
import com.galrifen.documentreaderapp.ui.model.ToolItem
import com.tools.camscanner.fragment.CustomCameraFragment
import com.tools.camscanner.fragment.ViewCaptureDocument
import engine.app.inapp.BillingListActivitytheme1
import databinding.ViewCaptureCallback

class ClickDispatcher(
    private val kind: Int,
    private val target: Any,
    private val argument: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Read once before the switch; only kinds 0 to 3 use it, each passing it with a path
        // string to openFile.
        val pdfType = FileUtils.FileType.e_PDF
        when (kind) {

            7 -> {
                ViewCaptureDocument.onCaptureClick(
                    target as ViewCaptureDocument,
                    argument as ViewCaptureCallback
                )
            }
            // Kind 6 passes on the clicked view, so it throws if onClick gets null.
            6 -> {
                CustomCameraFragment.handleViewClick(
                    target as CustomCameraFragment,
                    view!!
                )
            }
            5 -> {
                (target as ToolsAdapter).onToolClick.invoke(
                    argument as ToolItem
                )
            }
            4 -> {
                (target as OptionsAdapter).onItemClick.invoke(
                    argument as FormatItem
                )
            }
            3 -> {
                (target as PdfOperationHandler).fileUtils.openFile(
                    argument as String,
                    pdfType
                )
            }
            2 -> {
                (target as RemovePagesFragment).fileUtils.openFile(
                    argument as String,
                    pdfType
                )
            }
            1 -> {
                (target as InvertPdfFragment).fileUtils.openFile(
                    argument as String,
                    pdfType
                )
            }
            0 -> {
                (target as AddTextFragment).fileUtils.openFile(
                    argument as String,
                    pdfType
                )
            }
            else -> {
                // Every kind outside 0 to 7 lands here, so target must be a Dialog and argument a
                // BillingListActivitytheme1.
                val (dialog, activity) = target as Dialog to (argument as BillingListActivitytheme1)
                run {
                    dialog.dismiss()
                    // Both stored first-time flags, the boolean and the string one, are cleared
                    // before any relaunch; preferences must be non-null or this throws.
                    activity.preferences!!.setFirstTime(false)
                    activity.preferences!!.setFirsttimeString("false")
                    val i = activity.baseContext.packageManager.getLaunchIntentForPackage(
                        activity.baseContext.packageName
                    )
                    if (i != null) {
                        // Together these flags drop the current task and start the launch activity
                        // as the root of a new one; with no launch intent, only the dismissal and
                        // the flag changes happen.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        activity.startActivity(i)
                    }
                }
            }
        }
    }
}
