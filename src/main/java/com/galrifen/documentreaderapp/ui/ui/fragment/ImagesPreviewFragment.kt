/*
 * Loads one image from the "allImagesList" argument at "selectedPosition" with Glide, and attaches
 * numbered listener objects to the four preview controls. imageFile is set only when the chosen
 * item has a filePath. mediaData builds a new MediaData from that file on every read.
 * sharedViewModel is scoped to the host activity.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.galrifen.documentreaderapp.ui.viewModel.SharedViewModel
import java.io.File
import com.bumptech.glide.Glide
import com.example.more_tools.R
import com.galrifen.documentreaderapp.ui.model.ImageItem

/** Shows the tapped image ("allImagesList" at "selectedPosition") full size. */
class ImagesPreviewFragment : Fragment() {
    /** The file of the image shown, when it has one. */
    var imageFile: File? = null

    /** The shown image as a media entry (for its details). */
    val mediaData: com.galrifen.documentreaderapp.ui.model.MediaData?
        get() = imageFile?.let { file ->
            com.galrifen.documentreaderapp.ui.model.MediaData().apply {
                mediaPath = file.path
                mediaTitle = file.name
                // File.length() returns 0 for a missing file. The size is read from disk each time
                // mediaData is accessed.
                mediaSize = file.length()
            }
        }
    val sharedViewModel: SharedViewModel by activityViewModels()

    companion object {
        /** The back control: leaves the preview. */
        @JvmStatic
        fun handleClick(fragment: ImagesPreviewFragment) {
            // Does nothing when the fragment is no longer attached.
            fragment.activity?.onBackPressed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_images_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The preview's controls: back, convert to PDF, details, delete.
        view.findViewById<View>(R.id.previewBack).setOnClickListener(app.media.ui.ActionClickListener(this, 9))
        view.findViewById<View>(R.id.previewConvert).setOnClickListener(app.media.ui.DispatchingClickListener(this, 10))
        view.findViewById<View>(R.id.previewDetails).setOnClickListener(app.language.ui.ActionClickListener(this, 15))
        view.findViewById<View>(R.id.previewDelete).setOnClickListener(app.media.ui.MultiActionClickListener(this, 6))
        // With no arguments or no list, setup stops here: the controls stay attached, but no image
        // loads and imageFile stays null.
        val images = arguments?.getParcelableArrayList<ImageItem>("allImagesList") ?: return
        // getInt returns 0 for a missing key, so the first image is shown. An out-of-range
        // position makes getOrNull return null, and nothing loads.
        val position = arguments?.getInt("selectedPosition") ?: 0
        val image = images.getOrNull(position) ?: return
        // An item without filePath still loads by uri, but mediaData is then null.
        imageFile = image.filePath?.let { File(it) }
        Glide.with(this).load(image.uri).into(view.findViewById<ImageView>(R.id.previewImage))
    }
}
