/*
 * Scans external storage on an IO coroutine and groups matching files by directory. Each call to
 * startFileManagerFetching cancels the previous job and configures a FileListLoader with extension
 * lists. It collects files from each top-level visible folder and from three fixed FileUtils
 * directories, sorts each group with ModifiedComparator and maps it by absolute path. The map goes
 * to DebugLog.resultData, then onComplete runs, then fetchState is reset. The flag and the result
 * are shared, so only the latest job publishes.
 */
package com.app.filemanager

import android.content.Context
import android.os.Environment
import android.util.Log

import androidx.lifecycle.MutableLiveData

import app.fetch.FileListLoader

import com.app.filemanager.utils.FileUtils

import app.scan.DebugLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import java.util.Collections
import java.util.Locale

object FetchFileManager {

    /**
     * True while a scan runs and false after it publishes. It uses postValue, so the background
     * coroutine can update it and observers receive it on the main thread.
     */
    @JvmField
    val fetchState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Handle to the most recent scan; each start replaces it, and it is what lets the next call
     * cancel the previous one.
     */
    @JvmStatic
    var fetchJob: Job? = null

    @JvmStatic
    fun startFileManagerFetching(
        context: Context,
        onComplete: () -> Unit
    ) {
        // Cancellation is cooperative and the job checks isActive only after scanning. A cancelled
        // scan may therefore finish its file walk, but it will not publish.
        fetchJob?.cancel()
        // A new scope is created per call and is tied to no lifecycle, so fetchJob is the only way
        // to stop the work.
        fetchJob = CoroutineScope(Dispatchers.IO).launch {
            fetchState.postValue(true)
            val fetchData = run {
                FileListLoader().apply {
                    imageExtensions = arrayOf(".jpg", ".png")
                    audioExtensions = arrayOf(".mp3", ".wav")
                    videoExtensions = arrayOf(".mp4", ".mkv")
                    archiveExtensions = arrayOf(".pdf")
                    documentExtensions = arrayOf(".txt")
                    ebookExtensions = arrayOf(".csv")
                    presentationExtensions = arrayOf(".xml")
                    spreadsheetExtensions = arrayOf(".zip", ".rar")
                    textExtensions = arrayOf(".doc", ".docx")
                    codeExtensions = arrayOf(".ppt", ".pptx")
                    webExtensions = arrayOf(".xls", ".xlsx")
                    apkExtensions = arrayOf(".apk")
                    this.context = context
                    ArrayList<Any>()
                    ArrayList<Any>()
                    ArrayList<Any>()
                    ArrayList<Any>()
                    ArrayList<Any>()
                    ArrayList<Any>()
                    ArrayList<Any>()
                    ArrayList<Any>()
                    ArrayList<Any>()
                    ArrayList<Any>()
                    ArrayList<Any>()

                    // supportedExtensions is all twelve arrays joined in this order:
                    // 2+2+2+1+1+1+1+2+2+2+2+1 gives 19 entries.
                    val list: ArrayList<String?> = ArrayList()
                    list.addAll(imageExtensions!!.asList())
                    list.addAll(
                        audioExtensions!!.asList()
                    )
                    list.addAll(videoExtensions!!.asList())
                    list.addAll(
                        archiveExtensions!!.asList()
                    )
                    list.addAll(documentExtensions!!.asList())
                    list.addAll(
                        ebookExtensions!!.asList()
                    )
                    list.addAll(presentationExtensions!!.asList())
                    list.addAll(
                        spreadsheetExtensions!!.asList()
                    )
                    list.addAll(textExtensions!!.asList())
                    list.addAll(codeExtensions!!.asList())
                    list.addAll(webExtensions!!.asList())
                    list.addAll(apkExtensions!!.asList())
                    supportedExtensions = list
                }
            }

            println("<<<checking FetchData.FetchData() Constructor ")

            println("<<<FileLoadUtils.loadListRecentFilesFragment.loadList0")

            // Keys are absolute directory paths and values are toMediaData results; a HashMap
            // keeps no order.
            val data: MutableMap<String, Any> = HashMap()
            try {
                // listFiles returns null when the directory cannot be read. The thrown exception
                // is caught below, so the scan publishes an empty map and still calls onComplete.
                val files = Environment.getExternalStorageDirectory().listFiles(
                    FileUtils.notHiddenFilter
                )
                    ?: throw NullPointerException("FileLoadUtils.Cannot read directory")

                for (file in files) {
                    // Compares in lowercase with the default locale, so "Android" and "ANDROID"
                    // are skipped too.
                    if (file.name.lowercase(Locale.getDefault()) != "android") {
                        val collectDocuments = fetchData.collectDocuments(file)
                        // Folders with no collected files get no entry in the map.
                        if (collectDocuments.size > 0) {
                            println("<<<FileLoadUtils.RecentFilesFragment.loadList00")
                            Collections.sort(
                                collectDocuments,
                                fetchData.ModifiedComparator()
                            )
                            data[file.absolutePath] = fetchData.toMediaData(collectDocuments)
                        }
                    }
                }

                println("<<<FileLoadUtils.RecentFilesFragment.loadList1")
                // The same collect, sort and store steps apply to three fixed directories. A key
                // equal to an earlier top-level folder path overwrites that entry.
                val screenshotsDir = FileUtils.screenshotsDir
                val screenshotFiles = FileListLoader.listFiles2(screenshotsDir)
                if (screenshotFiles.size > 0) {
                    Collections.sort(
                        screenshotFiles,
                        fetchData.ModifiedComparator()
                    )
                    data[screenshotsDir.absolutePath] = fetchData.toMediaData(screenshotFiles)
                }

                println("<<<FileLoadUtils.RecentFilesFragment.loadList2")
                val facebookDir = FileUtils.facebookDir
                val facebookFiles = FileListLoader.listFiles2(facebookDir)
                if (facebookFiles.size > 0) {
                    Collections.sort(
                        facebookFiles,
                        fetchData.ModifiedComparator()
                    )
                    data[facebookDir.absolutePath] = fetchData.toMediaData(facebookFiles)
                }

                println("<<<FileLoadUtils.RecentFilesFragment.loadList3")
                val instagramDir = FileUtils.instagramDir
                val instagramFiles = FileListLoader.listFiles2(instagramDir)
                if (instagramFiles.size > 0) {
                    Collections.sort(
                        instagramFiles,
                        fetchData.ModifiedComparator()
                    )
                    data[instagramDir.absolutePath] = fetchData.toMediaData(instagramFiles)
                }

                println("<<<FileLoadUtils.RecentFilesFragment.loadList4")
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // A replaced job returns here without storing data, calling onComplete or posting
            // false; the newer job handles fetchState.
            if (!isActive) return@launch
            Log.d("Fetchresult", data.toString())
            // Stored before onComplete so the callback can read the finished map.
            DebugLog.resultData = data
            // Runs on an IO dispatcher thread, not the main thread.
            onComplete.invoke()
            fetchState.postValue(false)
        }

    }
}
