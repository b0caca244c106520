/*
 * Adds text to the end of a PDF as new pages and writes the result to a new file in the documents
 * folder. The text comes from a picked or passed .txt file, or else from the input box, which is
 * read when the action button is pressed. The font size starts from a saved preference and can be
 * changed through a dialog. createPdfWithName stores the typed text and style, and addTextToPdf
 * then flows the text through a column, adding pages until the text is used up.
 */
package com.example.more_tools.fragment

import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.example.more_tools.R
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import com.lowagie.text.Element
import com.lowagie.text.Font
import com.lowagie.text.Phrase
import com.lowagie.text.pdf.ColumnText
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.PdfStamper
import java.io.File
import java.io.FileOutputStream

/** Adds the text of a .txt file (or the typed text) to the end of a PDF, on new pages. */
class AddTextFragment : PdfToolFragment() {

    var fontSize = 11
    var fontSizeTitle: String? = null
    lateinit var preferences: SharedPreferences
    var mPdfPath: String? = null
    var mTextPath: String? = null
    var textSource: String? = null
    var textStyle: Int = Font.NORMAL

    /** The chosen text file becomes the text to add. */
    private val textPicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) mTextPath = FileUtils2.getRealPathFromUri(hostActivity, uri)
    }

    override fun titleRes() = R.string.add_text

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preferences = PreferenceManager.getDefaultSharedPreferences(hostActivity)
        // Falls back to 11 when no size is saved.
        fontSize = preferences.getInt("DefaultFontSize", 11)
        mPdfPath = path
        mTextPath = arguments?.getString("text_file_path")
        input.setHint(R.string.text_hint)
        actionButton.setOnClickListener {
            // The typed text is captured when the button is pressed, before the name prompt opens.
            textSource = input.text.toString()
            askName(androidx.camera.camera2.internal.b_2(this, 10))
        }
        view.findViewById<AppCompatButton>(R.id.toolSecondButton).apply {
            visibility = View.VISIBLE
            setText(R.string.select_file)
            setOnClickListener { textPicker.launch("text/plain") }
        }
        view.findViewById<RecyclerView>(R.id.toolList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = fontSizeRow
        }
    }

    /** The font-size row: the size the text is added in. */
    val fontSizeRow = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 16, 32, 16) }) {}

        override fun getItemCount() = 1

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = getString(R.string.font_size_option, fontSize.toString())
            holder.itemView.setOnClickListener { showFontSizeDialog() }
        }
    }

    /** The font-size dialog; its OK is CallbackAdapter2 kind 7. */
    fun showFontSizeDialog() {
        // The dismiss listener refreshes the row after the dialog closes by either button, so its
        // label shows fontSize as it then stands.
        val dialog = MaterialDialog.Builder(hostActivity)
            .title(R.string.font_size_title)
            .customView(R.layout.dialog_font_size, true)
            .positiveText(android.R.string.ok)
            .negativeText(android.R.string.cancel)
            .onPositive(app.callbacks3.CallbackAdapter2(this, 7))
            .dismissListener { fontSizeRow.notifyDataSetChanged() }
            .show()
        // The field opens filled with the current size.
        dialog.customView!!.findViewById<EditText>(R.id.edittext_fontsize).setText(fontSize.toString())
    }

    fun applyFontSize() {
        input.textSize = fontSize.toFloat()
    }

    fun createPdfWithName(name: String, source: String?, style: Int) {
        textSource = source
        textStyle = style
        addTextToPdf(name, mPdfPath, mTextPath)
    }

    /** Writes [pdfPath] plus the text into [name].pdf; the text file wins over the typed text. */
    fun addTextToPdf(name: String, pdfPath: String?, textPath: String?) {
        val source = pdfPath ?: return
        val typed = textSource
        // There is nothing to add when neither a text file nor typed text is set; an empty typed
        // string still goes on.
        if (textPath == null && typed == null) return
        // Size and style are read before runTool, so the work uses the values as they stood at
        // this call.
        val size = fontSize.toFloat()
        val style = textStyle
        runTool("Add Text") {
            // The file's contents are used when a path is set; otherwise the typed text is used.
            val text = textPath?.let { File(it).readText() } ?: typed ?: ""
            val output = File(FileUtils2.getDocsReaderDir().apply { mkdirs() }, name + ".pdf")
            val reader = PdfReader(source)
            val out = FileOutputStream(output)
            try {
                val stamper = PdfStamper(reader, out)
                val pageSize = reader.getPageSize(1)
                // The column has no canvas yet; each loop pass points it at the newly inserted
                // page.
                var column = ColumnText(null)
                column.addText(Phrase(text, Font(Font.HELVETICA, size, style)))
                // This start value lacks the NO_MORE_TEXT bit, so the loop runs at least once and
                // an empty text still adds one page.
                var status = ColumnText.NO_MORE_COLUMN
                // Each pass adds one page and fills it, and a status with the NO_MORE_TEXT bit
                // ends the loop, e.g. text that fills two and a half pages adds three.
                while (status and ColumnText.NO_MORE_TEXT == 0) {
                    val pageNumber = reader.numberOfPages + 1
                    stamper.insertPage(pageNumber, pageSize)
                    column.canvas = stamper.getOverContent(pageNumber)
                    // The text box leaves 36-point margins on every side of the page.
                    column.setSimpleColumn(36f, 36f, pageSize.width - 36f, pageSize.height - 36f, 0f, Element.ALIGN_LEFT)
                    status = column.go()
                }
                stamper.close()
            } finally {
                out.close()
                reader.close()
            }
            output
        }
    }

    companion object {
        const val TAG = "AddTextFragment"
    }
}
