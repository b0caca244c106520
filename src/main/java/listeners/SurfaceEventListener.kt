package listeners

import androidx.core.util.Consumer
import app.dispatch.SurfaceProcessor
import output.OutputTarget

/** Events of an output surface; kind 1: the output is closed, so the processor drops it. */
class SurfaceEventListener(val kind: Int, val processor: SurfaceProcessor, val output: OutputTarget) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            else -> {
                val surface = processor.outputSurfaces.remove(output)
                if (surface != null) {
                    processor.registry.surfaceStates.remove(surface)
                }
                processor.checkReadyToRelease()
            }
        }
    }
}
