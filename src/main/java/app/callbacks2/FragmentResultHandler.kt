/*
 * Routes one result value to one of six screens, with actionId choosing both the class that target
 * is cast to and how obj is read. Case 0 handles a delete confirmation: it deletes the file
 * directly for two sources and passes every other listed source to
 * ChatMessageDeleteActivity.deleteFrom. Cases 1 and 2 apply an image selection, cases 3 and 5
 * leave a preview, case 4 sorts or filters a file list, and any other id confirms a text preview.
 * No state is kept between calls; each invoke casts target and obj afresh, so a mismatched pair
 * throws ClassCastException. Case 0 returns null and every other case returns ItemState.INSTANCE.
 */
package app.callbacks2

import common.AnalyticsLogger
import callback.ResultCallback
import app.core.ItemState
import app.fetch.FileActions
import app.language.ui.ClickDispatcher
import app.media.ui.IndexedClickListener
import com.app.filemanager.ui.activity.ChatMessageDeleteActivity
import com.app.filemanager.ui.activity.ImagePreview
import com.example.more_tools.fragment.ImageToPdfFragment
import com.example.more_tools.fragment.ImagesGridFragment
import com.galrifen.documentreaderapp.ui.model.MediaData
import com.galrifen.documentreaderapp.ui.ui.fragment.ExcelPreviewFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.FileListFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.FileNameComparator
import com.galrifen.documentreaderapp.ui.ui.fragment.FileNameComparatorFunction
import com.galrifen.documentreaderapp.ui.ui.fragment.FunctionComparator as MediaDateComparator
import com.galrifen.documentreaderapp.ui.ui.fragment.MediaDateFunction
import com.galrifen.documentreaderapp.ui.ui.fragment.FunctionComparator as MediaSizeComparator
import com.galrifen.documentreaderapp.ui.ui.fragment.MediaSizeFunction
import com.galrifen.documentreaderapp.ui.ui.fragment.FunctionComparator as MediaSortComparator
import com.galrifen.documentreaderapp.ui.ui.fragment.MediaSortFunction
import com.galrifen.documentreaderapp.ui.ui.fragment.PdfPreviewFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.TextXmlPreviewFragment

import android.app.Activity
import android.util.Log

import java.io.File

/**
 * Both values are fixed at construction, and actionId must match target's class, since each branch
 * casts target without checking it first.
 */
class FragmentResultHandler(@JvmField val target: Any, @JvmField val actionId: Int) : ResultCallback {

    override fun invoke(obj: Any?): Any? {
        when (actionId) {
            0 -> {
                val chatMessageDeleteActivity: ChatMessageDeleteActivity = target as ChatMessageDeleteActivity
                // obj is the answer to the confirmation; false skips every deletion, but the
                // activity still finishes below.
                val hasConfirmed = obj as Boolean
                if (hasConfirmed) {
                    val str = chatMessageDeleteActivity.source
                    // Matching is exact and case-sensitive, so "videoActivity" and "videoactivity"
                    // take different paths, and a source that matches no entry deletes nothing.
                    when (str) {
                        "conversation" -> ChatMessageDeleteActivity.deleteFrom(chatMessageDeleteActivity, "conversation")
                        "cleaner_whatsapp" -> ChatMessageDeleteActivity.deleteFrom(chatMessageDeleteActivity, "cleaner_whatsapp")
                        "conversation_page" -> ChatMessageDeleteActivity.deleteFrom(chatMessageDeleteActivity, "conversation_page")
                        "mediafragment" -> ChatMessageDeleteActivity.deleteFrom(chatMessageDeleteActivity, "mediafragment")
                        "gallerystorycase" -> ChatMessageDeleteActivity.deleteFrom(chatMessageDeleteActivity, "gallerystorycase")
                        "clean_display_single" -> ChatMessageDeleteActivity.deleteFrom(chatMessageDeleteActivity, "clean_display_single")
                        "clean_display_grid" -> ChatMessageDeleteActivity.deleteFrom(chatMessageDeleteActivity, "clean_display_grid")
                        "clean_image_preview" -> ChatMessageDeleteActivity.deleteFrom(chatMessageDeleteActivity, "clean_image_preview")
                        "clean_video_preview" -> ChatMessageDeleteActivity.deleteFrom(chatMessageDeleteActivity, "clean_video_preview")
                        "preview" -> {
                            // The MediaStore entry is removed before the file itself.
                            chatMessageDeleteActivity.targetPath = chatMessageDeleteActivity.filePath
                            // targetPath is copied from filePath first, so targetFile and the
                            // MediaStore call both use the same path.
                            chatMessageDeleteActivity.targetFile = File(chatMessageDeleteActivity.targetPath)
                            FileActions.deleteFromMediaStore(chatMessageDeleteActivity.contentResolver, File(chatMessageDeleteActivity.targetPath))
                            chatMessageDeleteActivity.targetFile.delete()
                            chatMessageDeleteActivity.setResult(Activity.RESULT_OK)
                            // The flag is set on the class rather than on an instance, while
                            // RESULT_OK above reports the deletion to whoever started this
                            // activity.
                            ImagePreview.isDeleted = true
                        }
                        "videoActivity" -> {
                            chatMessageDeleteActivity.targetPath = chatMessageDeleteActivity.filePath
                            chatMessageDeleteActivity.targetFile = File(chatMessageDeleteActivity.targetPath)
                            // Unlike the "preview" branch, this passes the same targetFile object
                            // to both the MediaStore call and the delete.
                            FileActions.deleteFromMediaStore(chatMessageDeleteActivity.contentResolver, chatMessageDeleteActivity.targetFile)
                            if (chatMessageDeleteActivity.targetFile != null) {
                                chatMessageDeleteActivity.targetFile.delete()
                                chatMessageDeleteActivity.setResult(Activity.RESULT_OK)
                            }
                        }
                        "videoactivity" -> ChatMessageDeleteActivity.deleteFrom(chatMessageDeleteActivity, "videoactivity")
                    }
                }
                // This runs for every source and for a declined confirmation, so the screen closes
                // either way.
                chatMessageDeleteActivity.finish()
                return null
            }
            1 -> {
                val imageToPdfFragment: ImageToPdfFragment = target as ImageToPdfFragment
                // The cast is unchecked, so the element types are not verified here, and a
                // non-String element fails only where it is later read.
                val list = obj as List<String>
                Log.d("UpdatedList", list.toString())
                // The button's listener is replaced on every result, so the most recent selection
                // decides what a click does; an empty selection installs ClickDispatcher with id 4
                // and leaves the view model untouched.
                if (list.isEmpty()) {
                    Log.d("elseExecuted", "elseExecuted")
                    imageToPdfFragment.actionButton.setOnClickListener(ClickDispatcher(imageToPdfFragment, 4))
                } else {
                    // The view model receives a fresh ArrayList copy, while the listener below
                    // keeps the list exactly as it was received.
                    imageToPdfFragment.imagesViewModel.setSelectedImages(ArrayList(list))
                    Log.d("ifExecuted", "ifExecuted")
                    imageToPdfFragment.actionButton.setOnClickListener(IndexedClickListener(2, imageToPdfFragment, list))
                }
                return null
            }
            2 -> {
                val imagesGridFragment = target as ImagesGridFragment
                val list = obj as ArrayList<*>?
                if (!imagesGridFragment.hasSelection) {
                    if (list!!.isEmpty()) {
                        // For example, an empty list gives updateSelectionUi(0, false), and a list
                        // of three paths gives updateSelectionUi(3, true).
                        imagesGridFragment.updateSelectionUi(0, false)
                    } else {
                        imagesGridFragment.updateSelectionUi(list.size, true)
                    }
                    val imagesListAdapter = imagesGridFragment.adapter
                    if (imagesListAdapter != null) {
                        // With a null adapter, only the counts set above change.
                        imagesListAdapter.applySelection(list as ArrayList<String>)
                    }
                }
                imagesGridFragment.hasSelection = false
                return ItemState.INSTANCE
            }
            3 -> {
                val excelPreviewFragment: ExcelPreviewFragment = target as ExcelPreviewFragment
                // Only the type is checked. The value is ignored, so true and false both leave the
                // preview (the file is gone).
                obj as Boolean
                AnalyticsLogger.findNavController(excelPreviewFragment).popBackStack()
                return ItemState.INSTANCE
            }
            4 -> {
                val fileListFragment: FileListFragment = target as FileListFragment
                // obj must be an Int, and it is stored as sortType before any check, so a value
                // outside 1 to 7 is kept but changes nothing on screen.
                val intValue = obj as Int

                // sortWith sorts this list in place, so the fragment's own list keeps the new
                // order, and a later bookmark filter sees items in that order.
                val mediaList = fileListFragment.mediaList
                fileListFragment.sortType = intValue

                if (intValue == 1) {
                    mediaList?.let {
                        // MediaDateComparator, MediaSortComparator and MediaSizeComparator are
                        // import aliases of the single FunctionComparator class and differ only in
                        // the function and second argument passed; type 1 uses
                        // MediaDateFunction(1) with 1, while type 5 uses the 0 forms.
                        it.sortWith(MediaDateComparator(MediaDateFunction(1), 1))
                    }
                    // showList is called even when mediaList is null.
                    fileListFragment.showList(mediaList)

                } else if (intValue == 2) {
                    mediaList?.let {
                        // Types 2 and 4 both use MediaSortFunction, with 0 for type 2 and 1 for
                        // type 4.
                        it.sortWith(MediaSortComparator(MediaSortFunction(0), 0))
                    }

                    fileListFragment.showList(mediaList)

                } else if (intValue == 3) {
                    mediaList?.let {it.sortWith(FileNameComparator(FileNameComparatorFunction()))}

                    fileListFragment.showList(mediaList)

                } else if (intValue == 4) {
                    mediaList?.let {
                        it.sortWith(MediaSortComparator(MediaSortFunction(1), 1))
                    }

                    fileListFragment.showList(mediaList)

                } else if (intValue == 5) {
                    mediaList?.let {it.sortWith(MediaDateComparator(MediaDateFunction(0), 0))}

                    fileListFragment.showList(mediaList)

                }
                else if (intValue == 6) {
                    mediaList?.let {it.sortWith(MediaSizeComparator(MediaSizeFunction(), 0))}
                    fileListFragment.showList(mediaList)

                } else if (intValue == 7) {
                    Log.d("testFilter", "called")
                    var filteredList: ArrayList<MediaData>? = null
                    if (mediaList != null) {
                        // Type 7 does not sort; it copies only the items with isBookmark set, in
                        // their current order, into a new list and leaves mediaList whole.
                        filteredList = mediaList.filter { it.isBookmark }.toCollection(ArrayList())
                    }
                    // The filtered list goes to the adapter's updateList, not to showList as in
                    // the sorting types.
                    val homeAdapter = fileListFragment.adapter
                    // With a null adapter or a null mediaList, the adapter is left as it is.
                    filteredList?.let { homeAdapter?.updateList(it) }
                }

                return ItemState.INSTANCE
            }
            5 -> {
                val pdfPreviewFragment: PdfPreviewFragment = target as PdfPreviewFragment
                // This works like case 3 but for a PDF preview: the Boolean is cast and its value
                // is ignored.
                obj as Boolean
                AnalyticsLogger.findNavController(pdfPreviewFragment).popBackStack()
                return ItemState.INSTANCE
            }
            else -> {
                // Any actionId not listed above, including a negative one, ends up here.
                val textXmlPreviewFragment: TextXmlPreviewFragment = target as TextXmlPreviewFragment
                val isConfirmed = obj as Boolean
                // A false answer leaves the screen as it is.
                if (isConfirmed) textXmlPreviewFragment.onConfirmed()
                return ItemState.INSTANCE
            }
        }
    }
}
