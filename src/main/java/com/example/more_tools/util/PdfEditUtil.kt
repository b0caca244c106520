package com.example.more_tools.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.example.more_tools.fragment.PdfToolFragment
import com.lowagie.text.exceptions.BadPasswordException
import com.lowagie.text.pdf.PRStream
import com.lowagie.text.pdf.PdfName
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.PdfStamper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/** Checks made before a PDF is edited. */
class PdfEditUtil(activity: Activity?) {
    val fileOpener = FileUtils(activity)
    val context: Activity? = activity

    /**
     * Compresses [inputPath] into [outputPath] on [fragment]'s tool runner, which opens the result.
     * [compression] is how much to take off the JPEG pictures' quality (0 keeps it, 75 keeps a
     * quarter); the file's streams are compressed in every case.
     */
    inner class PdfCompressTask(
        private val inputPath: String,
        private val outputPath: String,
        private val compression: Int,
        private val fragment: PdfToolFragment,
    ) {
        fun execute() {
            fragment.runTool("Compress PDF") {
                val reader = PdfReader(inputPath)
                try {
                val quality = (100 - compression).coerceIn(1, 100)
                if (quality < 100) {
                    for (i in 0 until reader.xrefSize) {
                        val stream = reader.getPdfObject(i) as? PRStream ?: continue
                        if (PdfName.IMAGE != stream.get(PdfName.SUBTYPE) || PdfName.DCTDECODE != stream.get(PdfName.FILTER)) continue
                        val bytes = PdfReader.getStreamBytesRaw(stream)
                        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: continue
                        val out = ByteArrayOutputStream()
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
                        if (out.size() in 1 until bytes.size) {
                            stream.setData(out.toByteArray(), false)
                            stream.put(PdfName.FILTER, PdfName.DCTDECODE)
                        }
                    }
                }
                reader.removeUnusedObjects()
                FileOutputStream(outputPath).use { output ->
                    val stamper = PdfStamper(reader, output)
                    stamper.setFullCompression()
                    stamper.close()
                }
                } finally {
                    reader.close()
                }
                File(outputPath)
            }
        }
    }

    /** A PDF that cannot be read, or that is locked, cannot be edited. */
    fun isNotEditable(path: String?): Boolean {
        if (path == null) return true
        return try {
            val reader = PdfReader(path)
            val locked = reader.isEncrypted
            reader.close()
            locked
        } catch (e: Exception) {
            true
        }
    }

    companion object {
        /** True when the PDF asks for a password to be opened or is encrypted. */
        @JvmStatic
        fun isPasswordProtected(path: String?): Boolean {
            if (path == null) return false
            return try {
                val reader = PdfReader(path)
                val encrypted = reader.isEncrypted
                reader.close()
                encrypted
            } catch (e: BadPasswordException) {
                true
            } catch (e: Exception) {
                false
            }
        }
    }
}
