/*
 * Shows the device's images in a three-column grid where the user picks images, then either opens
 * an image-to-PDF screen with them or, when opened with fromImageToPdfTool false, shares or
 * deletes them. Selection changes come in through onSelectionChanged and are stored in the
 * activity-scoped SharedViewModel, so the chosen paths outlive this fragment being replaced and
 * are reapplied to a fresh adapter in onViewCreated. updateSelectionUi switches the create button,
 * option row, select-all icon, counter text and toolbar icon together. onViewCreated must run
 * before any click or selection callback, since it binds the lateinit views and builds the
 * adapter.
 */
package com.example.more_tools.fragment

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.files.FileSelection
import analytics.AnalyticsLogger
import app.media.ui.ImageSelectAdapter
import app.sheets.ConfirmDeleteDialog
import app.share2.BackPressHandler
import com.example.more_tools.R
import com.example.more_tools.activity.MainActivity
import com.galrifen.documentreaderapp.ui.model.ImageItem
import com.galrifen.documentreaderapp.ui.ui.fragment.ImagesPreviewFragment
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import com.galrifen.documentreaderapp.ui.viewModel.SharedViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

/**
 * Acts as the adapter's selection listener, the file-selection listener, the back-press handler
 * and the single click listener for every button in its layout.
 */
class ImagesGridFragment : Fragment(), ImageSelectAdapter.SelectionListener,
    FileSelection.SelectionListener, BackPressHandler, View.OnClickListener {

    private lateinit var recyclerView: RecyclerView
    private lateinit var btnCreate: AppCompatButton
    private var selectedText: TextView? = null
    private var optionsLayout: LinearLayoutCompat? = null
    private var selectionIcon: ImageView? = null
    private var shareLayout: LinearLayout? = null
    private var deleteLayout: LinearLayout? = null
    private var imageToPdfLayout: LinearLayout? = null
    private var toolbar: Toolbar? = null
    /**
     * Stays null until onViewCreated has both a context and the loaded image list, so every use
     * goes through a safe call.
     */
    var adapter: ImageSelectAdapter? = null
    /**
     * Snapshot of the images loaded in onViewCreated; deleteSelectedImages replaces it with a copy
     * that has the deleted entries removed.
     */
    private var imageItems: MutableList<ImageItem>? = null
    /**
     * Mirrors whether the view model currently holds a non-empty selection; set on selection
     * changes, on restore and after a delete.
     */
    var hasSelection: Boolean = false
    private var actionBar: ActionBar? = null
    /**
     * Picks the mode: true shows the create button, false shows the share/delete/convert option
     * row instead.
     */
    private var fromImageToPdfTool = true
    /**
     * Scoped to the activity, so ImagesPreviewFragment and ImageToPdfFragment see the same
     * selection, and it is still there when the back stack returns here.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Opens the full-screen preview with the whole list and the tapped index; it is added to the
     * back stack, so back returns to this grid, whose recreated view reapplies the stored
     * selection.
     */
    override fun onImageClicked(allImages: ArrayList<ImageItem>, position: Int) {
        AnalyticsLogger.logEvent(this,"IMAGES_GRID_FRAGMENT_IMAGE_CLICK")
        val newFragment: Fragment = ImagesPreviewFragment()
        val bundle = Bundle()
        bundle.putParcelableArrayList("allImagesList", allImages)
        bundle.putInt("selectedPosition", position)
        newFragment.setArguments(bundle)

        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, newFragment)
        transaction.addToBackStack(null)
        transaction.commit()

    }

    /**
     * A non-empty list is copied into a new ArrayList before storing. For example, two picked
     * paths give "Selected : 2" and a create button ending in "(2)".
     */
    override fun onSelectionChanged(selectedUris: List<String>) {
        if (selectedUris.isNotEmpty()) {
            hasSelection = true
            updateSelectionUi(selectedUris.size, true)
            sharedViewModel.setSelectedImages(ArrayList(selectedUris))
        } else {
            hasSelection = false
            updateSelectionUi(0, false)
            sharedViewModel.clearSelectedImages()
        }
    }

    /**
     * The selected branch only shows the option row outside tool mode, while the empty branch
     * always hides it. The count is appended in both branches, so clearing shows "(0)".
     */
    fun updateSelectionUi(selectedCount: Int, isSelected: Boolean) {
        if (isSelected) {
            btnCreate.setAlpha(1f)
            btnCreate.setClickable(true)
            btnCreate.setFocusable(true)
            btnCreate.setEnabled(true)
            if (!fromImageToPdfTool) {
                optionsLayout?.visibility = View.VISIBLE
            }
            selectedText?.text = "Selected : $selectedCount"
            selectionIcon?.visibility = View.VISIBLE
            // While selecting, the home icon becomes a close icon; pressing back in that state
            // clears the selection instead of leaving the screen.
            actionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar?.setHomeAsUpIndicator(R.drawable.ic_close_white)
            Log.d("totalSelected", selectedCount.toString())
        } else {
            btnCreate.setAlpha(0.4f)
            btnCreate.setClickable(false)
            btnCreate.setFocusable(false)
            btnCreate.setEnabled(false)
            optionsLayout?.visibility = View.GONE
            selectionIcon?.visibility = View.GONE
            selectedText?.text = getString(R.string.images_grid_no_selection)
            actionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar?.setHomeAsUpIndicator(R.drawable.ic_back_2)
        }
        btnCreate.text = getString(R.string.create_pdf) + "(" + selectedCount + ")"
    }

    /**
     * Passes the current view-model list under "selectedImagesUriList"; if nothing was ever
     * selected the value is null and the bundle entry is null.
     */
    private fun openImageToPdf() {
        val newFragment: Fragment = ImageToPdfFragment()
        val bundle = Bundle()
        bundle.putStringArrayList(
            "selectedImagesUriList",
            sharedViewModel.selectedImagesUris.value as ArrayList<String>?
        )
        Log.d("urisSelected", sharedViewModel.selectedImagesUris.value.toString())
        newFragment.setArguments(bundle)

        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        // The tag lets the new fragment be found later by tag in the activity's fragment manager.
        transaction.replace(R.id.fragment_container, newFragment, "findThisFragment")
        transaction.addToBackStack(null)
        transaction.commit()
        (activity as MainActivity).setCurrentFragment("IMAGES_GRID_FRAGMENT", "default")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d("ImagesGridFragment", "onAttach")
    }

    /**
     * Always returns true, so the activity never applies its own default back handling here. With
     * a selection, this clears the view model, unchecks each item and reports an empty list so the
     * UI resets, then leaves selection mode. With no selection, the activity is finished rather
     * than the back stack popped.
     */
    override fun onBackPressed(): Boolean {
        var selectedImages = sharedViewModel.selectedImagesUris.value as ArrayList<String>?
        if (selectedImages != null && selectedImages.size > 0) {
            sharedViewModel.clearSelectedImages()
            // Re-read only so the log shows the size after clearing.
            selectedImages = sharedViewModel.selectedImagesUris.value as ArrayList<String>?
            Log.d("anyItemSelected", selectedImages?.size.toString())
            adapter?.let { adapter ->
                adapter.items.forEach { it.isSelected = false }
                adapter.notifyItemRangeChanged(0, adapter.getItemCount())
                adapter.listener.onSelectionChanged(emptyList())
            }
            adapter?.let { adapter ->
                adapter.selectionMode = false
                adapter.notifyDataSetChanged()
            }
        } else {
            (activity as MainActivity).finish()
        }
        return true
    }

    /**
     * The target is matched by identity against the bound views. The convert row and the create
     * button lead to the same screen.
     */
    override fun onClick(view: View?) {
        val isImageToPdf: Boolean = view == imageToPdfLayout
        when {
            isImageToPdf -> {
               openImageToPdf()
            }

            view == shareLayout -> {
                val selectedImages = sharedViewModel.selectedImagesUris.value as ArrayList<String>?
                if (selectedImages != null) {
                    shareFiles(selectedImages)
                }
            }

            // The selected list is captured before the dialog is shown; on confirmation the
            // deletion runs on the IO dispatcher.
            view == deleteLayout -> {
                val selectedImages = sharedViewModel.selectedImagesUris.value as ArrayList<String>?
                if (selectedImages != null) {
                    ConfirmDeleteDialog { confirmed ->
                        if (confirmed) {
                            lifecycleScope.launch(Dispatchers.IO) {
                                deleteSelectedImages(selectedImages)
                            }
                        }
                    }.show(childFragmentManager, ConfirmDeleteDialog::class.java.simpleName)
                }
            }

            view == btnCreate -> {
                openImageToPdf()
            }

            // Select-all toggle. If every item is already selected, all are cleared; otherwise all
            // are selected. For example, 3 of 5 checked becomes 5 checked, and 5 keys are
            // reported, each the file path or, when that is null, the URI string.
            view == selectionIcon -> {
                adapter?.let { adapter ->
                    val items = adapter.items
                    val listener = adapter.listener

                    val allSelected = items.all { it.isSelected }
                    if (allSelected) {
                        items.forEach { it.isSelected = false }
                        listener.onSelectionChanged(emptyList())
                    } else {
                        items.forEach { it.isSelected = true }
                        listener.onSelectionChanged(items.map { it.filePath ?: it.uri.toString() })
                    }
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount())
                }

            }
        }
        // Logs the resource entry name of the clicked view's id, so every view wired to this
        // listener needs an id.
        AnalyticsLogger.logEvent(this,"IMAGES_GRID_FRAGMENT_CLICK "+resources.getResourceEntryName(view?.id!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes false because the fragment manager attaches the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_images_grid, container, false)
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).onFragmentResumed()
        Log.d("ImagesGridFragment", "onResume")
    }

    override fun onStart() {
        super.onStart()
        Log.d("ImagesGridFragment", "onStart")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The image list is loaded again each time a view is created, so returning from another
        // screen picks up images added meanwhile.
        imageItems = FileUtils2.getImageItems(context).toMutableList()
        Log.d("ImagesGridFragment", "onViewCreated")

        recyclerView = view.findViewById(R.id.recycler_view)
        btnCreate = view.findViewById(R.id.createButton)
        selectedText = view.findViewById(R.id.selectedText)
        toolbar = view.findViewById(R.id.toolbar)
        selectionIcon = view.findViewById(R.id.selectionIcon)
        shareLayout = view.findViewById(R.id.shareLayout)
        deleteLayout = view.findViewById(R.id.deleteLayout)
        imageToPdfLayout = view.findViewById(R.id.imageToPdfLayout)
        optionsLayout = view.findViewById(R.id.additionalOptions)

        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(context, 3)
        recyclerView.setLayoutManager(layoutManager)

        btnCreate.setOnClickListener(this)

        btnCreate.setOnClickListener(this)
        shareLayout?.setOnClickListener(this)
        deleteLayout?.setOnClickListener(this)
        imageToPdfLayout?.setOnClickListener(this)
        selectionIcon?.setOnClickListener(this)

        // Without arguments, the mode field keeps its current value and the visibility stays as
        // set in the layout.
        if (getArguments() != null) {
            // Bundle.getBoolean returns false for a missing key, so arguments that lack this key
            // select the option-row mode.
            fromImageToPdfTool = getArguments()?.getBoolean("fromImageToPdfTool") ?: true
            if (!fromImageToPdfTool) {
                optionsLayout?.visibility= View.VISIBLE
                btnCreate.visibility = View.GONE
            } else {
                optionsLayout?.visibility= View.GONE
                btnCreate.visibility = View.VISIBLE
            }
        }

        val selectedFiles = getString(R.string.selected_tap_select_files)
        selectedText?.text = selectedFiles

        (activity as MainActivity).setSupportActionBar(toolbar)
        actionBar = (activity as MainActivity).getSupportActionBar()
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setHomeAsUpIndicator(R.drawable.ic_back_2)
        toolbar?.setNavigationOnClickListener {
            (activity as MainActivity).onBackPressed()
        }

        // The device may have no images, so the first item is optional
        Log.d("imageContentUri", imageItems?.firstOrNull()?.uri.toString())
        Log.d("imageContentUriPath", imageItems?.firstOrNull()?.filePath.toString())

        // The adapter is built only when both a context and the list exist. Reapplying the stored
        // selection keeps earlier checks after returning from the preview or PDF screen.
        context?.let { context ->
            imageItems?.let { imageItems ->
                adapter = ImageSelectAdapter(context, imageItems, ImageListCallback { allImages, position ->
                },  this@ImagesGridFragment)
                recyclerView.setAdapter(adapter)
                val restoredSelection = sharedViewModel.selectedImagesUris.value as ArrayList<String>?
                if (restoredSelection != null) {
                    adapter?.applySelection(restoredSelection)
                }
            }
        }
        // Shows the count of any restored selection; the create button stays disabled when there is none.
        val restoredCount = (sharedViewModel.selectedImagesUris.value as ArrayList<String>?)?.size ?: 0
        hasSelection = restoredCount > 0
        updateSelectionUi(restoredCount, restoredCount > 0)
        sharedViewModel.selectedImagesUris.observe(viewLifecycleOwner) {
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Log.d("ImagesGridFragment", "onViewStateRestored")
    }

    /**
     * The grid is reloaded so a new capture appears, then the captured path is added to the stored
     * selection unless it is already there. For example, a selection of [a] plus capture b becomes
     * [a, b], and both are marked in the adapter.
     */
    override fun onImageCaptured(imagePath: String?) {
        Log.d("captImagePath", imagePath.toString())
        AnalyticsLogger.logEvent(this,"IMAGES_GRID_FRAGMENT_IMAGE_CAPTURE_CLICK")
        val imageItems: MutableList<ImageItem> = FileUtils2.getImageItems(context).toMutableList()
        adapter?.let { adapter ->
            adapter.items=imageItems
            adapter.notifyDataSetChanged()
        }
        if (imagePath != null) {
            var selectedImages: ArrayList<String>? =
                sharedViewModel.selectedImagesUris.value as ArrayList<String>?
            if (selectedImages == null) {
                selectedImages = ArrayList<String>()
            }
            if (!selectedImages!!.contains(imagePath) || selectedImages!!.isEmpty()) {
                selectedImages!!.add(imagePath)
                sharedViewModel.setSelectedImages(selectedImages)
                adapter?.let { adapter ->
                    adapter.applySelection(selectedImages)
                }
            }
        }
    }

    /**
     * Paths become content URIs on the IO dispatcher, with the authority being the package name
     * plus ".provider". FileProvider.getUriForFile throws for files outside the provider's
     * configured paths. Sharing switches back to the main thread because it starts UI work.
     */
    private fun shareFiles(selectedImagesList: ArrayList<String>) {
        lifecycleScope.launch(Dispatchers.IO) {
            val uris: ArrayList<Uri> = ArrayList()
            for (filePath: String in selectedImagesList) {
                val file = File(filePath)
                val uri = context?.let { context ->
                    file.path?.let { path ->
                        val authority = this@ImagesGridFragment.context?.packageName + ".provider"
                        FileProvider.getUriForFile(context, authority, File(path))
                    }
                }
                if (uri != null) {
                    uris.add(uri)
                }
            }
            withContext(Dispatchers.Main) {
                (activity as MainActivity).isSharingFiles = true
                FileUtils2.shareFiles(context, uris)
            }
        }
    }

    /**
     * Works on a copy of the field's list so the adapter's current list is not changed before the
     * switch to the main thread. The loop stops as soon as the fragment has no context.
     */
    private suspend fun deleteSelectedImages(selectedImagesList: ArrayList<String>?) {
        //Delete from folder and from gallery database
        var imageItems: MutableList<ImageItem> = ArrayList()
        if (this@ImagesGridFragment.imageItems != null) {
            imageItems = this@ImagesGridFragment.imageItems!!.toMutableList()
        }
        for (imagePath in selectedImagesList!!) {
            val file = File(imagePath)
            if (getContext() == null) return
            var rowsDeleted = 0
            // Only files that exist and are actually deleted reach the grid update; failed deletes
            // are silently skipped.
            if (file.exists()) {
                if (file.delete()) {
                    // On API 30 and below, the matching MediaStore row is also removed by its DATA
                    // column, and the grid updates only when at least one row was deleted. Newer
                    // versions update the grid straight after the file delete.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                        val contentUri = MediaStore.Images.Media.getContentUri("external")
                        val contentResolver = context?.contentResolver
                        val selection = MediaStore.Images.Media.DATA + "=?"
                        val selectionArgs = arrayOf<String>(imagePath)
                        rowsDeleted = contentResolver?.delete(contentUri, selection, selectionArgs) ?: 0
                        withContext(Dispatchers.Main) {
                            if (rowsDeleted > 0) {
                                (imageItems as ArrayList<ImageItem>).removeAll { it.filePath == imagePath }
                                adapter?.let { adapter ->
                                    adapter.items=imageItems
                                    adapter.notifyDataSetChanged()
                                }
                                // Each successful deletion clears the whole selection and resets
                                // the UI, so deleting three files refreshes the grid three times.
                                sharedViewModel.clearSelectedImages()
                                this@ImagesGridFragment.imageItems = imageItems
                                hasSelection = false
                                updateSelectionUi(0, false)
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            (imageItems as ArrayList<ImageItem>).removeAll { it.filePath == imagePath }
                            adapter?.let { adapter ->
                                adapter.items=imageItems
                                adapter.notifyDataSetChanged()
                            }
                            sharedViewModel.clearSelectedImages()
                            this@ImagesGridFragment.imageItems = imageItems
                            hasSelection = false
                            updateSelectionUi(0, false)
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
