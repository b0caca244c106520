package com.galrifen.documentreaderapp.ui.activity

import android.net.Uri
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.sheets.FileDetailsDialog
import com.galrifen.documentreaderapp.ui.model.MediaData
import com.galrifen.documentreaderapp.ui.ui.fragment.ExcelPreviewFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.openToolFragment
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import java.io.File

/** A tap reported by position or option code. */
interface FormatClickListener : (Int) -> Unit

/** A listener that runs [onClick]. */
fun FormatClickListener(onClick: (Int) -> Unit): FormatClickListener = object : FormatClickListener {
    override fun invoke(position: Int) = onClick(position)
}

/**
 * The file-info options (codes of FileInfoDialog) of a preview screen: [kind] 1 is an
 * ExcelPreviewFragment (9 share, 10 delete, 11 details), 2 a PdfPreviewFragment (1-7 the PDF tools,
 * 9 share, 11 details).
 */
fun FormatClickListener(kind: Int, target: Any, data: MediaData): FormatClickListener = FormatClickListener { code ->
    val fragment = target as Fragment
    when {
        code == 11 -> FileDetailsDialog(data).show(fragment.childFragmentManager, FileDetailsDialog::class.java.simpleName)
        kind == 1 && code == 9 -> (target as ExcelPreviewFragment).shareExcelFile()
        kind == 1 && code == 10 -> (target as ExcelPreviewFragment).showDeleteConfirm()
        kind == 2 && code == 9 -> {
            val context = fragment.context ?: return@FormatClickListener
            val uri: Uri = FileProvider.getUriForFile(context, context.packageName + ".provider", File(data.mediaPath))
            FileUtils2.shareFiles(context, arrayListOf(uri))
        }
        kind == 2 && code in 1..7 -> openToolFragment(fragment, PDF_TOOLS[code - 1], data, "PDF_PREVIEW_")
    }
}

private val PDF_TOOLS = arrayOf(
    "Modify PDF", "PdfToImageFragment", "MergeFilesFragment", "SplitFilesFragment",
    "Add password", "Remove password", "Compress PDF"
)
