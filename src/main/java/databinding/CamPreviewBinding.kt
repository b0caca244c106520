/*
 * Inflates cam_preview and keeps its root and six views found by id, so CamPreviewActivity can
 * reach them as fields.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.tools.camscanner.R

/**
 * The post-scan preview's views, looked up by CamPreviewActivity.
 */
class CamPreviewBinding(
    private val rootView: LinearLayout,
    @JvmField val fileNameText: TextView,
    @JvmField val previewImage: ImageView,
    @JvmField val backButton: View,
    @JvmField val homeButton: View,
    @JvmField val openButton: View,
    @JvmField val shareButton: View
) : ViewBinding {
    /**
     * Narrows ViewBinding's root to LinearLayout.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CamPreviewBinding {
            // The layout is inflated without a parent, so the caller attaches the root; the cast
            // throws if the layout's top view is not a LinearLayout.
            val root = inflater.inflate(R.layout.cam_preview, null, false) as LinearLayout
            return CamPreviewBinding(
                root, root.findViewById(R.id.fileNameText), root.findViewById(R.id.previewImage),
                root.findViewById(R.id.backButton), root.findViewById(R.id.homeButton),
                root.findViewById(R.id.openButton), root.findViewById(R.id.shareButton)
            )
        }
    }
}
