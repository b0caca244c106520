package app.callbacks3

import android.app.Activity
import android.content.Intent
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.util.Log
import android.view.Surface
import android.widget.Toast

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Logger
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.UseCase
import androidx.camera.core.imagecapture.TakePictureRequest
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureFailure
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import androidx.recyclerview.widget.RecyclerView

import com.app.filemanager.ui.activity.ZoomCollageActivity
import com.example.more_tools.fragment.FileOpenCallBack
import com.example.more_tools.fragment.QrBarCameraFragment
import com.google.common.util.concurrent.ListenableFuture
import org.greenrobot.eventbus.EventBus
import app.fetch.DataChangedEvent
import app.fetch.FileActions

import engine.app.inapp.BillingListActivitytheme1

import java.io.File

import org.apache.xmlbeans.XmlCursor
import org.apache.xmlbeans.impl.store.Cursor

/**
 * Runs one of many callbacks chosen by kind. Target and payload are cast to the types that branch
 * expects, so a kind paired with the wrong objects fails with ClassCastException when run. Kinds
 * above 15 fall through to the XML cursor branch.
 */
class CallbackRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as CameraCaptureCallback).onCaptureFailed(CaptureConfig.DEFAULT_ID, payload as CameraCaptureFailure)
            1 -> {
                // attachUseCases raises the control's use count, attaches the use cases on the
                // camera's executor and lowers the count again, as this branch did.
                val camera = this.target as CameraInternal
                @Suppress("UNCHECKED_CAST")
                val list = this.payload as List<UseCase>
                camera.attachUseCases(list)
            }
            2 -> {
                // The executor wrapper's onActive hands the session on to the wrapped callback.
                val forwarder = this.target as CameraCaptureSession.StateCallback
                val cameraCaptureSession = this.payload as CameraCaptureSession?
                forwarder.onActive(cameraCaptureSession!!)
            }
            3 -> {
                val callback = this.target as Preview.SurfaceProvider?
                val surfaceRequest = this.payload as SurfaceRequest?
                callback!!.onSurfaceRequested(surfaceRequest!!)
            }
            4 -> {
                val resultListener = this.target as SurfaceRequest.TransformationInfoListener?
                val result = this.payload as SurfaceRequest.TransformationInfo?
                resultListener!!.onTransformationInfoUpdate(result!!)
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val listener = this.target as Consumer<SurfaceRequest.Result>
                val surface = this.payload as Surface?
                // SurfaceRequest.Result.of(RESULT_WILL_NOT_PROVIDE_SURFACE, surface) is package-private
                // in CameraX and only SurfaceRequest.provideSurface builds it: no public member makes
                // this result for a given listener.
                throw UnsupportedOperationException(
                    "SurfaceRequest.Result.of(4, $surface) for $listener is CameraX-internal"
                )
            }
            6 -> {
                val request = this.target as TakePictureRequest
                val e = this.payload as ImageCaptureException
                val onDiskCallback = request.getOnDiskCallback()
                // The on-disk callback receives the exception when it is set; otherwise the
                // in-memory one does. When neither is set the branch throws before anything is
                // delivered.
                if (onDiskCallback != null) {
                    onDiskCallback.onError(e)
                    return
                }
                if (request.getInMemoryCallback() == null) {
                    throw IllegalStateException("One and only one callback is allowed.")
                }
                request.getInMemoryCallback()!!.onError(e)
            }
            7 -> {
                val surface = this.target as DeferrableSurface
                val stackTrace = this.payload as String?
                try {
                    // Waits for the termination future before releasing the surface
                    surface.terminationFuture.get()
                    // This runs only after the termination future completes. CameraX keeps its
                    // surface counters private, so only the event is logged.
                    Logger.d("DeferrableSurface", "Surface terminated")
                } catch (e2: Exception) {
                    Logger.e(
                        "DeferrableSurface",
                        "Unexpected surface termination for $surface" + "\nStack Trace:\n$stackTrace"
                    )
                    // The closed flag and use count are read together under the surface's own
                    // monitor (its lock object is private).
                    synchronized(surface) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surface,
                                surface.isClosed,
                                surface.useCount
                            ), e2
                        )
                    }
                }
            }
            8 -> {
                val processor = this.target as DefaultSurfaceProcessor?
                val surfaceRequest = this.payload as SurfaceRequest
                // onInputSurface counts the input, builds a SurfaceTexture on the renderer's texture
                // sized to the request, provides its Surface to the request on the GL executor and
                // delivers frames to the processor on the GL handler.
                processor!!.onInputSurface(surfaceRequest)
            }
            9 -> {
                val command = this.target as Runnable
                val executor = this.payload as java.util.concurrent.Executor
                // Room's transaction executor runs the command in turn and schedules the next one
                // even when the command throws (its scheduleNext is internal to Room).
                executor.execute(command)
            }
            10 -> {
                val zoomCollageActivity = this.target as ZoomCollageActivity
                val intent = this.payload as Intent
                val stringExtra = intent.getStringExtra("listenerEvent")
                Log.d("TAG", "deleteImage: >>> listener $stringExtra")
                // Only the "clean_image_preview" event acts. A missing or different extra returns
                // without changes.
                if (stringExtra != null) {
                    if (stringExtra == "clean_image_preview") {
                        // The path is the one on the page currently shown. A null adapter throws
                        // here before anything is deleted.
                        val adapter = zoomCollageActivity.adapter!!
                        val path = adapter.paths.get(
                            zoomCollageActivity.viewPager.getCurrentItem()
                        )
                        Log.d("TAG", "check: ???? 12345 called deleteImage ")
                        val broadcaster = LocalBroadcastManager
                            .getInstance(zoomCollageActivity)
                        // Unregistering first means no later broadcast reaches this activity while
                        // it finishes.
                        broadcaster.unregisterReceiver(zoomCollageActivity.receiver)
                        val file = File(path)
                        println("asdf my path is here $file")
                        // The MediaStore entry is removed, then the file itself. The result of
                        // file.delete() is not checked.
                        val deleted = FileActions
                            .deleteFromMediaStore(
                                zoomCollageActivity.contentResolver, File(
                                    path
                                )
                            )
                        println("asdf my path is here01 $deleted")
                        Log.d("TAG", "deleteImage: >>> zoom delete image $deleted")
                        file.delete()
                        val resultIntent = Intent()
                        resultIntent.putExtra("media_deleted", path)
                        resultIntent.putExtra(
                            "selectedindex",
                            zoomCollageActivity.selectedIndex
                        )
                        // The caller receives the deleted path and the selected index.
                        zoomCollageActivity.setResult(Activity.RESULT_OK, resultIntent)
                        EventBus.getDefault().post(DataChangedEvent())
                        zoomCollageActivity.finish()
                        Toast.makeText(
                            zoomCollageActivity,
                            zoomCollageActivity.resources.getString(
                                2132017746
                            ), Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    return
                }
                return
            }

            11 -> {
                com.applovin.exoplayer2.b.g_2.a_2.f(
                    this.target as com.applovin.exoplayer2.b.g_2.a_2?,
                    this.payload as Exception?
                )
            }

            12 -> {
                com.applovin.exoplayer2.d.g_2.a_2.a(
                    this.target as com.applovin.exoplayer2.d.g_2.a_2?,
                    this.payload as com.applovin.exoplayer2.d.g_2?
                )
            }
            13 -> {
                com.applovin.exoplayer2.m.n_2.a_2.i(
                    this.target as com.applovin.exoplayer2.m.n_2.a_2?,
                    this.payload as com.applovin.exoplayer2.c.e_2?
                )
            }

            14 -> {
                val qrBarCameraFragment = this.target as QrBarCameraFragment
                val listenableFuture = this.payload as ListenableFuture<*>

                // get() blocks the calling thread if the provider future is not yet complete.
                qrBarCameraFragment.cameraProvider = listenableFuture.get() as ProcessCameraProvider?
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(qrBarCameraFragment.previewView?.surfaceProvider)
                // Option value 2 of the capture builder: the flash stays off.
                val imageCapture = ImageCapture.Builder().setFlashMode(ImageCapture.FLASH_MODE_OFF).build()
                qrBarCameraFragment.imageCapture = imageCapture

                // Only the latest frame is kept for the analyser (backpressure strategy 0).
                val imageAnalysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()

                val mainExecutor = ContextCompat.getMainExecutor(qrBarCameraFragment.requireContext())

                val analyzer = FileOpenCallBack(qrBarCameraFragment, 4)
                // Registers the analyzer so frames are delivered on the main executor. Later
                // registrations just replace the analyzer.
                imageAnalysis.setAnalyzer(mainExecutor, analyzer)
                try {
                    // Earlier bindings are cleared before binding. With a null provider both calls
                    // are skipped and camera stays null.
                    qrBarCameraFragment.cameraProvider?.unbindAll()
                    val cameraSelector = qrBarCameraFragment.cameraSelector
                    val camera = qrBarCameraFragment.cameraProvider?.bindToLifecycle(
                        qrBarCameraFragment,
                        cameraSelector,
                        preview,
                        imageCapture,
                        imageAnalysis
                    )

                    if (camera != null) {
                        val cameraInfo = camera.cameraInfo
                    }
                } catch (e: java.lang.Exception) {
                    Log.e("OCRCustomCameraFragment", "Use case binding failed", e)
                }
            }
            15 -> {
                val billingListActivity = this.target as BillingListActivitytheme1
                val recyclerView = this.payload as RecyclerView
                // Any exception, including a null billing list, is swallowed.
                try {
                    val size = billingListActivity.billingList!!.size
                    // The list scrolls to its last item only when it holds at least two entries.
                    if (size > 1) {
                        recyclerView.smoothScrollToPosition(
                            if (billingListActivity.billingList != null) billingListActivity.billingList!!.size - 1 else 0
                        )
                    }
                } catch (ignored: Exception) {
                }

            }
            else -> {
                // Cursor.setBookmark runs this branch's body under the cursor's lock.
                (this.target as Cursor).setBookmark(this.payload as XmlCursor.XmlBookmark?)
            }
        }
    }
}
