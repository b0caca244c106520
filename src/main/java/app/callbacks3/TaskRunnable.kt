package app.callbacks3

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.util.Log

import androidx.camera.core.ImageCaptureException
import androidx.camera.core.SurfaceRequest
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.SpecialEffectsController

import camerautil.CameraUtils
import com.example.more_tools.fragment.OCRCustomCameraFragment
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.messaging.FirebaseMessaging
import com.tools.camscanner.fragment.CustomCameraFragment
import databinding.OcrCameraBinding
import futures.FuturePropagation
import imagecapture.ImageProcessor
import processing.OutputSurfaceHolder
import provider.CameraProviderHandle
import session.DeviceCallbacks
import session.SessionCallbackCompat
import session.SessionCallbacks
import tracking.TableObserver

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
                val control = target as CaptureControl
                val callback = argument as androidx.camera.core.impl.k_2
                val registry = control.sessionCallback
                registry.callbacks.remove(callback)
                registry.executors.remove(callback)
            }
            1 -> {
                val control = target as CaptureControl
                val completer = argument as CallbackToFutureAdapter.Completer<*>
                val sessionId = control.sessionUpdateId()
                FuturePropagation.propagate(
                    true,
                    CallbackToFutureAdapter.getFuture(SessionUpdateResolver(control, sessionId)),
                    completer,
                    CameraUtils.directExecutor()
                )
            }
            2 -> {
                val adapter = target as SessionCallbacks.StateAdapter
                val session = argument as CameraCaptureSession
                SessionCallbackCompat.forward(adapter.callback, session)
            }
            3 -> {
                val adapter = target as DeviceCallbacks.StateAdapter
                val device = argument as CameraDevice
                adapter.callback.onDisconnected(device)
            }

            4 -> {
                val image = target as androidx.camera.core.n_2
                val listener = argument as androidx.camera.core.impl.J.a_2
                listener.a(image)
            }
            5 -> {
                val processor = target as ImageProcessor
                val input = argument as ImageProcessor.Input
                val request = input.request()
                try {
                    if (input.request().outputFileOptions == null) {
                        val image = processor.processInMemory(input)
                        CameraUtils.mainExecutor().execute(DeliveryRunnable(4, request, image))
                    } else {
                        val results = processor.processToFile(input)
                        CameraUtils.mainExecutor()
                            .execute(androidx.camera.camera2.internal.c_2(5, request, results))
                    }
                } catch (exception: ImageCaptureException) {
                    CameraUtils.mainExecutor().execute(ActionRunnable(6, request, exception))
                } catch (error: OutOfMemoryError) {
                    val captureException = ImageCaptureException(0, "Processing failed due to low memory.", error)
                    CameraUtils.mainExecutor().execute(ActionRunnable(6, request, captureException))
                } catch (exception: RuntimeException) {
                    val captureException = ImageCaptureException(0, "Processing failed.", exception)
                    CameraUtils.mainExecutor().execute(ActionRunnable(6, request, captureException))
                }
            }
            6 -> {
                val holder = target as OutputSurfaceHolder
                val output = argument as OutputSurfaceHolder.Output
                holder.pendingOutputs.add(output)
            }
            8 -> {
                val provider = target as PreviewView.a
                val request = argument as SurfaceRequest
                provider.`this$0`.m.a(request)
            }
            10 -> {
                val controller = target as SpecialEffectsController
                val operation = argument as SpecialEffectsController.a_2
                controller.b.remove(operation)
                controller.c.remove(operation)
            }
            11 -> {
                val observer = target as TableObserver
                @Suppress("UNCHECKED_CAST")
                val tables = argument as Array<String>
                val code = androidx.room.k_2.c
                val copy = Arrays.copyOf(tables, tables.size)
                throw NullPointerException()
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
                val tifscanObj = cameraProviderFuture.get() as CameraProviderHandle

                val previewUseCase = androidx.camera.core.o_2.a_2().c()
                previewUseCase.E((fragment.requireBinding() as OcrCameraBinding).previewView.surfaceProvider)
                val builder = androidx.camera.core.l_2.b_2()
                val option = androidx.camera.core.impl.G_2.G
                builder.a.R(option, 2)
                fragment.imageCapture = builder.c()

                try {
                    tifscanObj.unbindAll()
                    fragment.cameraControl = tifscanObj.bindToLifecycle(
                        fragment,
                        fragment.cameraSelector,
                        previewUseCase,
                        fragment.imageCapture
                    ).adapter.control
                } catch (exc: Exception) {
                    Log.e("CameraX", "Use case binding failed", exc)
                }

            }
            15 -> {
                FirebaseMessaging.a(target as FirebaseMessaging, argument as TaskCompletionSource<*>)
            }
            else -> {
                val cameraProviderFuture = target as ListenableFuture<*>
                val fragment = argument as CustomCameraFragment
                CustomCameraFragment.bindCamera(cameraProviderFuture, fragment)
            }
        }
    }
}
