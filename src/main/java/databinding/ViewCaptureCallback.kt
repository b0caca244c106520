/*
 * A ViewBinding over a LinearLayout root holding a toolbar, two buttons, a done text and a crop
 * view from the smartcropper library. The constructor takes the views ready-made, and all six must
 * be non-null.
 */
package databinding

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import me.pqpo.smartcropperlib.view.CropImageView

/**
 * The captured page's review views, looked up by ViewCaptureDocument.
 */
class ViewCaptureCallback(
    private val rootView: LinearLayout,
    @JvmField val keepScanningButton: AppCompatButton,
    @JvmField val toolbar: MaterialToolbar,
    @JvmField val doneButton: AppCompatTextView,
    @JvmField val nextButton: AppCompatButton,
    @JvmField val cropImageView: CropImageView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
