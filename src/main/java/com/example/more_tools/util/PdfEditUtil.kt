package com.example.more_tools.util

import android.app.Activity
import com.lowagie.text.exceptions.BadPasswordException
import com.lowagie.text.pdf.PdfReader

/** Checks made before a PDF is edited. */
class PdfEditUtil(activity: Activity?) {
    val fileOpener = FileUtils(activity)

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
