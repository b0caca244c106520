package com.example.more_tools.fragment

import android.os.Bundle
import android.view.View
import com.example.more_tools.R
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import java.io.File

/** Writes the text of every page of a PDF into a .txt file. */
class ExtractTextFragment : PdfToolFragment() {

    override fun titleRes() = R.string.extract_text

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The name goes to the merged callbacks' text prompt (b_2: any kind but 10 is this tool).
        actionButton.setOnClickListener { askName(androidx.camera.camera2.internal.b_2(this, 11)) }
    }

    fun extractToTextFile(name: String) {
        val source = path ?: return
        runTool("Extract Text") {
            val reader = PdfReader(source)
            val text = StringBuilder()
            try {
                val extractor = PdfTextExtractor(reader)
                for (page in 1..reader.numberOfPages) {
                    text.append(extractor.getTextFromPage(page)).append('\n')
                }
            } finally {
                reader.close()
            }
            val output = File(FileUtils2.getDocsReaderDir().apply { mkdirs() }, "$name.txt")
            output.writeText(text.toString())
            output
        }
    }
}
