/*
 * Shows a PDF's pages as a three-column grid of thumbnails drawn by a PdfRenderer, lets the user
 * pick pages, and sends the pick on to image conversion or to SelectedPdfPagesFragment. Arguments
 * read in onViewCreated choose the mode: modify (two buttons) or a plain grid whose title and
 * primary button depend on the calling screen. Selections come from the adapter into
 * onSelectionChanged and onSelectionCountChanged, and are stored in an activity-scoped view model
 * whose observer relabels the primary button. The renderer opened in onViewCreated is closed in
 * onDestroyView under the lock that thumbnail rendering shares. Back first clears a selection and
 * only leaves on a later press.
 */
package com.example.more_tools.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.more_tools.R
import com.example.more_tools.activity.MainActivity
import com.example.more_tools.util.PdfEditUtil
import com.google.android.material.snackbar.Snackbar
import com.galrifen.documentreaderapp.ui.ui.fragment.PdfShareGenericFragment
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import com.galrifen.documentreaderapp.ui.viewModel.PdfPagesViewModel
import com.tools.camscanner.activity.CustomCameraActivity
import app.callbacks3.PermissionResultCallback
import app.media.ui.DispatchingClickListener
import app.media.ui.PdfPageAdapter
import app.share2.BackPressHandler
import listeners.PdfActionListener
import tasks.PdfToImageTask
import java.io.File

class PdfPagesGridFragment : Fragment(), PdfPageAdapter.SelectionCallback,
    PdfActionListener, BackPressHandler {

    /**
     * Assigned only when the file passes the editability check in onViewCreated, which is why
     * onBackPressed checks isInitialized before touching it.
     */
    lateinit var pdfGridAdapter: PdfPageAdapter
    private lateinit var renderer: PdfRenderer
    /**
     * True only between a successful PdfRenderer construction and its close, so onDestroyView
     * closes the renderer once and never an unassigned one.
     */
    private var rendererOpen = false
    var filePath: String? = null
    /**
     * Filled from the same argument as filePath in both modes and forwarded unchanged to
     * SelectedPdfPagesFragment.
     */
    private var originalFilePath: String? = null
    /**
     * Assigned only in the non-modify branch of onViewCreated; updateSelectionUi reads it only
     * when modifyMode is false.
     */
    private lateinit var fromFragment: String

    /**
     * Pages handed to PdfToImageTask, to SelectedPdfPagesFragment and to isAllPagesSelected.
     */
    var selectedPages: List<Int>? = null
    private var selectionIcon: ImageView? = null
    private var primaryButton: AppCompatButton? = null

    private var buttonLayout: LinearLayout? = null
    private var leftButton: AppCompatButton? = null
    private var rightButton: AppCompatButton? = null

    var pdfEditUtil: PdfEditUtil? = null

    /**
     * From the "Modify PDF" argument: switches to the two-button row, sets the title, and makes
     * back with no selection finish the activity.
     */
    private var modifyMode: Boolean = false
    /**
     * Set true by every selection callback and false when the right button starts a conversion.
     */
    private var hasSelectionChange = false

    /**
     * From the "directOpen" argument: like modify mode, back with no selection finishes the
     * activity instead of popping this fragment.
     */
    private var directOpen: Boolean = false

    /**
     * Scoped to the activity, so the selection outlives this fragment's view and is shared with
     * other fragments of the same activity.
     */
    val viewModel: PdfPagesViewModel by activityViewModels()


    override fun onReset() {}

    /**
     * Disabling dims the primary button to 0.4 and stops its clicks and focus; the right button
     * only changes alpha and keeps its click listener.
     */
    fun setActionsEnabled(enabled: Boolean) {
        if (enabled) {
            primaryButton?.apply {
                alpha = 1f
                isClickable = true
                isFocusable = true
                isEnabled = true
            }
            rightButton?.alpha = 1f
        } else {
            primaryButton?.apply {
                alpha = 0.4f
                isClickable = false
                isFocusable = false
                isEnabled = false
            }
            rightButton?.alpha = 0.4f
        }
    }

    /**
     * Registered as a field initializer, which meets the rule that launchers be registered before
     * the fragment is started; results go to PermissionResultCallback.
     */
    private val cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PermissionResultCallback(this, 12)
    )

    /**
     * The PDF shown, assigned in onViewCreated once its path is known.
     */
    private lateinit var file: File

    /**
     * Encrypted or pathless files give false. Otherwise true only when the page count is at most
     * one and equals the selection size: a one-page PDF with one page selected gives true, while a
     * five-page PDF gives false whatever is selected.
     */
    fun isAllPagesSelected(): Boolean {
        if (FileUtils2.isEncryptedPdf(filePath)) {
            return false
        }
        val path = filePath ?: return false
        val totalPdfPageCount: Int = FileUtils2.getPdfPageCount(path)
        Log.d("totalPdfPageCount", totalPdfPageCount.toString())
        if (totalPdfPageCount <= 1) {
            return selectedPages?.size == totalPdfPageCount
        }
        return false
    }


    /**
     * Bundles both paths, the selection and the mode, replaces mainContainer, and adds to the back
     * stack so back returns to this grid.
     */
    fun openSelectedPagesFragment() {
        val bundle = Bundle().apply {
            putString("pdf_file_path", filePath)
            putString("original_pdf_file_path", originalFilePath)
            putIntegerArrayList("selected_pages", ArrayList(selectedPages)) // Pass selected pages
            putBoolean("isModifyPdf", modifyMode)
        }
        val fragment = SelectedPdfPagesFragment().apply {
            arguments = bundle
        }

        parentFragmentManager.commit {
            replace(R.id.mainContainer, fragment)
            addToBackStack(null)
        }
    }


    /**
     * Returns silently when detached; launches the camera activity with the current path, then
     * tells MainActivity which fragment is current.
     */
    fun openCamera() {
        val context = context ?: return
        val intent = Intent(context, CustomCameraActivity::class.java)
        intent.putExtra("file_path", filePath)
        Log.d("pdfPagesGridFrag: ", "${filePath}mModifyFilePath")
        cameraLauncher.launch(intent)
        val mainActivity = activity as MainActivity?
        mainActivity?.setCurrentFragment("PDF_PAGES_GRID_FRAGMENT", "default")
    }

    /** Converts the chosen pages to images; [password] opens a locked PDF. */
    fun convertSelectedPages(password: String?) {
        // A single password, even null, becomes a one-element array; the modify-mode right button
        // passes an empty array instead.
        processPdf(arrayOf(password))
    }

    /**
     * Needs file, which onViewCreated assigns, and runs with this fragment as listener, so
     * onPdfToImageFinished hides the loader shown here.
     */
    private fun processPdf(passwords: Array<String?>) {
        (activity as MainActivity).showLoader()

        PdfToImageTask(
            context,
            passwords,
            filePath,
            Uri.fromFile(file),
            this,
            selectedPages
        ).execute()
    }


    /**
     * Re-installs the toolbar as the support action bar on every call and routes its back arrow to
     * onBackPressed, so it follows the same two-stage rules as system back.
     */
    protected fun setToolbarTitle(title: String) {
        val titleView =
            view?.findViewById<TextView?>(R.id.mToolbarTv)
        val toolbar: Toolbar? =
            view?.findViewById(R.id.toolbar)
        titleView?.setText(title)

        (activity as MainActivity).setSupportActionBar(toolbar)
        ((activity as MainActivity).getSupportActionBar())?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_back)
        }

        toolbar?.setNavigationOnClickListener(View.OnClickListener {
            onBackPressed()
        })
    }


    /**
     * Exactly one of the two-button row and the single primary button is visible: true shows the
     * row, false shows the primary button.
     */
    private fun setLayoutVisibility(visible: Boolean) {
        if (visible) {
            buttonLayout?.visibility = View.VISIBLE
            primaryButton?.visibility = View.GONE
        } else {
            buttonLayout?.visibility = View.GONE
            primaryButton?.visibility = View.VISIBLE
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_pdf_pages_grid, container, false)
    }

    override fun onDestroyView() {
        // The renderer owns its descriptor and closes it too. The lock waits for a thumbnail
        // render in progress, as close() throws while a page is open.
        if (rendererOpen) {
            synchronized(renderer) { renderer.close() }
            rendererOpen = false
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).onFragmentResumed()
        Log.d("PdfPagesFrg", "onResume")
    }

    /**
     * With pages selected, shows the clear icon, enables actions and titles the bar with the
     * count; e.g. three pages give "<all_selected> : 3". With none, the icon hides, actions
     * disable, and the title returns to the modify or split title; from PdfToImageFragment the
     * title is left as it is.
     */
    private fun updateSelectionUi(selectedPages: List<Int>) {
        Log.d("selectedPagesSize", selectedPages.size.toString())
        if (selectedPages.isNotEmpty()) {
            selectionIcon?.visibility = View.VISIBLE
            setActionsEnabled(true)
            setToolbarTitle(getString(R.string.all_selected) + " : " + selectedPages.size)
        } else {
            selectionIcon?.visibility = View.GONE
            setActionsEnabled(false)
            if (modifyMode) {
                setToolbarTitle(getString(R.string.tool_1))
            } else {
                if (fromFragment == "SplitFilesFragment") {
                    setToolbarTitle(getString(R.string.split_files))
                }
            }
        }
    }

    /**
     * The count argument is not used; the list is read back from the adapter.
     */
    override fun onSelectionCountChanged(count: Int) {
        val selectedPages = pdfGridAdapter.selectedItems
        updateSelectionUi(selectedPages)
    }

    /**
     * A non-empty list goes to the view model, whose observer relabels the button, and to the icon
     * and title. An empty list only clears the view model; icon and title are not updated here.
     */
    override fun onSelectionChanged(selectedPages: List<Int>) {
        Log.d("Selected Pages", selectedPages.toString())
        if (selectedPages.isNotEmpty()) {
            hasSelectionChange = true
            viewModel.setSelectedPages(selectedPages)
            updateSelectionUi(selectedPages)
        } else {
            hasSelectionChange = true
            viewModel.clearSelectedPages()
        }
    }

    /**
     * Runs after the conversion task; the loader is hidden first so that it also goes away on
     * failure.
     */
    override fun onPdfToImageFinished(
        folderArrayList: ArrayList<*>?,
        selectedImagesArrayList: ArrayList<out Parcelable>?,
        position: Int,
    ) {
        (activity as MainActivity).hideLoader()
        // A failed run hands null lists: no result screen then.
        if (selectedImagesArrayList == null) {
            Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
            return
        }
        // Results open PdfShareGenericFragment under the tag "findThisFragment" on the back stack.
        val fragment = PdfShareGenericFragment()
        val args = Bundle()
        args.putString("operation_name", "PDF To IMG")
        args.putParcelableArrayList("selected_images_data", selectedImagesArrayList)
        fragment.arguments = args
        val fragmentManager = activity?.supportFragmentManager
        fragmentManager?.commit {
            replace(R.id.mainContainer, fragment, "findThisFragment")
            addToBackStack(null)
        }

        (activity as MainActivity).setCurrentFragment("Pdftoimage", "download")

        // Clearing here makes the observer reset the button to "All Pages" if the user comes back.
        viewModel.clearSelectedPages()
    }

    /**
     * Two stages: with a selection, back clears it in both adapter and view model and stays; with
     * none, it finishes the activity in modify or direct mode, otherwise pops this fragment. Both
     * paths return true, so the press is always consumed.
     */
    override fun onBackPressed(): Boolean {
        val selectedPages = viewModel.selectedPages.value

        if (selectedPages != null && selectedPages.isNotEmpty()) {
            // The adapter is missing when the file failed the editability check.
            if (::pdfGridAdapter.isInitialized) {
                pdfGridAdapter.setSelectedPages(emptyList())
            }
            viewModel.clearSelectedPages()
        } else {
            if (modifyMode || directOpen) {
                (activity as MainActivity).finish()
            } else {
                Log.d("PdfPagesFrg", "onBackPressed")
                parentFragmentManager.popBackStack()
            }
            return true
        }
        return true
    }


    /**
     * Order matters: views are bound and actions disabled before the observer runs, and arguments
     * set filePath and file before the editability check and renderer use. A missing path or
     * origin argument returns early, leaving no renderer and no adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectionIcon = view.findViewById(R.id.selectionIcon)

        primaryButton = view.findViewById(R.id.primaryButton)
        buttonLayout = view.findViewById(R.id.secondar_layout)
        leftButton = view.findViewById(R.id.leftButton)
        rightButton = view.findViewById(R.id.rightButton)
        Log.d("PdfPagesFrg", "onViewCreated")
        pdfEditUtil = PdfEditUtil(activity)

        setActionsEnabled(false)

        // Tied to viewLifecycleOwner, so it stops with the view; it receives the stored selection
        // at once, e.g. two pages give "Next ( 2 )", and an empty list gives "All Pages" with
        // actions disabled.
        viewModel.selectedPages.observe(viewLifecycleOwner) { pages ->

            if (pages.isNotEmpty()) {
                primaryButton?.text = "Next ( ${pages.size} )"
                setActionsEnabled(true)
            } else {
                primaryButton?.text = "All Pages"
                setActionsEnabled(false)
            }
        }

        val arguments = arguments
        if (arguments != null) {
            modifyMode = arguments.getBoolean("Modify PDF")
            directOpen = arguments.getBoolean("directOpen")
            if (modifyMode) {
                setLayoutVisibility(true)
                setToolbarTitle(getString(R.string.tool_1))
                primaryButton?.text = getString(R.string.action_select)
                // Modify mode reads the path from "selectedFileData"; the left button dispatches
                // action 1 and the right one converts at once.
                filePath = arguments.getString("selectedFileData") ?: return
                originalFilePath = arguments.getString("selectedFileData") ?: return
                file = File(filePath)
                leftButton?.setOnClickListener(DispatchingClickListener(this, 1))
                rightButton?.setOnClickListener {
                    hasSelectionChange = false
                    processPdf(arrayOfNulls(0))
                }
            } else {
                setLayoutVisibility(false)
                // The non-modify path comes from "pdf_grid_file_path"; "fromFragment" then picks
                // the title and the primary button's handler, and any other value leaves that
                // button without a listener.
                filePath = arguments.getString("pdf_grid_file_path") ?: return
                originalFilePath = arguments.getString("pdf_grid_file_path") ?: return
                fromFragment = arguments.getString("fromFragment") ?: return

                file = File(filePath)
                if (fromFragment == "PdfToImageFragment") {
                    setToolbarTitle(file.name)
                    primaryButton?.text = getString(R.string.convert_to_image)
                    primaryButton?.setOnClickListener(NavClickListener(this, 1))
                } else if (fromFragment == "SplitFilesFragment") {
                    setToolbarTitle(getString(R.string.split_files))
                    primaryButton?.text = getString(R.string.action_select)
                    primaryButton?.setOnClickListener(DispatchingClickListener(this, 1))
                }
            }
        }

        // pdfEditUtil was just assigned above, so the assertion holds. A non-editable file gets a
        // red snackbar on the activity's content view, so it stays visible after this fragment is
        // popped.
        if (pdfEditUtil!!.isNotEditable(filePath)) {
            val currentActivity: Activity = activity!!
            val snackbar = Snackbar.make(
                currentActivity.findViewById<View>(android.R.id.content),
                R.string.pdf_edit_need_pages,
                Snackbar.LENGTH_LONG
            )

            // Set custom text color
            val textView =
                snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            textView.setTextColor(
                ContextCompat.getColor(
                    currentActivity,
                    R.color.white
                )
            )

            // Set custom background color
            snackbar.view.setBackgroundColor(
                ContextCompat.getColor(
                    currentActivity,
                    R.color.red
                )
            )

            snackbar.show()
            parentFragmentManager.popBackStack()
        } else {
            val recyclerView =
                view.findViewById<RecyclerView>(R.id.recyclerViewPdfGrid)
            recyclerView.layoutManager = GridLayoutManager(context, 3)
            val path = filePath ?: return
            // Opened read-only; the renderer takes the descriptor and closes it with itself in
            // onDestroyView.
            val fileDescriptor = ParcelFileDescriptor.open(
                File(path),
                ParcelFileDescriptor.MODE_READ_ONLY
            )
            renderer = PdfRenderer(fileDescriptor)
            // Set only after the constructor returns, so a failed open never leads onDestroyView
            // to close it.
            rendererOpen = true
            pdfGridAdapter =
                PdfPageAdapter(context ?: return, renderer, emptyList(), 0)
            recyclerView.adapter = pdfGridAdapter

            // Selection events flow back through this listener into onSelectionChanged and
            // onSelectionCountChanged.
            pdfGridAdapter.listener = this
        }

        // Clears the selection inside the adapter, which reports it back through the listener.
        selectionIcon?.setOnClickListener {
            pdfGridAdapter.setSelectedPages(emptyList())
        }
        val context = context ?: return
        val message: String = getString(R.string.all_locked_Files)
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
