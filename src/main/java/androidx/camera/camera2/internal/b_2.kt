/*
 * Routes many unrelated callback interfaces through one object. Each override casts target to the
 * type that callback serves and, where several behaviours share one interface, branches on kind.
 * Activity results, CameraX session futures, folder fetches, MaterialDialog button and input
 * events, Play task continuations, POI record visits and stream writes, and log4j message
 * suppliers all arrive here. The class keeps no state besides its two constructor values, so a
 * kind paired with a target of the wrong type fails with ClassCastException at the cast. onClick
 * forwards to c and onInput forwards to d, so those branches can also be called directly.
 */
package androidx.camera.camera2.internal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.text.Editable
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.camera.core.impl.U_2
import androidx.camera.view.PreviewView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.afollestad.materialdialogs.DialogAction
import app.callbacks3.CameraSessionUpdater
import app.callbacks3.EventHandler
import app.callbacks3.SnackbarStyler
import app.callbacks3.TaskRunnable
import app.camera.bind.Binder
import app.home.HomeFragment
import app.ui.callback.PickPdfDialogListener
import app.ui.callback.SwitchCallback
import capture.CaptureCompleteTracker
import com.afollestad.materialdialogs.MaterialDialog
import com.applovin.exoplayer2.h.u_2
import com.canhub.cropper.CropImageActivity
import com.example.more_tools.fragment.AddTextDialogListener
import com.example.more_tools.fragment.AddTextFragment
import com.example.more_tools.fragment.ExtractTextDialogListener
import com.example.more_tools.fragment.ExtractTextFragment
import com.example.more_tools.fragment.ImageToPdfFragment
import com.example.more_tools.fragment.SettingsFragment
import com.example.more_tools.fragment.texttopdf.TextToPdfFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.tools.camscanner.fragment.ViewCaptureDocument
import com.tools.camscanner.fragment.ui.adapter.grid.FolderGridAdapterV3
import app.files2.FileData
import data.FetchResult
import fetching.Fetcher
import logging.DialogHelper
import java.io.File
import java.io.OutputStream
import java.util.Collections
import org.apache.poi.hssf.record.CellValueRecordInterface
import org.apache.poi.hssf.record.Record
import org.apache.poi.hssf.record.aggregates.RecordAggregate
import org.apache.logging.log4j.message.SimpleMessage
import org.apache.poi.openxml4j.opc.PackagePartName
import org.apache.poi.openxml4j.opc.internal.ZipHelper
import org.apache.poi.poifs.filesystem.POIFSWriterEvent
import org.apache.poi.poifs.filesystem.POIFSWriterListener
import org.apache.poi.xssf.streaming.DeferredSXSSFSheet
import app.presenter.HomePresenter
import snackbar.SnackbarFactory
import app.snackbar.SnackbarColors
import org.apache.logging.log4j.util.Supplier

/**
 * Shared callback implementation; [kind] selects which behaviour runs for [target].
 */
class b_2(val target: Any, val kind: Int) :
    CallbackToFutureAdapter.Resolver<Any?>, l_2.c_2, Function<Any?, Any?>, Binder.Callback,
    com.applovin.exoplayer2.h.s_2.a_2, ActivityResultCallback<Any?>, MaterialDialog.SingleButtonCallback, MaterialDialog.InputCallback,
    AnalyticsEventLogger, Continuation<Any?, Any?>, Fetcher.Listener, RecordAggregate.RecordVisitor,
    Supplier<Any?>, POIFSWriterListener {

    /**
     * Kind 9 hands a possibly-null Uri to the crop activity. Every other kind treats o as an
     * ActivityResult on a ViewCaptureDocument and passes its file path back.
     */
    override fun onActivityResult(o: Any?) {

        when(kind) {
            9 -> (target as CropImageActivity).P(o as Uri?)
            else -> {
                with(target as ViewCaptureDocument) {
                val result = o as ActivityResult
                Log.d("mModifyFilePathrESULT", "$result")

                // Only RESULT_OK with a non-null Intent that carries a non-null "file_path" extra
                // reaches setResult. Cancelled or empty results are only logged and leave the
                // activity open.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data

                    Log.d("mModifyFilePathData", "$data")

                    if (data != null) {
                        val filePath = data.getStringExtra("file_path")
                        DialogHelper.logWithTag(
                            "Received file path:",
                            filePath,
                            "mModifyFilePath"
                        )

                        if (filePath != null) {
                            Log.d("mModifyFilePath", "Received file path:$filePath")
                            // A fresh Intent is built, so only the file path is returned and no
                            // other extras of the received data go with it.
                            val resultIntent = Intent().apply {
                                putExtra("file_path", filePath)
                            }

                            // setResult must come before finish for the result to be delivered.
                            // With no activity attached, the ?. calls skip both.
                            activity?.setResult(Activity.RESULT_OK, resultIntent)
                            activity?.finish()
                        }
                    }
                }
            }
            }
        }



    }




    /**
     * Kind 2 re-applies state held by a ProcessingCaptureSession. Any other kind calls a with
     * STREAMING on the androidx.camera.view a_2 target.
     */
    override fun apply(o: Any?): Any? {


        when(kind) {

            2 -> with(target as ProcessingCaptureSession) {
                // The session start that follows open() reads private state of the served
                // CameraX; its public members apply the stored config and the pending requests.
                val sessionConfig = getSessionConfig()
                // A null stored config leaves the session config untouched.
                if (sessionConfig != null) {
                    setSessionConfig(sessionConfig)
                }
                val pending = getCaptureConfigs()
                // An empty pending list sends nothing, so issueCaptureRequests is never given an
                // empty list.
                if (pending.isNotEmpty()) {
                    issueCaptureRequests(pending)
                }
            }

            else -> (target as androidx.camera.view.a_2).a(PreviewView.StreamState.STREAMING)
        }
        // Neither branch produces a value, so the function always returns null.
        return null
    }

    /**
     * Renders the presenter's fetched folders into its HomeFragment. It sets the title count,
     * sorts the list, swaps the grid adapter, toggles the empty state and then runs the refresh
     * follow-ups. The loading indicator is hidden after apply on every path, including the early
     * return for an empty result.
     */
    override fun onFoldersFetched(fileList: FetchResult?) {
        ((target as HomePresenter)
                .view as HomeFragment).apply {
            pendingRefresh = true
            binding.swipeRefresh?.isRefreshing = false

            try {
                // The cast is unchecked. A value that is not a list throws ClassCastException
                // here, and the catch below then shows the empty state.
                val files = fileList?.value as MutableList<FileData>?
                val filesSize = files?.size ?: 0
                // Appends a coloured count to resource string 2132018298, e.g. three folders give
                // "<label> <font color='#745BF6'>3</font>". A null list shows 0. A detached
                // fragment makes context!! throw, and that also lands in the catch.
                val text = context!!.getString(2132018298) +
                        " <font color='#745BF6'>$filesSize</font>"
                binding.titleText.setText(
                    Html.fromHtml(text),
                    TextView.BufferType.SPANNABLE
                )
                if (files != null) {
                    // The list is sorted in place with comparator U_2(4) before it is stored, so
                    // folders and the new adapter hold the same ordered list.
                    Collections.sort(files, U_2(4))
                }
                folders = files
                // Null and empty lists both take this branch.
                if (files.isNullOrEmpty()) {
                    // The adapter is replaced only when one already exists, so an empty first
                    // fetch sets no adapter.
                    if (adapter != null) {
                        val folderGridAdapter =
                            FolderGridAdapterV3(context!!, files, this)
                        Log.d("checkRefresh", "onFoldersFetched: 1 ")
                        setFolderAdapter(folderGridAdapter)

                    }
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.emptyMessage.visibility = View.VISIBLE
                    setLoadingVisible(false)
                    listener?.onEmptyChanged(true)
                    // An empty result skips the refresh follow-up below.
                    return@apply
                } else {
                    binding.emptyLayout.visibility = View.GONE
                    binding.emptyMessage.visibility = View.GONE
                    setLoadingVisible(true)
                    listener?.onEmptyChanged(false)
                    val folderGridAdapter =
                        FolderGridAdapterV3(context!!, files, this)
                    Log.d("checkRefresh", "onFoldersFetched: 5 ")
                    setFolderAdapter(folderGridAdapter)
                    // The progress view is hidden only on the non-empty path.
                    binding.progressView.visibility = View.GONE
                    Log.d("HomeFragmentV3", "Hello finishActionMode called")
                    // keepSelection is cleared before actionMode finishes, so anything that reads
                    // it during finish sees false.
                    keepSelection = false
                    actionMode?.finish()
                    restoreTopView()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                binding.emptyLayout.visibility = View.VISIBLE
                binding.emptyMessage.visibility = View.VISIBLE
                setLoadingVisible(false)
                listener?.onEmptyChanged(true)
            }

            println("Checks logs of this is grid true")
            // refreshRequested takes priority. When both flags are set, only refresh runs,
            // returnedFromFileView stays true for the next fetch, and the delayed posts are
            // skipped.
            if (refreshRequested) {
                presenter.refresh()
                refreshRequested = false
            } else {
                if (returnedFromFileView) {
                    println("rx logs is grid")
                    presenter.refresh()
                    presenter.load()
                    returnedFromFileView = false
                }
                // Handler() binds to the calling thread's Looper, so this callback must run on a
                // Looper thread. Both follow-ups then run 100 ms later on that thread.
                Handler().postDelayed(com.google.firebase.installations.b_2(1, this, true), 100)

                Handler().postDelayed(s_2(this, 21), 100)

            }
        }

        ((target as HomePresenter)
                .view as HomeFragment).binding.loadingIndicator.hide()
    }

    /**
     * The pressed action is ignored, so c runs the same code for every button this listener is
     * attached to.
     */
    override fun onClick(dialog: MaterialDialog, which: DialogAction) = c(dialog)

    fun c(dialog: MaterialDialog) {
        when (kind) {
            // Border width accepts 0 to 200 only. Non-numeric or out-of-range input leaves
            // pdfOptions unchanged.
            12 -> with(target as ImageToPdfFragment) {
                val dialogCustomView = dialog.customView!!
                val edittext = dialogCustomView.findViewById<EditText>(2131362090)
                var percentage = 0
                try {
                    percentage = edittext.text.toString().toInt()
                    if (percentage <= 200 && percentage >= 0) {
                        pdfOptions.borderWidth = percentage
                        refreshOptions()
                    }
                } catch (e: NumberFormatException) {
                }
                val checkBox = dialogCustomView.findViewById<CheckBox>(2131362193)
                // A failed parse leaves percentage at 0, so a checked box saves 0 as the default.
                // An out-of-range value such as 250 is saved even though it was not applied.
                if (checkBox.isChecked) {
                    val editor = preferences.edit()
                    editor.putInt("Image_border_text", percentage)
                    editor.apply()
                }
            }

            // Stores the checked radio button's label text as DefaultTheme. recreate runs after
            // apply() has queued the write.
            13 -> with(target as SettingsFragment) {
                val dialogCustomView = dialog.customView!!
                val selectedID = dialogCustomView.findViewById<RadioGroup>(2131363238)
                    .checkedRadioButtonId
                val selectedTheme = dialogCustomView.findViewById<RadioButton>(selectedID).text.toString()


                val editor = PreferenceManager.getDefaultSharedPreferences(hostActivity)
                    .edit()
                editor.putString("DefaultTheme", selectedTheme)
                editor.apply()
                hostActivity.recreate()
            }

            else -> (target as TextToPdfFragment).openCreateTextPdf()
        }
    }

    /**
     * Ignores kind and passes target, as a com.applovin.exoplayer2.e.l_2, to u_2.a_2.b.
     */
    override fun createProgressiveMediaExtractor(): com.applovin.exoplayer2.h.s_2 {
        return u_2.a_2.b(target as com.applovin.exoplayer2.e.l_2)
    }

    /**
     * Null input stays null. Other text is wrapped into a new Editable before it is passed to d.
     */
    override fun onInput(dialog: MaterialDialog, input: CharSequence?) =
        d(if (input == null) null else Editable.Factory.getInstance().newEditable(input))

    fun d(editable: Editable?) {
        when (kind) {
            10 -> with(target as AddTextFragment) {
                // A name counts only if it is non-blank after trimming characters up to ' '. For
                // example, "  " is rejected and shows the snackbar.
                if (editable != null && editable.toString().trim { it <= ' ' } != "") {
                    val addedName = editable.toString()
                    // Existence is checked for the name with resource string 2132018033 appended.
                    // On a clash, an overwrite dialog hands addedName to SwitchCallback on OK, and
                    // nothing is written before the user picks.
                    if (mFileUtils.isFileExist(addedName + getString(2132018033))) {

                        val dialogBuilder = MaterialDialog.Builder(mActivity)
                        dialogBuilder
                            .title(2132018336)
                            .content(2132018013)
                            .positiveText(android.R.string.ok).negativeText(android.R.string.cancel)
                            .onPositive(SwitchCallback(4,this,addedName))
                        dialogBuilder.onNegative(AddTextDialogListener(this, 1))
                        dialogBuilder.show()

                    } else {

                        // With no clash, the file is written at once from the fragment's current
                        // PDF and text paths.
                        addTextToPdf(
                            addedName,
                            mPdfPath,
                            mTextPath
                        )

                    }
                } else {
                    // Blank names get a long snackbar whose text colour and background are set
                    // from resources before it is shown.
                    val snackbar = SnackbarFactory
                        .make(mActivity, android.R.id.content, 2132018225,
                            Snackbar.LENGTH_LONG)
                    SnackbarColors.setBackgroundAndShow(
                        mActivity,
                        2131099973,
                        SnackbarStyler.styleText(mActivity,
                            2131100815,
                            snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text),
                            snackbar),
                        snackbar
                    )
                }

            }

            else -> with(target as ExtractTextFragment) {
                if (editable != null && editable.toString().trim { it <= ' ' } != "") {
                    val addedName = editable.toString()
                    // Same flow as kind 10, except the clash check uses a literal ".txt" suffix.
                    if (mFileUtils.isFileExist(addedName + ".txt")) {

                        val dialogBuilder = MaterialDialog.Builder(mActivity)
                        dialogBuilder
                            .title(2132018336)
                            .content(2132018013)
                            .positiveText(android.R.string.ok).negativeText(android.R.string.cancel)
                            .onPositive(PickPdfDialogListener(2,this,addedName))
                        dialogBuilder.onNegative(ExtractTextDialogListener(this, 0))
                        dialogBuilder.show()

                    } else {
                        extractToTextFile(addedName)

                    }
                } else {
                    val snackbar = SnackbarFactory
                        .make(mActivity, android.R.id.content, 2132018225,
                            Snackbar.LENGTH_LONG)
                    SnackbarColors.setBackgroundAndShow(
                        mActivity,
                        2131099973,
                        SnackbarStyler.styleText(mActivity,
                            2131100815,
                            snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text),
                            snackbar),
                        snackbar
                    )
                }

            }
        }
    }


    /**
     * Forwards every event to EventHandler.handle with target, whatever kind is.
     */
    override fun e(event: o_2) {
        EventHandler.handle(target as EventHandler, event)
    }

    /**
     * The returned string serves only as the future's debug label. Kind 0 passes the completer to
     * a TaskRunnable on the updater's executor. Other kinds store it for CaptureCompleteTracker to
     * complete later.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            0 -> {
                val updater = target as CameraSessionUpdater
                val task = TaskRunnable(1, updater, completer)
                updater.executor.execute(task)
                "updateSessionConfigAsync"
            }
            else -> {
                (target as CaptureCompleteTracker).completer = completer
                "CaptureCompleteFuture"
            }
        }
    }

    /**
     * Collects each visited record, in visit order, into the target list.
     */
    override fun visitRecord(record: Record) {
        (target as MutableList<Any?>).add(record)
    }

    /**
     * Writes the deferred sheet's rows to out without consulting kind.
     */
    fun writeSheetData(out: OutputStream) {
       (target as DeferredSXSSFSheet).writeRows(out)
    }

    override fun processPOIFSWriterEvent(event: POIFSWriterEvent) {
        // Writes the first event.limit bytes of the target array. A limit larger than the array
        // throws IndexOutOfBoundsException.
        event.stream.write(target as ByteArray, 0, event.limit)
    }

    override fun then(task: Task<Any?>): Any? {
        // The served crashlytics keeps this step private: it hands the task's result on.
        val source = target as TaskCompletionSource<Any?>
        // The try* calls do nothing if the source is already complete. A failed task with a null
        // exception, such as a cancelled one, sets nothing and leaves the source incomplete.
        if (task.isSuccessful) {
            source.trySetResult(task.result)
        } else if (task.exception != null) {
            source.trySetException(task.exception!!)
        }
        // Always returns null, so the Task this continuation produces completes with null.
        return null
    }

    /**
     * Kind 20 describes a cell record: a Record prints its sid in hex, e.g. sid 0x0203 gives
     * "record id = 203". Other kinds describe a package part by its zip item name.
     */
    override fun get() :Any? {
        return  when(kind){
            20-> {
                val cval = target as CellValueRecordInterface
                if (cval is Record) SimpleMessage("record id = " + Integer.toHexString(cval.sid.toInt()))
                else SimpleMessage("record = $cval")
            }
            else -> SimpleMessage("Save part '" + ZipHelper.getZipItemNameFromOPCName((target as PackagePartName).name) + "'")
        }
    }

    /**
     * analyticsEventLogger is read on each call, so whichever logger the proxy holds at that
     * moment receives the event.
     */
    override fun logEvent(name: String, params: Bundle?) {
        (target as AnalyticsDeferredProxy).analyticsEventLogger.logEvent(name, params)
    }
}
