/*
 * Centers a wheel at its own size inside the frame.
 */
package com.scanner.pickerlibrary

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Holds one [WheelView]. */
class WheelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Built in code with only the context, so the layout's XML attributes reach the frame, not the
     * wheel.
     */
    val wheelView: WheelView = WheelView(context)

    init {
        addView(wheelView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
    }
}
