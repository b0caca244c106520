/*
 * Holds the dashboard's state and work. It decodes a scanned image on a background thread,
 * straightens it from its EXIF orientation and signals through imageStored when that is done. It
 * deletes user-picked files and drops each one from the DocListCache lists, fetches documents
 * while tracking a done flag, and opens cross-promotion links in a browser. Slow work runs in
 * viewModelScope on Dispatchers.IO, and LiveData values are set only after switching back to Main.
 * Observers should wait for imageStored before reading scannedImage, because the bitmap is
 * assigned on the IO thread just before that flag is posted.
 */
package com.galrifen.documentreaderapp.ui.viewModel

import cache.DocListCache
import logging.logTagged
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrifen.documentreaderapp.ui.model.FilePathModel
import com.galrifen.documentreaderapp.ui.model.MediaData
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import engine.app.openads.AppOpenAdsHandler
import engine.app.server.v2.CrossPromotionalBannerResponse
import engine.app.server.v2.Slave
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardViewModel : ViewModel() {


    /**
     * The getter casts Slave.Cross_Promotional_Banner_List again on every access instead of
     * keeping its own reference.
     */
    val moreGamesList: ArrayList<CrossPromotionalBannerResponse>
        get() = Slave.Cross_Promotional_Banner_List as ArrayList<CrossPromotionalBannerResponse>
    /**
     * Written only through saveScannedImageTempFile and read back through scannedImageTempFile.
     */
    private var mTempFile: File? = null
    var selectedFile: MediaData? = null

    /**
     * fetchAllDocFiles sets this to false when it starts and to true on Main once the fetch
     * returns.
     */
    var isFetchingDone = false

    val isFetchingWorkDone
        get() = isFetchingDone

    //region Scanning
    val imageStored: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val scannedImageTempFile
        get() = mTempFile

    /**
     * Replaced only when a decode succeeds, so a failed decode leaves the previous bitmap in
     * place.
     */
    var scannedImage: Bitmap? = null
        private set

    val savedPdfList: MutableLiveData<ArrayList<FilePathModel>> by lazy {
        MutableLiveData<ArrayList<FilePathModel>>()
    }


    fun saveScannedImageTempFile(file: File?) {
        mTempFile = file
    }

    /**
     * Uses LiveData.setValue, so this must be called on the main thread.
     */
    fun setScannedImageStoredBoolean(vale: Boolean) {
        imageStored.value = vale
    }

    /**
     * Decodes and rotates the file on IO, then posts true to imageStored whether or not decoding
     * worked.
     */
    fun setScannedImageBitmap(file: File) {
        viewModelScope.launch(Dispatchers.IO) {
            var rotate = 0
            var bitmap: Bitmap? = null
            try {
                val exif = ExifInterface(file.absolutePath)
                val orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )

                // Maps the EXIF tag to degrees, so ORIENTATION_ROTATE_90 gives 90. Any other
                // value, including the flip tags, leaves 0, and postRotate(0f) is an identity
                // matrix.
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_270 -> rotate = 270
                    ExifInterface.ORIENTATION_ROTATE_180 -> rotate = 180
                    ExifInterface.ORIENTATION_ROTATE_90 -> rotate = 90

                }

                val matrix = Matrix()
                matrix.postRotate(rotate.toFloat())
                // The first decode is at full size. A null result becomes an IOException, which
                // the catch below handles, so imageStored still fires and scannedImage keeps its
                // old value.
                var myBitmap = BitmapFactory.decodeFile(file.path, null)
                    ?: throw IOException("Unable to decode image: ${file.path}")
                Log.d(
                    "TAG",
                    "getScannedImageBitmap: >>${myBitmap.width}//${myBitmap.height}//${myBitmap.width > 5000}"
                )
                // Very large images are decoded at half resolution
                if (myBitmap.width > 5000 || myBitmap.height > 5000) {
                    // inSampleSize 2 halves each side, so a 6000x4000 image is decoded again as
                    // 3000x2000.
                    val options = BitmapFactory.Options().apply { inSampleSize = 2 }
                    myBitmap = BitmapFactory.decodeFile(file.path, options)
                }
                Log.d("TAG", "getScannedImageBitmap: >>${myBitmap.width}//${myBitmap.height}")

                // Applies the rotation matrix with filtering. At 90 degrees a 3000x2000 bitmap
                // comes out as 2000x3000.
                bitmap = Bitmap.createBitmap(
                    myBitmap,
                    0,
                    0,
                    myBitmap.width,
                    myBitmap.height,
                    matrix,
                    true
                )
            } catch (e: IOException) {
                e.printStackTrace()
                logTagged("getScannedImageBitmap: >>exception", e.message, "TAG")
            }
            if (bitmap != null) {
                scannedImage = bitmap
            }

            // setValue must run on Main, hence the switch out of the IO coroutine.
            withContext(Dispatchers.Main) {
                imageStored.value = true
            }
        }
    }
    //endregion

    fun deleteSelectedFiles(
        context: Context,
        list: ArrayList<MediaData>,
        fileType: String,
        callBack: (Boolean) -> Unit
    ) {
        Log.d("allFilePathsList", DocListCache.allDocs?.size.toString())
        // Holds the list reference as it was when this method was called.
        val allFilePathsList = DocListCache.allDocs
        Log.d(
            "DashboardViewModel",
            "deleteSelectedFiles A13 : >>>>> 00>>" + allFilePathsList?.size
        )
        viewModelScope.launch(Dispatchers.IO) {
            list.forEach {
                // Only files that deleteFileTree reports as deleted are taken out of the caches
                // and announced. Failed deletions are skipped silently.
                if (FileUtils2.deleteFileTree(context, File(it.mediaPath))) {
                    Log.d("DashboardViewModel", "deleteSelectedFiles A13 : >>>>> 11>>$it")
                    // allFilePathsList was read from DocListCache.allDocs before the coroutine
                    // started, so this removes from that list even if allDocs is replaced
                    // meanwhile.
                    allFilePathsList?.remove(it)
                    // One local broadcast is sent per deleted file, so deleting three files sends
                    // three refresh broadcasts.
                    val intent = Intent("Refetch_File_Manager_Data")
                    intent.putExtra("data_refresh_listener", true)
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    // When allDocs is still the same list as allFilePathsList, the item is already
                    // gone and this remove just returns false.
                    DocListCache.allDocs?.remove(it)
                    Log.d("mediaDataPdfDel", it.toString())
                    // Extension matching is case-sensitive. Only one type list is touched per
                    // file, and any other extension is removed only from allDocs.
                    if (it.mediaPath
                            .endsWith(".pdf")
                    ) {
                        Log.d("allFilePathsListFileData", it.toString())
                        Log.d(
                            "allFilePathsListFileDataExtension",
                            it.mediaPath
                                .endsWith(".pdf")
                                .toString()
                        )
                        Log.d("pdfPathlISTBefore", DocListCache.pdfDocs?.size.toString())
                        Log.d("pdfPathlISTContains", DocListCache.pdfDocs?.contains(it).toString())
                        DocListCache.pdfDocs?.remove(it)
                        Log.d("pdfPathlISTAfter", DocListCache.pdfDocs?.size.toString())
                    } else if (it.mediaPath
                            .endsWith(".doc") ||
                        it.mediaPath
                            .endsWith(".docx")
                    ) {
                        DocListCache.docDocs?.remove(it)
                    } else if (it.mediaPath
                            .endsWith(".ppt") ||
                        it.mediaPath
                            .endsWith(".pptx")
                    ) {
                        DocListCache.pptDocs?.remove(it)
                    } else if (it.mediaPath
                            .endsWith(".xls") ||
                        it.mediaPath
                            .endsWith(".xlsx")
                    ) {
                        DocListCache.excelDocs?.remove(it)
                    } else if (it.mediaPath
                            .endsWith(".csv")
                    ) {
                        DocListCache.csvDocs?.remove(it)
                    } else if (it.mediaPath
                            .endsWith(".xml")
                    ) {
                        DocListCache.xmlDocs?.remove(it)
                    } else if (it.mediaPath
                            .endsWith(".txt")
                    ) {
                        DocListCache.txtDocs?.remove(it)
                    }
                    Log.d("allFilePathsList", DocListCache.allDocs?.size.toString())
                }
            }
            // The callback always receives true on Main, even when no file could be deleted.
            withContext(Dispatchers.Main) {
                Log.d(
                    "DashboardViewModel",
                    "deleteSelectedFiles A13 : >>>>> 22>>" + (allFilePathsList?.size)
                )
                Log.d("allFilePathsList", DocListCache.allDocs?.size.toString())
                Log.d(
                    "DashboardViewModel",
                    "deleteSelectedFiles A13 : >>>>> 22>>${DocListCache.allDocs}"
                )
                callBack.invoke(true)
            }
        }
    }

    fun fetchListForChanges(context: Context, fileType: String) {
    }

    /**
     * The fileType argument is passed to FileUtils2.fetchDocFiles with an empty callback. The
     * finished state shows up only in the flags set afterwards.
     */
    fun fetchAllDocFiles(context: Context, fileType: String) {
        isFetchingDone = false
        Log.d("DashboardViewModel", "fetchAllDocFiles A13 : >>>00>>")
        viewModelScope.launch(Dispatchers.IO) {
            FileUtils2.fetchDocFiles(context, fileType) { }
            // isFetchingDone and removeLoader are changed together on Main, so observers of
            // removeLoader see the flag already set.
            withContext(Dispatchers.Main) {
                isFetchingDone = true
                removeLoader.value = true
            }
        }
    }

    /**
     * Lazy, so using it inside fetchAllDocFiles above this declaration is fine. In this class it
     * is set only by that method.
     */
    val removeLoader: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Turns off AppOpenAdsHandler.isAppOpenAdAllowed before starting the browser intent.
     * click_link is parsed as given, with no check.
     */
    fun openGameUrl(mContext: Context,data: CrossPromotionalBannerResponse) {
        AppOpenAdsHandler.isAppOpenAdAllowed=false
        val browserIntent =
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(data.click_link)
            )
        mContext.startActivity(browserIntent)
    }

    /**
     * viewModelScope is cancelled at this point, so any unfinished decode, delete or fetch
     * coroutine stops, and its LiveData update or callback never runs.
     */
    override fun onCleared() {
        super.onCleared()
        Log.d("DashboardViewModel", "onCleared A13 : 1234567890")
    }


}
