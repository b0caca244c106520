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
import java.io.File

/** One page of a saved scan folder in the editor's pager ("object" is 1-based). */
class PreviewImageFragment : BaseFragment(R.layout.list) {
    var binding: ListBinding? = null

    /** Shows the page file again, e.g. after the editor wrote over it. */
    fun reloadImage() {
        val position = (arguments?.getInt("object") ?: 0) - 1
        val path = FileNameConstants.folderImagePaths.getOrNull(position) ?: return
        val imageView = binding?.childView as ImageView? ?: return
        imageView.setImageURI(null)
        imageView.setImageURI(Uri.fromFile(File(path)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ListBinding.inflateCard(layoutInflater)
        return binding?.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reloadImage()
    }
}
