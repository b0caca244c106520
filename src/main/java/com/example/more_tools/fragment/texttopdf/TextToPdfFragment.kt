/*
 * Turns the typed text into a PDF using a font size, colour and page size. The defaults are read
 * from shared preferences into one Options object when the view is created. A three-row list shows
 * these values; tapping a row opens its dialog, which changes options and refreshes the list. The
 * action button asks for a name only when the text is not blank. createPdf then writes the text as
 * one Helvetica paragraph into the documents folder. options is lateinit and set in onViewCreated,
 * so the list and the dialogs must not be used before then.
 */
package com.example.more_tools.fragment.texttopdf

import android.app.Activity
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.camera2.internal.FontSizeDialogHolder
import androidx.camera.camera2.internal.i_2
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks3.DelegatingListener
import callbacks.ActionCallback
import com.afollestad.materialdialogs.MaterialDialog
import androidx.recyclerview.widget.RecyclerView
import com.example.more_tools.R
import com.example.more_tools.fragment.PdfToolFragment
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import com.github.danielnilsson9.colorpickerview.view.ColorPickerView
import com.lowagie.text.Document
import com.lowagie.text.Font
import com.lowagie.text.PageSize
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import java.awt.Color
import java.io.File
import java.io.FileOutputStream

/**
 * Writes the typed text into a PDF with the chosen font size, colour and page size; each option row
 * opens its dialog.
 */
class TextToPdfFragment : PdfToolFragment() {

    /**
     * One mutable object that the dialogs edit in place (the font-size dialog gets it directly),
     * so createPdf reads their choices.
     */
    class Options(var fontSize: Int, var fontColor: Int, var pageSize: String) {
        var fontSizeTitle: String? = null
    }

    /** An option row's text. */
    class OptionItem(var summary: String)

    /**
     * Reading it before onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var options: Options
    /** The font-size row: the font-size dialog's OK (i_2) writes its summary. */
    val fontSizeItem = OptionItem("")
    val parentActivity: Activity get() = hostActivity

    /** One line per option: its current value. */
    val optionsAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 16, 32, 16) }) {}

        // Fixed rows: 0 font size, 1 page size, 2 font colour.
        override fun getItemCount() = 3

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = when (position) {
                0 -> fontSizeItem.summary
                1 -> getString(R.string.page_size_option, options.pageSize)
                else -> getString(R.string.font_color_option, String.format("#%06X", 0xFFFFFF and options.fontColor))
            }
            // Set on every bind using that bind's position; the rows never move, so the position
            // always matches its dialog.
            holder.itemView.setOnClickListener {
                when (position) {
                    0 -> showFontSizeDialog()
                    1 -> showPageSizeDialog()
                    else -> showFontColorDialog()
                }
            }
        }
    }

    override fun titleRes() = R.string.text_to_pdf

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val preferences = PreferenceManager.getDefaultSharedPreferences(hostActivity)
        // The defaults are 11, -16777216 (an opaque black ARGB int) and "A4". getString may still
        // return null, hence the second fallback.
        options = Options(
            preferences.getInt("DefaultFontSize", 11),
            preferences.getInt("DefaultFontColor", -16777216),
            preferences.getString("DefaultPageSize", "A4") ?: "A4"
        )
        // Row 0's text is set once here; after that, only the font-size dialog rewrites it.
        fontSizeItem.summary = getString(R.string.font_size_option, options.fontSize.toString())
        input.setHint(R.string.text_hint)
        view.findViewById<RecyclerView>(R.id.toolList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = optionsAdapter
        }
        actionButton.setOnClickListener { openCreateTextPdf() }
    }

    /** The font-size dialog; its OK (i_2's c) sets the size of this document's text. */
    fun showFontSizeDialog() {
        FontSizeDialogHolder.Dialog(hostActivity, this,
            FontSizeDialogHolder(PreferenceManager.getDefaultSharedPreferences(hostActivity)), options, fontSizeItem).show()
    }

    /** The font-colour dialog; its OK is DelegatingListener's, and the row shows the colour once it closes (i_2's onAction). */
    fun showFontColorDialog() {
        val refresh: ActionCallback = i_2(this, 0)
        val dialog = MaterialDialog.Builder(hostActivity)
            .title(R.string.font_color_title)
            .customView(R.layout.dialog_font_color, true)
            .positiveText(android.R.string.ok)
            .negativeText(android.R.string.cancel)
            .onPositive(DelegatingListener(this, 0))
            .dismissListener { refresh.onAction() }
            .show()
        // The picker starts at the current colour. customView exists only because customView(...)
        // was set on the builder.
        dialog.customView!!.findViewById<ColorPickerView>(R.id.color_picker).setColor(options.fontColor)
    }

    /** The page-size dialog (g_2 reads it); the chosen size goes into the options. */
    fun showPageSizeDialog() {
        app.files.PageSizeSettings(hostActivity, PreferenceManager.getDefaultSharedPreferences(hostActivity))
            .showPageSizeDialog(false)
            .setOnDismissListener {
                // The dismiss listener runs on every close, including cancel, so the row always
                // takes the size last stored in PageSizeSettings.
                options.pageSize = app.files.PageSizeSettings.selectedSize
                updateOptions()
            }
    }

    fun updateOptions() {
        // All three rows are rebound, since each may show a changed value.
        optionsAdapter.notifyDataSetChanged()
    }

    fun openCreateTextPdf() {
        // Text that is empty or only whitespace asks for no name and writes nothing.
        if (input.text.toString().trim().isEmpty()) return
        askName(app.callbacks3.DelegatingListener(this, 0))
    }

    fun applyName(name: String) = createPdf(name)

    /** Writes the text of the screen into [name].pdf. */
    fun createPdf(name: String) {
        // The text and options are read here, so the block writes the values as they were when
        // createPdf was called; the local val shadows the property.
        val text = input.text.toString()
        val options = options
        runTool("Text To PDF") {
            // The name gets the extension from resources; an existing file with that name is
            // overwritten.
            val output = File(FileUtils2.getDocsReaderDir().apply { mkdirs() }, name + getString(R.string.pdf_ext))
            val document = Document(app.files.PageSizeSettings.pageRectangle(options.pageSize))
            FileOutputStream(output).use { stream ->
                PdfWriter.getInstance(document, stream)
                // The writer is attached before open, so everything added goes into the stream.
                document.open()
                // Color(int, true) reads the ARGB int with its alpha, so a translucent choice
                // stays translucent in the PDF.
                val font = Font(Font.HELVETICA, options.fontSize.toFloat(), Font.NORMAL, Color(options.fontColor, true))
                document.add(Paragraph(text, font))
                // Closing the document finishes the PDF before `use` closes the stream; the file
                // is then returned as the tool's result.
                document.close()
            }
            output
        }
    }
}
