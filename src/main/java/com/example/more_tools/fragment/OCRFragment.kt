package com.example.more_tools.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.folder.CallbackDispatcher
import app.language.ui.ClickDispatcher
import com.example.more_tools.activity.MainActivity
import databinding.FragmentOcrBinding

/**
 * Shows the captured picture for cropping; next recognises its text, which then shows in place of
 * the picture to copy, edit or save as a text file.
 */
class OCRFragment : Fragment() {

    private var _binding: FragmentOcrBinding? = null
    val binding get() = _binding!!

    fun requireBinding(): FragmentOcrBinding = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOcrBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        val imageUri = arguments?.getParcelable<Uri>("imageUri")
        if (imageUri != null) {
            binding.cropImageView.setImageUriAsync(imageUri)
        }
        binding.backButton.setOnClickListener(OcrActionClickListener(this, 1))
        binding.paste.setOnClickListener(OcrActionClickListener(this, 0))
        binding.shareButton.setOnClickListener(OcrCopyClickListener(this, 0))
        binding.editButton.setOnClickListener(ClickDispatcher(this, 6))
    }

    /** The recogniser's result goes to CallbackDispatcher's OCR case, which shows the joined text blocks. */
    fun processTextFromImage(result: Any?) {
        CallbackDispatcher(this, 2).invoke(result)
    }

    /** Called once recognition has answered: the progress bar goes. */
    fun setLoading(isLoaded: Boolean) {
        binding.progressBar.visibility = if (isLoaded) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.onFragmentResumed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
