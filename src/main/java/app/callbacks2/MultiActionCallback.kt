/*
 * Runs one of four actions when a result arrives, with actionId choosing how target, extra and obj
 * are cast and used. Case 0 filters a folder's files by a chosen format and closes the popup. Case
 * 1 copies the chosen PDF pages into a new or overwritten file using the com.lowagie PDF classes,
 * then reports the output path to the splitter's listener. Case 2 passes changed file paths to
 * BatchFileNotifier, and any other id renames a previewed file and refreshes the dashboard list.
 * Nothing is kept between calls; case 0 returns null and the others return ItemState.INSTANCE.
 */
package app.callbacks2

import callback.ResultCallback
import app.files.PdfSplitter
import app.folder.FolderFilesFragment
import app.folder.MediaKindPredicate
import app.core.ItemState
import databinding.PdfPreviewBinding
import com.app.filemanager.ui.activity.FolderDetailsActivity
import com.example.more_tools.fragment.SelectedPdfPagesFragment
import com.example.more_tools.util.FileUtils
import com.lowagie.text.Document
import com.lowagie.text.DocumentException
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.PdfSmartCopy
import com.galrifen.documentreaderapp.ui.model.FormatItem
import com.galrifen.documentreaderapp.ui.model.MediaData
import com.galrifen.documentreaderapp.ui.newfileobserver.BatchFileNotifier
import com.galrifen.documentreaderapp.ui.newfileobserver.ScreenOnOffReceiver
import com.galrifen.documentreaderapp.ui.ui.fragment.BaseBindingFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.PdfPreviewFragment
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import com.galrifen.documentreaderapp.ui.viewModel.DashboardViewModel

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.widget.PopupWindow

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Arrays
import java.util.stream.Collectors

/**
 * extra carries the second object each action needs: a PopupWindow, a file name, a Context or a
 * PdfPreviewFragment, depending on actionId.
 */
class MultiActionCallback(
    @JvmField val actionId: Int,
    @JvmField val target: Any,
    @JvmField val extra: Any
) : ResultCallback {

    override fun invoke(obj: Any?): Any? {
        when (actionId) {
            0 -> {
                val folderDetailsActivity: FolderDetailsActivity = target as FolderDetailsActivity
                val popupWindow = extra as PopupWindow
                val selectedFilter = obj as FormatItem
                // The title is stored before any lookup, so it changes even when the fragment's
                // list is null or the id is unknown.
                folderDetailsActivity.filterTitle = selectedFilter.title

                // The filter applies only to the fragment shown now (the activity holds one, in
                // folder_container).
                val folderFragment: FolderFilesFragment = folderDetailsActivity.supportFragmentManager
                    .findFragmentById(com.app.filemanager.R.id.folder_container) as FolderFilesFragment

                // Translate the format item id into the fragment's filter type
                var filter = when (selectedFilter.id) {
                    // Ids 0 to 3 keep their value and the rest are remapped; for example, id 4
                    // gives filter 11 and id 13 gives 4, while any id not listed gives -1, which
                    // leaves the list as it is.
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    3 -> 3

                    4 -> 11
                    7 -> 5
                    6 -> 13
                    9 -> 6
                    10 -> 7
                    11 -> 8

                    12 -> 16
                    13 -> 4
                    8 -> 9
                    5 -> 12
                    else -> -1
                }

                // When the list is null, nothing is filtered, but the popup is still dismissed.
                if (folderFragment.mediaList != null) {
                    println("<<<FolderFilesFragmentN.onFilteringClicked $filter")
                    // Filter 0 restores the full list and shows recyclerView, or emptyView when
                    // the full list has no items.
                    if (filter == 0) {
                        val isFullListEmpty = folderFragment.mediaList.isEmpty()
                        folderFragment.recyclerView.visibility = if (isFullListEmpty) View.GONE else View.VISIBLE
                        folderFragment.emptyView.visibility = if (isFullListEmpty) View.VISIBLE else View.GONE
                        folderFragment.sortMediaByDate(folderFragment.mediaList)
                    } else if (filter != -1) {
                        // mediaList is not changed, so each later filter starts from the full set.
                        val list = folderFragment.mediaList.stream().filter(MediaKindPredicate(filter)).collect(Collectors.toList<MediaData>())
                        if (list.isEmpty()) {
                            Log.d("SelectableRoundedImageView", "onFilteringClicked: true")
                            folderFragment.recyclerView.visibility = View.GONE
                            folderFragment.emptyView.visibility = View.VISIBLE
                        } else {
                            Log.d("SelectableRoundedImageView", "onFilteringClicked: false")
                            folderFragment.recyclerView.visibility = View.VISIBLE
                            folderFragment.emptyView.visibility = View.GONE
                        }
                        // Both branches hand a list to sortMediaByDate: the full list for filter 0
                        // and the filtered one otherwise.
                        folderFragment.sortMediaByDate(list)
                    }
                }
                println("<<<FolderFilesFragmentN.onFilteringClicked")
                // The popup is dismissed in every case, including unknown ids and a null list.
                popupWindow.dismiss()
                return null
            }

            1 -> {
                val selectedPdfPagesFragment: SelectedPdfPagesFragment = target as SelectedPdfPagesFragment
                val strFileName =  extra  as String
                // Page indices arrive zero-based, and each is raised by one before being joined;
                // for example, [0, 2, 3] becomes "1,3,4".
                val list =  obj   as List<Int>
                val mutableList = ArrayList<Int>(list.size)
                for (num in list) {
                    mutableList.add(Integer.valueOf(num + 1))
                }
                val splitList: String = mutableList.joinToString(",")
                Log.d("splitList", "createPdf: $splitList")
                Log.d("splitList", splitList)
                val mPdfSplitter = selectedPdfPagesFragment.pdfSplitter
                val mPath = selectedPdfPagesFragment.pdfFilePath
                val mIsRenameAllowed = selectedPdfPagesFragment.isRenameAllowed
                var mSplitDestinationPath: String = selectedPdfPagesFragment.originalPdfFilePath
                // The fragment is set as the splitter's listener before validation, so it stays
                // set even when the ranges are rejected.
                mPdfSplitter !!.listener= selectedPdfPagesFragment
                // Whitespace is stripped and the text is split on commas; dropLastWhile removes
                // trailing empty strings, so an empty selection turns "" into an empty array
                // rather than a single empty range.
                val pageRanges =
                    splitList.replace("\\s+".toRegex(), "")
                        .split("[,]".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                println("Ranges: ${Arrays.toString(pageRanges)}")

                // The split runs only when validateRanges accepts the path and ranges; otherwise
                // nothing is written and the case returns.
                if (mPdfSplitter.validateRanges(mPath, pageRanges))
                    try {
                        val mSharedPreferences: SharedPreferences = mPdfSplitter.sharedPreferences
                        var destinationFolder = FileUtils2.getDocsReaderDir()
                        if (!destinationFolder.exists()) {
                            if (!destinationFolder.mkdir()) {
                                Log.e("Error", "Directory could not be created")
                            }
                        }
                        // A saved storage_location takes priority; otherwise the app's docs folder
                        // with a trailing slash is used, and the file name is appended to it
                        // directly.
                        val outputFolder = mSharedPreferences.getString("storage_location", destinationFolder.absolutePath + "/")

                        val pdfReader = PdfReader(mPath)
                        // With renaming allowed, output goes to outputFolder plus strFileName plus
                        // ".pdf", so "/x/" and "pages" give "/x/pages.pdf"; without it, the
                        // original path is reused after the old file is deleted.
                        if (mIsRenameAllowed) {
                            mSplitDestinationPath = "$outputFolder$strFileName"
                            mSplitDestinationPath += ".pdf"
                        } else {
                            val file = File(mSplitDestinationPath)
                            if (file.exists() && !file.delete()) {
                                Log.d("DeleteFile", "Failed to delete file: " + file.absolutePath)
                                pdfReader.close()
                                // If the old file cannot be deleted, the reader is closed and
                                // nothing is written.
                                return ItemState.INSTANCE
                            }
                        }
                        Log.d("prevFileName", FileUtils.getFileName(mPath))
                        Log.d("prevFilePath", mPath)
                        val document = Document()
                        var outputStream: FileOutputStream? = null
                        try {
                        outputStream = FileOutputStream(mSplitDestinationPath)
                        val pdfCopy =
                            PdfSmartCopy(document, outputStream)
                        document.open()
                        // Entries built above are plain numbers handled by the first branch; a
                        // hyphenated entry such as "3-5" adds pages 3, 4 and 5, while a reversed
                        // one such as "5-3" adds none.
                        for (range in pageRanges) {
                            if (!range.contains("-")) {
                                pdfCopy.addPage(
                                    pdfCopy.getImportedPage(
                                        pdfReader,
                                        Integer.parseInt(range)
                                    )
                                )
                            } else {
                                var page =
                                    Integer.parseInt(range.substring(0, range.indexOf("-")))
                                val lastPage =
                                    Integer.parseInt(range.substring(range.indexOf("-") + 1))
                                while (page <= lastPage) {
                                    pdfCopy.addPage(pdfCopy.getImportedPage(pdfReader, page))
                                    page++
                                }
                            }
                        }
                        // Closing the document here completes the output; the finally block closes
                        // it again only if an exception left it open, and it always closes the
                        // stream and the reader.
                        document.close()
                        } finally {
                            if (document.isOpen) runCatching { document.close() }
                            outputStream?.close()
                            pdfReader.close()
                        }
                        // This line is reached only when copying completed, so the listener hears
                        // only about a file that was written.
                        mPdfSplitter.listener.onPdfSplit(mSplitDestinationPath)
                    } catch (e2: IOException) {
                        e2.printStackTrace()
                        Log.d("mSplitException", e2.message.toString())
                    } catch (e3: DocumentException) {
                        e3.printStackTrace()
                        Log.d("mSplitException", e3.message.toString())
                    } catch (e4: IllegalArgumentException) {
                        e4.printStackTrace()
                        Log.d("mSplitException", e4.message.toString())
                    }
                return ItemState.INSTANCE
            }
            2 -> {
                val screenOnOffReceiver: ScreenOnOffReceiver = target as ScreenOnOffReceiver
                val context =  extra   as Context
                val list = obj  as ArrayList<File>
                // The files are reduced to their paths, copied into a new list and handed to
                // BatchFileNotifier with the given context.
                BatchFileNotifier(context).notifyFiles(ArrayList(list.map { it.path }))
                return ItemState.INSTANCE
            }
            else -> {
                val mediaData = target as MediaData
                val pdfPreviewFragment = extra as PdfPreviewFragment
                val newName = obj as String
                val file = File(mediaData.mediaPath)
                // The new file stays in the same folder and keeps whatever extension fileExtension
                // returns for the old name.
                val renamedFile = File(
                    file.parentFile,
                    newName + BaseBindingFragment.fileExtension(file.name)
                )
                // State is updated only when the rename succeeds; on failure, the preview keeps
                // the old path and title.
                if (FileUtils2.renameAndRefresh(pdfPreviewFragment.context, file, renamedFile)) {
                    val dashboardViewModel: DashboardViewModel = pdfPreviewFragment.viewModel
                    // If the fragment has no context at this point, the rename has already
                    // happened, but mediaPath and the title are not updated.
                    val context = pdfPreviewFragment.context ?: return ItemState.INSTANCE
                    dashboardViewModel.fetchListForChanges(context, "All")
                    mediaData.mediaPath = renamedFile.path
                    (pdfPreviewFragment.binding as PdfPreviewBinding).titleText.text = renamedFile.name
                }
                return ItemState.INSTANCE
            }
        }
    }
}
