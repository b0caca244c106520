/*
 * Shows the image at a zero-based position in the child view of a ListBinding card, taking the
 * path from FileNameConstants.getImagePath and the position from the "object" argument minus one.
 * The binding is stored in onCreateView and then read by loadImage when onViewCreated runs.
 */
package com.tools.camscanner.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.databinding.ListBinding
import com.tools.camscanner.R
import com.tools.camscanner.base.BaseFragment
import constants.FileNameConstants

class ImageFragment : BaseFragment(R.layout.list) {
    var binding: ListBinding?=null
    companion object {
        const val defaultPosition = 0
    }


    fun loadImage() {
        val arg = arguments
        arg?.let { args ->
            val destinationIndex: Int = args.getInt("object")
            // For example, object = 1 gives position 0; with no "object" key getInt returns 0 and
            // the position is -1.
            val destinationPosition = destinationIndex - 1
            val path = FileNameConstants.getImagePath(destinationPosition)
            println("ImageFragment.loadImage $path $destinationPosition")

            (binding?.childView as ImageView?)?.setImageURI(null)
            (binding?.childView as ImageView?)?.setImageURI(Uri.parse(path))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ListBinding.inflateCard(layoutInflater)
        return binding?.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadImage()
    }
}
