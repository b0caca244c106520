package app.callbacks3

import android.graphics.Bitmap
import android.graphics.Typeface
import android.hardware.camera2.CameraCaptureSession
import android.util.Log
import android.view.Surface

import androidx.camera.core.ImageCaptureException
import androidx.camera.core.SurfaceRequest
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation

import camerautil.CameraUtils
import camerautil.Threads
import capture.RequestOptionsControl
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ImageDownload
import com.tools.camscanner.cropper.ui.CroppingActivityV3
import cropui.CropTask
import cropui.FilterSeekBarListener
import dispatch.SurfaceOutputEvent
import fonts.FontResources
import functions.ValueConsumer
import imagecapture.PictureRequest
import imagecapture.RequestTracker
import processing.OutputSurface
import session.ManagerCallbacks
import session.SessionCallbacks

import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one of several deferred actions, chosen by [kind], on [target] with [argument].
 * Kinds without their own branch fall through to the last one.
 */
class ActionRunnable(val kind: Int, val target: Any?, val argument: Any?) :
    Runnable {
    override fun run(): Unit {
        when (kind) {
            0 -> {
                val callback = target as androidx.camera.core.impl.k_2
                val result = argument as androidx.camera.core.impl.m_2
                callback.b(result)
            }
            1 -> {
                val adapter = target as SessionCallbacks.StateAdapter
                val session = argument as CameraCaptureSession
                adapter.callback.onConfigureFailed(session)
            }
            2 -> {
                val adapter = target as ManagerCallbacks.AvailabilityAdapter
                val cameraId = argument as String
                adapter.callback.onCameraAvailable(cameraId)
            }
            3 -> {
                val control = target as RequestOptionsControl
                val completer = argument as CallbackToFutureAdapter.Completer<*>
                control.applyOptions(completer)
            }
            4 -> {
                val listener = target as SurfaceRequest.d_2
                val transformation = argument as SurfaceRequest.c_2
                val m = SurfaceRequest.m
                listener.d(transformation)

            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val consumer = target as ValueConsumer<Any?>
                val surface = argument as Surface
                val m = SurfaceRequest.m
                consumer.accept(androidx.camera.core.d_2(3, surface))
            }
            6 -> {
                val request = target as PictureRequest
                val error = argument as ImageCaptureException
                val tracker = request.tracker as RequestTracker
                Threads.checkMainThread()
                if (!tracker.aborted) {
                    CameraUtils.checkState(tracker.captureFuture.isDone, "onImageCaptured() must be called before onFinalResult()")
                    tracker.markComplete()
                    Threads.checkMainThread()
                    val callback = tracker.callback
                    callback.executor().execute(CallbackRunnable(6, callback, error))
                }
            }
            7 -> {
                val observable = target as androidx.camera.core.impl.N_2
                val observer = argument as androidx.camera.core.impl.N_2.a_2
                observable.a.i(observer)
            }
            8 -> {
                val output = target as OutputSurface
                val reference = argument as AtomicReference<*>

                @Suppress("UNCHECKED_CAST")
                (reference.get() as ValueConsumer<Any?>).accept(SurfaceOutputEvent(output))
            }

            9 -> {
                FontResources.FontCallback.deliverFont(target as FontResources.FontCallback, argument as Typeface)
            }
            10 -> {
                val name = target as String
                val violation = argument as Violation
                val strictMode = FragmentStrictMode.a
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $name", violation)
                throw violation

            }
            11 -> {
                com.applovin.exoplayer2.b.g_2.a_2.a(target as com.applovin.exoplayer2.b.g_2.a_2, argument as String)
            }
            12 -> {
                com.applovin.exoplayer2.b.g_2.a_2.e(
                    target as com.applovin.exoplayer2.b.g_2.a_2,
                    argument as com.applovin.exoplayer2.c.e_2
                )
            }
            13 -> {
                com.applovin.exoplayer2.m.n_2.a_2.g(target as com.applovin.exoplayer2.m.n_2.a_2, argument as Exception)
            }
            14 -> {
                FirebaseMessaging.c(target as FirebaseMessaging, argument as TaskCompletionSource<*>)
            }
            15 -> {
                val download = target as ImageDownload
                val source = argument as TaskCompletionSource<*>
                ImageDownload.a(download, source)
            }
            else -> {
                val activity = target as CroppingActivityV3
                val bitmap = argument as Bitmap
                val code = CroppingActivityV3.REQUEST_CODE
                activity.binding.progressView.hide()
                Log.d("aaaaa", "setImageToImageView: 2 ")
                activity.binding.imageView.setImageBitmap(bitmap)
                activity.binding.cropView.setImageToCrop(bitmap)
                activity.binding.filterImageView.setImageBitmap(bitmap)
                Log.d("aaaaa", "setUpFilterRecyclerView: ")
                activity.runOnUiThread(CropTask(activity, 0))
                activity.binding.seekBar.setOnSeekBarChangeListener(FilterSeekBarListener(activity))

            }
        }
    }

}
