package app.callbacks3

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.util.Log

import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter

import com.example.more_tools.fragment.OCRCustomCameraFragment
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.messaging.FirebaseMessaging
import com.tools.camscanner.fragment.CustomCameraFragment
import databinding.OcrCameraBinding

import java.util.Arrays

/**
 * Runs one of several deferred actions, chosen by [kind], on [target] with [argument].
 * Kinds without their own branch fall through to the last one.
 */
class TaskRunnable(val kind: Int, val target: Any?, val argument: Any?) :
    Runnable {
    override fun run(): Unit {
        when (kind) {
            0 -> {
                val control = target as Camera2CameraControlImpl
                val callback = argument as CameraCaptureCallback
                // CameraX removes a session capture callback only through package-private members
                // (removeSessionCameraCaptureCallback and its session callback's lists).
                throw UnsupportedOperationException(
                    "Camera2CameraControlImpl.removeSessionCameraCaptureCallback($callback) on $control is CameraX-internal"
                )
            }
            1 -> {
                val control = target as Camera2CameraControlImpl
                @Suppress("UNCHECKED_CAST")
                val completer = argument as CallbackToFutureAdapter.Completer<Void>
                // updateSessionConfigAsync updates the session config and completes when the
                // session carries that update; its outcome is passed on to the completer.
                Futures.propagate(control.updateSessionConfigAsync(), completer)
            }
            2 -> {
                // The executor wrapper hands the session on to the wrapped callback.
                val adapter = target as CameraCaptureSession.StateCallback
                val session = argument as CameraCaptureSession
                adapter.onCaptureQueueEmpty(session)
            }
            3 -> {
                val adapter = target as CameraDevice.StateCallback
                val device = argument as CameraDevice
                adapter.onDisconnected(device)
            }

            4 -> {
                val image = target as ImageReaderProxy
                val listener = argument as ImageReaderProxy.OnImageAvailableListener
                listener.onImageAvailable(image)
            }
            5 -> {
                // ProcessingNode.processInputPacket (package-private) processes one captured image
                // in memory or to a file and sends the result or error to the request on the main
                // thread; no public member processes a single packet.
                throw UnsupportedOperationException(
                    "ProcessingNode.processInputPacket($argument) on $target is CameraX-internal"
                )
            }
            6 -> {
                // DefaultSurfaceProcessor keeps its pending snapshots private; snapshot(quality,
                // rotation) is the public way in, and the request here carries no such values.
                throw UnsupportedOperationException(
                    "DefaultSurfaceProcessor pending snapshot $argument on $target is CameraX-internal"
                )
            }
            8 -> {
                // The preview view's surface provider receives the request (on the main thread).
                val provider = target as Preview.SurfaceProvider
                val request = argument as SurfaceRequest
                provider.onSurfaceRequested(request)
            }
            10 -> {
                // Fragment's SpecialEffectsController is internal to the library: no public member
                // drops a finished operation from its pending and running lists.
                throw UnsupportedOperationException(
                    "SpecialEffectsController operation $argument on $target is fragment-internal"
                )
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val tables = argument as Array<String>
                val copy = Arrays.copyOf(tables, tables.size)
                // Room's MultiInstanceInvalidationClient, whose callback hands these tables to its
                // invalidation tracker, is internal to Room: no public member reaches it.
                throw UnsupportedOperationException(
                    "MultiInstanceInvalidationClient $target invalidation of ${copy.joinToString()} is Room-internal"
                )
            }
            12 -> {
                com.applovin.exoplayer2.d.g_2.a_2.d(
                    target as com.applovin.exoplayer2.d.g_2.a_2,
                    argument as com.applovin.exoplayer2.d.g_2
                )
            }
            13 -> {
                com.applovin.exoplayer2.m.n_2.a_2.h(
                    target as com.applovin.exoplayer2.m.n_2.a_2,
                    argument as com.applovin.exoplayer2.c.e_2
                )
            }
            14 -> {
                val cameraProviderFuture = target as ListenableFuture<*>
                val fragment = argument as OCRCustomCameraFragment
                val code = OCRCustomCameraFragment.PERMISSION_REQUEST_CODE
                val tifscanObj = cameraProviderFuture.get() as ProcessCameraProvider

                val previewUseCase = Preview.Builder().build()
                previewUseCase.setSurfaceProvider((fragment.requireBinding() as OcrCameraBinding).previewView.surfaceProvider)
                // Option value 2 of the capture builder: the flash stays off.
                val imageCapture = ImageCapture.Builder().setFlashMode(ImageCapture.FLASH_MODE_OFF).build()
                fragment.imageCapture = imageCapture

                try {
                    tifscanObj.unbindAll()
                    fragment.cameraControl = tifscanObj.bindToLifecycle(
                        fragment,
                        fragment.cameraSelector,
                        previewUseCase,
                        imageCapture
                    ).cameraControl
                } catch (exc: Exception) {
                    Log.e("CameraX", "Use case binding failed", exc)
                }

            }
            15 -> {
                val messaging = target as FirebaseMessaging
                @Suppress("UNCHECKED_CAST")
                val source = argument as TaskCompletionSource<String?>
                // getToken runs the token fetch; its outcome completes the given source.
                messaging.token.addOnCompleteListener { task ->
                    if (task.isSuccessful) source.setResult(task.result) else source.setException(task.exception!!)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val cameraProviderFuture = target as ListenableFuture<ProcessCameraProvider>
                val fragment = argument as CustomCameraFragment
                CustomCameraFragment.bindCamera(cameraProviderFuture, fragment)
            }
        }
    }
}
