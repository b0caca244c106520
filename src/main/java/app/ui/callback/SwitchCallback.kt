/*
 * Bundles several unrelated callbacks in one class whose constructor takes a kind number, a target
 * and a payload. Each interface method casts target and payload to the types it expects, and kind
 * either picks a branch or carries a value. A navigation-bar selection logs an event and navigates
 * through NavController with NavOptions built from the menu item. Dialog callbacks create PDFs in
 * two fragments, a list selection runs one of ten file actions on a ViewFilesAdapter,
 * attachCompleter parks a future completer in an AtomicReference, and execute runs an upload
 * attempt. Arguments that don't match the method called fail with ClassCastException.
 */
package app.ui.callback

import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.print.PrintManager
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.FileProvider
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.MDButton
import com.applovin.exoplayer2.ac
import com.example.more_tools.adapter.ViewFilesAdapter
import com.example.more_tools.fragment.DialogClickListener
import com.example.more_tools.fragment.AddImagesFragment
import com.example.more_tools.fragment.AddTextFragment
import com.example.more_tools.util.FileUtils
import com.github.danielnilsson9.colorpickerview.view.ColorPickerView
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationBarView
import com.lowagie.text.FontFactory
import com.galrifen.documentreaderapp.ui.activity.MainActivity
import app.files.AddPasswordClickListener
import app.files.AddPasswordWatcher
import app.files.DialogButtonListener
import app.files.OptionsClickListener
import app.files.OptionsTextWatcher
import app.files.PdfPrintAdapter
import app.files.RemovePasswordClickListener
import app.files.RemovePasswordWatcher
import callbacks.RenameCallback
import common.AnalyticsLogger
import model.FileItem
import model.PdfOptions
import v3.FileStore
import strings.StringHelper
import java.io.File
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference

/**
 * invoke reads kind as 1 or other, c as 3 or other, execute as the attempt number and d as the
 * list position; onNavigationItemSelected and attachCompleter ignore it.
 */
class SwitchCallback(val kind: Int, val target: Any, val payload: Any) : CallbackToFutureAdapter.Resolver<Any?>,
    com.applovin.exoplayer2.l.p_2.a_2<Any?>, MaterialDialog.ListCallback, NavigationBarView.OnItemSelectedListener,
    MaterialDialog.SingleButtonCallback, SynchronizationGuard.CriticalSection<Any?> {

    /**
     * Lets a file list row build the callback with the adapter as target and the row's FileItem as
     * payload, so d can reach both; kind carries the row position.
     */
    constructor(
        target: ViewFilesAdapter,
        kind : Int,
        fileItem: FileItem
    ) : this(
        kind,
        target,
        fileItem
    ) {
    }

    /**
     * kind is forwarded unchanged as the attempt number of Uploader.upload in execute().
     */
    constructor(target: Uploader, payload: TransportContext, kind: Int) : this(kind, target, payload)

    /**
     * The target must be MainActivity and the payload its NavController. The method returns true
     * only when navigation lands on a destination whose hierarchy contains the item's id, and that
     * true result is what lets the bar show the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        val activity = target as MainActivity
        val navController = payload as NavController
        Log.d("currentItemSelected", item.toString())
        val title = item.title
        // Stays unassigned for an unknown title, so reading it below throws
        lateinit var eventId: String
        when (title) {
            activity.getString(2132018185) -> eventId = "setting"
            activity.getString(2132017733) -> eventId = "home"
            activity.getString(2132018102) -> eventId = "recent"
        }
        // The event is logged before navigation, so it is recorded even if navigate then fails.
        activity.logEvent(
            "Dashboard",
            eventId
        )
        Log.d("currentItemSelectedEventId", eventId)
        // Both assertions throw, before any navigation is attempted, if the controller has no
        // current destination or that destination has no parent graph.
        val inComingDest: NavDestination = navController.currentDestination!!
        val parent: NavGraph = inComingDest.parent!!
        val itemId = item.itemId
        val enterAnim: Int
        val exitAnim: Int
        val popEnterAnim: Int
        val popExitAnim: Int
        // findNode with searchParents true looks up the item id in this graph and its ancestors;
        // an activity destination gets the first animation set, and anything else, including no
        // match, gets the second.
        if (parent.findNode(
                itemId,
                true
            ) is ActivityNavigator.Destination
        ) {
            enterAnim = 2130772030
            exitAnim = 2130772031
            popEnterAnim = 2130772032
            popExitAnim = 2130772033
        } else {
            enterAnim = 2130837538
            exitAnim = 2130837539
            popEnterAnim = 2130837540
            popExitAnim = 2130837541
        }
        val popUpTo: Int
        val popUpToSaveState: Boolean
        // Items whose order lacks the CATEGORY_SECONDARY bit pop back to the graph's start
        // destination and save that back stack. An item with order 0x40000 carries the bit, so
        // popUpTo is -1 and nothing is popped.
        if (item.order and Menu.CATEGORY_SECONDARY == 0) {
            popUpTo = navController.graph.findStartDestination().id
            popUpToSaveState = true
        } else {
            popUpTo = -1
            popUpToSaveState = false
        }
        // launchSingleTop avoids stacking a second copy of the same destination, and restoreState
        // brings back the state that was saved when the tab was popped.
        val options = NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true)
            .setPopUpTo(popUpTo, false, popUpToSaveState).setEnterAnim(enterAnim).setExitAnim(exitAnim)
            .setPopEnterAnim(popEnterAnim).setPopExitAnim(popExitAnim).build()
        var matched = false
        try {
            navController.navigate(item.itemId, null, options)
            val currentDest = navController.currentDestination
            // Return true only if the destination we've navigated to matches the MenuItem
            if (currentDest != null) {
                val destId = item.itemId
                // hierarchy walks from the current destination up through its parent graphs, so
                // landing inside a nested graph whose id equals the item id still counts as a
                // match.
                matched = currentDest.hierarchy.any { it.id == destId }
            }
        } catch (e: IllegalArgumentException) {
            val destId = item.itemId
            Log.i(
                "NavigationUI",
                StringHelper.concat(
                    "Ignoring onNavDestinationSelected for MenuItem ",
                    NavDestination.getDisplayName(navController.context, destId),
                    " as it cannot be found from the current destination "
                ).append(navController.currentDestination).toString(),
                e
            )
        }
        return matched
    }

    /**
     * The target must be an AtomicReference and the payload a tag string. The completer is stored
     * so its holder can complete the future later, and the returned label for a tag of "upload" is
     * "upload-status".
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val completerRef = this.target as AtomicReference<Any?>
        val tag = this.payload as String
        completerRef.set(completer)
        return "$tag-status"
    }

    /**
     * Always returns null, because the critical section has no result; the trailing lambda given
     * to upload is empty, so this section adds no work of its own after the attempt.
     */
    override fun execute(): Any? {
        val uploader = this.target as Uploader
        val transportContext = this.payload as TransportContext
        val attemptNumber = this.kind
        // The private lambda Uploader.lambda$upload$0 (schedule the next attempt) runs inside upload.
        uploader.upload(transportContext, attemptNumber) {}
        return null
    }

    override fun invoke(p1: Any?) {
        // Kind 1 expects an Exception payload and every other kind expects an ac payload; both
        // branches pass p1 on to a static helper.
        when (this.kind) {
            1 -> {
                com.applovin.exoplayer2.a.a_2.a0(
                    this.target as com.applovin.exoplayer2.a.b_2.a_2,
                    this.payload as Exception,
                    p1 as com.applovin.exoplayer2.a.b_2
                )
            }
            else -> {
                com.applovin.exoplayer2.a.a_2.B(
                    this.target as com.applovin.exoplayer2.a.b_2.a_2,
                    this.payload as ac,
                    p1 as com.applovin.exoplayer2.a.b_2
                )
            }
        }
    }

    /**
     * The DialogAction is not checked, so whichever button this callback is registered on runs c.
     */
    override fun onClick(dialog: MaterialDialog, which: DialogAction) = c(dialog)

    /**
     * Kind 3 expects an AddImagesFragment target; every other kind treats the target as an
     * AddTextFragment and also passes its current textSource and textStyle. In both cases the
     * payload is the PDF name.
     */
    fun c(dialog: MaterialDialog) {
        when (this.kind) {
            3 -> {
                val fragment = this.target as AddImagesFragment
                val pdfName = this.payload as String
                fragment.createPdfWithName(pdfName)
            }
            else -> {
                val fragment = this.target as AddTextFragment
                val pdfName = this.payload as String
                fragment.createPdfWithName(pdfName, fragment.textSource, fragment.textStyle);
            }
        }
    }


    /**
     * option is the chosen option, 0 to 9, and any other value does nothing. position comes from
     * kind, not from option.
     */
    override fun onSelection(dialog: MaterialDialog?, itemView: View?, position: Int, text: CharSequence?) = d(position)

    /**
     * Members such as fileUtils, mfileCache, passwordHelper, lockFile and optionsUtil resolve on
     * the ViewFilesAdapter through with(holder). A return inside a branch leaves d without showing
     * anything.
     */
    fun d(option: Int) {
        val holder = this.target as ViewFilesAdapter
        val file: File = (this.payload as FileItem).file
        val position = this.kind


        with(holder) {
            when (option) {
                0 -> {
                    fileUtils.openFile(file.getPath(), FileUtils.FileType.e_PDF)
                }
                1 -> {
                    // position must index the adapter's cached files: with 5 cached files,
                    // positions 0 to 4 delete a file, while 5 or -1 is ignored. mfileCache must
                    // not be null.
                    if (position >= 0 && position < mfileCache!!.size) {
                        val positions = ArrayList<Int>()
                        positions.add(position)
                        deleteFiles(positions)
                    }
                }
                2 -> {
                    // handleFileAt receives the position from kind, not the file from the payload.
                    handleFileAt(position)
                }
                3 -> {    // Print Action
                    val printAdapter = PdfPrintAdapter()
                    printAdapter.file = file
                    val activity = fileUtils.activity
                    // A missing print service yields null; then nothing is printed and no history
                    // entry is written.
                    val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager?
                    val jobName = activity.getString(2132017301) + " Document"
                    if (printManager != null) {
                        printManager.print(jobName, printAdapter, null)
                        FileStore(activity).addToHistory(
                            file.absolutePath,
                            activity.getString(
                                2132018069
                            ),
                            false,
                            true
                        )
                    }
                }
                4 -> {    // Share Action
                    // The authority must match a FileProvider declared in the manifest, and the
                    // file must lie in a path that provider exposes; otherwise getUriForFile
                    // throws IllegalArgumentException.
                    val sharingFileUri: Uri =
                        FileProvider.getUriForFile(fileUtils.activity, "com.example.more_tools.shareFile", file)
                    val sharingFileUris = ArrayList<Uri>()
                    sharingFileUris.add(sharingFileUri)
                    fileUtils.shareFiles(sharingFileUris)
                }
                5 -> {
                    // Four values fill the format string in order: the name, the path, and the
                    // result of getFileInfo for the file twice.
                    val formatArgs = arrayOf<Any?>(
                        file.name,
                        file.path,
                        AnalyticsLogger.getFileInfo(file),
                        AnalyticsLogger.getFileInfo(
                            file
                        )
                    )
                    // Returns without a dialog when pdfEditUtil has no context.
                    val context: Context = pdfEditUtil.context ?: return
                    val infoView = TextView(context)
                    val titleView = TextView(context)
                    infoView.setText(String.format(context.resources.getString(2132017654), *formatArgs))
                    infoView.setTextIsSelectable(true)
                    titleView.setText(2132017532)
                    titleView.setPadding(20, 10, 10, 10)
                    titleView.setTextSize(30.0f)
                    titleView.setTextColor(context.resources.getColor(2131099760))
                    val builder = AlertDialog.Builder(context)
                    val dialog = builder.create()
                    builder.setView(infoView)
                    builder.setCustomTitle(titleView)
                    builder.setPositiveButton(context.resources.getString(2132018005), DialogButtonListener(dialog, 0))
                    builder.create()
                    builder.show()
                }
                6 -> {
                    val path = file.path
                    val activity = passwordHelper.activity
                    val dialog = BottomSheetDialog(activity)
                    val view = LayoutInflater.from(activity).inflate(2131558575, null)
                    dialog.setContentView(view)
                    dialog.setTitle(2132018181)
                    val okButton = view.findViewById<View>(2131363192)
                    val cancelButton = view.findViewById<View>(2131362113)
                    view.findViewById<EditText>(2131363159).addTextChangedListener(AddPasswordWatcher(passwordHelper, okButton))
                    dialog.show()
                    // OK starts disabled; AddPasswordWatcher is handed the button so that typing
                    // can change this, and the click listener gets the path and the adapter.
                    okButton.isEnabled = false
                    okButton.setOnClickListener(AddPasswordClickListener(passwordHelper, path, holder, dialog))
                    cancelButton.setOnClickListener(DialogClickListener(1, dialog, null))
                }
                7 -> {
                    val path = file.path
                    // When checkPdfPassword returns false, no dialog is shown.
                    if (!passwordHelper.checkPdfPassword(path)) return

                    // This one-element array is handed to both RemovePasswordWatcher and
                    // RemovePasswordClickListener, giving them one shared slot for the typed
                    // password.
                    val password = arrayOfNulls<String>(1)
                    val activity = passwordHelper.activity
                    val dialog = BottomSheetDialog(activity)
                    val view = LayoutInflater.from(activity).inflate(2131558575, null)
                    dialog.setContentView(view)
                    dialog.setTitle(2132017576)
                    val okButton = view.findViewById<View>(2131363192)
                    val passwordInput: TextView = view.findViewById<EditText>(2131363159)
                    // Uses the same layout as the add-password sheet, with its label text
                    // replaced.
                    view.findViewById<TextView>(2131362423).setText(2132017507)
                    passwordInput.addTextChangedListener(RemovePasswordWatcher(okButton, password))
                    dialog.show()
                    okButton.isEnabled = false
                    okButton.setOnClickListener(RemovePasswordClickListener(passwordHelper, path, holder, password, dialog))
                }
                8 -> {
                    val path = file.path
                    val renameUtil = lockFile
                    val builder = MaterialDialog.Builder(renameUtil.context)
                    builder.title(2132018130)
                    builder.positiveText(android.R.string.ok)
                    builder.negativeText(android.R.string.cancel)
                    builder.customView(2131558610, true)
                    // RenameCallback runs on the positive button and is given the file's current
                    // path and the adapter.
                    builder.onPositive(RenameCallback(renameUtil, path, holder))
                    builder.show()
                }
                9 -> {
                    val path = file.path
                    val options = optionsUtil
                    val context: Context = options.context
                    val builder = MaterialDialog.Builder(context)
                    builder.title(2132017217)
                    builder.customView(2131558491, true)
                    builder.positiveText(android.R.string.ok)
                    builder.negativeText(android.R.string.cancel)
                    val dialog = builder.build()
                    val button: MDButton = dialog.getActionButton(DialogAction.POSITIVE)
                    // options is reset to a fresh PdfOptions each time this dialog opens, so
                    // values from an earlier run don't carry over.
                    options.options = PdfOptions()
                    val dialogBuilder = dialog.customView
                    // These assertions fail if the dialog was built without its custom view.
                    val text = dialogBuilder!!.findViewById<EditText>(2131363813)
                    val text1 = dialogBuilder!!.findViewById<EditText>(2131363807)
                    val colorPicker = dialogBuilder!!.findViewById<ColorPickerView>(2131363808)
                    val text2 = dialogBuilder!!.findViewById<EditText>(2131363810)
                    val spinner = dialogBuilder!!.findViewById<Spinner>(2131363809)
                    val spinner1 = dialogBuilder!!.findViewById<Spinner>(2131363812)
                    spinner.adapter = ArrayAdapter(
                        context, android.R.layout.simple_spinner_dropdown_item,
                        arrayOf(FontFactory.COURIER, FontFactory.HELVETICA, FontFactory.TIMES_ROMAN, FontFactory.SYMBOL, FontFactory.ZAPFDINGBATS)
                    )
                    spinner1.adapter = ArrayAdapter(
                        context, android.R.layout.simple_spinner_dropdown_item,
                        context.resources.getStringArray(2130903049)
                    )
                    // The two number fields start at 0 and 50; the positive button starts disabled
                    // after OptionsTextWatcher is attached to the first field.
                    text1.setText("0")
                    text2.setText("50")
                    text.addTextChangedListener(OptionsTextWatcher(options, button))
                    button.isEnabled = false
                    // OptionsClickListener gets every input view together with the path, the
                    // adapter and the dialog.
                    button.setOnClickListener(
                        OptionsClickListener(options, text, spinner, spinner1, text1, text2, colorPicker, path, holder, dialog)
                    )
                    dialog.show()
                }
            }
        }
    }

}
