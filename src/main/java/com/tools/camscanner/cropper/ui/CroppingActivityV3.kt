/*
 * Runs the screen where scanned pages are cropped, rotated, shared, deleted and saved.
 * setUpPreview reads the launch extras and the shared page lists in FileNameConstants, sets up the
 * views for the current mode and attaches one of two pager adapters; AdStateHolder.isFolderMode
 * picks both the adapter and which path list every page action uses. The apply menu item runs one
 * pending edit: in IMAGE and BACKGROUNDREMOVER modes the result is shown in imageView, otherwise
 * SaveBitmapTask writes it over the current page file and reloads that pager page. saveBitmap
 * writes a JPEG page and then calls saveAndShare, which builds a PDF from savedPaths and either
 * opens the share screen or hands it on for merging.
 */
package com.tools.camscanner.cropper.ui

import app.callbacks3.ActionRunnable
import actions.LoadUriFunction
import actions.ScanResultAction
import app.callbacks3.CallbackAdapter2
import app.ui.adapter.MultiImagesAdapter
import adapters.PreviewMultiImagesAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.callback.PathBuilder
import callbacks.SavePagesFunction
import app.media.ui.DispatchingClickListener
import com.example.more_tools.fragment.DialogActionListener
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textview.MaterialTextView
import com.lowagie.text.Document
import com.lowagie.text.DocumentException
import com.lowagie.text.Image
import com.lowagie.text.pdf.PdfWriter
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import com.tools.camscanner.R
import com.tools.camscanner.activity.CamPreviewActivity
import com.tools.camscanner.activity.MainActivityV3
import com.tools.camscanner.application.MainApplication
import com.tools.camscanner.base.BaseActivity
import com.tools.camscanner.fragment.ImageFragment
import com.tools.camscanner.fragment.PreviewImageFragment
import com.wang.avi.AVLoadingIndicatorView
import constants.FileNameConstants
import contract.ActivityCallbacks
import databinding.ActivityCroppingBinding
import app.click.ViewClickHandler
import app.click.ClickDispatcher as ViewClickDispatcher
import app.language.ui.ActionClickListener
import app.language.ui.ClickDispatcher
import helpers.AnalyticsLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn
import io.reactivex.rxjava3.schedulers.Schedulers
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import listeners.ButtonClickListener
import listeners.MergeCallback
import listeners.SaveCallback
import listeners.SaveResultConsumer
import listeners.ShowBitmapRunnable
import listeners.ToolClickListener
import me.pqpo.smartcropperlib.view.CropImageView
import model.CropperModel
import pdf.PathMatchPredicate
import prefs.PreferenceHolder
import cropper.presenter.CroppingPresenter
import state.AdStateHolder
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashSet
import java.util.Objects
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tools.camscanner.fragment.ImageDebugFragment

/**
 * bindViews must run before anything else touches binding, because binding is lateinit and
 * rootView, refreshToolbar and every view step read it; setUpPreview then reads intent extras and
 * static state to configure the screen.
 */
class CroppingActivityV3 : BaseActivity(),ActivityCallbacks{
    /**
     * Taken from the "image_uri" extra; only IMAGE mode reads it, and only when it is non-null
     * does the background image load start.
     */
    var imageUri: String? = null
    /**
     * A copy of FileNameConstants.currentMode, re-read in setUpPreview, onOptionsItemSelected and
     * onPrepareOptionsMenu; most checks compare it to string resources ignoring case, and a null
     * mode matches none of them.
     */
    var mode: String? = null
    /**
     * True while an edit is under way: updateApplyVisibility hides the apply button and
     * onPrepareOptionsMenu shows the apply menu item while it is set. Apply clears it only outside
     * folder mode.
     */
    var isProcessing:Boolean = false
    /**
     * Only one of the two adapters is created, chosen by AdStateHolder.isFolderMode in
     * setUpPreview; SaveBitmapTask dereferences the one that matches the mode with !!, so the mode
     * must not change while this screen is open.
     */
    var multiImagesAdapter: MultiImagesAdapter? = null
    var previewMultiImagesAdapter: PreviewMultiImagesAdapter? = null
    lateinit var binding: ActivityCroppingBinding
    var presenter: CroppingPresenter? = null
    var preferenceHolder: PreferenceHolder? = null
    /**
     * Reset to an empty list by saveBitmapMulti; on request 991 in identity-card mode it is sent
     * to CamPreviewActivity as the "Previewfolder" extra.
     */
    var previewFolderPaths:ArrayList<String>? = null
    /**
     * Checked first when apply is pressed; the bitmap currently shown in previewImageView becomes
     * the result and the adjust controls are closed via toggleViews(false).
     */
    var isApplyPending:Boolean = false
    /**
     * Set by onCropClick and by IMAGE mode at start-up; the next apply takes cropImageView.crop()
     * as the result and clears the flag.
     */
    var isCropPending:Boolean = false
    /** Whether the page's crop was applied; a retake clears it. */
    var isCropDone:Boolean = false
    /**
     * While set, onCropClick refuses to start a crop and shows a toast; apply takes imageView's
     * current bitmap as the result and clears it.
     */
    var isRotatePending:Boolean = false
    /**
     * When true, showImageAt ignores the decoded file and instead rotates previewImageView's
     * current bitmap; onCropClick clears it.
     */
    var rotateRequested:Boolean = false
    /**
     * Default SharedPreferences, set in setUpPreview; saveAndShare reads "master_password" from it
     * with !!, so setUpPreview must have run first.
     */
    var prefs: SharedPreferences? = null
    /**
     * Output folder for saveAndShare when no filePath is given; defaults to the docs reader
     * directory path plus a trailing "/".
     */
    var storageLocation: String? = null
    /**
     * Name of the page file last loaded by showImageAt; SaveBitmapTask writes the edited bitmap
     * under this same name, so the edit replaces that page on disk.
     */
    var fileName:String? = null
    var launchIntent: Intent? = null
    /**
     * Set to "New Scan_" plus the current milliseconds by saveBitmap and saveBitmapMulti; on
     * request 991 it becomes AdStateHolder.currentFolder and the "FolderName" extra.
     */
    var folderName:String? = null
    /**
     * Path of the last page JPEG written by saveBitmap; sent as "Previewfolder" on request 991
     * outside identity-card mode.
     */
    var previewFilePath:String? = null
    /**
     * TEMP_DIR joined with folderName by saveBitmap; sent as "OpenFolder" on request 991.
     */
    var openFolder:String? = null
    var filePath:String? = null
    /**
     * Prefix that saveBitmap joins with folderName to form openFolder.
     */
    val TEMP_DIR = "data/user/0/com.galrifen.doc.docreader.alldocumentreader.pdf.pdfmaker/files/.PDFScanner/"
    /**
     * Set by share and export, cleared by onCropClick; while true onPrepareOptionsMenu skips tying
     * the apply item to isProcessing, except in MULTI_IMAGE mode where the later check still runs.
     */
    var fromShare = false
    /**
     * In MULTI_IMAGE mode the apply menu item can be visible only while this is true; onCropClick
     * sets it and apply clears it.
     */
    var cropRequested: Boolean = false
    /**
     * Pages for the PDF, in the order they were saved; saveBitmap appends one per call, so a
     * second save includes the pages saved earlier by this activity. saveAndShare reads index 0
     * before its try block, so an empty list throws IndexOutOfBoundsException.
     */
    val savedPaths: ArrayList<String?> = ArrayList()

    /**
     * Inflates the layout and looks up every required child by id, throwing with the resource name
     * on the first one absent; views that are found but not kept are checked only for presence.
     */
    override fun bindViews() {
        val view = layoutInflater.inflate(R.layout.activity_cropping_v3, null, false)
        var id = 0

        // Every required child view must be present in the inflated layout
        fun missingView(): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // id must be assigned before each lookup, because missingView reads it to name the absent
        // view in the exception.
        id = R.id.banner_layout
        AnalyticsLogger.findChildView(id, view) as LinearLayout? ?: missingView()
        id = R.id.crop_bottom_bar
        AnalyticsLogger.findChildView(id, view) as LinearLayout? ?: missingView()
        id = R.id.crop_main_frame
        val mainFrame = AnalyticsLogger.findChildView(id, view) as FrameLayout? ?: missingView()
        id = R.id.crop_image_view
        val cropImageView = AnalyticsLogger.findChildView(id, view) as CropImageView? ?: missingView()
        id = R.id.folder_action_icon
        val folderActionIcon = AnalyticsLogger.findChildView(id, view) as ImageView? ?: missingView()
        id = R.id.upper_frame
        val upperFrame = AnalyticsLogger.findChildView(id, view) as FrameLayout? ?: missingView()
        id = R.id.lower_frame
        val lowerFrame = AnalyticsLogger.findChildView(id, view) as FrameLayout? ?: missingView()
        id = R.id.guideline_crop
        AnalyticsLogger.findChildView(id, view) as Guideline? ?: missingView()
        id = R.id.option_layout
        val optionLayout = AnalyticsLogger.findChildView(id, view) as LinearLayout? ?: missingView()
        id = R.id.editor_layout
        val editorLayout = AnalyticsLogger.findChildView(id, view) as RelativeLayout? ?: missingView()
        id = R.id.action_layout
        val actionLayout = AnalyticsLogger.findChildView(id, view) as LinearLayout? ?: missingView()
        id = R.id.folder_action_layout
        val folderActionLayout = AnalyticsLogger.findChildView(id, view) as LinearLayout? ?: missingView()
        id = R.id.page_layout
        val pageLayout = AnalyticsLogger.findChildView(id, view) as LinearLayout? ?: missingView()
        id = R.id.mode_layout
        val modeLayout = AnalyticsLogger.findChildView(id, view) as LinearLayout? ?: missingView()
        id = R.id.extra_layout
        val extraLayout = AnalyticsLogger.findChildView(id, view) as LinearLayout? ?: missingView()
        id = R.id.folder_option_layout
        val folderOptionLayout = AnalyticsLogger.findChildView(id, view) as LinearLayout? ?: missingView()
        id = R.id.folder_tools_layout
        val folderToolsLayout = AnalyticsLogger.findChildView(id, view) as LinearLayout? ?: missingView()
        id = R.id.pager_container
        val pagerContainer = AnalyticsLogger.findChildView(id, view) as RelativeLayout? ?: missingView()
        id = R.id.crop_progress
        AnalyticsLogger.findChildView(id, view) as ProgressBar? ?: missingView()
        id = R.id.crop_toolbar
        AnalyticsLogger.findChildView(id, view) as MaterialToolbar? ?: missingView()
        id = R.id.titleTxt
        AnalyticsLogger.findChildView(id, view) as MaterialTextView? ?: missingView()
        id = R.id.crop_top_bar
        AnalyticsLogger.findChildView(id, view) as RelativeLayout? ?: missingView()
        id = R.id.crop_result_image
        val imageView = AnalyticsLogger.findChildView(id, view) as ShapeableImageView? ?: missingView()
        id = R.id.crop_loading_layout
        AnalyticsLogger.findChildView(id, view) as RelativeLayout? ?: missingView()
        id = R.id.loading_indicator
        val loadingIndicator = AnalyticsLogger.findChildView(id, view) as AVLoadingIndicatorView? ?: missingView()
        id = R.id.adjust_layout
        val adjustLayout = AnalyticsLogger.findChildView(id, view) as LinearLayout? ?: missingView()
        id = R.id.filter_recycler
        val recyclerView = AnalyticsLogger.findChildView(id, view) as RecyclerView? ?: missingView()
        id = R.id.apply_button
        val applyButton = AnalyticsLogger.findChildView(id, view) as AppCompatTextView? ?: missingView()
        id = R.id.seek_bar
        val seekBar = AnalyticsLogger.findChildView(id, view) as SeekBar? ?: missingView()
        id = R.id.tab_layout
        val tabLayout = AnalyticsLogger.findChildView(id, view) as TabLayout? ?: missingView()
        id = R.id.preview_image_view
        val previewImageView = AnalyticsLogger.findChildView(id, view) as ShapeableImageView? ?: missingView()
        id = R.id.divider_view
        // No cast here, so any View type is accepted for the divider.
        val dividerView = AnalyticsLogger.findChildView(id, view) ?: missingView()
        id = R.id.view_pager
        val viewPager = AnalyticsLogger.findChildView(id, view) as ViewPager2? ?: missingView()

        // The root is cast to RelativeLayout, so a layout with another root type throws
        // ClassCastException; the argument order must match the binding constructor's parameter
        // order.
        this.binding = ActivityCroppingBinding(
            view as RelativeLayout, mainFrame, cropImageView, folderActionIcon, upperFrame, lowerFrame,
            optionLayout, editorLayout, actionLayout, folderActionLayout, pageLayout, modeLayout,
            extraLayout, folderOptionLayout, folderToolsLayout, pagerContainer, imageView,
            loadingIndicator, adjustLayout, recyclerView, applyButton, seekBar, tabLayout,
            previewImageView, dividerView, viewPager
        )
    }

    /**
     * Reading this before bindViews has set binding throws UninitializedPropertyAccessException.
     */
    override val rootView: View
        get() {
        return binding!!.root
    }

    override fun setUpPreview() {
        // refreshToolbar runs first and uses binding, so bindViews must already have completed.
        refreshToolbar()
        filePath = intent.getStringExtra("file_path")
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val imagesStorage = FileUtils2.getDocsReaderDir()
        // mkdir creates only the last level; if the parent is missing it fails and the failure is
        // only logged, and storageLocation still points at that path.
        if (!imagesStorage.exists()) {
            val success: Boolean = imagesStorage.mkdir()
            if (!success) {
                Log.e("Error", "Directory could not be created")
            }
        }
        storageLocation = prefs!!.getString("storage_location", imagesStorage.absolutePath + "/")
        preferenceHolder = PreferenceHolder(this)
        try {
            launchIntent = intent
            if (launchIntent != null) {
                // Bundle.getInt gives 0 for a missing key, so without "selectContent" the
                // presenter is built with 0. Value 7 switches to the constructor that takes a
                // directory path from the "_seclected_dir" extra.
                val selectContent =
                    launchIntent!!.extras!!.getInt("selectContent")
                if (selectContent == 7) {
                    val dirPath =
                        launchIntent!!.extras!!.getString("_seclected_dir")
                    val cropperModel = CropperModel()
                    presenter = CroppingPresenter(this, cropperModel, dirPath)
                } else {
                    val cropperModel = CropperModel()
                    presenter = CroppingPresenter(this, cropperModel, selectContent)
                }
            }
        } catch (e: java.lang.Exception) {
            // Without launch extras the presenter stays unset
        }

        val extras = intent.extras
        if (extras != null) {
            imageUri = extras.getString("image_uri")
        }
        val constants = fileNameConstants
        Log.d("sssddff", "observer: Sam $constants")
        mode = FileNameConstants.currentMode
        Log.d("sssddff", "observer: " + mode)
        // Four layouts by mode: IMAGE (an exact, case-sensitive match), BACKGROUNDREMOVER and
        // MULTI_IMAGE (ignoring case), and every other mode in the last branch. A null mode leaves
        // all views as the layout defines them.
        if (mode != null) {
            if (mode!! == resources.getString(R.string.IMAGE)) {
                isProcessing = true
                if (imageUri != null) {
                    val parse = Uri.parse(imageUri)
                    Log.d(
                        "Hello A11",
                        "getUriPathFromObserver: " + parse + " // " + parse.path + "//" + parse.encodedPath + " // " + Uri.parse(
                            parse.toString()
                        )
                    )
                    // The pager container is hidden while the picked image loads.
                    setVisibilityOf(binding!!.pagerContainer, false)
                    // Loads the picked image in the background and delivers it on the main thread
                    val source = Observable.just<Any>(parse)
                    val scheduler = Schedulers.io()
                    // A no-op null guard; Schedulers.io() always returns a scheduler.
                    Objects.requireNonNull(scheduler, "scheduler is null")
                    // Together these are the same as
                    // just(uri).subscribeOn(io).map(LoadUriFunction).observeOn(main): the URI load
                    // runs on an IO thread and the result reaches PathBuilder on the main thread.
                    // Errors go to Functions.ON_ERROR_MISSING, so a failed load is not handled
                    // here.
                    val subscribeOn = ObservableSubscribeOn(source, scheduler)
                    val mapped: Observable<Any> =
                        ObservableMap(subscribeOn, LoadUriFunction(this, parse))
                    val mainScheduler = AndroidSchedulers.mainThread() ?: throw NullPointerException("scheduler == null")
                    mapped.observeOn(mainScheduler)
                        .subscribe(LambdaObserver<Any>(PathBuilder(), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
                }
                setVisibilityOf(binding!!.modeLayout, false)
                setVisibilityOf(binding!!.tabLayout, true)
                setVisibilityOf(binding!!.viewPager, true)
                setVisibilityOf(binding!!.cropImageView, false)
                setVisibilityOf(binding!!.imageView, true)
                // Makes the first apply in IMAGE mode take a crop.
                isCropPending = true
            } else if (mode.equals(resources.getString(R.string.BACKGROUNDREMOVER), ignoreCase = true)
            ) {
                isProcessing = true
                setVisibilityOf(binding!!.tabLayout, true)
                setVisibilityOf(binding!!.modeLayout, true)
                setVisibilityOf(binding!!.viewPager, true)
                setVisibilityOf(binding!!.cropImageView, false)
                setVisibilityOf(binding!!.imageView, true)
            } else if (mode.equals(resources.getString(R.string.MULTI_IMAGE), ignoreCase = true)) {
                Log.d("sssddff", "observer:pager " + FileNameConstants.folderImagePaths.size)
                // The tab strip is turned on only for exactly one page; with any other count its
                // visibility is left as it was.
                if (FileNameConstants.folderImagePaths.size == 1) {
                    setVisibilityOf(binding!!.tabLayout, true)
                }
                // Called before the pager adapter is attached further down, so it loads whichever
                // page the pager currently reports.
                showImageAt(binding!!.viewPager.currentItem)
                // Posts a task to the main thread that runs 2000 ms later.
                Handler(Looper.getMainLooper()).postDelayed(androidx.appcompat.widget.h0_2(this, 11), 2000)
                setVisibilityOf(binding!!.modeLayout, true)
                setVisibilityOf(binding!!.cropImageView, true)
                setVisibilityOf(binding!!.imageView, true)
                setVisibilityOf(binding!!.previewImageView, true)
            } else {
                Log.d("sssddff", "observer:multi " + FileNameConstants.imagePaths.size)
                if (FileNameConstants.imagePaths.size == 1) {
                    setVisibilityOf(binding!!.tabLayout, true)
                }
                showImageAt(binding!!.viewPager.currentItem)
                Handler(Looper.getMainLooper()).postDelayed(androidx.camera.camera2.internal.s_2(this, 20), 2000)
                setVisibilityOf(binding!!.modeLayout, true)
                setVisibilityOf(binding!!.cropImageView, true)
                setVisibilityOf(binding!!.imageView, true)
                setVisibilityOf(binding!!.previewImageView, true)
            }
        }
        // The fragment arrays start with one null slot per page; SaveBitmapTask reads the slot at
        // the current position and skips reloading when it is still null. In folder mode a null
        // folder list gives an empty array.
        if (!AdStateHolder.isFolderMode) {
            multiImagesAdapter = MultiImagesAdapter(
                supportFragmentManager, lifecycle
            )
            multiImagesAdapter!!.fragments = arrayOfNulls<ImageDebugFragment>(FileNameConstants.imageCount())
            binding!!.viewPager.adapter = multiImagesAdapter
        } else {
            Log.d("checkAdapter", "onCreate1 : $previewMultiImagesAdapter")
            previewMultiImagesAdapter = PreviewMultiImagesAdapter(
                supportFragmentManager, lifecycle
            )
            val folderPaths = FileNameConstants.folderImagePaths
            previewMultiImagesAdapter!!.fragments =
                arrayOfNulls<PreviewImageFragment>(folderPaths?.size ?: 0)
            Log.d("checkAdapter", "onCreate2 : $previewMultiImagesAdapter")
            binding!!.viewPager.adapter = previewMultiImagesAdapter
            Log.d("checkAdapter", "onCreate3 : $previewMultiImagesAdapter")
        }

        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager,
            CallbackAdapter2(this, 14)
        ).attach()
        // Only onPageSelected does work: each selection starts a new Thread running
        // PageSelectedTask for that position; the other two overrides just call super.
        binding!!.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                Thread(PageSelectedTask(this@CroppingActivityV3, position)).start()
                super.onPageSelected(position)
            }
        })
        binding!!.pageLayout.setOnClickListener(ToolClickListener(this, 0));
        binding!!.applyButton.setOnClickListener(ButtonClickListener(this, 0));

        binding!!.actionLayout.setOnClickListener(DispatchingClickListener(this, 15));
        binding!!.folderOptionLayout.setOnClickListener(ActionClickListener(this, 21));
        binding!!.modeLayout.setOnClickListener(ClickDispatcher(this, 22));
        binding!!.optionLayout.setOnClickListener(ViewClickHandler(this, 15));
        binding!!.extraLayout.setOnClickListener(ViewClickDispatcher(this, 18));
        binding!!.folderActionLayout.setOnClickListener(ToolClickListener(this, 1));
        binding!!.folderActionIcon.setOnClickListener(ButtonClickListener(this, 1));
    }

    /**
     * name is either the PDF's file name or, when filePath is set, a subfolder of baseDir; e.g.
     * with filePath null and name "Scan1" the output is storageLocation + "Scan1.pdf".
     */
    fun saveAndShare(name: String) {
        val storageDir = File(storageLocation)
        Log.d("mModifyFilePathCreatePdfCalled", "createPdfMultiple: " + filePath)
        Log.d("mModifyFilePathCreatePdfCalled", "imagesPathListSize: " + savedPaths[0])
        val file: File
        // With no filePath the PDF goes to storageLocation/<name>.pdf. Otherwise it is written
        // under baseDir with a timestamp name and then merged with filePath.
        if (filePath == null) {
            if (!storageDir.exists()) {
                storageDir.mkdirs()
            }
            file = File(storageDir, name + ".pdf")
        } else {
            file = File(
                AdStateHolder.baseDir(),
                name + "/" + System.currentTimeMillis() + ".pdf"
            )
            // mkdirs' result is ignored; if the folder cannot be made, FileOutputStream throws and
            // the IOException branch below ends the call.
            file.parentFile?.mkdirs()
        }
        try {
            val firstImage = Image.getInstance(savedPaths[0])
            Log.d("mModifyFilePathCreatePdfCalled", firstImage.toString())
            // The document's first page size is taken from the first image.
            val document = Document(firstImage)
            PdfWriter.getInstance(
                document,
                FileOutputStream(file)
            )
            document.open()
            // Each page takes the size of its own image before newPage, and the image sits at
            // origin 0,0 at its native size, so it fills its page; on a page with nothing on it
            // yet, newPage adds no blank page.
            for (imagePath in savedPaths) {
                val image = Image.getInstance(imagePath)
                document.pageSize = image
                document.newPage()
                image.setAbsolutePosition(0f, 0f)
                document.add(image)
            }
            document.close()
        } catch (e: DocumentException) {
            e.printStackTrace()
            dismissLoading()
            return
        } catch (e: IOException) {
            e.printStackTrace()
            dismissLoading()
            return
        }
        // The new PDF is listed first and the existing filePath second, and both go to
        // PathMatchPredicate with a "/"-prefixed millisecond name, baseDir, MergeCallback and the
        // stored master password or its default; the share screen is not opened on this path.
        if (filePath != null) {
            val mergePaths = ArrayList<String?>()
            mergePaths.add(file.path)
            val baseDir = AdStateHolder.baseDir()
            val mergeTarget = filePath
            Log.d("mModifyFilePathMergeNew", "createPdfMultiple: " + mergeTarget)
            mergePaths.add(mergeTarget)
            val paths = mergePaths.toTypedArray()
            val password = prefs!!.getString("master_password", "PDF Converter")
            PathMatchPredicate(
                "/" + System.currentTimeMillis(),
                baseDir,
                false,
                null,
                MergeCallback(this),
                password
            ).execute(*paths)
        } else {
            // Without a merge target the PDF is final: media scan, hide loading, open
            // PDFShareActivity with the file path, log the event and close this screen.
            FileUtils2.scanMedia(this)
            dismissLoading()
            val intent = Intent(this, PDFShareActivity::class.java)
            intent.putExtra("file_path", file.path)
            intent.putExtra("operation_name", "DOC Scanner")
            startActivity(intent)
            logEvent(
                "Docscaner", "docsavepdf"
            )
            finish()
        }
    }

    /**
     * onBackPressed and onBackClick both end here. A non-null selection list leads only to the
     * exit dialog, shown when it has items, and this method does not finish the activity on that
     * path.
     */
    @SuppressLint("CheckResult")
    fun handleBack() {
        if (FileNameConstants.selectedItems() != null) {
            if (FileNameConstants.selectedItems()!!.size > 0) {
                showConfirmDialog(
                    resources.getString(R.string.exit), resources.getString(R.string.removeFromFolder),
                    DialogActionListener(this,1)
                );
            }
        } else {
            // Leaving the editor drops the scan's page list (i_2's crop-cache case).
            androidx.camera.camera2.internal.i_2(this, 0).run()
            finish()
        }
    }

    /**
     * adjustLayout and editorLayout are kept mutually exclusive; previewImageView is shown only
     * together with the adjust controls.
     */
    fun toggleViews(visible: Boolean) {
        if (visible) {
            binding!!.adjustLayout.visibility = View.VISIBLE
            binding!!.editorLayout.visibility = View.GONE
            binding!!.previewImageView.visibility = View.VISIBLE
        } else {
            binding!!.adjustLayout.visibility = View.GONE
            binding!!.previewImageView.visibility = View.GONE
            binding!!.editorLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Does no view work itself: the bitmap is handed to the main thread through runOnUiThread, and
     * a second task is posted 2000 ms later.
     */
    fun setImageToImageView(bitmap: Bitmap?){
        Log.d("aaaaa", "setImageToImageView: ")
        runOnUiThread(ActionRunnable(16,this,bitmap))
        Handler(Looper.getMainLooper()).postDelayed(androidx.activity.j_2(this, 13), 2000)
    }
    /**
     * A picture picked from the gallery goes into the crop view and becomes a page: it is written
     * into the crop folder as the review screen writes its pages, and the pager shows it.
     */
    fun onBitmapPicked(bitmap: Bitmap?) {
        // The crop view gets the bitmap even when it is null; only the page write below is skipped
        // for null.
        binding!!.cropImageView.setImageToCrop(bitmap)
        if (bitmap == null) return
        // Written to baseDir + "PDFScannerCrop", the same folder SaveBitmapTask writes to outside
        // folder mode, with a millisecond timestamp as the name.
        val page = File(AdStateHolder.baseDir() + "PDFScannerCrop", "${System.currentTimeMillis()}.jpg")
        page.parentFile!!.mkdirs()
        FileOutputStream(page).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The page list is reloaded after the write and before the adapter is resized, so
        // imageCount and imagePaths are read after the new file exists.
        FileNameConstants.loadCache()
        // copyOf keeps the existing fragment slots and pads with null up to the new count, e.g. 3
        // slots become 4 with the last null.
        multiImagesAdapter?.let { it.fragments = it.fragments.copyOf(FileNameConstants.imageCount()) }
        binding!!.viewPager.adapter?.notifyDataSetChanged()
        // indexOf returns -1 when the path is not in the list, and ViewPager2 clamps that to the
        // first page.
        binding!!.viewPager.currentItem = FileNameConstants.imagePaths.indexOf(page.path)
    }

    fun showProgress(){

        Log.d("checkRotate", "showProgress: ");
        println("CroppingActivityV3.showProgress");
        // Only shows the indicator; nothing in this method hides it again.
        binding!!.loadingIndicator.setVisibility(View.VISIBLE);
        binding!!.loadingIndicator.animate();
    }
    /**
     * Resolves the page at position from imagePaths outside folder mode or folderImagePaths inside
     * it; position must be within that list. In folder mode an empty or null list leaves no file
     * and closes the screen.
     */
    fun showImageAt(position: Int) {
        var decoded: Bitmap? = null
        Log.d("aaaaa", "filePath --> : ${position}")
        Log.d("filePathFunCalled", "called")
        val file: File?
        if (!AdStateHolder.isFolderMode) {
            val file2 = FileNameConstants.imagePathAt(position)
            file = File(file2)
        } else {
            if (FileNameConstants.folderImagePaths != null && FileNameConstants.folderImagePaths.size > 0) {
                val path = FileNameConstants.folderImagePaths[position]
                file = File(path)
                val file2 = FileNameConstants.folderImagePaths[position]
                Log.d("aassd", "filePath: " + File(file2))
            } else {
                file = null
            }
        }
        if (file != null) {
            // Remembered so SaveBitmapTask writes any edit of this page back to the same file
            // name.
            fileName = file.name
            Log.d("fileNames", "filePath 1 : " + file.name + " / " + file.path)
            val options = BitmapFactory.Options()
            try {
                // Decodes at full size with default options. A missing file leaves decoded
                // null, and that null is passed on to setImageToImageView.
                decoded = FileInputStream(file).use { BitmapFactory.decodeStream(it, null, options) }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            // In the rotate case the decoded file is not shown: previewImageView's bitmap is
            // turned by its view rotation plus 90, e.g. 0 gives 90 and 90 gives 180, and an
            // 800x600 bitmap becomes 600x800 at 90 degrees. The drawable must be a BitmapDrawable
            // or the cast throws.
            if (rotateRequested) {
                Log.e("checkRotate", "checkRotate - 3 ")
                val bitmap = (binding!!.previewImageView.drawable as BitmapDrawable).bitmap
                Log.d("checkRotate", "checkRotate - 4 " + bitmap.getWidth() + " / " + bitmap.getHeight())
                val matrix = Matrix()
                matrix.postRotate(binding!!.previewImageView.rotation + 90.0f)
                // The angle used is stored as "rotate_value" and committed synchronously before
                // the bitmap is built.
                preferenceHolder!!.editor.putFloat("rotate_value", binding!!.previewImageView.rotation + 90.0f)
                preferenceHolder!!.editor.commit()
                val rotatedBitmap =
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
                Log.d(
                    "checkRotate",
                    "checkRotate - 5 " + rotatedBitmap.getWidth() + " / " + rotatedBitmap.getHeight()
                )
                runOnUiThread(ShowBitmapRunnable(this,rotatedBitmap))
                return
            }
            setImageToImageView(decoded)
            return
        }
        finish()
    }

    /**
     * invalidateOptionsMenu makes onPrepareOptionsMenu run again, so the apply menu item follows
     * isProcessing alongside the button.
     */
    fun updateApplyVisibility() {
        if (!isProcessing) {
            binding!!.applyButton.visibility = View.VISIBLE
        } else {
            binding!!.applyButton.visibility = View.GONE
        }
        invalidateOptionsMenu()
    }

    override fun onActivityResult(requestCode: Int, result: Int, intent: Intent?) {
        super.onActivityResult(requestCode, result, intent)
        // RESULT_OK is handled per request code; RESULT_CANCELED closes the screen whatever the
        // request; any other result does nothing.
        if (result == Activity.RESULT_OK) {
            var exifOrientation:Int
            var rotation:Int
            // Request 9 carries a camera photo in the presenter's model file: its EXIF orientation
            // becomes 90, 180 or 270 degrees, and every other value, flips included, becomes 0. A
            // 4000x3000 photo tagged ROTATE_90 reaches the crop view as 3000x4000.
            if (requestCode == 9) {
                val cropPresenter = presenter!!
                val file = cropPresenter.model.photoFile
                try {
                    exifOrientation = ExifInterface(file.absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                    rotation = 0
                    if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90)
                        rotation = 90
                    else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180)
                        rotation = 180
                    else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270)
                        rotation = 270
                    val matrix = Matrix()
                    matrix.postRotate(rotation.toFloat())
                    val s = file.path
                    val options: BitmapFactory.Options? = null
                    // Decoded at full size with null options; if decoding fails the crop view is
                    // left unchanged.
                    val srcBitmap = BitmapFactory.decodeFile(s, options)
                    if (srcBitmap != null) {
                        val rotatedBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.width, srcBitmap.height, matrix, true)
                        (cropPresenter.view as CroppingActivityV3).binding!!.cropImageView.setImageToCrop(rotatedBitmap)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else if (requestCode == 10) {
                Log.d("aaaaaaddd", "onActivityResult: ")
                if (intent != null) {
                    val localUri = intent.data
                    Log.d("localUri", localUri!!.toString())
                    val projection = arrayOf("_id", "_data")
                    var cursor: Cursor?= null
                    try {
                        // An empty result or a null path does not reach the presenter; a null path
                        // throws at the !! and lands in the catch below, which only logs.
                        cursor = MainApplication.instance.getContentResolver()
                            .query(localUri, projection, null, null, null)
                        if (cursor != null && cursor.moveToFirst()) {
                            val columnIndex = cursor.getColumnIndex(projection[1])
                            if (!cursor.getString(columnIndex)!!.endsWith(".mp4")) {
                                presenter!!.onGalleryActivityResult(intent)
                            } else {
                                Toast.makeText(this, "Select Only Images", Toast.LENGTH_SHORT).show()
                                val intent2 = Intent(this, MainActivityV3::class.java)
                                startActivity(intent2)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("mError", e.message.toString())
                    } finally {
                        // The cursor is closed on every path, including after an exception.
                        cursor?.close()
                    }
                }
                Log.d("mData", intent!!.toString())
            }else if(requestCode == 991){

                if(folderName!=null)AdStateHolder.currentFolder = this.folderName
                val intentPreview = Intent(this, CamPreviewActivity::class.java)
                // Identity-card mode passes the list of saved pages, other modes pass the single
                // last page path, both under the same "Previewfolder" key.
                if(FileNameConstants.currentMode ==getString(R.string.mode_identityCard)){
                    intentPreview.putStringArrayListExtra("Previewfolder",previewFolderPaths)
                }else{
                    intentPreview.putExtra("Previewfolder",previewFilePath)
                }
                intentPreview.putExtra("OpenFolder",openFolder)
                intentPreview.putExtra("FolderName",folderName)
                startActivity(intentPreview)
                finish()
                Toast.makeText(this, "Document saved successfully", Toast.LENGTH_SHORT).show()
            }
        } else if (result == Activity.RESULT_CANCELED) {
            finish()
        }
    }

    fun onBackClick(view: View?) {
        handleBack()
    }

    /**
     * super is not called, so back navigation is left entirely to handleBack.
     */
    override fun onBackPressed() {
        handleBack()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only inflates the items; which ones show is decided in onPrepareOptionsMenu.
        menuInflater.inflate(R.menu.menu_apply, menu)
        Log.d("rrrrrrrrrrrrrrrrr", "onCreateOptionsMenu:1 ")
        return super.onCreateOptionsMenu(menu)
    }

    fun onCropClick(view: View?) {
        AnalyticsLogger.logClick(this, "CAM_SCANNER_CROP_CLICK")
        // fromShare, cropRequested and the hidden tab strip are set before the rotate check, so
        // they stay so even when a pending rotation stops the crop.
        fromShare = false
        cropRequested = true
        binding!!.tabLayout.visibility = View.GONE
        if (isRotatePending) {
            Toast.makeText(this, R.string.applyBeforeCropy, Toast.LENGTH_SHORT).show()
            return
        }
        hideEditControls()
        Toast.makeText(this, "Processing...", Toast.LENGTH_SHORT).show()
        // isProcessing and isCropPending together make the next apply crop; imageView is shown and
        // the crop view hidden until then.
        isProcessing = true
        isCropPending = true
        setVisibilityOf(binding!!.imageView, true)
        setVisibilityOf(binding!!.cropImageView, false)
        invalidateOptionsMenu()
        updateApplyVisibility()
        rotateRequested = false
        // Only identity-card and MULTI_IMAGE modes reload the current page into the views here.
        if (mode.equals(getString(R.string.mode_identityCard), ignoreCase = true) || mode.equals(
                getString(
                    R.string.MULTI_IMAGE
                ), ignoreCase = true
            )
        ) {
            setVisibilityOf(binding!!.viewPager, true)
            showImageAt(binding!!.viewPager.currentItem)
        }
    }

    /**
     * After confirmation the current page's file is deleted and the page removed from the list it
     * came from, other screens are told to refresh, and this screen closes.
     */
    fun onDeleteImage(view: View?) {
        AnalyticsLogger.logClick(this, "CAM_SCANNER_DELETE_CLICK")
        val builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.delet))
        builder.setMessage(resources.getString(R.string.img_del_msg))
            .setPositiveButton(
                resources.getString(R.string.yes_pdf),
                DialogInterface.OnClickListener { dialogInterface, i ->
                    val currentFilePath: String?
                    val file: File
                    if (!AdStateHolder.isFolderMode) {
                        // The list and index are read again inside the callback, so they refer to
                        // the page shown when Yes is pressed.
                        currentFilePath = FileNameConstants.imagePaths[binding!!.viewPager.currentItem]
                        file = File(currentFilePath)
                    } else {
                        currentFilePath = FileNameConstants.folderImagePaths[binding!!.viewPager.currentItem]
                        file = File(currentFilePath)
                    }
                    // The return value of delete is not checked; the page is taken out of the list
                    // either way.
                    file.delete()
                    // The page leaves the list it was taken from
                    (if (!AdStateHolder.isFolderMode) FileNameConstants.imagePaths else FileNameConstants.folderImagePaths).removeAt(binding!!.viewPager.currentItem)
                    Toast.makeText(this, resources.getString(R.string.deleted_msg), Toast.LENGTH_SHORT)
                        .show()
                    if(FileNameConstants.folderImagePaths.size==0){
                        val intentMain = Intent(this, MainActivityV3::class.java)
                        startActivity(intentMain)
                    }

                    // Sent through LocalBroadcastManager, so only receivers registered in this app
                    // process get the "CAM_PREVIEW_REFRESH" action.
                    val intent = Intent("CAM_PREVIEW_REFRESH")
                    val localBroadcaster =
                        LocalBroadcastManager.getInstance(this)
                    localBroadcaster.sendBroadcast(intent)
                    finish()
                })
            .setNegativeButton(
                resources.getString(R.string.cancel),
                CancelClickListener()
            )
            .create()
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this activity from the presenter and deletes the model's photo file, so a
        // camera capture does not outlive the screen.
        val cropPresenter = presenter
        if (cropPresenter != null) {
            cropPresenter.view = null
            CropperModel.deleteFile(cropPresenter.model.photoFile)
        }
    }

    fun onExportImage(view: View?) {
        AnalyticsLogger.logClick(this, "CAM_SCANNER_EXPORT_CLICK")
        // Setting fromShare changes how onPrepareOptionsMenu treats the apply item on its next
        // run.
        fromShare = true
        val uriList = ArrayList<String>()
        val currentFilePath: Uri
        val file: String? = (if (!AdStateHolder.isFolderMode) FileNameConstants.imagePaths else FileNameConstants.folderImagePaths)[binding!!.viewPager.currentItem]
        currentFilePath = Uri.fromFile(File(file))
        uriList.add(currentFilePath.toString())
        val shareFiles = HashSet<File>()
        shareFiles.add(File(currentFilePath.path))
        Log.d("rrrrrrrrrrrrrrrrr", "onCreateOptionsMenu:3 ")
    }

    /**
     * Apply first sets tab and folder controls for the mode, then runs exactly one pending edit in
     * the order apply, crop, rotate, processing. In IMAGE and BACKGROUNDREMOVER modes the result
     * is shown in imageView; in all other modes it is saved over the current page.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.action_apply) {
            Log.d("applyClicked", "tru")
            mode = FileNameConstants.currentMode
            if (mode.equals(resources.getString(R.string.MULTI_IMAGE), ignoreCase = true)) {
                binding!!.folderActionIcon.visibility = View.VISIBLE
                binding!!.folderToolsLayout.visibility = View.VISIBLE
                binding!!.folderOptionLayout.visibility = View.VISIBLE
                binding!!.folderActionLayout.visibility = View.VISIBLE
                binding!!.applyButton.visibility = View.GONE
                menuItem.isVisible = false
                // One page keeps the tab strip; two or more hide it.
                if (FileNameConstants.folderImagePaths.size == 1) {
                    setVisibilityOf(binding!!.tabLayout, true)
                } else {
                    setVisibilityOf(binding!!.tabLayout, false)
                }
            } else if (mode.equals(
                    resources.getString(R.string.IMAGE),
                    ignoreCase = true
                ) || mode.equals(resources.getString(R.string.BACKGROUNDREMOVER), ignoreCase = true)
            ) {
                setVisibilityOf(binding!!.tabLayout, true)
            } else {
                if (FileNameConstants.imagePaths.size == 1) {
                    setVisibilityOf(binding!!.tabLayout, true)
                } else {
                    setVisibilityOf(binding!!.tabLayout, false)
                }
            }

            if (isApplyPending) {
                toggleViews(false)
                isApplyPending = false
                // The previewImageView drawable must be a BitmapDrawable or this cast throws.
                val bitmap = (binding!!.previewImageView.drawable as BitmapDrawable).bitmap
                Log.d("sssddds", "onOptionsItemSelected 1: $bitmap")
                if (!mode.equals(resources.getString(R.string.IMAGE), ignoreCase = true) && !mode.equals(
                        resources.getString(R.string.BACKGROUNDREMOVER),
                        ignoreCase = true
                    )
                ) {
                    Log.d("checkApply", "onOptionsItemSelected else: ")
                    saveBitmapAsync(bitmap)
                } else {
                    Log.d("checkApply", "onOptionsItemSelected if : ")
                    setImageToImageView(bitmap)
                    setVisibilityOf(binding!!.tabLayout, true)
                    setVisibilityOf(binding!!.imageView, false)
                }
            } else if (isCropPending) {
                // The crop view's result is taken before the view is hidden and the flag cleared.
                val cropped = binding!!.cropImageView.crop()
                binding!!.cropImageView.setVisibility(View.GONE)
                isCropPending = false
                if (!mode.equals(resources.getString(R.string.IMAGE), ignoreCase = true) && !mode.equals(
                        resources.getString(R.string.BACKGROUNDREMOVER),
                        ignoreCase = true
                    )
                ) {
                    saveBitmapAsync(cropped)
                } else {
                    setImageToImageView(cropped)
                    setVisibilityOf(binding!!.tabLayout, true)
                    binding!!.imageView.visibility = View.VISIBLE
                }
            } else if (isRotatePending) {
                // The rotated result is whatever bitmap imageView currently shows.
                val rotated = (binding!!.imageView.drawable as BitmapDrawable).bitmap
                Log.d("aazzz", "onOptionsItemSelected: " + rotated.getWidth() + " / " + rotated.getHeight())
                isRotatePending = false
                if (!mode.equals(resources.getString(R.string.IMAGE), ignoreCase = true) && !mode.equals(
                        resources.getString(R.string.BACKGROUNDREMOVER),
                        ignoreCase = true
                    )
                ) {
                    setVisibilityOf(binding!!.imageView, true)
                    saveBitmapAsync(rotated)
                } else {
                    setImageToImageView(rotated)
                    setVisibilityOf(binding!!.tabLayout, true)
                    binding!!.imageView.visibility = View.VISIBLE
                }
            } else if (isProcessing) {
                setVisibilityOf(binding!!.imageView, false)
                setVisibilityOf(binding!!.cropImageView, true)
                setImageToImageView(binding!!.cropImageView.crop())
            }
            // In folder mode isProcessing is left as it is, so the apply state does not reset
            // there.
            if (!AdStateHolder.isFolderMode) {
                isProcessing = false
                invalidateOptionsMenu()
                updateApplyVisibility()
            }
            // Clearing cropRequested makes onPrepareOptionsMenu hide the apply item in MULTI_IMAGE
            // mode until the next crop.
            if (mode.equals(resources.getString(R.string.MULTI_IMAGE), ignoreCase = true)) {
                cropRequested = false
                invalidateOptionsMenu()
            }
        } else if (menuItem.itemId == R.id.action_reset) {
            // Reset copies imageView's bitmap back into the preview; the item itself is always
            // hidden by onPrepareOptionsMenu.
            val bitmap2 = (binding!!.imageView.drawable as BitmapDrawable).bitmap
            binding!!.previewImageView.setImageBitmap(bitmap2)
        }
        // The super result is returned for every item, including the two handled here.
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Example: MULTI_IMAGE with cropRequested true and isProcessing true shows apply; with
     * cropRequested false apply is hidden whatever fromShare or isProcessing says, because this
     * second check overrides the first.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        Log.d("sssssssssssdddddddddd", "onPrepareOptionsMenu: ")
        if (!fromShare) {
            menu.findItem(R.id.action_apply).isVisible = isProcessing
        }
        mode = FileNameConstants.currentMode
        if (mode != null && mode.equals(
                resources.getString(R.string.MULTI_IMAGE),
                ignoreCase = true
            )
        ) {
            if (cropRequested) {
                menu.findItem(R.id.action_apply).isVisible = isProcessing
            } else {
                menu.findItem(R.id.action_apply).isVisible = false
            }
        }
        // The reset item is hidden on every menu refresh.
        menu.findItem(R.id.action_reset).isVisible = false
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        Log.d("onResumeCalled", "True")
        // Runs again on every return to the screen, so the title and folder controls follow
        // AdStateHolder changes made elsewhere.
        refreshToolbar()
    }

    fun onShareImage(view: View?) {
        AnalyticsLogger.logClick(this, "CAM_SCANNER_SHARE_CLICK")
        fromShare = true
        // The authority must match a FileProvider declared for packageName + ".provider", or
        // getUriForFile throws IllegalArgumentException.
        val authority = "${packageName}.provider"
        val file: String? = (if (!AdStateHolder.isFolderMode) FileNameConstants.imagePaths else FileNameConstants.folderImagePaths)[binding!!.viewPager.currentItem]
        val uriForFile = FileProvider.getUriForFile(this, authority, File(file))
        val intentShare = Intent()
        intentShare.action = Intent.ACTION_SEND
        intentShare.putExtra(Intent.EXTRA_STREAM,uriForFile)
        intentShare.type = "image/*"
        // Grants the receiving app read access to the content URI for this share only.
        intentShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intentShare, getString(R.string.share_btn_text)))
        Log.d("rrrrrrrrrrrrrrrrr", "onCreateOptionsMenu:4 ")
    }

    /**
     * Saves imageView's bitmap as one page and then builds the PDF from savedPaths via
     * saveAndShare(newPath); newPath names the page's subfolder under baseDir and the PDF's name
     * or subfolder.
     */
    fun saveBitmap(context: Context, newPath :String) {
        val activityManager =
            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 131072 (0x20000) means
        // GL ES 2.0; below it this throws before any file is written.
        if (activityManager.deviceConfigurationInfo.reqGlEsVersion < 131072) {
            throw IllegalStateException("OpenGL ES 2.0 is not supported on this phone.")
        }
        // A filter and renderer are created but not kept or used afterwards.
        val filter = GPUImageFilter();
        GPUImageRenderer(filter)
        showLoading();
        val bitmap = (binding!!.imageView.drawable as BitmapDrawable).bitmap
        Log.d("mSavedBitmap", bitmap.toString())
        val scanCallback = ScanResultAction(
            9
        )
        // folderName and openFolder are set here for the request 991 handler in onActivityResult.
        folderName = "New Scan_" + java.lang.Long.toString(System.currentTimeMillis())

        openFolder = TEMP_DIR + folderName

        // Example: newPath "Scan1" gives baseDir/Scan1/<millis>.jpg.
        val pageFile =
            File(AdStateHolder.baseDir(), newPath + "/" + System.currentTimeMillis() + ".jpg")
        try {
            Log.d("checkSave", "showSavingPrompt:1 " + pageFile.path)
            pageFile.parentFile.mkdirs()
            Log.d("checkSave", "showSavingPrompt:2 " + pageFile.path)
            val out = FileOutputStream(pageFile)
            // JPEG quality 80 here, while SaveBitmapTask and onBitmapPicked use 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
            out.close()
            MediaScannerConnection.scanFile(
                context, arrayOf(
                    pageFile.toString()
                ), null,
                ScanCompletedListener(scanCallback)
            )
            // The page is appended before saveAndShare runs, so the PDF includes it.
            savedPaths.add(pageFile.path)
            previewFilePath = pageFile.toString()
            saveAndShare(newPath)

        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }

    @SuppressLint("CheckResult")
    fun saveBitmapMulti(newPath:String) {
        println("CroppingActivityV3.getshowSavingPromptMulti "+FileNameConstants.imagePaths)
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Same GL ES 2.0 check as saveBitmap, written as 0x20000.
        if (activityManager.deviceConfigurationInfo.reqGlEsVersion >= 0x20000) {

            val filter = GPUImageFilter();
            GPUImageRenderer(filter)
            previewFolderPaths = ArrayList();
            Log.d("CroppingActivityV3.get","run---- 3: "+ binding!!.imageView.width + " / " + binding!!.imageView.height)
            FileNameConstants.prepareForSave()
            showLoading()
            val fname = "New Scan_" + System.currentTimeMillis()
            // "New Scan_<millis>" contains no ".PDFScanner/", so split returns the whole name as
            // element 0.
            folderName =fname.split(".PDFScanner/")[0]
            Log.d("CroppingActivityV3.get","showSavingPromptMulti: foldername 1 - "+folderName);

            // Saves the pages in the background and reports back on the main thread
            val source = Observable.just<Any>(newPath)
            val scheduler = Schedulers.io()
            Objects.requireNonNull(scheduler, "scheduler is null")
            val subscribeOn = ObservableSubscribeOn(source, scheduler)
            val mapped: Observable<Any> =
                ObservableMap(subscribeOn, SavePagesFunction(7, this, newPath))
            val mainScheduler = AndroidSchedulers.mainThread() ?: throw NullPointerException("scheduler == null")
            mapped.observeOn(mainScheduler)
                .subscribe(LambdaObserver<Any>(SaveResultConsumer(1),
                    SaveCallback(1), SaveCallback(8), Functions.emptyConsumer()))

        } else {
            throw IllegalStateException("OpenGL ES 2.0 is not supported on this phone.")
        }

    }
    /**
     * Outside folder mode the title comes from a string resource, folder controls are hidden and
     * the apply button then follows isProcessing; in folder mode the title is the current folder
     * name, folder controls show and the apply button is hidden.
     */
    fun refreshToolbar() {
        val currentFolder = AdStateHolder.currentFolder
        if (!AdStateHolder.isFolderMode) {
            setUpToolbar(
                R.id.titleTxt,
                resources.getString(R.string.addsdcardfoldesidebar), true
            )
            binding!!.folderActionIcon.visibility = View.GONE
            binding!!.folderToolsLayout.visibility = View.GONE
            binding!!.folderOptionLayout.visibility = View.GONE
            binding!!.folderActionLayout.visibility = View.GONE
            binding!!.applyButton.visibility = View.VISIBLE
            updateApplyVisibility()
            return
        } else {
            setUpToolbar(R.id.titleTxt,currentFolder, true)
            binding!!.folderActionIcon.visibility = View.VISIBLE
            binding!!.folderToolsLayout.visibility = View.VISIBLE
            binding!!.folderOptionLayout.visibility = View.VISIBLE
            binding!!.folderActionLayout.visibility = View.VISIBLE
            binding!!.applyButton.visibility = View.GONE
            return
        }
    }

    /**
     * THREAD_POOL_EXECUTOR lets saves run in parallel rather than queued on the serial executor;
     * the task holds the activity only weakly, so if it is collected both task steps do nothing.
     */
    fun saveBitmapAsync(cropped: Bitmap) {
        Log.d("bitmapp", cropped.toString())
        SaveBitmapTask(WeakReference(this)).
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,cropped)
    }

    /**
     * Same control layout as non-folder mode in refreshToolbar, without changing the title or
     * checking isProcessing.
     */
    fun hideEditControls() {
        binding!!.folderActionIcon.visibility = View.GONE
        binding!!.folderToolsLayout.visibility = View.GONE
        binding!!.folderOptionLayout.visibility = View.GONE
        binding!!.folderActionLayout.visibility = View.GONE
        binding!!.applyButton.visibility = View.VISIBLE
    }

    /**
     * Holds a ScanResultAction through the GPUImage.OnPictureSavedListener type; on scan
     * completion it only logs when that callback is non-null and does not call it.
     */
    class ScanCompletedListener :
        MediaScannerConnection.OnScanCompletedListener {
        val callback: GPUImage.OnPictureSavedListener?
        constructor(callback: ScanResultAction?) {
            this.callback = callback
        }

        override fun onScanCompleted(path:String?, uri:Uri? ) {
            if (callback != null) {
                Log.d("onScanCompleted", "true")
            }
        }

    }
    /**
     * Writes an edited page back to disk in the background, then refreshes the pager page shown at
     * the current position on the main thread.
     */
    class SaveBitmapTask(val ref: WeakReference<CroppingActivityV3>) : AsyncTask<Bitmap?, Int?, String?>() {
        override fun doInBackground(vararg params:Bitmap?):String? {
            if (ref.get() != null) {
                val activity = ref.get()!!
                val cropped = params[0]
                Log.d("sssddds", "onOptionsItemSelected 2: $cropped")
                val storageDir: File
                // Paths are joined as plain strings, e.g. a baseDir of "/x/" gives
                // "/x/PDFScannerCrop" outside folder mode or "/x/.PDFScanner/<currentFolder>"
                // inside it.
                if (!AdStateHolder.isFolderMode) {
                    storageDir = File(AdStateHolder.baseDir() + "PDFScannerCrop")
                } else {
                    val folderName = AdStateHolder.currentFolder
                    storageDir = File(AdStateHolder.baseDir() + ".PDFScanner/" + folderName)
                }
                if (!storageDir.exists()) {
                    storageDir.mkdirs()
                }
                // Uses the file name last set by showImageAt, so the write replaces that page; an
                // existing file is deleted first.
                val outFile = File(storageDir, activity.fileName)
                Log.d("fileNamesi", "getImageUri 2 : " + activity.fileName + " / " + outFile.path)
                println("CroppingActivityV3.getImageUri 1 $outFile")
                if (outFile.exists()) {
                    Log.d("fileNames", "delete : " + activity.fileName + " / " + outFile.path)

                    println("CroppingActivityV3.getImageUri 2 $outFile")
                    outFile.delete()
                    println("CroppingActivityV3.getImageUri 3 $outFile")
                }
                try {
                    val out = FileOutputStream(outFile)
                    cropped!!.compress(Bitmap.CompressFormat.JPEG, 90, out)
                    out.flush()
                    out.close()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            // The result is always null; onPostExecute does not use it.
            return null
        }

        /**
         * Runs on the main thread after the write; it reloads the fragment at the pager's current
         * position, skips a null slot, notifies the adapter for that position and then hides the
         * pager.
         */
        override fun onPostExecute(result:String?) {
            super.onPostExecute(result)
            if (ref.get() != null) {
                val activity = ref.get()!!
                if (!AdStateHolder.isFolderMode) {
                    val adapter = activity.multiImagesAdapter!!
                    val currentPosition = activity.binding!!.viewPager.currentItem
                    System.out.println("MultiImagesAdapter.updateItem $currentPosition")
                    val fragment = adapter.fragments[currentPosition]
                    fragment?.loadImage()
                    adapter.notifyItemChanged(currentPosition)
                } else {
                    Log.d("checkAdapter", "onCreate4 : " + activity.previewMultiImagesAdapter + " / " + activity.binding!!.viewPager.currentItem)
                    Log.d("viewCount", "onOptionsItemSelected 2 : " + activity.binding!!.viewPager.currentItem)
                    val adapter = activity.previewMultiImagesAdapter!!
                    val currentPosition = activity.binding!!.viewPager.currentItem
                    System.out.println("PreviewMultiImagesAdapter.updateItem $currentPosition")
                    val fragment = adapter.fragments[currentPosition]
                    fragment?.reloadImage()
                    adapter.notifyItemChanged(currentPosition)
                }
                activity.setVisibilityOf(activity.binding!!.viewPager, false)
            }
        }
    }
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
