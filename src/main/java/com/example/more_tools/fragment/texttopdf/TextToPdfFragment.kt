package com.example.more_tools.fragment.texttopdf

import android.app.Activity
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.more_tools.R
import com.example.more_tools.fragment.PdfToolFragment
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import com.lowagie.text.Document
import com.lowagie.text.Font
import com.lowagie.text.PageSize
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import java.awt.Color
import java.io.File
import java.io.FileOutputStream

/** Writes the typed text into a PDF with the chosen font size, colour and page size. */
class TextToPdfFragment : PdfToolFragment() {

    class Options(var fontSize: Int, var fontColor: Int, var pageSize: String)

    lateinit var options: Options
    val parentActivity: Activity get() = hostActivity

    /** One line per option: its current value. */
    val optionsAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 16, 32, 16) }) {}

        override fun getItemCount() = 3

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = when (position) {
                0 -> getString(R.string.font_size_option, options.fontSize)
                1 -> getString(R.string.page_size_option, options.pageSize)
                else -> getString(R.string.font_color_option, String.format("#%06X", 0xFFFFFF and options.fontColor))
            }
            if (position == 1) holder.itemView.setOnClickListener { showPageSizeDialog() }
        }
    }

    override fun titleRes() = R.string.text_to_pdf

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val preferences = PreferenceManager.getDefaultSharedPreferences(hostActivity)
        options = Options(
            preferences.getInt("DefaultFontSize", 11),
            preferences.getInt("DefaultFontColor", -16777216),
            preferences.getString("DefaultPageSize", "A4") ?: "A4"
        )
        input.setHint(R.string.text_hint)
        view.findViewById<RecyclerView>(R.id.toolList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = optionsAdapter
        }
        actionButton.setOnClickListener { openCreateTextPdf() }
    }

    /** The page-size dialog (g_2 reads it); the chosen size goes into the options. */
    fun showPageSizeDialog() {
        app.files.PageSizeSettings(hostActivity, PreferenceManager.getDefaultSharedPreferences(hostActivity))
            .showPageSizeDialog(false)
            .setOnDismissListener {
                options.pageSize = app.files.PageSizeSettings.selectedSize
                updateOptions()
            }
    }

    fun updateOptions() {
        optionsAdapter.notifyDataSetChanged()
    }

    fun openCreateTextPdf() {
        if (input.text.toString().trim().isEmpty()) return
        askName(app.callbacks3.DelegatingListener(this, 0))
    }

    fun applyName(name: String) = createPdf(name)

    /** Writes the text of the screen into [name].pdf. */
    fun createPdf(name: String) {
        val text = input.text.toString()
        val options = options
        runTool("Text To PDF") {
            val output = File(FileUtils2.getDocsReaderDir().apply { mkdirs() }, name + getString(R.string.pdf_ext))
            val document = Document(app.files.PageSizeSettings.pageRectangle(options.pageSize))
            PdfWriter.getInstance(document, FileOutputStream(output))
            document.open()
            val font = Font(Font.HELVETICA, options.fontSize.toFloat(), Font.NORMAL, Color(options.fontColor, true))
            document.add(Paragraph(text, font))
            document.close()
            output
        }
    }
}
