package app.callbacks3

import android.content.Intent
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.util.Log
import android.view.Surface
import android.widget.Toast

import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.CameraCaptureFailure
import androidx.camera.core.impl.DeferrableSurface

import androidx.recyclerview.widget.RecyclerView

import broadcast.LocalBroadcaster
import cameracompat.CaptureSessionCallbacks
import cameraprovider.LifecycleCameraProvider
import camerautil.CameraLogger
import com.app.filemanager.ui.activity.ZoomCollageActivity
import com.example.more_tools.fragment.FileOpenCallBack
import com.example.more_tools.fragment.QrBarCameraFragment
import com.google.common.util.concurrent.ListenableFuture
import compat.ContextHelper
import events.EventBus
import imagecapture.PictureRequest
import listeners.ValueListener
import app.fetch.DataChangedEvent
import app.fetch.FileActions
import app.dispatch.SurfaceProcessor
import app.dispatch.SurfaceReleaser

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
            0 -> (target as androidx.camera.core.impl.k_2).c(payload as CameraCaptureFailure?)
            1 -> {
                // The control object is read before G runs, so the finally block decrements the
                // same object even if G throws; the return inside try still runs finally.
                val camera2CameraImpl = this.target as Camera2CameraImpl
                @Suppress("UNCHECKED_CAST")
                val list = this.payload as List<Nothing>?
                val cameraControl = camera2CameraImpl.j
                try {
                    camera2CameraImpl.G(list)
                    return
                } finally {
                    cameraControl.decrementUseCount()
                }
            }
            2 -> {
                val forwarder = this.target as CaptureSessionCallbacks.ExecutorCallback
                val cameraCaptureSession = this.payload as CameraCaptureSession?
                forwarder.callback.onActive(cameraCaptureSession!!)
            }
            3 -> {
                val callback = this.target as androidx.camera.core.o_2.c_2?
                val surfaceRequest = this.payload as SurfaceRequest?
                callback!!.a(surfaceRequest)
            }
            4 -> {
                val resultListener = this.target as SurfaceRequest.d_2?
                val result = this.payload as SurfaceRequest.c_2?
                resultListener!!.d(result)
            }
            5 -> {
                val listener = this.target as ValueListener
                val surface = this.payload as Surface?
                listener.accept(androidx.camera.core.d_2(4, surface))
            }
            6 -> {
                val request = this.target as PictureRequest
                val e = this.payload as ImageCaptureException?
                request.getOnDiskCallback()
                // The in-memory callback is the only one that receives the exception. When it is
                // null the branch throws before anything is delivered.
                if (request.getInMemoryCallback() == null) {
                    throw IllegalStateException("One and only one callback is allowed.")
                }
                request.getInMemoryCallback()!!.a(e)
            }
            7 -> {
                val surface = this.target as DeferrableSurface
                val str = this.payload as String?
                try {
                    // Waits for the termination future before releasing the surface
                    surface.e.get()
                    // This runs only after the termination future completes. The counter n is
                    // decremented exactly once per terminated surface.
                    surface.e(DeferrableSurface.n.decrementAndGet(), DeferrableSurface.m.get(), "Surface terminated")
                } catch (e2: Exception) {
                    CameraLogger.error(
                        "DeferrableSurface",
                        "Unexpected surface termination for $surface" + "\nStack Trace:\n$str"
                    )
                    // The closed flag and use count are read under the surface lock, so the
                    // message shows a consistent pair.
                    synchronized(surface.a) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surface,
                                surface.c,
                                surface.b
                            ), e2
                        )
                    }
                }
            }
            8 -> {
                val processor = this.target as SurfaceProcessor?
                val surfaceRequest = this.payload as SurfaceRequest
                // The input count is raised before the renderer checks, so it also counts requests
                // whose checks then throw.
                processor!!.inputSurfaceCount = processor.inputSurfaceCount + 1
                val renderer = processor.renderer
                // The texture must come from an initialized renderer on its GL thread, because the
                // SurfaceTexture binds to the renderer's texture id.
                renderer.checkInitialized(true)
                renderer.checkGlThread()
                val textureView = SurfaceTexture(renderer.textureId)
                // The buffer is sized to the width and height carried by the request before the
                // Surface is built on it.
                textureView.setDefaultBufferSize(
                    surfaceRequest.b.width,
                    surfaceRequest.b.height
                )
                val surface = Surface(textureView)
                // The releaser gets both the texture and the surface so they can be released
                // together on the GL executor.
                surfaceRequest.a(
                    surface,
                    processor.glExecutor,
                    SurfaceReleaser(processor, textureView, surface)
                )
                // Frames are delivered to the processor on the GL handler, the same thread the
                // renderer checks above require.
                textureView.setOnFrameAvailableListener(processor, processor.glHandler)
            }
            9 -> {
                val command = this.target as Runnable
                val executor = this.payload as androidx.room.q_2
                // executor.a() runs even when the command throws.
                try {
                    command.run()
                } finally {
                    executor.a()
                }
            }
            10 -> {
                val receiver = this.target as ZoomCollageActivity.ImageEventReceiver
                val intent = this.payload as Intent
                val stringExtra = intent.getStringExtra("listenerEvent")
                Log.d("TAG", "deleteImage: >>> listener $stringExtra")
                // Only the "clean_image_preview" event acts. A missing or different extra returns
                // without changes.
                if (stringExtra != null) {
                    if (stringExtra == "clean_image_preview") {
                        val zoomCollageActivity = receiver.activity
                        // The path is the one on the page currently shown. A null adapter throws
                        // here before anything is deleted.
                        val adapter = zoomCollageActivity.adapter!!
                        val path = adapter.imagePaths.get(
                            zoomCollageActivity.viewPager.getCurrentItem()
                        )
                        Log.d("TAG", "check: ???? 12345 called deleteImage ")
                        val broadcaster = LocalBroadcaster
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
                        val intent2 = Intent()
                        intent2.putExtra("media_deleted", path)
                        intent2.putExtra(
                            "selectedindex",
                            zoomCollageActivity.selectedIndex
                        )
                        // -1 is Activity.RESULT_OK. The caller receives the deleted path and the
                        // selected index.
                        zoomCollageActivity.setResult(-1, intent2)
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
                val ocrCustomCameraFragment = this.target as QrBarCameraFragment
                val listenableFuture = this.payload as ListenableFuture<*>

                // get() blocks the calling thread if the provider future is not yet complete.
                ocrCustomCameraFragment.cameraProvider = listenableFuture.get() as LifecycleCameraProvider?
                val preview = androidx.camera.core.o_2.a_2().c()
                preview.E(ocrCustomCameraFragment.prevView.surfaceProvider)
                val captureBuilder = androidx.camera.core.l_2.b_2()
                captureBuilder.a.R(androidx.camera.core.impl.G_2.G, 2)
                ocrCustomCameraFragment.imageCapture = captureBuilder.c()

                val analysisBuilder = androidx.camera.core.i_2.c_2()
                analysisBuilder.a.R(androidx.camera.core.impl.F_2.F, 0)
                val analysisConfig = androidx.camera.core.impl.F_2(
                    androidx.camera.core.impl.V_2.N(analysisBuilder.a)
                )
                androidx.camera.core.impl.I_2.u(analysisConfig)
                val imageAnalysis = androidx.camera.core.i_2(analysisConfig)

                val mainExecutor = ContextHelper.getMainExecutor(ocrCustomCameraFragment.requireContext())

                val analyzer = FileOpenCallBack(ocrCustomCameraFragment, 4)
                // Registers the analyzer so frames are delivered on the main executor
                synchronized(imageAnalysis.o) {
                    val analyzerImpl = imageAnalysis.n
                    // The wrapper's b forwards each image to this analyzer, shown in
                    // DelegatingListener.
                    val wrappedAnalyzer = DelegatingListener(analyzer, 2)
                    synchronized(analyzerImpl.t) {
                        analyzerImpl.c = wrappedAnalyzer
                        analyzerImpl.i = mainExecutor
                    }
                    // n() runs only on the first registration, while p is still null. Later
                    // registrations just replace the analyzer.
                    if (imageAnalysis.p == null) {
                        imageAnalysis.n()
                    }
                    imageAnalysis.p = analyzer
                }
                try {
                    // Earlier bindings are cleared before binding. With a null provider both calls
                    // are skipped and camera stays null.
                    ocrCustomCameraFragment.cameraProvider?.unbindAll()
                    val cameraSelector = ocrCustomCameraFragment.cameraSelector
                    val camera = ocrCustomCameraFragment.cameraProvider?.bindToLifecycle(
                        ocrCustomCameraFragment,
                        cameraSelector,
                        preview,
                        ocrCustomCameraFragment.imageCapture,
                        imageAnalysis
                    )

                    if (camera != null) {
                        val cameraInfo = camera.useCaseAdapter.r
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
                Cursor.U0(this.target as Cursor?, this.payload as XmlCursor.XmlBookmark?)
            }
        }
    }
}
