/*
 * Handles the two text actions of the OCR screen, picked by the type passed at construction. Type
 * 0 copies the text in bodyData to the system clipboard and confirms with a short toast. Any other
 * type opens a RenameSheet titled with the save_text_as string, and the chosen name goes to
 * OcrRenameCallback in mode 0.
 */
package com.example.more_tools.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import analytics.AnalyticsLogger as EventLogger
import com.example.more_tools.R
import app.sheets.RenameSheet

class OcrCopyClickListener(
    private val fragment: OCRFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                EventLogger.logEvent(fragment, "OCR_FRAGMENT_COPY_CLICK")
                // The text is read at click time, so the clipboard gets whatever bodyData shows
                // then, even if it is empty.
                val text = fragment.requireBinding().bodyData.text.toString()
                val clipboard =
                    fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // creating a new text clip to put on the clipboard.
                val clip = ClipData.newPlainText("OCR Text", text)
                // Setting the primary clip replaces whatever the clipboard held before.
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.copied_to_clipboard),
                    Toast.LENGTH_SHORT
                ).show()
            }

            else -> {
                EventLogger.logEvent(fragment, "OCR_FRAGMENT_NEXT_CLICK")
                val renameTextFileDialog = RenameSheet()
                // The callback is assigned on the sheet instance before show, so it is in place
                // before the user can confirm a name.
                renameTextFileDialog.onRename = OcrRenameCallback(fragment, 0)

                val bundle = Bundle()
                // The title travels in the arguments bundle under the renameTitle key rather than
                // through a constructor.
                bundle.putString("renameTitle", fragment.getString(R.string.save_text_as))

                renameTextFileDialog.arguments = bundle
                // The child fragment manager ties the sheet to this fragment, and the tag is the
                // sheet's simple class name.
                renameTextFileDialog.show(
                    fragment.childFragmentManager,
                    RenameSheet::class.java.simpleName
                )
            }
        }

    }

}
