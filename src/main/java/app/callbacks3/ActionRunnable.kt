/*
 * Runs one deferred call chosen by an integer kind: run() casts the untyped target and argument to
 * the types that kind expects and calls a single callback, control or completion method on them.
 * The camera kinds pass capture results, session and availability events, transformation info and
 * surface-close events on to listeners. Kinds 3, 14 and 15 tie an asynchronous outcome to a
 * completer or task source, and every kind outside 0 to 15 loads a bitmap into the cropping
 * screen. No cast is checked against the kind, so a mismatched pair fails with an exception only
 * when run() executes.
 */
package app.callbacks3

import android.graphics.Bitmap
import android.graphics.Typeface
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraManager
import android.util.Log
import android.view.Surface

import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.utils.futures.Futures
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.Consumer
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.Observer

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ImageDownload
import com.tools.camscanner.cropper.ui.CroppingActivityV3
import cropui.CropTask
import cropui.FilterSeekBarListener

import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one of several deferred actions, chosen by [kind], on [target] with [argument].
 * Kinds without their own branch fall through to the last one.
 */
class ActionRunnable(val kind: Int, val target: Any?, val argument: Any?) :
    Runnable {
    /**
     * No branch catches an exception except the image download one, so a failing cast or callback
     * propagates to whatever thread runs this runnable.
     */
    override fun run(): Unit {
        when (kind) {
            0 -> {
                val callback = target as CameraCaptureCallback
                val result = argument as CameraCaptureResult
                // CaptureConfig.DEFAULT_ID is passed as the config id, so the callback sees the
                // result as belonging to the default capture config, whatever request produced it.
                callback.onCaptureCompleted(CaptureConfig.DEFAULT_ID, result)
            }
            1 -> {
                // The executor wrapper hands the session on to the wrapped callback.
                val adapter = target as CameraCaptureSession.StateCallback
                val session = argument as CameraCaptureSession
                adapter.onConfigureFailed(session)
            }
            2 -> {
                val adapter = target as CameraManager.AvailabilityCallback
                val cameraId = argument as String
                // A null argument makes the cast to String throw before the availability callback
                // is reached.
                adapter.onCameraAvailable(cameraId)
            }
            3 -> {
                val control = target as Camera2CameraControl
                @Suppress("UNCHECKED_CAST")
                val completer = argument as CallbackToFutureAdapter.Completer<Void>
                // Adding no options applies the control's current options to the session; the
                // update's outcome completes the completer.
                Futures.propagate(control.addCaptureRequestOptions(CaptureRequestOptions.Builder().build()), completer)
            }
            4 -> {
                val listener = target as SurfaceRequest.TransformationInfoListener
                val transformation = argument as SurfaceRequest.TransformationInfo
                listener.onTransformationInfoUpdate(transformation)

            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val consumer = target as Consumer<SurfaceRequest.Result>
                val surface = argument as Surface
                // SurfaceRequest.Result.of(RESULT_SURFACE_ALREADY_PROVIDED, surface) is
                // package-private in CameraX and only SurfaceRequest.provideSurface builds it.
                throw UnsupportedOperationException(
                    "SurfaceRequest.Result.of(3, $surface) for $consumer is CameraX-internal"
                )
            }
            6 -> {
                val error = argument as ImageCaptureException
                // The processing request and its callback (ProcessingRequest.onProcessFailure) are
                // package-private in CameraX: no public member reports this failure for it.
                throw UnsupportedOperationException(
                    "ProcessingRequest.onProcessFailure($error) on $target is CameraX-internal"
                )
            }
            7 -> {
                val observable = target as LiveDataObservable<*>
                @Suppress("UNCHECKED_CAST")
                val observer = argument as Observer<Any?>
                // The observable's live data drops the adapter observer (on the main thread).
                @Suppress("UNCHECKED_CAST")
                (observable.liveData as androidx.lifecycle.LiveData<Any?>).removeObserver(observer)
            }
            8 -> {
                val output = target as SurfaceOutput
                val reference = argument as AtomicReference<*>

                // The consumer is read from the reference when this runs, so whichever listener is
                // stored at that moment gets EVENT_REQUEST_CLOSE for this output, and a null
                // stored value makes the cast throw.
                @Suppress("UNCHECKED_CAST")
                (reference.get() as Consumer<SurfaceOutput.Event>).accept(
                    SurfaceOutput.Event.of(SurfaceOutput.Event.EVENT_REQUEST_CLOSE, output)
                )
            }

            9 -> {
                (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface)
            }
            10 -> {
                val name = target as String
                val violation = argument as Violation
                val strictMode = FragmentStrictMode
                // The violation is logged with its stack trace under the fragment name and then
                // rethrown, so the thread running this stops unless something above catches it.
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
                val messaging = target as FirebaseMessaging
                @Suppress("UNCHECKED_CAST")
                val source = argument as TaskCompletionSource<Void?>
                // deleteToken runs the token deletion; its outcome completes the given source.
                messaging.deleteToken().addOnCompleteListener { task ->
                    if (task.isSuccessful) source.setResult(null) else source.setException(task.exception!!)
                }
            }
            15 -> {
                val download = target as ImageDownload
                @Suppress("UNCHECKED_CAST")
                val source = argument as TaskCompletionSource<Bitmap?>
                // The notification image is downloaded on this thread; the bitmap or the failure
                // completes the source.
                try {
                    // The try makes the source complete either way: with the returned bitmap,
                    // which may be null, or with the caught exception.
                    source.setResult(download.blockingDownload())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            else -> {
                // Reached for every kind not matched above, and binding!! throws before any view
                // changes if the activity has no binding yet.
                val activity = target as CroppingActivityV3
                val bitmap = argument as Bitmap
                val binding = activity.binding!!
                // The indicator is hidden first, then the same bitmap goes to the image view, the
                // crop view and the preview view.
                binding.loadingIndicator.hide()
                Log.d("aaaaa", "setImageToImageView: 2 ")
                binding.imageView.setImageBitmap(bitmap)
                binding.cropImageView.setImageToCrop(bitmap)
                binding.previewImageView.setImageBitmap(bitmap)
                Log.d("aaaaa", "setUpFilterRecyclerView: ")
                // runOnUiThread runs CropTask at once on the UI thread and otherwise posts it,
                // with 0 as its second argument.
                activity.runOnUiThread(CropTask(activity, 0))
                // Each run installs a new FilterSeekBarListener that replaces any listener set
                // earlier on the seek bar.
                binding.seekBar.setOnSeekBarChangeListener(FilterSeekBarListener(activity))

            }
        }
    }

}
