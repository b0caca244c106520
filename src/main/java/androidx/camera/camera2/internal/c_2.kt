/*
 * Runs one of several short jobs on a pair of objects held until run() is called. kind picks the
 * branch, which casts any1 and any2 to the types it needs and does its work. No state is shared
 * between runs. Any kind without its own branch, 8 among them, falls into the final else, which
 * treats the pair as a billing activity and a RecyclerView.
 */
package androidx.camera.camera2.internal

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Surface

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.recyclerview.widget.RecyclerView

import capture.CaptureQueue
import capture.CaptureRequestCallback
import capture.PendingCapture

import androidx.camera.core.UseCase
import androidx.camera.core.impl.utils.Threads
import androidx.core.util.Preconditions
import androidx.profileinstaller.ProfileInstaller

import com.example.more_tools.adapter.ViewFilesAdapter

import completion.CompleterTarget

import engine.app.inapp.BillingListActivitytheme2
import engine.app.server.v2.Billing

import files.FileListUpdater

import listeners.SurfaceEventListener

import output.OutputTarget

import processing.OutputRegistry
import app.dispatch.SurfaceProcessor

import runnables.IndexedRunnable

import sessions.callbacks.ReadyCallbackForwarder

import java.util.Objects
import java.util.Random

/**
 * Runs one of several small tasks, chosen by [kind], on the two objects it was created with.
 */
class c_2(val kind: Int, val any1: Any?, val any2: Any?) : Runnable {

    override fun run() {

        // Nothing is checked at construction, so a kind paired with objects of the wrong types
        // fails only here, with a ClassCastException at the branch's first cast.
        when (kind) {

            0 -> {
                (any1 as Surface).release()
                (any2 as SurfaceTexture).release()
            }

            1 -> {
                // The served CameraX detaches through a private step; its public entry does the
                // same for the given use cases.
                val cameraImpl = any1 as Camera2CameraImpl
                val useCases = any2 as Collection<UseCase>
                cameraImpl.detachUseCases(useCases)
            }

            2 -> {
                val camera2ServiceCompat = any1 as o_2
                val sessionConfig = any2 as n_2
                // A null f_3 throws NullPointerException here, before q is called.
                Objects.requireNonNull<Any>(camera2ServiceCompat.f_3)
                camera2ServiceCompat.f_3.q(sessionConfig)
            }

            3 -> {
                val forwarder = any1 as ReadyCallbackForwarder
                val cameraCaptureSession = any2 as CameraCaptureSession
                forwarder.callback.onReady(cameraCaptureSession)
            }

            4 -> {
                val completerTarget = any1 as CompleterTarget
                val completer = any2 as CallbackToFutureAdapter.Completer<Any?>
                completerTarget.bind(completer)
            }

            5 -> {
                val requestCallback = any1 as CaptureRequestCallback
                val img = any2 as androidx.camera.core.ImageCapture.OutputFileResults
                val pendingCapture = requestCallback.pendingRequest as PendingCapture
                // This branch expects the main thread, as Threads.checkMainThread() asserts.
                Threads.checkMainThread()
                // An aborted capture drops the saved-file result and does nothing more. Otherwise
                // the capture future must already be done, so onImageCaptured has to run first, or
                // checkState throws IllegalStateException with the message below.
                if (!pendingCapture.isAborted) {
                    Preconditions.checkState(
                        pendingCapture.captureFuture.isDone(),
                        "onImageCaptured() must be called before onFinalResult()"
                    )
                    // The capture is marked complete before the result is posted, and delivery
                    // goes through the request's own callback executor rather than the main thread
                    // this branch runs on.
                    pendingCapture.markComplete()
                    val request = pendingCapture.request
                    request.callbackExecutor().execute(IndexedRunnable(5, request, img))
                }
            }

            6 -> {
                val captureQueue = any1 as CaptureQueue
                val capture = any2 as PendingCapture
                captureQueue.pendingCaptures.remove(capture)
            }

            7 -> {
                val surfaceProcessor = any1 as SurfaceProcessor
                val output = any2 as OutputTarget
                val surfaceOutputImpl = output.obtainSurface(
                    surfaceProcessor.executor,
                    SurfaceEventListener(1, surfaceProcessor, output)
                )
                val registry = surfaceProcessor.registry
                registry.setEnabled(true)
                registry.invalidate()
                val states = registry.surfaceStates as HashMap<Any, Any>
                // A surface already in the state map keeps its current state; only a surface not
                // yet in the map is added with DEFAULT_STATE.
                if (!states.containsKey(surfaceOutputImpl)) {
                    states.put(surfaceOutputImpl, OutputRegistry.DEFAULT_STATE)
                }
                // The processor's outputSurfaces map then holds this output keyed to the surface
                // just obtained.
                surfaceProcessor.outputSurfaces.put(output, surfaceOutputImpl)
            }

            9 -> {
                val context = any2 as Context
                // Either handler posts to the main looper; API 28 and later use an async handler.
                val handler: Handler =
                    if (Build.VERSION.SDK_INT >= 28) Handler.createAsync(Looper.getMainLooper()) else Handler(
                        Looper.getMainLooper()
                    )
                val random = Random()
                val halfOfMaxDelay = Math.max(1000, 1)
                // Math.max(1000, 1) is 1000, so nextInt yields 0 to 999 and the delay falls
                // between 5000 and 5999 ms. A draw of 250, for example, posts after 5250 ms.
                val delayMs = random.nextInt(halfOfMaxDelay).toLong() + 5000L
                // The delayed post runs on the main looper, but the profile write itself runs on a
                // new thread so it does not block the main thread.
                handler.postDelayed(
                    { Thread { ProfileInstaller.writeProfile(context) }.start() }, delayMs
                )
            }

            10 -> {
                com.applovin.exoplayer2.b.g_2.a_2.g(
                    any1 as com.applovin.exoplayer2.b.g_2.a_2,
                    any2 as Exception
                )
            }

            11 -> {
                com.applovin.exoplayer2.m.n_2.a_2.f(
                    any1 as com.applovin.exoplayer2.m.n_2.a_2,
                    any2 as com.applovin.exoplayer2.m.o_2
                )
            }

            12 -> {
                val updater = any1 as FileListUpdater
                val files = any2 as List<Nothing>
                val adapter: ViewFilesAdapter = updater.adapter
                // The adapter's list is replaced by the given list, and notifyDataSetChanged
                // rebinds every visible row, since no finer change is reported.
                adapter.fileList = files
                adapter.notifyDataSetChanged()
            }

            else -> {
                val activity = any1 as BillingListActivitytheme2
                val recyclerView = any2 as RecyclerView

                // Scrolls smoothly to the last billing entry only when the list holds more than
                // one item; with two entries it targets position 1.
                try {
                    val contactList: ArrayList<Billing>? = activity.billingList
                    val size: Int? = contactList?.size
                    // A null list makes size!! throw NullPointerException, which the empty catch
                    // swallows, so nothing scrolls and no error escapes.
                    if (size!! > 1) {
                        val list: ArrayList<Billing>? = activity.billingList
                        recyclerView.smoothScrollToPosition(if (list != null) list.size - 1 else 0)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
