package com.scanner.pickerlibrary

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/** A number wheel; currentPosition is the value shown. */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NumberPicker(context, attrs) {
    var currentPosition: Int
        get() = value
        set(position) {
            value = position
        }

    companion object {
        /** The text of a wheel value; null without one. */
        @JvmStatic
        fun formatItem(position: Int?): String? = position?.toString()
    }
}
