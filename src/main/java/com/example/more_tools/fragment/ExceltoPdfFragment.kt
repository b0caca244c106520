/*
 * Converts a spreadsheet into a PDF with one titled table per sheet on landscape A4 pages, written
 * to a new file in the documents folder. The action button asks for a name, and convertToPdf does
 * the conversion inside runTool.
 */
package com.example.more_tools.fragment

import android.os.Bundle
import android.view.View
import com.example.more_tools.R
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import com.lowagie.text.Document
import com.lowagie.text.PageSize
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfPTable
import com.lowagie.text.pdf.PdfWriter
import org.apache.poi.ss.usermodel.DataFormatter
import org.apache.poi.ss.usermodel.WorkbookFactory
import java.io.File
import java.io.FileOutputStream

/** Writes every sheet of an Excel workbook as a table into a PDF. */
class ExceltoPdfFragment : PdfToolFragment() {

    override fun titleRes() = R.string.excel_to_pdf

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionButton.setOnClickListener { askName(app.callbacks3.CallbackAdapter2(this, 0)) }
    }

    fun createPdfWithName(name: String) = convertToPdf(name)

    /** Converts the workbook to [name].pdf; the output path is kept in [path] for "open". */
    fun convertToPdf(name: String) {
        val source = path ?: return
        runTool("Excel To PDF") {
            val output = File(FileUtils2.getDocsReaderDir().apply { mkdirs() }, name + ".pdf")
            val formatter = DataFormatter()
            // The workbook is closed when the block ends, even on failure.
            WorkbookFactory.create(File(source)).use { workbook ->
                val document = Document(PageSize.A4.rotate())
                FileOutputStream(output).use { stream ->
                    PdfWriter.getInstance(document, stream)
                    document.open()
                    for (sheet in workbook) {
                        document.add(Paragraph(sheet.sheetName))
                        // The column count is the largest lastCellNum of any row, at least 1: rows
                        // ending at cells C and E give 3 and 5, so there are 5 columns, and an
                        // empty sheet gives 1.
                        val columns = (sheet.maxOfOrNull { row -> row.lastCellNum.toInt() } ?: 0).coerceAtLeast(1)
                        val table = PdfPTable(columns)
                        for (row in sheet) {
                            for (column in 0 until columns) {
                                // Missing cells become empty strings, so each row fills exactly
                                // columns cells and the rows stay aligned; values appear as they
                                // are formatted in the sheet.
                                table.addCell(row.getCell(column)?.let { formatter.formatCellValue(it) } ?: "")
                            }
                        }
                        document.add(table)
                    }
                    document.close()
                }
            }
            path = output.path
            output
        }
    }
}
