package com.example.more_tools.activity

import android.view.View

/** The image editor's doodle controls: the brush colour bar and the editor whose brush draws. */
class ImageEditor(val doodleSeekBar: View, val doodleEditor: DoodleEditor) {

    /** The doodle editor; [brushView] is set while the brush is on. */
    class DoodleEditor {
        var brushView: BrushView? = null
    }

    /** The brush that draws on the image, in [brushColor]. */
    class BrushView {
        private var color: Int = 0

        fun setBrushColor(color: Int) {
            this.color = color
        }

        fun getBrushColor(): Int = color
    }
}
