package output

import android.view.Surface
import androidx.core.util.Consumer
import java.util.concurrent.Executor

/** An output of the surface processor: it gives the surface to draw into. */
interface OutputTarget {
    fun obtainSurface(executor: Executor, listener: Consumer<Any?>): Surface
}
