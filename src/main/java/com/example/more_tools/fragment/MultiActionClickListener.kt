/*
 * Serves as one click listener for nine screens, with mode fixing which types source and payload
 * are cast to. The branches clear a merge password and confirm with a snackbar, open a file path
 * as a PDF, handle leaving the app, or pass a camera click on. Others report grid item clicks with
 * optional selection toggling, dismiss a rating dialog or follow a promoted app's redirect. A type
 * that does not match the mode fails on the cast.
 */
package com.example.more_tools.fragment

import helpers.AnalyticsLogger
import snackbar.SnackbarFactory
import app.snackbar.SnackbarColors
import app.callbacks3.SnackbarStyler
import constants.FileNameConstants
import app.files2.FileData
import exitapp.ExitAppAdapter

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.example.more_tools.util.FileUtils
import com.example.more_tools.util.PdfActionUtil
import com.example.more_tools.util.PdfEditUtil
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import com.tools.camscanner.base.BaseActivity
import com.tools.camscanner.fragment.CustomCameraFragment
import com.tools.camscanner.fragment.ui.adapter.grid.FolderGridAdapterV3
import com.tools.camscanner.newscan.ui.adapter.FileGridAdapterV3
import com.tools.camscanner.newscan.ui.adapter.FileModel

import engine.app.exitapp.ExitAdsType2Activity
import engine.app.server.v2.ExitAppListResponse

class MultiActionClickListener(
    val mode: Int,
    val source: Any,
    val payload: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Shared by the two branches that open a path as a PDF.
        val pdfType = FileUtils.FileType.e_PDF
        when (mode) {

            0 -> {
                val dialog = payload as MaterialDialog
                (source as MergeFilesFragment).run {
                    // Clears the stored password and both protection flags before dismissing the
                    // dialog, then confirms with a long snackbar.
                    password = null
                    setPasswordEnabled(false)
                    passwordProtected = false
                    dialog.dismiss()
                    val host = requireActivity()
                    // Anchored on the host activity's content view, so the snackbar shows whatever
                    // the fragment's own layout is.
                    val snackbar = SnackbarFactory.make(host, android.R.id.content, 2132018021, Snackbar.LENGTH_LONG)
                    SnackbarColors.setBackgroundAndShow(
                        host, 2131099973,
                        SnackbarStyler.styleText(host, 2131100815, snackbar.view.findViewById<TextView>(R.id.snackbar_text), snackbar),
                        snackbar
                    )
                }
            }

            // Here and in the next branch payload is the file path to open.
            1 -> (source as PdfEditUtil).fileOpener.openFile(payload as String, pdfType)

            2 -> (source as PdfActionUtil).fileOpener.openFile(payload as String, pdfType)

            3 -> {
                val activity = source as BaseActivity
                val title : String = payload as String
                // A non-empty exit list shows the exit dialog with a promo controller in mode 3,
                // and an empty but present list does nothing. With no list, the toolbar title is
                // set from payload and the activity finishes.
                if (FileNameConstants.getExitAppList() != null) {
                    val list = FileNameConstants.getExitAppList()!!
                    if (list.size > 0) {
                        println("exit from fragment asds")
                        activity.showExitDialog(activity.resources.getString(2132017301), activity.resources.getString(2132018268), CrossPromoController(activity, 3))
                    }
                } else {
                    println("exit from fragment")
                    activity.setSupportActionBar(activity.toolbar)
                    activity.supportActionBar!!.setTitle(title)
                    activity.finish()
                }
            }

            // v must be non-null here; the !! throws otherwise.
            4 -> CustomCameraFragment.handleViewClick(source as CustomCameraFragment, v!!)

            5 -> {
                val holder = source as FolderGridAdapterV3.FolderViewHolder
                val fileData = payload as FileData
                holder.run {
                    // With the adapter in select-all mode the row's selection is toggled before
                    // the click is reported; in both cases fileData.file must be non-null.
                    val selectionMode = adapter.allChecked
                    val listener = adapter.listener
                    if (selectionMode) {
                        toggleSelection()
                        listener.onItemClicked(fileData.file!!, getAdapterPosition())
                    } else { listener.onItemClicked(fileData.file!!, getAdapterPosition()) }
                }
            }

            6 -> {
                val holder = source as FileGridAdapterV3.FileGridViewHolder
                val fileModel = payload as FileModel
                holder.run {
                    val listener = fileGridAdapterV3.listener
                    // In select-all mode the row at the current adapter position has its
                    // isSelected flag flipped and is redrawn before the listener hears of it.
                    if (fileGridAdapterV3.allSelected) {
                        fileGridAdapterV3.run {
                            files[getAdapterPosition()].isSelected = !files[getAdapterPosition()].isSelected
                            notifyItemChanged(getAdapterPosition())
                            listener.onItemClicked(fileModel.file!!, getAdapterPosition())
                        }
                    } else listener.onItemClicked(fileModel.file!!, getAdapterPosition())
                }
            }

            7 -> {
                val context = source as Context
                // The dismiss is logged only when the context is an ExitAdsType2Activity; the
                // dialog is dismissed in every case.
                if (context is ExitAdsType2Activity) AnalyticsLogger.logClick(context, "RATE_US_DISMISS_BTN")
                (payload as Dialog).dismiss()
            }

            else -> (source as ExitAppAdapter).clickHandler.openRedirect(v, (payload as ExitAppListResponse).app_list_redirect)
        }
    }
}
