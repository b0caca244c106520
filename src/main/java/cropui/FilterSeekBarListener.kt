package cropui

import android.widget.SeekBar
import com.tools.camscanner.cropper.ui.CroppingActivityV3

/** The editor's filter strength bar: moving it sets the chosen filter's strength and draws the page again. */
class FilterSeekBarListener(val activity: CroppingActivityV3) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val filters = activity.binding.recyclerView.adapter as CropTask.FilterAdapter
        filters.strength = progress / seekBar.max.toFloat()
        filters.draw()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
