/*
 * One class implements more than a dozen callback, listener and provider interfaces; each entry
 * point casts the stored target to the type that interface needs and hands the call to it. The
 * constructor's kind only matters in attachCompleter and then, which branch on it. Every other
 * method ignores kind. A call on an interface whose expected target type does not match the stored
 * target fails at the cast with a ClassCastException. There is no other state, so one instance can
 * be reused for repeated calls on the same target.
 */
package app.callbacks3

import android.graphics.Canvas
import android.graphics.Color
import android.hardware.camera2.CameraCharacteristics
import android.preference.PreferenceManager
import android.text.Editable
import android.util.Log
import android.widget.CheckBox
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
import androidx.camera.camera2.internal.compat.workaround.CameraCharacteristicsProvider
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.concurrent.futures.CallbackToFutureAdapter

import actions.ActionListener
import app.billing.BillingManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.example.more_tools.fragment.texttopdf.TextToPdfFragment
import com.github.danielnilsson9.colorpickerview.view.ColorPickerView
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.galrifen.documentreaderapp.engine.TransLaunchFullAdsActivity
import com.tools.camscanner.base.ScannerBase
import com.tools.camscanner.newscan.ui.FileViewActivity
import constants.FileNameConstants
import fileview.FileViewHolder
import filepicker.FilePickerBuilder
import app.share.ShareHelper
import snackbar.SnackbarFactory
import app.localbackup.presenter.LocalBackUpPresenter
import tasks.BackupItem
import tasks.FileScanTask
import tasks.TaskRunner
import app.snackbar.SnackbarColors

import java.util.Objects
import java.util.concurrent.RejectedExecutionException

import org.apache.poi.common.usermodel.PictureType
import org.apache.poi.xwpf.usermodel.XWPFParagraph
import org.apache.poi.xwpf.usermodel.XWPFSignatureLine

/**
 * target is held untyped and cast on every call, so the caller must pair each instance with the
 * interface whose method will actually be invoked.
 */
class DelegatingListener(val target: Any?, val kind: Int) : CallbackToFutureAdapter.Resolver<Any?>,
    CameraCharacteristicsProvider,
    ImageAnalysis.Analyzer,
    MaterialDialog.SingleButtonCallback,
    MaterialDialog.InputCallback,
    SynchronizationGuard.CriticalSection<Any?>,
    CanvasCompat.CanvasOperation,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    ActivityResultCallback<Any?>,
    ActionListener,
    FileScanTask.Callback,
    TaskRunner.Callback,
    FilePickerBuilder.Listener,
    PurchasesUpdatedListener {

    override fun onActivityResult(obj: Any?) {
        // Any other result code, including a cancelled result, is ignored without a callback.
        val transLaunchFullAdsActivity = this.target as TransLaunchFullAdsActivity
        // -1 is the result code of a successful activity result
        if ((obj as ActivityResult).resultCode == -1) {
            transLaunchFullAdsActivity.onResultOk()
        }
    }

    /**
     * The picture is stored in the paragraph's owning document, not in the paragraph, and the
     * returned string is whatever that document returns for the added data.
     */
    fun addPictureData(`in`: ByteArray, pictureType: PictureType): String {
        return (this.target as XWPFParagraph).document.addPictureData(`in`, pictureType)
    }

    override fun analyze(image: ImageProxy) {
        // Pure pass-through: the wrapped analyzer is responsible for closing the image.
        val analyzer = this.target as ImageAnalysis.Analyzer
        analyzer.analyze(image)
    }

    override fun onClick(materialDialog: MaterialDialog, which: DialogAction) {
        val presenter = this.target as TextToPdfFragment
        val customView = materialDialog.customView!!
        // Both views must exist in the dialog's custom view; if either id is absent, findViewById
        // returns null and the calls below fail.
        val colorPicker = customView.findViewById<ColorPickerView>(2131362236)
        val checkBox = customView.findViewById<CheckBox>(2131363425)
        val currentColor = colorPicker.getColor()
        val prefsHolder = PreferenceManager.getDefaultSharedPreferences(presenter.parentActivity)
        // With no saved page color, -1 is used as the comparison color.
        val pageColor = prefsHolder.getInt("DefaultPageColorTTP", -1)
        // These three steps compute the Euclidean distance between the chosen color and the page
        // color in RGB space. For example, font (10,20,30) against page (20,20,30) gives
        // sqrt(100+0+0)=10, below 30, so the warning shows.
        val redDistance = Math.pow((Color.red(currentColor) - Color.red(pageColor)).toDouble(), 2.0)
        val redGreenDistance =
            Math.pow((Color.green(currentColor) - Color.green(pageColor)).toDouble(), 2.0) + redDistance
        val sqrt = Math.sqrt(
            Math.pow((Color.blue(currentColor) - Color.blue(pageColor)).toDouble(), 2.0) + redGreenDistance
        )
        // Warn when the font color is too close to the page color
        if (sqrt < 30.0) {
            val activity = presenter.parentActivity
            val snackbar = SnackbarFactory.make(activity, android.R.id.content, 2132018212, 0)
            SnackbarColors.setBackgroundAndShow(
                activity, 2131099973, SnackbarStyler.styleText(
                    activity,
                    2131100815,
                    snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text),
                    snackbar
                ), snackbar
            )
        }
        // The color is saved as the default only when the box is ticked, but it is applied to the
        // current options below either way.
        if (checkBox.isChecked()) {
            val edit = prefsHolder.edit()
            edit.putInt("DefaultFontColor", currentColor)
            edit.apply()
        }
        // This runs even after the warning, so a low-contrast color is still accepted.
        presenter.options.fontColor = currentColor
    }

    override fun onInput(dialog: MaterialDialog, editable: CharSequence?) {
        val textToPdfFragment = this.target as TextToPdfFragment
        // Null, empty or whitespace-only input returns without creating anything or showing a
        // dialog.
        if (editable != null && !editable.toString().trim { it <= ' ' }.equals("")) {
            val convertedText = editable.toString()
            val fileUtils = textToPdfFragment.fileUtils
            val sb = StringBuilder(convertedText)
            // The existence check is made on the entered name with the string resource appended,
            // while createPdf and the positive callback receive the name without it.
            sb.append(textToPdfFragment.getString(2132018033))
            // When the file already exists, a confirm dialog is shown instead of creating the PDF;
            // the positive and negative handlers are built from the fragment and the entered text.
            if (fileUtils.fileExists(sb.toString())) {
                val activity = textToPdfFragment.parentActivity
                val builder = MaterialDialog.Builder(activity)
                builder.title(2132018336)
                builder.content(2132018013)
                builder.positiveText(android.R.string.ok)
                builder.negativeText(android.R.string.cancel)
                builder.onPositive(com.applovin.exoplayer2.a.e_2(
                    3,
                    textToPdfFragment,
                    convertedText
                ))
                builder.onNegative(androidx.camera.camera2.internal.b_2(
                    textToPdfFragment,
                    14
                ))
                builder.show()
            } else {
                // This path is taken only when no file with that name exists, so nothing is
                // replaced.
                textToPdfFragment.createPdf(convertedText)
                return
            }
        }
    }

    override fun onPathReceived(str: String?) {
        val viewHolder = (this.target as FileViewActivity).viewHolder
        // Throws a NullPointerException if the holder has no task helper, before any task is
        // created.
        Objects.requireNonNull(viewHolder.taskHelper)
        // The new listener wraps the holder so that TaskRunner's onTaskResult reaches
        // FileViewHolder.handleTaskResult; the TaskRunner reference itself is not kept.
        TaskRunner(DelegatingListener(viewHolder, 16), 1,
            str
        )
    }

    override fun execute(): Any? {
        // Runs as the guarded critical section and returns the clean-up result unchanged.
        val eventStore = this.target as EventStore
        return eventStore.cleanUp()
    }

    /**
     * Every kind throws, so no future built with this resolver ever gets a completer; kind only
     * changes the exception message.
     */
    override fun attachCompleter(aVar: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // The three targets are package-private CameraX classes (Camera2CameraImpl,
        // SurfaceEdge.SettableSurface, TextureViewImplementation) that keep the completer in
        // fields no public member reaches.
        when (this.kind) {
            0 -> {
                throw UnsupportedOperationException("isMeteringRepeatingAttached")
            }
            3 -> {
                throw UnsupportedOperationException("SettableFuture")
            }
            else -> {
                throw UnsupportedOperationException("textureViewImpl_waitForNextFrame")
            }
        }
    }

    override fun <T> get(key: CameraCharacteristics.Key<T>): T? {
        // Each key lookup is forwarded; a missing key yields whatever the compat object returns
        // for it.
        val characteristics = this.target as CameraCharacteristicsCompat
        return characteristics.get(key)
    }

    override fun onTaskResult(resultCode: Int, success: Boolean) {
        (this.target as FileViewHolder).handleTaskResult(resultCode, success)
    }

    @Suppress("UNCHECKED_CAST")
    override fun handle(provider: Provider<Any?>) {
        // The provider is cast to the component type without a check, so a provider of another
        // type fails only where its value is used.
        CrashlyticsNativeComponentDeferredProxy.b(
            this.target as CrashlyticsNativeComponentDeferredProxy,
            provider as Provider<CrashlyticsNativeComponent>
        )
    }

    override fun onItemReady(item: BackupItem) {
        val callback = this.target as ShareHelper.ShareCallback?
        try {
            // A null callback or one that is not a LocalBackUpPresenter throws here; the exception
            // is printed and the item is dropped.
            val localBackUpPresenter = callback as LocalBackUpPresenter
            localBackUpPresenter.handleItem(item)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        val billingManager = this.target as BillingManager
        Log.d("InAppBillingManager", "onPurchasesUpdated: " + billingResult.responseCode + " " + billingResult.debugMessage)
        val responseCode = billingResult.responseCode
        // A success code with a null list does not match here and falls through to the final
        // branch, which reports a failure.
        if (responseCode == 0 && list != null) {
            Log.d("InAppBillingManager", "onPurchasesUpdated: user ok ")
            billingManager.listener.onPurchaseSuccess(ArrayList(list))
        } else if (responseCode == 7) {
            // Already owned: the manager has no restore, so the flow ends as not bought.
            billingManager.listener.onPurchaseFailed(arrayListOf(billingManager.pendingProductId))
        } else if (responseCode == 1) {
            Log.d(
                "InAppBillingManager",
                "onPurchasesUpdated: user canceled " + billingResult.responseCode
            )
            // Cancel and failure both report the single pending product id, not the ids in the
            // list.
            billingManager.listener.onUserCancel(billingManager.pendingProductId)
        } else {
            Log.d("InAppBillingManager", "onPurchasesUpdated: error " + billingResult.responseCode)
            billingManager.listener.onPurchaseFailed(arrayListOf(billingManager.pendingProductId))
        }
    }

    override fun run() {
        // Throws if the scanner has no file name constants; the reset that follows is a static
        // call and does not use that instance.
        val scannerBase = this.target as ScannerBase
        Objects.requireNonNull(scannerBase.fileNameConstants)
        FileNameConstants.reset()
    }

    override fun then(task: Task<Any?>): Any? {
        // Kind 11 sends the task to the session coordinator; any other kind treats target as a
        // Task and passes both tasks to FirebaseRemoteConfig.d.
        return when (this.kind) {
            11 -> {
                SessionReportingCoordinator.b(this.target as SessionReportingCoordinator, task)
            }

            else -> {
                FirebaseRemoteConfig.d(this.target as Task<*>, task)
            }
        }
    }

    /**
     * The layout draws itself onto the supplied canvas, with no clipping or transformation added
     * here.
     */
    override fun run(canvas: Canvas) {
        (this.target as MaskableFrameLayout).draw(canvas)
    }
}
