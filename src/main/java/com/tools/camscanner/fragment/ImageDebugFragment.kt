/*
 * Shows one image, chosen by the integer "object" argument, in the child view of a ListBinding
 * card and logs that argument under the "checkSize" tag. onCreateView has to run before
 * onViewCreated calls loadImage, because loadImage reads the binding it stores.
 */
package com.tools.camscanner.fragment

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.databinding.ListBinding
import com.tools.camscanner.R
import com.tools.camscanner.base.BaseFragment
import constants.FileNameConstants

class ImageDebugFragment : BaseFragment(R.layout.list) {
    var binding: ListBinding?=null
    companion object {
        const val defaultPosition = 0
    }


    fun loadImage() {

        Log.d("checkSize", "loadImage: ${arguments?.getInt("object")}")
        val arg = arguments

        // Without arguments nothing is drawn. The view is cleared with a null URI first so that
        // setting a URI equal to the current one still reloads the file.
        arg?.let { args ->
            val destinationIndex: Int = args.getInt("object")
            Log.d("checkSize", "loadImage: ${arg} / object")
            // The argument counts from one: object = 3 gives position 2, and a missing key reads
            // as 0 and gives -1.
            val destinationPosition = destinationIndex - 1
            val path = FileNameConstants.getImageUri(destinationPosition)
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
