/*
 * Packs unrelated callbacks into one class built from a kind number, a target and a payload. Each
 * interface method casts target and payload to the types it needs, and where a method has several
 * branches, kind chooses among them. attachCompleter either parks a future completer in an
 * AtomicReference or chains camera initialization onto a provider's pending future. invoke and
 * then forward to static helpers, execute hands the payload items to an uploader, c creates a
 * named PDF and onCancel ends an animator. Calling a method whose expected types don't match the
 * stored target and payload throws ClassCastException.
 */
package app.ui.callback

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.camera.core.CameraX
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.SpecialEffectsController
import com.afollestad.materialdialogs.MaterialDialog
import com.applovin.exoplayer2.am
import com.example.more_tools.fragment.ExceltoPdfFragment
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import camera.InitializeCallback
import camera.InitializeFunction
import camera.ProcessCameraProvider
import cancellation.CancellationSignal
import common.AnalyticsLogger
import futures.FutureUtils
import futures.ListenableFuture2
import java.util.Date
import java.util.concurrent.atomic.AtomicReference

/**
 * Only attachCompleter (0 or other), invoke (3, 4 or other) and then (8 or other) read kind; c,
 * execute and onCancel ignore it.
 */
class DispatchCallback(val kind: Int, val target: Any, val payload: Any) : CallbackToFutureAdapter.Resolver<Any?>,
    CancellationSignal.OnCancelListener, com.applovin.exoplayer2.l.p_2.a_2<Any?>, MaterialDialog.d_2,
    SynchronizationGuard.CriticalSection<Any?>, Continuation<Any?, Any?> {


    /**
     * Runs as a MaterialDialog button callback. The target must be an ExceltoPdfFragment, and the
     * payload is the PDF name passed to createPdfWithName.
     */
    override fun c(dialog: MaterialDialog) {
        val fragment = this.target as ExceltoPdfFragment
        val pdfName = this.payload as String
        fragment.createPdfWithName(pdfName)
    }


    /**
     * CallbackToFutureAdapter uses the returned string as the future's debug label; with kind 0
     * and a tag of "preview", the label is "preview-Surface".
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {

        return when (this.kind) {
            0 -> {
                val completerRef = this.target as AtomicReference<Any?>
                val tag = this.payload as String
                // Storing the completer lets whoever holds the AtomicReference complete or cancel
                // the future later.
                completerRef.set(completer)
                "$tag-Surface"
            }
            else -> {
                val provider = this.target as ProcessCameraProvider
                val cameraX = this.payload as CameraX

                // pendingFuture is read and chained onto while holding provider.lock. Initialization runs
                // only after the pending future completes, and its result reaches the completer
                // through InitializeCallback.
                synchronized(provider.lock) {
                    val chain = ListenableFuture2.from(provider.pendingFuture)
                    val initFunction = InitializeFunction(cameraX)
                    val directExecutor = AnalyticsLogger.directExecutor()
                    val transformed = FutureUtils.transformAsync(chain, initFunction, directExecutor)
                    val initCallback = InitializeCallback(cameraX, completer)
                    val directExecutor2 = AnalyticsLogger.directExecutor()
                    transformed.addListener(FutureUtils.CallbackListener(transformed, initCallback), directExecutor2)
                    "ProcessCameraProvider-initializeCameraX"
                }
            }
        }
    }

    override fun invoke(p1: Any?) {
        // Any kind other than 3 or 4 takes the last branch and expects a String payload.
        return when (this.kind) {
            3 -> {
                com.applovin.exoplayer2.a.a_2.W(
                    this.target as com.applovin.exoplayer2.a.b_2.a_2,
                    this.payload as am,
                    p1 as com.applovin.exoplayer2.a.b_2
                )
            }
            4 -> {
                com.applovin.exoplayer2.a.a_2.T(
                    this.target as com.applovin.exoplayer2.a.b_2.a_2,
                    this.payload as Exception,
                    p1 as com.applovin.exoplayer2.a.b_2
                )
            }
            else -> {
                com.applovin.exoplayer2.a.a_2.d0(
                    this.target as com.applovin.exoplayer2.a.b_2.a_2,
                    this.payload as String,
                    p1 as com.applovin.exoplayer2.a.b_2
                )
            }
        }
    }

    override  fun execute(): Any? {
        return Uploader.e(this.target as Uploader, this.payload as Iterable<Nothing>)
    }


    /**
     * Ends the animator of a cancelled [SpecialEffectsController.Operation].
     */
    override fun onCancel() {
        val animator = this.target as Animator
        val operation = this.payload as SpecialEffectsController.Operation
        animator.end()
        // The message is built only when verbose logging is enabled for the FragmentManager tag;
        // the animator has already ended either way.
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Animator from operation $operation has been canceled.")
        }
    }


    override fun then(task: Task<Any?>): Any? {
        // Kind 8 passes a Context, an Intent and the task to the FCM broadcast helper; every other
        // kind treats target as a ConfigFetchHandler and payload as a Date.
        return when (this.kind) {
            8 -> FcmBroadcastProcessor.a(this.target as Context, this.payload as Intent, task)
            else -> ConfigFetchHandler.a(this.target as ConfigFetchHandler, this.payload as Date, task)
        }
    }

}
