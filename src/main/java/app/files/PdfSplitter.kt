package app.files

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.lowagie.text.pdf.PdfReader

/** Checks page ranges ("3", "2-5") against a PDF and tells [listener] where a split was written. */
class PdfSplitter(context: Context) {

    fun interface SplitListener {
        fun onPdfSplit(path: String)
    }

    lateinit var listener: SplitListener
    val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** Every range must name pages of the PDF, in order within a range. */
    fun validateRanges(path: String?, ranges: Array<String>): Boolean {
        if (path == null || ranges.isEmpty()) return false
        val pageCount = try {
            val reader = PdfReader(path)
            reader.numberOfPages.also { reader.close() }
        } catch (e: Exception) {
            return false
        }
        for (range in ranges) {
            val bounds = range.split("-")
            val numbers = bounds.map { it.toIntOrNull() ?: return false }
            if (numbers.size > 2 || numbers.any { it < 1 || it > pageCount }) return false
            if (numbers.size == 2 && numbers[0] > numbers[1]) return false
        }
        return true
    }
}
