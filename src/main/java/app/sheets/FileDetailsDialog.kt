/*
 * Fills a bottom sheet with one file's details. The name, path, size and date are read from the
 * file on disk when the view is created. The type shown is the MIME type already stored in the
 * MediaData. The close view dismisses the sheet.
 */
package app.sheets

import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galrifen.documentreaderapp.R
import com.galrifen.documentreaderapp.ui.model.MediaData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Bottom sheet showing one file's name, path, size, modification date and type. */
class FileDetailsDialog(private val mediaData: MediaData) : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, or it does not take
        // effect.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.file_details_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The file is read fresh here, so the size and date show what is on disk now rather than
        // the values stored in MediaData.
        val file = File(mediaData.mediaPath)
        view.findViewById<TextView>(R.id.detailsName).text = file.name
        view.findViewById<TextView>(R.id.detailsPath).text = file.path
        // A missing file reads as 0 bytes, and its date of 0 shows as the epoch in local time.
        view.findViewById<TextView>(R.id.detailsSize).text = Formatter.formatFileSize(view.context, file.length())
        view.findViewById<TextView>(R.id.detailsDate).text =
            SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date(file.lastModified()))
        // A null MIME type leaves this field blank.
        view.findViewById<TextView>(R.id.detailsType).text = mediaData.mediaMimeType
        view.findViewById<View>(R.id.detailsClose).setOnClickListener { dismiss() }
    }
}
