/*
 * Shows a spreadsheet file as a grid of cells, with share, delete, back and sheet-switching
 * controls. onViewCreated takes the selected file from mainViewModel, records it in history and
 * wires the buttons. Files whose MIME type marks them as xls or xlsx go straight to readExcel;
 * anything else is first turned by readCsv into a cached .xls, which is then handed to readExcel.
 * readExcel parses every sheet on the IO dispatcher into sheetData and sheetNames, pads each sheet
 * with blank cells and rows, then calls showSheet on the main thread for sheet 0. showSheet and
 * the sheet picker read those shared lists and reuse one CellGridAdapter across sheet switches.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment

import analytics.AnalyticsLogger
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.galrifen.documentreaderapp.R
import com.galrifen.documentreaderapp.databinding.FragmentExcelPreviewLayoutBinding
import com.galrifen.documentreaderapp.ui.activity.DocReaderBaseActivity
import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivity
import com.galrifen.documentreaderapp.ui.adapter.CellGridAdapter
import com.galrifen.documentreaderapp.ui.model.CellData
import com.galrifen.documentreaderapp.ui.model.MediaData
import com.galrifen.documentreaderapp.ui.model.SheetNameItem
import com.galrifen.documentreaderapp.ui.utils.Constant
import app.folder.CallbackDispatcher
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.openxml4j.exceptions.InvalidFormatException
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.CellStyle
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import app.sheets.ConfirmDeleteDialog
import app.toast.createFileStore

class ExcelPreviewFragment :
    BaseBindingFragment<FragmentExcelPreviewLayoutBinding>(FragmentExcelPreviewLayoutBinding::inflate) {
    var layoutManager: GridLayoutManager? = null
    /**
     * One entry per workbook sheet, in workbook order; only the entry for index 0 is flagged true.
     */
    var sheetNames: MutableList<SheetNameItem>? = null
    /**
     * Cells indexed as sheet, row, column. Each readExcel run replaces it as a whole, and
     * showSheet, the sheet picker and clearSelection read it. Every row of a sheet has the same
     * width, maxColumnCount + 2.
     */
    var sheetData: MutableList<List<List<CellData>>>? = null
    /**
     * Created on the first showSheet call and only refilled after that, so switching sheets keeps
     * the same adapter on the RecyclerView.
     */
    var sheetAdapter: CellGridAdapter? = null
    var mediaData: MediaData? = null
    lateinit var activityTag: String

    /**
     * Casts the host activity on every read, so it only works while the fragment is attached to a
     * DocReaderMainActivity.
     */
    val fileType: String get() = (activity as DocReaderMainActivity).fileType

    /** No cell stays selected. */
    fun clearSelection() {
        // Walks all sheets, not just the visible one, and does nothing before readExcel has filled
        // sheetData.
        sheetData?.forEach { sheet -> sheet.forEach { row -> row.forEach { it.isSelected = false } } }
    }

    /**
     * Binds one sheet to the grid. sheetNo is a 0-based index into sheetData, and the label shows
     * that same index after the sheet_no string.
     */
    fun showSheet(
        sheetNo: Int,
        sheetNames: List<SheetNameItem>,
        sheetData: List<List<List<CellData>>>,
    ) {
        binding.run {
            // The label also opens the sheet picker, so it is hidden when the workbook has only
            // one sheet.
            if (sheetNames.size > 1) {
                tvSheetName.visibility = View.VISIBLE
                tvSheetName.text = getString(R.string.sheet_no) + " " + sheetNo
            } else {
                tvSheetName.visibility = View.GONE
            }

            // The span count is the first row's cell count plus one. readExcel always appends at
            // least two filler rows, so row 0 exists even for an empty sheet.
            layoutManager =
                GridLayoutManager(context, sheetData[sheetNo][0].size + 1).also {
                    rvExcel.layoutManager = it
                }

            sheetAdapter?.let {
                // The adapter gets a new list holding the same rows, so later changes to the outer
                // list passed in here do not reach it.
                it.rowCellData = ArrayList(sheetData[sheetNo])
                it.notifyDataSetChanged()
            } ?: kotlin.run {
                // If the fragment is detached, no adapter is made and the grid stays empty.
                context ?: return
                sheetAdapter = CellGridAdapter(requireContext(), sheetData[sheetNo]).also {
                    rvExcel.setAdapter(it)
                }
            }
        }
    }

    fun shareExcelFile() {
        AnalyticsLogger.logEvent(this, "EXCEL_PREVIEW_SHARE")
        val fileArrayList: ArrayList<Uri> = ArrayList()
        val fileUri: Uri? =
            if (mediaData != null) {
                context ?: return
                // The authority is the package name plus ".provider" and has to match the
                // FileProvider declared for the app, or getUriForFile fails.
                val packageName: String = "${context?.packageName}.provider"
                FileProvider.getUriForFile(
                    requireContext(),
                    packageName,
                    File(mediaData?.mediaPath.toString()),
                )
            } else {
                // Without a selected file, the share dialog still opens, with an empty list.
                null
            }
        fileUri?.let { fileArrayList.add(it) }

        (activity as DocReaderMainActivity).externalAppOpened = true
        // externalAppOpened is set on the activity just before the Uri list is handed to the share
        // dialog.
        Constant.showShareDialog(context, fileArrayList)
    }

    fun showDeleteConfirm() {
        AnalyticsLogger.logEvent(this, "EXCEL_PREVIEW_DELETE")
        // The dialog's result is passed on to CallbackDispatcher together with this fragment, and
        // what follows the confirm is decided there.
        ConfirmDeleteDialog { CallbackDispatcher(this, 8).invoke(it) }
            .show(childFragmentManager, ConfirmDeleteDialog::class.java.simpleName)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as DocReaderMainActivity)
            .setupToolbar(this, "")
        // activityTag is lateinit and is only set here, so reading it before onViewCreated throws.
        activityTag = (activity as DocReaderMainActivity).openFrom

        mediaData = mainViewModel.selectedFile
        // The viewed time is stamped on the shared MediaData object before the history entry is
        // written.
        mediaData?.lastViewed = System.currentTimeMillis()
        // Skipped when there is no context. A null mediaData passes null path and bookmark values
        // through.
        context?.createFileStore()?.addToHistory(
            mediaData?.mediaPath,
            getString(R.string.txt_preview),
            mediaData?.isBookmark,
            true,
        )
        binding.ivShare.setOnClickListener {
            shareExcelFile()
        }

        binding.tvSheetName.setOnClickListener { anchor ->
            val names = sheetNames ?: return@setOnClickListener
            val data = sheetData ?: return@setOnClickListener
            // lets the user pick which sheet of the workbook is shown
            PopupMenu(requireContext(), anchor).apply {
                // Menu item id and order both equal the sheet index, so the click handler can pass
                // itemId straight to showSheet.
                for (index in data.indices) {
                    menu.add(0, index, index, getString(R.string.sheet_no) + " " + index)
                }
                setOnMenuItemClickListener { item ->
                    showSheet(item.itemId, names, data)
                    true
                }
                show()
            }
        }

        binding.ivDelete.setOnClickListener {
            showDeleteConfirm()
        }

        binding.llShare.setOnClickListener {
            shareExcelFile()
        }

        binding.llBack.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.llDelete.setOnClickListener {
            showDeleteConfirm()
        }

        val file = mediaData?.mediaPath?.let { File(it) }
        binding.tvFileName.text = file?.name

        val mimeType = mediaData?.mediaMimeType

        // xls and xlsx files
        if (mimeType?.contains("ms-excel") == true || mimeType?.contains("spreadsheetml.sheet") == true) {
            // readExcel chooses the parser by the path's .xlsx ending, not by this MIME type.
            val excelFileName: String = mediaData?.mediaPath.toString()
            readExcel(excelFileName)
            return
        }

        // The loading dialog is shown here because the CSV conversion runs before readExcel is
        // reached.
        showLoading()
        readCsv()
    }

    companion object {
        const val FIRST_SHEET = 0
    }

    /**
     * Converts the file at mediaPath into an .xls inside the converted-files directory, then calls
     * readExcel on the main thread with that path, or with null if conversion failed.
     */
    private fun readCsv() {
        lifecycleScope.launch(Dispatchers.IO) {
            val excelFileName = mediaData?.mediaPath.toString()
            var xlsPath: String? = null

            val excelFileDir = Constant.getConvertedFileDir()
            if (!excelFileDir.exists()) {
                // mkdir creates only the last directory level, not any missing parents.
                excelFileDir.mkdir()
            }

            val csvFile = File(excelFileName)

            var parentPath = csvFile.parent
            if (parentPath == null) {
                parentPath = ""
            }

            // The cache name encodes the source folder, so same-named CSVs from different folders
            // stay apart: /storage/docs/a.csv becomes _storage_docs_a.xls.
            parentPath = parentPath.replace("/", "_")

            val namewithoutExt = csvFile.nameWithoutExtension
            xlsPath = excelFileDir.path + "/" + parentPath + "_" + namewithoutExt + ".xls"

            Log.d("AppUtil", "convertCsvToExcel A13 : >>>00>>>$xlsPath")

            val outFile = File(xlsPath)
            Log.d("AppUtil", "convertCsvToExcel A13 : >>>11>>>" + outFile.exists())

            // An existing converted file is reused as it is, without reading the CSV again.
            if (!outFile.exists()) {
                // convert the csv file to an xls workbook
                val workbook = HSSFWorkbook()
                val sheet = workbook.createSheet("Sheet1")

                try {
                    val fileInputStream = FileInputStream(excelFileName)
                    val bufferedReader = BufferedReader(InputStreamReader(fileInputStream))

                    var line: String?
                    var rowNum = 0

                    bufferedReader.use {
                        // Each line becomes one row. It is split at every comma, including any
                        // inside quotes, and each piece is stored as a string cell in column
                        // order.
                        while ((bufferedReader.readLine().also { line = it }) != null) {
                            val tokens: Array<String> =
                                line!!.split(",").toTypedArray()

                            val row = sheet.createRow(rowNum++)
                            for (i in tokens.indices) {
                                row.createCell(i).setCellValue(tokens[i])
                            }
                        }
                    }

                    // The file is written only after all lines are read, so a read error leaves no
                    // output file and the next open tries the conversion again.
                    FileOutputStream(xlsPath).use { fileOutputStream ->
                        workbook.write(fileOutputStream)
                    }

                } catch (e: IOException) {
                    Log.d("AppUtil", "convertCsvToExcel A13 : >>>22>>>" + e.message)

                    e.printStackTrace()
                    // A null path makes readExcel throw its own IOException, which ends with the
                    // loading dialog hidden.
                    xlsPath = null
                } finally {
                    // Runs whether or not the conversion succeeded.
                    workbook.close()
                }
            }

            withContext(Dispatchers.Main) { readExcel(xlsPath) }
        }
    }

    /**
     * Parses the workbook at the given path on the IO dispatcher, rebuilds sheetData and
     * sheetNames, and shows the first sheet. A null path is treated as an IOException.
     */
    private fun readExcel(excelFileName: String?) {
        val dialog = (activity as DocReaderBaseActivity).loadingDialog
        // Shows the loading dialog only if readCsv has not already shown it.
        if (dialog == null || !dialog.isShowing) showLoading()

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val fileInputStream = FileInputStream(excelFileName ?: throw IOException("No file to read"))
                val workbook: Workbook =
                    fileInputStream.use {
                        // Only an .xlsx ending selects XSSFWorkbook. Every other path, converted
                        // CSVs included, is opened as HSSFWorkbook, and the workbook is fully
                        // loaded before use closes the stream.
                        if (excelFileName.endsWith(".xlsx")) {
                            XSSFWorkbook(fileInputStream)
                        } else {
                            HSSFWorkbook(fileInputStream)
                        }
                    }

                sheetData = mutableListOf()
                sheetNames = mutableListOf()
                val sheetCount: Int = workbook.numberOfSheets

                for (ix: Int in 0 until sheetCount) {
                    val sheet: Sheet = workbook.getSheetAt(ix)

                    val rowData: MutableList<List<CellData>> = mutableListOf()

                    var maxColumnCount: Int = 0
                    for (row in sheet) {
                        // lastCellNum is one past the last cell index, or -1 for a row with no
                        // cells, and the max with 0 absorbs that. Rows with lastCellNum 2 and 4
                        // give 4 columns.
                        val rowCellCount: Int = row.lastCellNum.toInt()
                        maxColumnCount = kotlin.math.max(maxColumnCount, rowCellCount)
                    }

                    val lastRow: Int = sheet.lastRowNum
                    if (lastRow >= 0) {
                        // lastRowNum is a 0-based index, so rows 0 to lastRow are all emitted.
                        // Rows missing from the file come back null from getRow and turn into
                        // blank cells.
                        for (row: Int in 0..lastRow) {
                            val sheetRow: Row? = sheet.getRow(row)
                            val rowCellData: MutableList<CellData> = mutableListOf()

                            for (column: Int in 0 until maxColumnCount) {
                                val cell: Cell? = sheetRow?.getCell(column)
                                val style: CellStyle? = cell?.cellStyle
                                val isBold: Boolean =
                                    if (cell != null && style != null) {
                                        // Boldness comes from the workbook font that the cell's
                                        // style points to. Missing cells or styles count as not
                                        // bold.
                                        workbook.getFontAt(style.fontIndex).bold
                                    } else {
                                        false
                                    }

                                rowCellData.add(
                                    CellData(
                                        value = cell?.toString() ?: "",
                                        isSelected = false,
                                        isBold = isBold,
                                    ),
                                )
                            }

                            // Pads every data row with two blank cells, matching the filler rows
                            // (3 columns become 5 cells).
                            for (column: Int in maxColumnCount until maxColumnCount + 2) {
                                rowCellData.add(
                                    CellData(
                                        value = "",
                                        isSelected = false,
                                        isBold = false,
                                    ),
                                )
                            }
                            rowData.add(rowCellData)
                        }
                    }

                    // Two blank filler rows of maxColumnCount + 2 cells follow the data rows.
                    for (x: Int in 0..1) {
                        val blankRow: MutableList<CellData> = mutableListOf()
                        for (y: Int in 0..maxColumnCount + 1) {
                            blankRow.add(
                                CellData(
                                    value = "",
                                    isSelected = false,
                                    isBold = false,
                                ),
                            )
                        }
                        rowData.add(blankRow)
                    }
                    // Then lastRowNum more blank rows are added. A sheet whose last row index is 9
                    // has 10 data rows and 2 + 9 filler rows, 21 rows in all.
                    for (row: Int in 0 until sheet.lastRowNum) {
                        val blankRow: MutableList<CellData> = mutableListOf()
                        for (column: Int in 0..maxColumnCount + 1) {
                            blankRow.add(
                                CellData(
                                    value = "",
                                    isSelected = false,
                                    isBold = false,
                                ),
                            )
                        }
                        rowData.add(blankRow)
                    }
                    Log.d("excelDataSize", rowData.size.toString() + "")
                    Log.d("excelDataSize", rowData.size.toString() + "")
                    sheetData?.add(rowData)
                    // The name is added in the same iteration as the sheet's rows, so sheetNames
                    // and sheetData stay index-aligned.
                    sheetNames?.add(SheetNameItem(workbook.getSheetName(ix), ix == FIRST_SHEET))
                }

                withContext(Dispatchers.Main) {
                    // If either list is null, the call stops without showing anything.
                    showSheet(
                        FIRST_SHEET,
                        sheetNames ?: return@withContext,
                        sheetData ?: return@withContext,
                    )
                }
            } catch (e: InvalidFormatException) {
                e.printStackTrace()
                hideLoading()
            } catch (e: OutOfMemoryError) {
                // When the fragment has lost its context, this returns from the coroutine before
                // any hideLoading call.
                context ?: return@launch
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT)
                        .show()
                }
                hideLoading()
            } catch (e: IOException) {
                e.printStackTrace()
                hideLoading()
            }

            // Runs after success and after each caught exception except that early return, so the
            // loading dialog is dismissed once parsing ends.
            withContext(Dispatchers.Main) {
                hideLoading()
            }
        }
    }
}
