package com.example.more_tools.fragment

import android.widget.Toast
import com.example.more_tools.R
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import java.io.File

/** The name chosen in the save sheet: the recognised text is written to name.txt in the app's folder. */
class OcrRenameCallback(private val fragment: OCRFragment, private val type: Int) : (String) -> Unit {
    override fun invoke(name: String) {
        val file = File(FileUtils2.getDocsReaderDir(), "$name.txt")
        file.parentFile?.mkdirs()
        file.writeText(fragment.requireBinding().bodyData.text.toString())
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.ocr_text_saved), Toast.LENGTH_SHORT).show()
    }
}
