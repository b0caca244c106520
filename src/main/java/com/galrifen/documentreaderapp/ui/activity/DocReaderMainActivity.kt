/*
 * Hosts the document reader: a navigation host that shows the file list and the PDF/Word, Excel
 * and text screens, and picks a screen for each file from its MIME type. A file to open reaches
 * the activity through DocListCache.selectedFile; onCreate and onNewIntent read it, pick the entry
 * path from intent extras, and then clear it. Locked PDFs and the reader's tool requests travel as
 * local "OPEN MORE TOOL" broadcasts to a receiver that starts the tools host. setupToolbar lets
 * each fragment set the header, and for the list screen it wires the search box to filterFileList.
 * externalAppOpened is set before a viewer or share target is launched and is read once in
 * onRestart.
 */
package com.galrifen.documentreaderapp.ui.activity

import analytics.AnalyticsLogger
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import cache.DocListCache
import com.galrifen.documentreaderapp.R
import com.galrifen.documentreaderapp.enums.ShareOptions
import com.galrifen.documentreaderapp.ui.model.MediaData
import com.galrifen.documentreaderapp.ui.ui.fragment.FileListFragment
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import app.databinding.ContainerBinding
import engine.app.openads.AppOpenAdsHandler
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.share2.ShareCallback
import java.io.File

/**
 * Implements ShareCallback so that share screens can hand the chosen target and file URIs back to
 * shareFiles.
 */
class DocReaderMainActivity : DocReaderBaseActivity(), ShareCallback {

    lateinit var navHostFragment: NavHostFragment
    private lateinit var navController: NavController
    /**
     * True while the search container replaces the header; onBackPressed and the search back
     * button use it to restore the header.
     */
    var searchActive = false
    /**
     * Read from the preview extra in onCreate. While true, navigateTo pops the current destination
     * before navigating, so the opened reader replaces the start screen instead of stacking on top
     * of it.
     */
    var openedFromPreview = false
    /** Set when another app is opened from here (viewer or share). */
    var externalAppOpened = false
    /** The entry the reader was started by. */
    var openFrom = ""
    /** Folder the text screen saves into. */
    val basePath: String by lazy { FileUtils2.getDocsReaderDir().path }

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * Works only on fragments[0] of the nav host's child manager and only when that fragment
         * is a FileListFragment. It keeps the media entries whose file name contains the query,
         * ignoring case: for example, "rep" matches "/docs/Report.PDF". An empty query matches
         * every name, so the full list comes back.
         */
        fun filterFileList(activity: DocReaderMainActivity, query: String) {
            Log.d("testFilter", "called")
            val navHostFragment = activity.navHostFragment
            val childFragmentManager = navHostFragment.childFragmentManager
            var currentFragment = childFragmentManager.fragments[0]

            if (currentFragment is FileListFragment) {
                val fileListFragment = currentFragment as FileListFragment
                Log.d("testFilter", "called")

                val mediaList = fileListFragment.mediaList
                val filteredList = mediaList?.filter {
                    val fileName = File(it.mediaPath).name
                    fileName.contains(query, ignoreCase = true)
                }

                val adapter = fileListFragment.adapter
                adapter?.updateList(filteredList as ArrayList<MediaData>)
            }

        }
    }

    /**
     * Set in onCreate; every later view access goes through safe calls on it.
     */
    var binding: ContainerBinding? = null

    /**
     * The reader's "OPEN MORE TOOL" requests (file menu, locked PDF) open the tools host on the file.
     * Only the reader window shown answers: a list window left behind a preview hears them too. The
     * preview sends its locked-PDF request from onCreate, so the receiver is registered there.
     */
    private val toolRequestReceiver = object : android.content.BroadcastReceiver() {
        override fun onReceive(context: android.content.Context, intent: Intent) {
            // Copies every extra of the broadcast, such as the fragment name and the file, onto
            // the intent that starts the tools host.
            if (lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) startActivity(Intent(context, com.example.more_tools.activity.MainActivity::class.java).putExtras(intent))
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not outlive this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(toolRequestReceiver)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(toolRequestReceiver, android.content.IntentFilter("OPEN MORE TOOL"))
        Log.d("DashboardFragment", "setupOptionsRecyclerView A13 : >>>><<<<22")

        binding = ContainerBinding.inflate(layoutInflater)

        setContentView(binding!!.root)

        // Hide the first two header images and show the other two
        binding?.labelView?.imageOne?.visibility = View.GONE
        binding?.labelView?.imageTwo?.visibility = View.GONE
        binding?.labelView?.imageThree?.visibility = View.VISIBLE
        binding?.labelView?.imageFour?.visibility = View.VISIBLE

        // Initialize NavHostFragment and NavController
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        navController = navHostFragment.navController

        // Preview entry: the file comes from DocListCache, not from the intent, and fileType is
        // forced to "All".
        openedFromPreview = intent.getBooleanExtra("PREVIEW FROM RECENT OR FILE MANAGER", false)
        if (openedFromPreview) openFrom = "PREVIEW FROM RECENT OR FILE MANAGER"

        if (openedFromPreview) {
            fileType = "All"
            val file = DocListCache.selectedFile

            // With no cached file nothing opens, but the cache is still cleared below.
            if (file != null) {
                if (file.mediaMimeType != null) {
                    // Encrypted PDFs are not shown here. The request goes out as the same "OPEN
                    // MORE TOOL" broadcast that the receiver above turns into a tools-host launch,
                    // and prepareScreenChange and restorePreviousState wrap the send.
                    if (FileUtils2.isEncryptedPdf(file.mediaPath)) {
                        prepareScreenChange()
                        val fragmentNameToOpen = "Display Locked Pdf"
                        Log.d("BaseFragment", "openFragmentForOperations A13 :>>>>> 00>> ")

                        val firebaseLabel = "DASH_FILE_LIST_PAGE_" + fragmentNameToOpen
                        AnalyticsLogger.sendScreenEvent(this, firebaseLabel)

                        val broadcastIntent = Intent("OPEN MORE TOOL").apply {
                            putExtra("FRAGMENT TO OPEN", fragmentNameToOpen)
                            putExtra("FILE FOR OPERATION", file)
                        }
                        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent)

                        restorePreviousState()
                        onScreenOpened(firebaseLabel, "default")
                    } else {

                        openMediaFile(file)
                    }

                } else {
                    Log.e("DocReaderMainActivity", "mediaMimeType is null for file: ${file.mediaPath}")
                }
            }
            // Cleared so that a later entry does not reopen the same file.
            DocListCache.selectedFile = null
        } else {
            // For a normal start the list filter comes from the "fileType" extra and falls back to
            // "All".
            fileType = intent.getStringExtra("fileType") ?: "All"
        }

        // Set up title click listener
        binding?.labelView?.titleText?.setOnClickListener {
            Log.d("selectedFileMedia", "Text")
            // Only the dash and Excel destinations react, and only by logging.
            when (navController.currentDestination?.id) {
                R.id.dashFragment -> {
                    Log.d("selectedFileMedia", "Text")
                }

                R.id.excelFragment -> {
                    Log.d("selectedFileMedia", "else")
                }
            }
        }

        binding?.labelView?.imageFour?.setOnClickListener { }


        // The CrossPromoController receives every destination change from here on.
        navController.addOnDestinationChangedListener(CrossPromoController(this))

        // Only the presence of the "file_path" extra is checked; the file itself is taken from
        // DocListCache.selectedFile.
        val selectedFilePath = intent.getStringExtra("file_path")
        if (selectedFilePath != null) {
            fileType = "All"
            openFrom = "file_path"

            val file = DocListCache.selectedFile
            Log.d("selectedFilePathMedData", file.toString())
            if (file != null)
            {

                dashboardViewModelLazy.value.selectedFile = file

                val bundle = Bundle().apply {
                    // Tells the opened reader that it was reached from the share path.
                    putBoolean("From Share Fragment", true)
                }
                openMediaFile(file, bundle)

            }
            DocListCache.selectedFile = null
        }

        // The banner for this screen is added below the content row after all navigation is set
        // up.
        binding?.contentRow?.addView(addBannerAds("DOC_READER_ACTIVITY"))

    }

    /**
     * Sets the shared view model's selectedFile, then checks MIME substrings in order, and the
     * first match wins. "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
     * also contains "xml", but the Word branch catches it before the text branch. "text/csv" goes
     * to excelFragment and "application/xml" to txtFragment. A type that matches no branch sets
     * selectedFile and navigates nowhere.
     */
    private fun openMediaFile(file: MediaData, bundle: Bundle? = null) {
        dashboardViewModelLazy.value.selectedFile = file
        when {
            file.mediaMimeType.contains("pdf") -> {
                navigateTo(R.id.pdfFragment, bundle)
            }

            // Word documents share the PDF screen.
            file.mediaMimeType.contains("msword") || file.mediaMimeType.contains("wordprocessingml.document") -> {
                navigateTo(R.id.pdfFragment, bundle)
            }

            file.mediaMimeType.contains("ms-powerpoint") || file.mediaMimeType.contains("presentationml.presentation") -> {
                // PowerPoint files are opened in an external viewer
                val filePath = file.mediaPath
                val fileUri: Uri = FileProvider.getUriForFile(
                    this,
                    "${this.packageName}.provider",
                    File(filePath)
                )

                val intent = Intent(Intent.ACTION_VIEW).apply {
                    // The type is always the legacy PowerPoint type, even for presentationml
                    // files.
                    setDataAndType(fileUri, "application/vnd.ms-powerpoint")
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // Grant temporary read permission
                }
                // Check if the Intent can be handled by any app on the device
                if (intent.resolveActivity(packageManager) != null) {
                    // Set before launch so that onRestart can recognise the return from the
                    // viewer.
                    externalAppOpened = true
                    startActivity(intent)
                } else {
                    // Handle cases where no app can open the file
                    Toast.makeText(
                        this,
                        "No application found to open PowerPoint files.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            file.mediaMimeType.contains("ms-excel") || file.mediaMimeType.contains("spreadsheetml.sheet") || file.mediaMimeType.contains(
                "comma-separated-values"
            ) || file.mediaMimeType.contains("csv") -> {
                navigateTo(R.id.excelFragment, bundle)
            }

            file.mediaMimeType.contains("xml") || file.mediaMimeType.contains("plain") -> {
                navigateTo(R.id.txtFragment, bundle)
            }
        }
    }

    /**
     * Pops the current destination first only when the activity was opened from a preview;
     * otherwise the reader is pushed on top of the back stack.
     */
    private fun navigateTo(fragmentId: Int, bundle: Bundle? = null) {
        if (openedFromPreview) {
            navController.popBackStack()
        }
        navController.navigate(fragmentId, bundle, null)
    }

    /**
     * Called by fragments as they appear. It sets the title and the back arrow and routes toolbar
     * back to onBackPressed. Only FileListFragment gets the dropdown icon, the search listener,
     * the options menu and the search buttons; every other fragment clears the title drawable.
     */
    fun setupToolbar(fragment: Fragment, title: String) {
        binding?.labelView?.titleText?.text = title
        setSupportActionBar(binding?.labelView?.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_back) // Custom back icon
        }

        binding?.labelView?.toolbar?.setNavigationOnClickListener {
            onBackPressed() // This will trigger the same behavior as physical back button
        }

        when (fragment) {
            is FileListFragment -> {
                binding?.labelView?.titleText?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrowdown_icon,
                    0
                )

                binding?.imageHolder?.searchView?.setOnQueryTextListener(object :
                    SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        return false
                    }

                    // Both branches filter the list, an empty text with "" so that all entries
                    // show again. The listener returns true for empty text and false otherwise.
                    override fun onQueryTextChange(newText: String?): Boolean {
                        if (!newText.isNullOrEmpty()) {
                            Log.d("testFilter", "fredffefbel")
                            filterFileList(this@DocReaderMainActivity, newText)
                        } else {
                            Log.d("testFilter", "fredffefbel Hello")
                            filterFileList(this@DocReaderMainActivity, "")
                            return true
                        }


                        return newText.isNullOrEmpty()
                    }
                })

                // Opening search hides the whole header, and searchActive records that so back can
                // undo it.
                binding?.labelView?.imageThree?.setOnClickListener {
                    searchActive = true
                    binding?.labelView?.headerContainer?.visibility = View.GONE
                    binding?.imageHolder?.searchContainer?.visibility = View.VISIBLE
                }

                binding?.imageHolder?.optionsButton?.setOnClickListener {
                    val optionsPopup = PopupMenu(this@DocReaderMainActivity, it)

                    optionsPopup.menuInflater.inflate(R.menu.options_menu_doc_reader, optionsPopup.menu)

                    optionsPopup.setOnMenuItemClickListener { menuItem ->
                        when (menuItem.itemId) {
                            // "Reset" pops the current destination off the nav back stack.
                            R.id.menu_reset -> {
                                navController.popBackStack()
                                Log.d("HEADER SECTIONS", "NAVIGATED")
                                true
                            }
                            else -> {false}
                        }
                    }
                    optionsPopup.show()
                }

                binding?.imageHolder?.backButton?.setOnClickListener {
                    closeSearch()
                }
            }

            else -> {
                binding?.labelView?.titleText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }

    /**
     * Collapses and unfocuses the search view, then swaps the search container back for the
     * header.
     */
    fun closeSearch() {
        searchActive = false
        collapseSearch()
        binding?.imageHolder?.searchView?.clearFocus()
        binding?.imageHolder?.searchContainer?.visibility = View.GONE
        binding?.labelView?.headerContainer?.visibility = View.VISIBLE
    }

    private fun collapseSearch() {
        binding?.imageHolder?.searchView?.onActionViewCollapsed()
        binding?.imageHolder?.searchView?.clearFocus()
    }

    override fun onBackPressed() {
        // Navigation back runs first, and the search UI is then closed if it was open, so one
        // press does both.
        super.onBackPressed()
        if (searchActive) closeSearch()
    }

    /**
     * Shows or hides the label view's root layout.
     */
    fun setOverlayVisible(visible: Boolean) {
        if (visible) {
            binding?.labelView?.rootLayout?.visibility = View.VISIBLE
        } else {
            binding?.labelView?.rootLayout?.visibility = View.GONE
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val selectedFilePath = intent.getStringExtra("file_path")
        val isLockedPdf = intent.getBooleanExtra("locked_pdf", false)

        if (selectedFilePath != null) {
            Log.d("isLockedPdf", isLockedPdf.toString())
            Log.d("selectedFilePathNewIntent", selectedFilePath)
            fileType = "All"

            val file = DocListCache.selectedFile
            Log.d("selectedFilePathMediaData", selectedFilePath)
            if (file != null) {
                dashboardViewModelLazy.value.selectedFile = file

                val bundle = Bundle().apply {
                    putBoolean("From Share Fragment", true)
                    putBoolean("locked_pdf", isLockedPdf)
                }
                openMediaFile(file, bundle)

            }
            DocListCache.selectedFile = null
        }
    }

    /**
     * Runs on return from an external viewer or share target. It turns off the app-open ad for
     * this return and resets the flag, so the next plain restart does not skip the ad.
     */
    public override fun onRestart() {
        super.onRestart()
        if (externalAppOpened) {
            AppOpenAdsHandler.isAppOpenAdAllowed = false
            externalAppOpened = false
        }
    }

    /**
     * Marks an external app as opened for every option, then sends the URIs to a fixed package per
     * named app. MORE uses the generic share from FileUtils2 instead.
     */
    override fun shareFiles(
        uris: ArrayList<Uri>?,
        shareTo: ShareOptions
    ) {
        externalAppOpened = true
        when (shareTo) {
            ShareOptions.WHATSAPP -> {
                shareToApp(shareTo, "com.whatsapp", uris)
            }

            ShareOptions.SKYPE -> {
                shareToApp(shareTo, "com.skype.raider", uris)
            }

            ShareOptions.TEAMS -> {
                shareToApp(shareTo, "com.microsoft.teams", uris)
            }

            ShareOptions.GMAIL -> {
                shareToApp(shareTo, "com.google.android.gm", uris)
            }

            ShareOptions.MORE -> {
                FileUtils2.shareFiles(
                    context = this,
                    files = uris
                )
            }
        }
    }

}
