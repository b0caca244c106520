/*
 * Shows the scanned page and its document name after a scan, and fills a shared list with the
 * files saved so far for that document. The setup method reads intent extras by scan mode: book
 * and document modes pass one image path, while other modes pass a list of paths. In ID-card mode
 * it also turns that list into previewFiles. It then wires the buttons, uses up one free trial
 * once per auto-scan flag, and registers a local broadcast receiver that closes the screen. Back
 * goes to the dashboard unless allowDefaultBack is true. onResume resets that flag, and onDestroy
 * unregisters the receiver and cancels the IO scope.
 */
package com.tools.camscanner.activity

import analytics.AnalyticsLogger
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.squareup.picasso.Picasso
import com.tools.camscanner.R
import com.tools.camscanner.base.BaseActivity
import databinding.CamPreviewBinding
import constants.FileNameConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.PreferenceHolder
import state.AdStateHolder
import java.io.File

class CamPreviewActivity : BaseActivity() {

    /**
     * Null until bindViews runs; every view access uses safe calls, so nothing is drawn before
     * then.
     */
    var binding: CamPreviewBinding? = null

    // When set, back press uses the default behaviour instead of returning to the dashboard
    var allowDefaultBack: Boolean = false
    /**
     * In book and document modes this comes from the single path extra; in other modes it comes
     * from the first entry of previewFolderPaths.
     */
    var previewFile: File? = null
    /**
     * Read only in the branch for modes other than book and document, so the ID-card step below
     * finds it null in those two modes.
     */
    var previewFolderPaths: ArrayList<String>? = null
    private var titleText: String? = null
    var openFolder: File? = null
    private var openFolderPath: String? = null

    var prefs: PreferenceHolder? = null

    val uriBuffer = ArrayList<Uri>()
    private val previewUris = ArrayList<Uri>()
    /**
     * Filled only in ID-card mode; entries whose parsed Uri has no path are dropped, so this can
     * be shorter than previewFolderPaths.
     */
    val previewFiles = ArrayList<File>()

    /** How the pages are shared, when a share mode was chosen (else one file is shared). */
    var shareType: String? = null

    /**
     * Not tied to the lifecycle; it is cancelled in onDestroy, so work launched here stops then.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    override val rootView: android.view.View?
        get() = binding?.root

    override fun bindViews() { binding = CamPreviewBinding.inflate(layoutInflater) }

    companion object {
        /**
         * Passed as the navigation type by the home, open and share buttons.
         */
        const val UNSET_FLAG = 0
    }

    override fun setUpPreview() {
        prefs = PreferenceHolder(this)

        // Null when the extra is absent; it is handed back to the main activity as
        // "_open_last_save_file" when leaving for the dashboard.
        openFolderPath = intent.getStringExtra("OpenFolder")
        openFolder = openFolderPath?.let { File(it) }

        println("PreviewActivity.onCreate $openFolderPath")

        titleText = AdStateHolder.documentName

        // The "Previewfolder" extra holds a string in book and document modes but a string list in
        // the others, so the getter must match the mode.
        if (fileNameConstants.scanMode == getString(R.string.mode_book) ||
            fileNameConstants.scanMode == getString(R.string.mode_document)) {
            val previewPath = intent.getStringExtra("Previewfolder")
            previewFile = previewPath?.let { File(it) }

            binding?.fileNameText?.text = titleText
            previewFile?.let {
                Picasso.get()
                    .load(it)
                    .placeholder(R.drawable.ic_upload_page)
                    .into(binding?.previewImage)

                // Here the saved files load only when the single path extra was present.
                loadFiles()
            }
        } else {
            // In other modes the saved files load before the path list is read.
            loadFiles()

            previewFolderPaths = intent.getStringArrayListExtra("Previewfolder")

            fetchImageFromFolder()
        }

        // In ID-card mode, build File objects for the selected previews.
        if (fileNameConstants.scanMode.contains(getString(R.string.mode_identityCard))) {
            previewFolderPaths?.let { paths ->
                paths.forEach { uriString ->
                    previewUris.add(Uri.parse(uriString))
                }

                previewUris.forEach { uri ->
                    val path = uri.path
                    val file = if (path != null) File(path) else null
                    if (file != null) {
                        previewFiles.add(file)
                    }
                }
            }
        }

        binding?.backButton?.setOnClickListener {
            backToDashBoard()
        }

        binding?.homeButton?.setOnClickListener {
            val navigateIntentType: Int = UNSET_FLAG
            val isUserSubscribed = false

            handleResumeLogic(navigateIntentType, isUserSubscribed)
            app.media.ui.DispatchingClickListener(this, 13).onClick(it)
        }

        binding?.openButton?.setOnClickListener {
            val navigateIntentType: Int = UNSET_FLAG

            // Open and share pass the current allowDefaultBack value, while home passes false.
            handleResumeLogic(navigateIntentType, allowDefaultBack)
            app.click.ViewClickHandler(this, 13).onClick(it)
        }

        binding?.shareButton?.setOnClickListener {
            val navigateIntentType: Int = UNSET_FLAG

            handleResumeLogic(navigateIntentType, allowDefaultBack)
            app.language.ui.ClickDispatcher(this, 21).onClick(it)
        }

        // If the user came from an automatic "scan" action, decrement the free trial count once.
        val autoScanClicked = prefs?.preferences?.getBoolean(
            "auto_scan_click", false
        ) ?: false
        // The flag is committed as false before the count changes, so one auto-scan click costs
        // one trial. A missing "free_trail" key counts as 5, so the first decrement stores 4. At 0
        // nothing is written, so the count never goes below zero.
        if (autoScanClicked) {
            prefs?.editor?.apply {
                putBoolean("auto_scan_click", false)
                commit()
            }

            val freeTrialCount = prefs?.preferences?.getInt("free_trail", 5)!!
            if (freeTrialCount > 0) {
                prefs?.let {
                    val remaining = it.preferences.getInt("free_trail", 5) - 1
                    it.editor.apply {
                        putInt("free_trail", remaining)
                        commit()
                    }
                }
            }
        }

        // Register a local broadcast receiver so that other parts of the app can ask this
        // preview activity to finish.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(finishReceiver, IntentFilter("CAM_PREVIEW_REFRESH"))
    }

    override fun onResume() {
        // Reset on every resume, so back returns to the dashboard until something sets this to
        // true again.
        allowDefaultBack = false
        super.onResume()
    }

    override fun onBackPressed() {
        Log.d("cccdddss", "backToDashBoard: 555 ")
        if (allowDefaultBack) {
            super.onBackPressed()
        } else {
            backToDashBoard()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver)
        // Stops any loadFiles work still running on the IO scope.
        coroutineScope.cancel()
    }

    /**
     * Runs on IO. It creates the list if needed, creates rootPath + ".PDFScanner/" + documentName
     * when that folder is missing, and appends the path of each entry. Paths are added to whatever
     * the list already holds; it is not cleared first.
     */
    private fun loadFiles() {
        coroutineScope.launch {
            val loadAsync = async {
                fileNameConstants?.let {
                    AnalyticsLogger.prepare()
                    if (FileNameConstants.savedFiles == null) {
                        FileNameConstants.savedFiles = ArrayList()
                    }

                    val savedFolder = File(
                        "${AdStateHolder.rootPath()}.PDFScanner/${AdStateHolder.documentName}"
                    )

                    if (!savedFolder.exists()) {
                        savedFolder.mkdirs()
                    }

                    // listFiles returns null when the folder cannot be listed, and then nothing is
                    // added.
                    val filesArray = savedFolder.listFiles()
                    if (filesArray != null) {
                        for (file in filesArray) {
                            // Stops at the first entry without a path
                            FileNameConstants.savedFiles?.add(file?.path ?: break)
                            println("PathListSingleton.loadSaveFile ${file?.path}")
                        }
                    }
                }
            }
            loadAsync.await()

            // Only logs the list; no view is updated here.
            withContext(Dispatchers.Main) {
                Log.d("checkFilelist", "loadFiles: ${fileNameConstants?.savedFiles}")
            }
        }
    }

    fun backToDashBoard() {
        // The reset runs at once, while the path list and temp files are cleared on IO without
        // waiting for that work.
        fileNameConstants.reset()
        lifecycleScope.launch(Dispatchers.IO) {
            fileNameConstants.clearPathList()
            fileNameConstants.clearTempFiles()
        }

        // GoTo Home
        val intent = Intent(this, MainActivityV3::class.java)
        intent.putExtra("_intent_from_edit_page", true)
        intent.putExtra("_open_last_save_file", openFolderPath)
        // If MainActivityV3 is already in the task, the activities above it are removed; the
        // finish call also takes this screen off the stack.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        startActivity(intent)
        finish()
    }

    private fun fetchImageFromFolder() {
        var path: String? = null
        lifecycleScope.launch(Dispatchers.IO) {
            val loadPath = async {
                // Only the first path is shown. A null list leaves previewFile null, and an empty
                // list throws on get(0).
                path = previewFolderPaths?.get(0)
                previewFile = path?.let { File(it) }
            }
            loadPath.await()

            // Picasso's into and the title text touch views, so they run on the main thread.
            withContext(Dispatchers.Main) {
                println("PreviewActivity.fetchImageFromFolder $previewFile")
                previewFile?.let { file ->
                    Picasso.get()
                        .load(file)
                        .placeholder(R.drawable.ic_upload_page)
                        .into(binding?.previewImage)
                }
                binding?.fileNameText?.text = titleText
            }
        }
    }

    private fun handleResumeLogic(navIntentType: Int, forceUserIsSubscribed: Boolean) {
    }

    /**
     * Any local "CAM_PREVIEW_REFRESH" broadcast closes this screen directly, without resetting
     * state or opening the dashboard.
     */
    private val finishReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            this@CamPreviewActivity.finish()
        }
    }
}
