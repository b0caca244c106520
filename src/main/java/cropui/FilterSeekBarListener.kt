package cropui

import android.widget.SeekBar
import com.tools.camscanner.cropper.ui.CroppingActivityV3

/**
 * The editor's filter strength bar. The first commit holds no filter for it to scale, so moving it
 * leaves the page as it is.
 */
class FilterSeekBarListener(val activity: CroppingActivityV3) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
