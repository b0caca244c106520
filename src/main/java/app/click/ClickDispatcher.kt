/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. The integer type
 * picks the branch, and target is cast to the screen, fragment, sheet or popup that branch
 * expects. Each click runs just the branch for its type and keeps no state of its own; every
 * effect lands on target's fields, views and dialogs. Sheet branches call the sheet's callback or
 * listener before dismissing it, so the handler runs while the sheet is still showing. Types not
 * listed fall to the file picker branch, which expects a FileViewActivity.
 */
package app.click

import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import anim.FadeInListener
import callbacks.PathChosenListener
import com.example.more_tools.activity.CropImageActivity
import com.example.more_tools.activity.WelcomeActivity
import com.example.more_tools.fragment.MergeFilesFragment
import com.example.more_tools.fragment.RemovePagesCallback
import com.example.more_tools.fragment.SplitFilesFragment
import com.google.android.material.snackbar.Snackbar
import com.galrifen.documentreaderapp.ui.activity.DocReaderBaseActivity
import com.galrifen.documentreaderapp.ui.activity.DocReaderMainActivity
import com.galrifen.documentreaderapp.ui.activity.FormatClickListener
import com.galrifen.documentreaderapp.ui.activity.MainActivity
import com.galrifen.documentreaderapp.ui.adapter.FormatAdapter
import com.galrifen.documentreaderapp.ui.fragment.SettingsFragment
import com.galrifen.documentreaderapp.ui.model.MediaData
import com.galrifen.documentreaderapp.ui.ui.fragment.FileDeleteCallback
import com.galrifen.documentreaderapp.ui.ui.fragment.FileListFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.ImagesPreviewFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.RecentFilesFragment
import com.galrifen.documentreaderapp.ui.ui.fragment.TextXmlPreviewFragment
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import com.tools.camscanner.base.BaseActivity
import com.tools.camscanner.cropper.ui.CroppingActivityV3
import com.tools.camscanner.landing.ui.LandingActivity
import com.tools.camscanner.landing.ui.ShareDetailsActivity
import com.tools.camscanner.newscan.ui.FileViewActivity
import app.databinding.ListBinding
import app.callbacks2.FragmentResultHandler
import events.RefreshEvent
import filepicker.FilePickerBuilder
import filepicker.FilePickerConfig
import app.helper.MoreAppsHelper
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import app.sheets.ConfirmDeleteDialog
import app.sheets.DialogSheet
import app.sheets.FileDetailsDialog
import app.sheets.ImageOptionsSheet
import app.sheets.QuitMergeSheet
import app.sheets.RenameDialog
import app.sheets.SavePdfBottomSheet
import tasks.ImageRotateTask

/**
 * Both properties are val, so one instance goes to the same branch on every click. Pairing a type
 * with a target of another class throws ClassCastException on the first click, not at
 * construction.
 */
class ClickDispatcher(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    /**
     * Only branches 14 and 19 read v. Branch 14 dereferences it with !!, so a null view there
     * throws NullPointerException; the other branches ignore it.
     */
    override fun onClick(v: View?) {
        // Each value matches exactly one branch with no fall-through, and any value not listed
        // goes to else.
        when (type) {

            // Previous-image button: with an empty list it does nothing, and while the activity is
            // processing it shows a snackbar instead of moving.
            0 -> {
                val activity = target as CropImageActivity

                if (activity.imageList.size != 0) {
                    if (!activity.isProcessing) {
                        // Position 0 is first lifted to the list size so the modulo below lands on
                        // the last index. With 3 images, 0 becomes 3 and then (3 - 1) % 3 = 2;
                        // from position 2 the result is (2 - 1) % 3 = 1.
                        if (activity.currentPosition == 0) {
                            activity.currentPosition = activity.imageList.size
                        }
                        // Step back to the previous image, wrapping around
                        activity.currentPosition = (activity.currentPosition - 1) % activity.imageList.size
                        activity.showImageAt(activity.currentPosition)
                    } else {
                        // The snackbar is anchored to the activity's content root, and its text
                        // and background colors are set on its own view before show, matching the
                        // error snackbars in branch 5.
                        val snackbar = Snackbar.make(
                            activity.findViewById(android.R.id.content),
                            2132018146,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                            .setTextColor(ContextCompat.getColor(activity, 2131100815))
                        snackbar.view.setBackgroundColor(ContextCompat.getColor(activity, 2131099973))
                        snackbar.show()
                    }
                }
            }

            // Here target is the listener object, and the activity is reached through its outer
            // field to open the main screen.
            1 -> {
                val outer = target as com.example.more_tools.activity.WelcomeActivity.WelcomeOpenListener
                outer.outer.openMainActivity()
            }

            // Logs the close, then collapses the search action view before clearing its focus.
            2 -> {
                target as MergeFilesFragment

                (target).apply {
                    AnalyticsLogger.logEvent(context, "MERGE_FILES_SEARCH_CLOSE_CLICK")
                    searchView.onActionViewCollapsed()
                    searchView.clearFocus()
                }
            }

            // Opens search in the split screen: isSearching is raised and the search container
            // replaces the toolbar before focus is requested, so the view being focused is already
            // visible.
            3 -> {
                target as SplitFilesFragment

                (target).apply {
                    isSearching = true
                    searchContainer.visibility = View.VISIBLE
                    toolbarContainer.visibility = View.GONE
                    searchView.isFocusable = true
                    searchView.requestFocusFromTouch()
                    // context!! requires the fragment to be attached; when it is detached this
                    // throws NullPointerException. SHOW_IMPLICIT asks for the keyboard as a soft
                    // request rather than a forced one.
                    val imm = context!!
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // findFocus returns null if focus did not land inside searchView.
                    imm.showSoftInput(searchView.findFocus(), InputMethodManager.SHOW_IMPLICIT)
                }
            }

            // Branch 4 only dismisses the sheet.
            4 -> {
                val sheet = target as DialogSheet
                sheet.dismiss()
            }

            // Compression dialog: a toggle chooses the quality, and the message field must hold
            // non-blank text before anything runs.
            5 -> {
                target as RenameDialog

                (target).apply {
                    // Toggles are checked in the order two, three, one, so if several are checked
                    // the first of these wins. With none checked, checkBoxed stays null and
                    // nothing is compressed.
                    var checkBoxed: String? = null
                    if (target.binding!!.toggleTwo.isChecked) {
                        checkBoxed = getString(2132017806)
                    } else {
                        if (target.binding!!.toggleThree.isChecked) {
                            checkBoxed = getString(2132017859)
                        } else {
                            if (target.binding!!.toggleOne.isChecked) {
                                checkBoxed = getString(2132017729)
                            }
                        }
                    }

                    // A null callback skips compression, but the dismiss check further down does
                    // not test callback, so the dialog can still close without compressing.
                    if (callback != null && target.binding!!.messageInput.text.toString().trim().length > 0 && checkBoxed != null) {
                        var input = ""
                        // checkBoxed is set here; option one matches neither of the first two
                        // and so takes the 25 case.
                        val checkBox = checkBoxed.toString()
                        // callback must be a RemovePagesCallback, or this cast throws
                        // ClassCastException. Its fragment supplies the path, host activity and
                        // edit helper used below.
                        val context = (callback as RemovePagesCallback).fragment

                        // Labels are compared with strings fetched again through the fragment:
                        // option two gives 100, option three gives 50, and anything else gives 25.
                        when (checkBox) {
                            context.getString(2132017806) -> {
                                input = "100"
                                Log.d("lowQuality", "low quality")
                            }
                            context.getString(2132017859) -> {
                                input = "50"
                                Log.d("mediumQuality", "low quality")
                            }
                            else -> {
                                input = "25"
                                Log.d("highQuality", "low quality")
                            }
                        }
                        Log.d("inputt", input)
                        try {
                            // Compression level from the selected option
                            val compressionRatio = Integer.parseInt(input)
                            Log.d("checkk", compressionRatio.toString())
                            // The selected number is inverted before it reaches the task: 100
                            // gives compression 0, 50 gives 50, and 25 gives 75.
                            val compression = 100 - compressionRatio
                            // Validate compression input
                            val pdfPath  = context.path
                            Log.d("mPathh12", pdfPath.toString())
                            // A null path shows the error snackbar instead of starting the task.
                            if (compressionRatio in 1..100 && pdfPath != null ) {
                                // Each occurrence of the resource string S in the path becomes
                                // _edited, then the ratio, then S. With ratio 50, the output path
                                // differs from the input only where S appeared, which now reads
                                // _edited50S.
                                val  outputPath= pdfPath.replace(
                                    context.hostActivity.getString(2132018033),
                                    "_edited${compressionRatio}${context.hostActivity.getString(2132018033)}")
                                // Run background compression task
                                context.pdfEditUtil.PdfCompressTask(pdfPath, outputPath, compression , context).execute()
                                // The media scan is requested on the helper's context right after
                                // execute returns.
                                FileUtils2.scanMedia(context.pdfEditUtil.context)
                            } else {
                                val activity: Activity = context.hostActivity

                                // Same styled error snackbar as in the catch block below, anchored
                                // to the host activity's content view.
                                val snackbar = Snackbar.make(
                                    activity.findViewById(android.R.id.content),
                                        2132017773,
                                    Snackbar.LENGTH_LONG
                                ).apply {
                                    view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                                        .setTextColor(ContextCompat.getColor(activity, 2131100815))
                                    view.setBackgroundColor(ContextCompat.getColor(activity,
                                        2131099973
                                    ))
                                }
                                snackbar.show()
                            }
                        } catch (e: NumberFormatException) {
                            // Handle invalid input
                            Log.d("exceptionlOCK",e.toString())
                            val activity: Activity = context.hostActivity
                            val snackbar = Snackbar.make(
                                activity.findViewById(android.R.id.content),
                                    2132017773,
                                Snackbar.LENGTH_LONG
                            ).apply {
                                view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                                    .setTextColor(ContextCompat.getColor(activity, 2131100815))
                                view.setBackgroundColor(ContextCompat.getColor(activity,
                                    2131099973
                                ))
                            }
                            snackbar.show()
                        }
                    }
                    // Compression above starts only when this same check passes, so the dialog
                    // closes once it starts. With an empty message or no option chosen, the dialog
                    // stays open and shows the error.
                    if (target.binding!!.messageInput.text.toString().trim().length > 0 && checkBoxed != null) {
                        target.dismiss()
                    } else {
                        val messageError = target.binding!!.messageInput
                        val emptyFolderNameError = getString(2132017657)
                        messageError.error = emptyFolderNameError
                    }
                }
            }

            // Quit-merge confirmation: the optional callback runs before the sheet is dismissed;
            // with no callback the sheet just closes.
            6 -> {
                val sheet = target as QuitMergeSheet

                sheet.callback?.invoke()
                sheet.dismiss()
            }

            // Save confirmation in the same order: listener first, then dismiss.
            7 -> {
                val sheet = target as SavePdfBottomSheet

                sheet.listener?.onPositive()
                sheet.dismiss()
            }

            // Passes the fixed option 4 to the sheet's callback, then closes the sheet.
            8 -> {
                val sheet = target as ImageOptionsSheet
                sheet.callback.invoke(4)
                sheet.dismiss()
            }

            // Only the first child of the nav host is checked. If it is a FileListFragment, an
            // options sheet for its listType is shown on that fragment's child manager; otherwise
            // the click does nothing.
            9 -> {
                val activity = target as DocReaderMainActivity
                activity.navHostFragment.childFragmentManager.fragments[0].let { fragment ->
                    if (fragment is FileListFragment) {
                        // Each choice from the sheet is passed to a new FragmentResultHandler
                        // built with the fragment and code 4.
                        val dialog = ImageOptionsSheet(fragment.listType) { which ->
                            FragmentResultHandler(fragment, 4).invoke(which)
                        }
                        dialog.show(fragment.childFragmentManager, ImageOptionsSheet::class.java.simpleName)
                    }
                }
            }

            // Back button: hands off to the activity's own back handling.
            10 -> {
                val activity = target as MainActivity
                activity.onBackPressed()
            }

            // fragment.activity is passed as it stands and is null once the fragment is detached.
            11 -> {
                val fragment = target as SettingsFragment
                AnalyticsLogger.logFragmentEvent(fragment, "SETTINGS_MORE_APPS")
                val moreAppsHelper = MoreAppsHelper()
                moreAppsHelper.showMoreApps(fragment.activity)
            }

            // Delete selected files: nothing is removed until the confirm dialog reports true.
            12 -> {
                target as FileListFragment

                (target).apply {
                    // The adapter's selected items are captured at click time, and the delete
                    // callback works on this snapshot.
                    val list = adapter?.selectedItems

                    AnalyticsLogger.logFragmentEvent(this, "DASH_FILE_LIST_PAGE_DELETE")
                    val callback = object : FileDeleteCallback {
                        override fun onDelete(selectedItems: MutableList<MediaData>?) {
                            // mediaList is read when onDelete runs, after the deletion finishes,
                            // while list was taken at click time.
                            val originalFileList = mediaList
                            // The copy keeps mediaList itself unchanged. A null list removes
                            // nothing.
                            val updatedFileList = mediaList?.toMutableList()
                            //remove the deleted items
                            updatedFileList?.removeAll(list?.toSet() ?: emptySet())

                            // If mediaList and the captured items are the same size, only the toast
                            // shows. Otherwise the recycler is refilled with what remains.
                            if(originalFileList?.size == list?.size) {
                                Toast.makeText(requireContext(), "No Files Found", Toast.LENGTH_SHORT).show()
                            } else {
                                //means something is deleted
                                showList(updatedFileList?.let { ArrayList(it) })
                            }

                        }

                    }
                    // A confirmed delete removes the files, then tells the callback which ones.
                    ConfirmDeleteDialog { confirmed ->
                        if (confirmed) {
                            (activity as DocReaderBaseActivity).dashboardViewModelLazy.value.deleteSelectedFiles(
                                requireContext(), ArrayList(list ?: emptySet()), listType
                            ) { callback.onDelete(list?.toMutableList()) }
                        }
                    }
                        .show(childFragmentManager, ConfirmDeleteDialog::class.java.simpleName)
                }
            }

            // The click is handed to a static handler on ImagesPreviewFragment, with the fragment
            // as its argument.
            13 -> {
                ImagesPreviewFragment.handleClick(target as ImagesPreviewFragment)
            }

            // Format popup: the host activity's formats are listed in a focusable popup, and
            // picking any entry dismisses it.
            14 -> {
                target as RecentFilesFragment

                (target).apply {
                    // The host activity must be a DocReaderBaseActivity, since formatItems is read
                    // through that cast below.
                    val binding = ListBinding.inflateList(LayoutInflater.from(context))
                    // Create PopupWindow
                    val popupWindow = PopupWindow(
                        binding.root as LinearLayout,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        true
                    )

                    (activity as DocReaderBaseActivity).formatItems.let { formats ->
                        val adapter = FormatAdapter(formats, fileType, FormatClickListener { pos ->
                            popupWindow.dismiss()
                        })

                        (binding.childView as RecyclerView).apply {
                            layoutManager = LinearLayoutManager(target.context)
                            setAdapter(adapter)
                        }
                    }

                    // Show the popup just above the clicked view
                    val location = IntArray(2)
                    v!!.getLocationOnScreen(location)

                    // With Gravity.NO_GRAVITY, x and y are screen offsets from the top-left, and
                    // subtracting the view height moves the popup one view-height up. A view whose
                    // top is at y 800 with height 120 opens the popup at y 680.
                    popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - v.height)
                }
            }

            // Details button: nothing happens until mediaData is set; then the event is logged and
            // a details dialog for that item opens on the child manager.
            15 -> {
                target as TextXmlPreviewFragment

                (target).apply {
                    mediaData?.let {
                        AnalyticsLogger.logFragmentEvent(this, "TEXT_PREVIEW_DETAILS")
                        FileDetailsDialog(it)
                            .show(target.childFragmentManager, FileDetailsDialog::class.java.simpleName)
                    }
                }
            }

            16 -> {
                val popup = target as PopupWindow

                // postSticky keeps the last RefreshEvent in EventBus, so subscribers that register
                // after this click still receive it. The popup is dismissed afterwards.
                EventBus.getDefault().postSticky(RefreshEvent())
                popup.dismiss()
            }

            // Any BaseActivity target is closed with finish.
            17 -> {
                (target as BaseActivity).finish()
            }

            // Rotate button in the cropping screen.
            18 -> {
                target as CroppingActivityV3

                (target).apply {
                    AnalyticsLogger.logEvent(this, "CAM_SCANNER_ROTATE_CLICK")

                    // These flags are reset and the tab row hidden before the busy check, so a
                    // busy click still clears them.
                    fromShare = false
                    cropRequested = true
                    binding!!.tabLayout.visibility = View.GONE

                    // While a crop is pending, the toast is shown, and return@apply leaves the
                    // apply block, which ends the click with no rotation.
                    if (isCropPending) {
                        Toast.makeText(this, 2132018056, Toast.LENGTH_SHORT).show()
                        return@apply
                    }

                    // First: leave the crop controls before rotation
                    hideEditControls()

                    // Then: Hide crop, show rotate view
                    binding!!.cropImageView.visibility = View.GONE
                    binding!!.imageView.visibility = View.VISIBLE

                    // A mode equal to either of two strings, ignoring case, keeps the work on this
                    // thread: flags are raised, the view pager is shown, and showImageAt redraws
                    // the current page with rotateRequested set. Any other mode hands the rotation
                    // to ImageRotateTask on a new thread.
                    if (mode.equals(getString(2132017958), ignoreCase = true) ||
                        mode.equals(getString(2132018066), ignoreCase = true)) {
                        Log.e("checkRotate", "ImageRotate: 1 ")
                        isProcessing = true
                        isRotatePending = true
                        invalidateOptionsMenu()
                        // showLoading and dismissLoading run back to back here, before the image
                        // is redrawn.
                        showLoading()
                        setVisibilityOf(binding!!.viewPager, true)
                        dismissLoading()
                        rotateRequested = true
                        showImageAt(binding!!.viewPager.currentItem)
                    } else {
                        dismissLoading()
                        isProcessing = true
                        showLoading()
                        isRotatePending = true
                        Log.e("checkRotate", "ImageRotate: 2 ")
                        // isProcessing and isRotatePending are raised before the thread starts, so
                        // they are already set when ImageRotateTask begins. The value 1 is passed
                        // to it as given.
                        Thread(ImageRotateTask(this, 1)).start()
                    }
                }
            }

            19 -> {
                val landingActivity = target as LandingActivity
                // Forwards the clicked view to the landing activity's delete handler.
                landingActivity.deleteClicked(v)
            }

            // Export option choice: the footer is made visible at alpha 0 and fades to 1 over 500
            // ms, with FadeInListener receiving the animation events.
            20 -> {
                val activity = target as ShareDetailsActivity

                activity.footerLayout.visibility = View.VISIBLE
                activity.footerLayout.alpha = 0f
                activity.footerLayout.animate()
                    .setDuration(500)
                    .alpha(1f)
                    .setListener(FadeInListener(activity))

                // Options 2 to 4 are unchecked by hand, and exportFormat is set to 1 along with
                // them.
                activity.radioOption2.isChecked = false
                activity.radioOption3.isChecked = false
                activity.radioOption4.isChecked = false
                activity.exportFormat = 1
            }

            else -> {
                // Fallback for every type not matched above: target must be a FileViewActivity.
                val activity = target as FileViewActivity

                // The builder is filled field by field, and config is attached before applyFilter,
                // build and show run, in that order. The picker starts at the activity's
                // currentPath and reports the chosen path to PathChosenListener.
                val builder = FilePickerBuilder()
                builder.context = activity
                // The extension list is empty while filtering is enabled, with folders and hidden
                // files shown.
                val extensions = arrayOf<String>()
                builder.filterEnabled = true
                val config = FilePickerConfig()
                config.showFolders = true
                config.showHidden = true
                config.extensions = extensions
                builder.config = config
                builder.applyFilter()
                builder.startPath = activity.currentPath
                builder.confirmEnabled = true
                builder.listener = PathChosenListener(activity)
                builder.build()
                builder.show()
            }

        }
    }

}
