package app.dispatch

import android.view.Surface
import androidx.camera.core.processing.OpenGlRenderer
import androidx.concurrent.futures.CallbackToFutureAdapter
import output.OutputTarget
import processing.OutputRegistry
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

/**
 * Draws its input surfaces into its outputs on [executor]; once released and with no input left,
 * it lets go of its outputs.
 */
class SurfaceProcessor(@JvmField val executor: Executor) {
    @JvmField
    val registry = OutputRegistry()
    @JvmField
    val outputSurfaces: MutableMap<OutputTarget, Surface> = LinkedHashMap()
    @JvmField
    var inputSurfaceCount = 0
    @JvmField
    var released = false
    @JvmField
    val glRenderer = OpenGlRenderer()

    /** One snapshot request: its JPEG quality, rotation and the completer of its future. */
    abstract class SnapshotRequest {
        abstract fun getJpegQuality(): Int
        abstract fun getRotationDegrees(): Int
        abstract fun getCompleter(): CallbackToFutureAdapter.Completer<Void>
    }

    /** Runs [runnable] on [executor]; once released, or if the executor refuses it, [onFailure] runs. */
    fun executeSafely(runnable: Runnable, onFailure: Runnable) {
        try {
            executor.execute { if (released) onFailure.run() else runnable.run() }
        } catch (e: RejectedExecutionException) {
            onFailure.run()
        }
    }

    fun checkReadyToRelease() {
        if (released && inputSurfaceCount == 0) {
            for (surface in outputSurfaces.values) {
                surface.release()
            }
            outputSurfaces.clear()
            registry.surfaceStates.clear()
        }
    }
}
