/*
 * Lets the user pick files to merge and passes the chosen paths to MergeFilesFragment. The
 * selection is kept in the activity-scoped FilesViewModel. Adapter callbacks toggle paths there,
 * and an observer set in onViewCreated pushes each change back into the UI. onCreateView must run
 * first: it builds the binding by hand, wires clicks, sets up the list through
 * FileSelectionManager and adds any path passed in the "selectedFileData" argument. A search mode
 * swaps the toolbar for a search layout, and back press clears a non-empty selection or else
 * finishes the activity.
 */
package com.example.more_tools.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.SnackbarStyler
import app.click.ViewClickHandler
import app.folder.CallbackDispatcher
import app.files.FileSelectionManager
import app.media.ui.MediaAdapter
import app.share2.BackPressHandler
import snackbar.SnackbarFactory
import app.snackbar.SnackbarColors
import com.dd.morphingbutton.MorphingButton
import com.example.more_tools.R
import com.example.more_tools.activity.MainActivity
import com.example.more_tools.databinding.FragmentMergeFilesListBinding
import analytics.AnalyticsLogger
import com.google.android.material.R as MaterialR
import com.google.android.material.snackbar.Snackbar
import com.galrifen.documentreaderapp.ui.viewModel.FilesViewModel

/**
 * Implements the adapter's callbacks and BackPressHandler, so the list and the host can report
 * selections, item counts and back presses here.
 */
class MergeFilesListFragment :
    Fragment(),
    View.OnClickListener,
    MediaAdapter.MediaActionCallback,
    BackPressHandler {
    /**
     * Set from the context in onCreateView; onResume casts it to MainActivity, so that host is
     * assumed.
     */
    private var hostActivity: Activity? = null
    /**
     * Null outside the view's lifetime, so every binding!! access throws before onCreateView or
     * after onDestroyView.
     */
    private var binding: FragmentMergeFilesListBinding? = null
    /**
     * True while the search layout is shown; onBackPressed reads it to leave search after clearing
     * the selection.
     */
    private var searchActive = false
    /**
     * Scoped to the activity, so the selection outlives this fragment's view and is shared with
     * other fragments that use activityViewModels.
     */
    private val viewModel: FilesViewModel by activityViewModels()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The observer is tied to viewLifecycleOwner, so it stops before onDestroyView nulls the
        // binding.
        super.onViewCreated(view, savedInstanceState)

        // Each change of the selection goes to CallbackDispatcher 1: the title shows the count, the
        // list's store is refreshed, and the merge button is enabled only from two paths on.
        viewModel.selectedFilePaths.observe(viewLifecycleOwner) { paths ->
            CallbackDispatcher(this, 1).invoke(ArrayList(paths))
        }
    } // Called when the view is created

    /**
     * Toggles a path: an already selected path is removed and any other is added, while a null
     * path clears the whole selection. For example, with [a, b] selected, tapping b leaves [a] and
     * tapping c gives [a, b, c].
     */
    override fun onMediaSelected(filePath: String?) {
        if (filePath != null) {
            // The cast assumes the LiveData holds an ArrayList; a null value counts as nothing
            // selected, so the path is added.
            val currentSelected =
                (viewModel.selectedFilePaths.value as ArrayList<String>?)

            if (currentSelected != null && currentSelected.contains(filePath)) {
                viewModel.removeSelectedFile(filePath)
            } else {
                viewModel.addSelectedFile(filePath)
            }
        } else {
            viewModel.clearSelectedFiles()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The inflated root is cast to RelativeLayout when the binding is built, so the layout's
        // root must be that type.
        val view: View =
            inflater.inflate(R.layout.fragment_merge_files_list, container, false)

        // Looks up a view the layout must contain and reports a missing one by its resource name
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id),
                )

        val mergeButton = requireChild<AppCompatButton>(R.id.merge_button)
        requireChild<RecyclerView>(R.id.files_recycler_view)
        val clearSearchButton = requireChild<ImageView>(R.id.clear_search_button)
        val searchButton = requireChild<ImageView>(R.id.search_button)
        requireChild<MorphingButton>(R.id.morph_merge_button)
        val recyclerView = requireChild<RecyclerView>(R.id.recycler_view)
        val emptyStateLayout = requireChild<LinearLayout>(R.id.empty_state_layout)
        requireChild<RelativeLayout>(R.id.root_container)
        val searchLayout = requireChild<RelativeLayout>(R.id.search_layout)
        requireChild<RecyclerView>(R.id.selected_files_list)
        requireChild<ImageView>(R.id.search_icon)
        val searchView = requireChild<SearchView>(R.id.search_view)
        requireChild<MorphingButton>(R.id.select_files_button)
        requireChild<RecyclerView>(R.id.suggestions_list)
        val toolbar = requireChild<Toolbar>(R.id.toolbar)
        val cancelButton = requireChild<TextView>(R.id.cancel_button)
        val emptyText = requireChild<TextView>(R.id.empty_text)
        val toolbarTitle = requireChild<TextView>(R.id.toolbar_title)

        // The views are passed positionally, so their order must match the binding's constructor.
        binding =
            FragmentMergeFilesListBinding(
                view as RelativeLayout,
                mergeButton,
                clearSearchButton,
                searchButton,
                recyclerView,
                emptyStateLayout,
                searchLayout,
                searchView,
                toolbar,
                cancelButton,
                emptyText,
                toolbarTitle,
            )

        // The fragment is attached during onCreateView, so context is set here; the cast throws if
        // the host is not an Activity.
        hostActivity = context as Activity
        // All four buttons share onClick, which tells them apart by identity.
        binding!!.searchButton.setOnClickListener(this)
        binding!!.cancelButton.setOnClickListener(this)
        binding!!.clearSearchButton.setOnClickListener(this)
        binding!!.mergeButton.setOnClickListener(this)

        binding!!.recyclerView.setLayoutManager(
            LinearLayoutManager(
                requireContext(),
            ),
        )
        // Hands the list and search view to the shared FileSelectionManager instance;
        // onBackPressed later reads that instance's adapter.
        FileSelectionManager.Holder.instance.setup(
            hostActivity,
            this,
            null,
            binding!!.recyclerView,
            binding!!.searchView,
            arrayOf("MergeFilesFragment"),
        )

        // Besides the title, this installs the toolbar as the activity's action bar.
        setToolbarTitle(getString(R.string.merge_files_list_title))

        // The button starts disabled until the first observed selection arrives.
        updateMergeButton(0, false)


        // A path passed in by the caller is added only if it is not already selected, so the same
        // argument never duplicates the path or repeats the snackbar.
        val selectedFileData: String? = getArguments()?.getString("selectedFileData")

        if (selectedFileData != null) {
            Log.d("selectedFilePath", selectedFileData.toString())
            // With no stored value, the emptyList fallback makes contains false, so the path is
            // added.
            val currentSelected =
                (viewModel.selectedFilePaths.value as ArrayList<String>?) ?: emptyList()

            if (!currentSelected.contains(selectedFileData)) {
                viewModel.addSelectedFile(selectedFileData)
                // The snackbar is attached to the activity's content view; its text view is styled
                // white, then the snackbar goes to SnackbarColors with colorPrimary.
                val snackbar =
                    SnackbarFactory.make(
                        requireActivity(),
                        android.R.id.content,
                        R.string.selectedFilesSnackNotification,
                        Snackbar.LENGTH_LONG,
                    )
                SnackbarColors.setBackgroundAndShow(
                    requireActivity(),
                    R.color.colorPrimary,
                    SnackbarStyler.styleText(
                        requireActivity(),
                        R.color.white,
                        snackbar.view.findViewById<TextView>(MaterialR.id.snackbar_text),
                        snackbar,
                    ),
                    snackbar,
                )
            }
        }
        return binding!!.root
    }

    /**
     * Undoes the search button's branch: collapses the search view, drops focus and swaps the
     * search layout back for the toolbar.
     */
    private fun exitSearchMode() {
        this.searchActive = false
        binding!!.searchView.onActionViewCollapsed()
        binding!!.searchView.clearFocus()
        binding!!.searchLayout.visibility = View.GONE
        binding!!.toolbar.visibility = View.VISIBLE
    }

    // Handle click events
    override fun onClick(view: View?) {
        // Views are compared by identity against the binding; a click on any other view only
        // reaches the logging below.
        if (view === binding!!.searchButton) {
            this.searchActive = true
            binding!!.searchLayout.visibility = View.VISIBLE
            binding!!.toolbar.visibility = View.GONE
            binding!!.searchView.isFocusable = true
            binding!!.searchView.requestFocusFromTouch()
            // The cast assumes the fragment is attached, because a null context makes it throw.
            val imm =
                context
                    ?.getSystemService(
                        Context.INPUT_METHOD_SERVICE,
                    ) as InputMethodManager
            // Asks the keyboard to open for whichever child of the search view took focus.
            imm.showSoftInput(binding!!.searchView.findFocus(), InputMethodManager.SHOW_IMPLICIT)
        } else if (view === binding!!.cancelButton) {
            exitSearchMode()
        } else if (view === binding!!.clearSearchButton) {
            // Clearing collapses the search view and drops focus, but the search layout and
            // searchActive stay as they are.
            binding!!.searchView.onActionViewCollapsed()
            binding!!.searchView.clearFocus()
        } else if (view === binding!!.mergeButton) {
            // The current selection goes to MergeFilesFragment under "selectedFiles"; it is null
            // if the view model has no value yet.
            val mergeFilesFragment = MergeFilesFragment()
            val args = Bundle()
            args.putStringArrayList(
                "selectedFiles",
                viewModel.selectedFilePaths.value as ArrayList<String?>?,
            )
            mergeFilesFragment.setArguments(args)

            // The merge screen is added on top of main_frame_layout and pushed to the back stack,
            // so Back returns to this list.
            requireActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.main_frame_layout, mergeFilesFragment, "findThisFragment")
                .addToBackStack(null)
                .commit()

            (activity as MainActivity).setCurrentFragment("MERGE_FILES_LIST_FRAGMENT", "default")
        }
        // Each non-null click is logged with the view's resource entry name, for example
        // "MERGE_FILES_LIST_FRAGMENT_CLICK merge_button".
        if (view != null) {
            AnalyticsLogger.logEvent(
                this,
                "MERGE_FILES_LIST_FRAGMENT_CLICK ${resources.getResourceEntryName(view.id)}",
            )
        }
    }

    // Configure Tool Bar
    fun setToolbarTitle(title: String) {
        // Requires a MainActivity host; the back arrow icon is set only if the action bar exists,
        // and navigation clicks go to ViewClickHandler with code 2.
        binding!!.toolbarTitle.text = title
        (activity as MainActivity?)!!.setSupportActionBar(binding!!.toolbar)
        (activity as MainActivity?)!!.supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.icon_arrow_back_main_tool_bar)
        }
        binding!!.toolbar.setNavigationOnClickListener(
            ViewClickHandler(this, 2),
        )
    }

    // Configure UI State
    private fun updateEmptyState(isFilesAvailable: Boolean) {
        // INVISIBLE rather than GONE, so the hidden view still takes up its space in the layout.
        if (isFilesAvailable) {
            binding!!.recyclerView.visibility = View.VISIBLE
            binding!!.emptyStateLayout.visibility = View.INVISIBLE
        } else {
            binding!!.recyclerView.visibility = View.INVISIBLE
            binding!!.emptyStateLayout.visibility =
                View.VISIBLE
            // Fills the empty-state format string with the PDF category label.
            val emptyText =
                String.format(
                    getString(R.string.empty_file_list_state),
                    getString(R.string.fileCategoryPDF),
                )
            binding!!.emptyText.text = emptyText
        }
    }

    // Configure UI State
    fun updateMergeButton(
        totalSelected: Int,
        isAllow: Boolean,
    ) {
        // Enabling leaves the button text unchanged, while disabling replaces it with the
        // termsAgree string. Clickable, focusable and enabled always change together with the
        // alpha.
        if (isAllow) {
            binding!!.mergeButton.alpha =
                1f
            binding!!.mergeButton.isClickable = true
            binding!!.mergeButton.isFocusable = true
            binding!!.mergeButton.isEnabled = true
            Log.d("totalSelected", totalSelected.toString())
        } else {
            binding!!.mergeButton.alpha =
                0.4f // make it look greyed out
            binding!!.mergeButton.text = getString(R.string.termsAgree)
            binding!!.mergeButton.isClickable = false
            binding!!.mergeButton.isFocusable = false
            binding!!.mergeButton.isEnabled = false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d("MergeFilesListFragment", "onAttach")
    }

    /**
     * A count of 0 or below shows the empty state, for example 0 hides the list and 3 shows it.
     */
    override fun onItemCountChanged(count: Int) {
        if (count <= 0) {
            updateEmptyState(false)
        } else {
            updateEmptyState(true)
        }
    }

    /**
     * With a non-empty selection, Back clears the adapter's selected positions, redraws the list,
     * clears the view model and leaves search mode. With no selection it finishes MainActivity. It
     * always returns true, so the back press counts as handled.
     */
    override fun onBackPressed(): Boolean {
        val currentSelected = viewModel.selectedFilePaths.value as ArrayList<String?>?
        if (currentSelected != null && currentSelected.size > 0) {
            val adapter = FileSelectionManager.Holder.instance.adapter
            Log.d("unselectAll", "called")
            // The adapter's positions are cleared together with the view model, so the list's
            // marks and the stored paths stay in step.
            adapter.selectedPositions.clear()
            adapter.notifyDataSetChanged()
            viewModel.clearSelectedFiles()
            if (searchActive) {
                exitSearchMode()
            }
        } else {
            (activity as MainActivity).finish()
        }
        return true
    }

    override fun onResume() {
        // hostActivity was set in onCreateView, which runs before onResume.
        super.onResume()
        (hostActivity as MainActivity).onFragmentResumed()
    }

    // Handle clean up memory
    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can stay on the back stack after its view is gone, so dropping the binding
        // releases the old view tree.
        binding = null
    }

    companion object {
        private const val NO_SELECTION = 0
    }
}
