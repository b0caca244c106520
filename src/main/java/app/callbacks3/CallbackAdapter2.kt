/*
 * Implements many single-method callback interfaces in one class: each method casts the captured
 * target to the type it needs and delegates to it. Only onRefresh, onClick and attachCompleter
 * read kind to choose a branch, and every other method treats target the same way whatever kind
 * holds. No state is kept beyond the two constructor values, so an instance fits only the
 * interface and kind it was built for, and a target of the wrong type throws when the callback
 * fires.
 */
package app.callbacks3

import android.content.SharedPreferences
import android.text.Editable
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView

import androidx.activity.result.ActivityResultCallback
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.CameraControl
import androidx.camera.core.impl.utils.futures.Futures
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.home.HomeFragment
import checklist.CheckListAdapter
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.canhub.cropper.CropImageActivity
import com.example.more_tools.R
import com.example.more_tools.fragment.AddImagesFragment
import com.example.more_tools.fragment.AddTextFragment
import com.example.more_tools.fragment.ExceltoPdfFragment
import com.example.more_tools.fragment.SettingsFragment
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.tools.camscanner.cropper.ui.CroppingActivityV3
import com.tools.camscanner.newscan.ui.FileViewActivity
import dispatch.ArgumentCallback
import pickers.ImagesPickListener
import selection.SelectionHandler
import app.snackbar.SnackbarColors
import snackbar.SnackbarFactory
import utils.ImagePickerUtils
import utils.StringUtils

import java.io.OutputStream
import java.net.HttpURLConnection
import java.util.Objects

import org.apache.poi.hslf.usermodel.HSLFFill
import org.apache.poi.poifs.crypt.dsig.services.TimeStampSimpleHttpClient
import org.apache.poi.sl.usermodel.FillStyle
import org.apache.poi.sl.usermodel.PaintStyle
import org.apache.poi.xssf.streaming.SXSSFSheet
import org.apache.poi.xssf.streaming.SXSSFWorkbook

/**
 * Shared implementation of many single-method callbacks; [kind] selects the behaviour
 * where one method serves several callers and [target] is the captured receiver.
 */
class CallbackAdapter2(
    val target: Any?,
    val kind: Int
) :
    CallbackToFutureAdapter.Resolver<Any?>,
    com.applovin.exoplayer2.l.p_2.a_2<Any?>,
    ActivityResultCallback<Any?>,
    ImagesPickListener,
    MaterialDialog.SingleButtonCallback,
    MaterialDialog.InputCallback,
    SynchronizationGuard.CriticalSection<Any?>,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    TabLayoutMediator.TabConfigurationStrategy,
    SwipeRefreshLayout.OnRefreshListener,
    CheckListAdapter.OnItemCheckedListener,
    FillStyle {

    /**
     * A true result calls P with the activity's g value, and false calls P with null; a null
     * result fails the Boolean cast.
     */
    override fun onActivityResult(result: Any?): Unit {
        val activity = target as CropImageActivity
        val valid = result as Boolean
        val code = CropImageActivity.j
        if (valid) {
            activity.P(activity.g)
        } else {
            activity.P(null)
        }
    }

    /**
     * Kind 15 reloads the home fragment's folders through its presenter, and every other kind
     * treats the target as a FileViewActivity and reloads its current folder.
     */
    override fun onRefresh(): Unit {
        val selector = kind
        val source = target
        when (selector) {
            15 -> {
                (source as HomeFragment).presenter.loadFolders()
                return
            }
            else -> {
                val activity = source as FileViewActivity
                activity.load(activity.folder)
                return
            }
        }
    }

    /**
     * Kind 7 reads a font size from the dialog's custom view, and every other kind reads a master
     * password from it.
     */
    override fun onClick(dialog: MaterialDialog, which: DialogAction): Unit {
        val selector = kind
        val source = target
        when (selector) {
            7 -> {
                val fragment = source as AddTextFragment
                val tag = AddTextFragment.TAG
                val view = dialog.customView!!
                val fontSize = view.findViewById<EditText>(R.id.edittext_fontsize)
                val defaultCheckbox: CompoundButton =
                    dialog.customView!!.findViewById<CheckBox>(R.id.switch_default)
                try {
                    // Empty or non-numeric text, or digits beyond the Int range, make parseInt
                    // throw NumberFormatException and land in the catch below, while text such as
                    // 12 goes on to the range check.
                    val fontSizeInString = Integer.parseInt(java.lang.String.valueOf(fontSize.text))
                    // The accepted range is 0 to 1000 inclusive: 1000 is applied, while 1001 or -1
                    // reach the else branch, which only shows a snackbar.
                    if (fontSizeInString <= 1000 && fontSizeInString >= 0) {
                        fragment.fontSize = fontSizeInString
                        fragment.applyFontSize()
                        val context = fragment.hostActivity
                        // If the fragment has no host activity, this throws NullPointerException
                        // before any snackbar is built.
                        Objects.requireNonNull(context)
                        val contentView = context.findViewById<View>(android.R.id.content)
                        val snackbar = Snackbar.make(contentView, R.string.txt_font_size_apply, Snackbar.LENGTH_LONG)
                        val textView =
                            snackbar.view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                        // The snackbar's text view is found by the Material library's id, so its
                        // text can be set to white on the app colour background.
                        textView.setTextColor(ContextCompat.getColor(context, R.color.white))
                        snackbar.view.setBackgroundColor(ContextCompat.getColor(context, R.color.app_color))
                        snackbar.show()
                        val editor: SharedPreferences.Editor
                        // Only a ticked checkbox also stores the size under DefaultFontSize, and
                        // the title is then rebuilt from the value read back, with 11 as the
                        // fallback for a missing key.
                        if (defaultCheckbox.isChecked) {
                            editor = fragment.preferences.edit()
                            editor.putInt("DefaultFontSize", fragment.fontSize)
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so the getInt just below already reads the new
                            // size.
                            editor.apply()
                            fragment.fontSizeTitle =
                                String.format(fragment.getString(R.string.txt_set_as_default_font_size), fragment.preferences.getInt("DefaultFontSize", 11))
                        }
                    } else {
                        val context2 = fragment.hostActivity
                        Objects.requireNonNull(context2)
                        val snackbar = Snackbar.make(context2.findViewById<View>(android.R.id.content), 2132017773, Snackbar.LENGTH_LONG)
                        (snackbar.view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView)
                            .setTextColor(ContextCompat.getColor(context2, R.color.white))
                        snackbar.view.setBackgroundColor(ContextCompat.getColor(context2, R.color.app_color))
                        snackbar.show()
                    }
                } catch (e: NumberFormatException) {
                    // Here no size is changed: the snackbar is only styled and shown through the
                    // helper classes, with white text and the app colour.
                    val context3 = fragment.hostActivity
                    val snackbar = SnackbarFactory.make(context3, android.R.id.content, 2132017773, 0)
                    SnackbarColors.setBackgroundAndShow(
                        context3, R.color.app_color,
                        SnackbarStyler.styleText(
                            context3, R.color.white,
                            snackbar.view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView,
                            snackbar
                        ),
                        snackbar
                    )
                }
                return
            }
            else -> {
                val fragment = source as SettingsFragment
                val code = SettingsFragment.REQUEST_CODE
                val customView = dialog.customView!!
                val oldPassword = customView.findViewById<EditText>(2131363760)
                val password = oldPassword.text.toString()
                // Any non-empty string, even one of only spaces, is stored under master_password,
                // while an empty one stores nothing and only shows a snackbar.
                if (!password.isEmpty()) {
                    fragment.preferences.edit().putString("master_password", password).apply()
                } else {
                    val context2 = fragment.hostActivity
                    val snackbar = SnackbarFactory.make(context2, android.R.id.content, 2132017773, 0)
                    SnackbarColors.setBackgroundAndShow(
                        context2, R.color.app_color,
                        SnackbarStyler.styleText(
                            context2, R.color.white,
                            snackbar.view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView,
                            snackbar
                        ),
                        snackbar
                    )
                }
                return
            }
        }
    }

    /**
     * An empty title only shows a snackbar, and a non-empty one leads either to conversion or to a
     * dialog asking for another title.
     */
    override fun onInput(dialog: MaterialDialog, text: CharSequence): Unit {
        val fragment = target as ExceltoPdfFragment
        if (StringUtils.isEmpty(text)) {
            val context = fragment.hostActivity
            StringUtils.showSnackbar(context, 2132018225)
        } else {
            val editableText = text.toString()
            // The check is made on the title with the pdf extension added, while convertToPdf
            // receives the bare title, for example report rather than report plus the extension.
            if (!fragment.fileUtils.isFileExist(
                    StringBuilder(editableText).append(fragment.getString(R.string.pdf_ext)).toString()
                )
            ) {
                fragment.convertToPdf(editableText)
            } else {
                val context = fragment.hostActivity
                val builder = MaterialDialog.Builder(context)
                builder.title(2132018336)
                builder.content(R.string.enter_another_title)
                builder.positiveText(android.R.string.ok)
                builder.negativeText(android.R.string.cancel)
                // The positive button gets the fragment and the same title, with kind 6 choosing
                // its branch, and the negative one gets only the fragment, with kind 10.
                builder.onPositive(ArgumentCallback(6, fragment, editableText))
                builder.onNegative(DialogCallbackAdapter(fragment, 10))
                builder.show()
            }

        }
    }

    override fun onImagesPicked() {
        val fragment = target as AddImagesFragment
        val images = AddImagesFragment.selectedImages
        ImagePickerUtils.openPicker(fragment)
    }

    /**
     * Used as a SynchronizationGuard critical section: the WorkInitializer schedules its contexts
     * while the guard is held, and null is the section's result.
     */
    override fun execute(): Any? {
        (target as WorkInitializer).ensureContextsScheduled()
        return null
    }

    /**
     * Each branch that returns links an existing future's outcome to the completer and returns a
     * label, which CallbackToFutureAdapter shows only in the new future's description.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val selector = kind
        val source = target
        when (selector) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                Futures.propagate((source as CameraControl).enableTorch(true) as ListenableFuture<Any?>, completer)
                return "TorchOn"
            }
            1 -> {
                val control = source as Camera2CameraControl
                @Suppress("UNCHECKED_CAST")
                Futures.propagate(control.addCaptureRequestOptions(CaptureRequestOptions.Builder().build()) as ListenableFuture<Any?>, completer)
                return "addCaptureRequestOptions"
            }
            2 -> {
                // CameraX keeps this completer in a private field of a package-private class
                // (imagecapture.RequestWithCallback): no public member can take it.
                throw UnsupportedOperationException("RequestCompleteFuture")
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val future = source as ListenableFuture<Any?>
                Futures.propagate(future, completer)
                // The label embeds the wrapped future's own string form, so the new future's
                // description shows which future it follows.
                val string = java.lang.String.valueOf(future)
                return "nonCancellationPropagating[$string]"
            }
        }
    }

    override fun getPaint(): PaintStyle {
        // The paint is read from the HSLFFill on each call, and nothing is cached in this adapter.
        return (target as HSLFFill).fillStyle.paint
    }

    override fun onItemChecked(position: Int, checked: Boolean) {
        (target as SelectionHandler).setItemChecked(position, checked)
    }

    override fun handle(provider: Provider<Any?>) {
        AnalyticsDeferredProxy.a(target as AnalyticsDeferredProxy, provider)
    }

    override fun invoke(listener: Any?) {
        com.applovin.exoplayer2.a.a_2.b0(
            target as com.applovin.exoplayer2.a.b_2.a_2,
            listener as com.applovin.exoplayer2.a.b_2
        )
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        ((target as CroppingActivityV3).binding?.viewPager?.currentItem)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): Task<Any?> {
        return ConfigFetchHandler.c(target as ConfigFetchHandler.FetchResponse, result as ConfigContainer) as Task<Any?>
    }

    /**
     * The whole worksheet XML stream is copied into out and then closed by use, while out stays
     * open for the caller.
     */
    fun writeSheetData(out: OutputStream) {
        (target as SXSSFSheet).worksheetXMLInputStream.use { it.copyTo(out) }
    }

    /**
     * requestMethod and doOutput must be set before outputStream is requested, because a
     * connection that is already connected rejects them.
     */
    fun handle(connection: HttpURLConnection) {
        val payload = target as ByteArray
        connection.requestMethod = "POST"
        connection.doOutput = true
        // The stream is closed after the bytes are written, and the response is left for the
        // caller to read from the same connection.
        connection.outputStream.use { it.write(payload) }
    }

    override fun then(task: Task<Any?>): Any? {
        return Utils.c(target as TaskCompletionSource<*>, task)
    }
}
