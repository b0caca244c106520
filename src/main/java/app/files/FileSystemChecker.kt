package app.files

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager
import androidx.fragment.app.Fragment
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import com.lowagie.text.exceptions.BadPasswordException
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.PdfStamper
import com.lowagie.text.pdf.PdfWriter
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException
import java.io.File
import java.io.FileOutputStream

/**
 * Locks and unlocks PDFs. A locked copy opens with the entered password; the master password of the
 * settings ("master_password"), once set, is its owner password and a second way to unlock it.
 * Without one the owner password is a random one.
 */
class FileSystemChecker(context: Context?) {

    /** Told where the locked or unlocked copy was written. */
    interface Listener {
        fun onPdfWritten(path: String)
    }

    val activity: Activity? = context as? Activity
    private val preferences = context?.let { PreferenceManager.getDefaultSharedPreferences(it) }
    var listener: Listener? = null
    var callerFragment: Fragment? = null

    private val masterPassword: String?
        get() = preferences?.getString("master_password", null)

    fun canAccess(path: String?): Boolean = path != null && File(path).canRead()

    fun isPasswordProtected(path: String?): Boolean = com.example.more_tools.util.PdfEditUtil.isPasswordProtected(path)

    /** Writes a copy of [path] that asks for [password]; the copy is named after the original. */
    fun applyPassword(path: String?, password: String) {
        val source = File(path!!)
        val output = File(FileUtils2.getDocsReaderDir().apply { mkdirs() }, source.nameWithoutExtension + "_encrypted.pdf")
        val reader = PdfReader(source.absolutePath)
        try {
            FileOutputStream(output).use { out ->
                val stamper = PdfStamper(reader, out)
                try {
                    stamper.setEncryption(
                        password.toByteArray(), masterPassword?.toByteArray(),
                        PdfWriter.ALLOW_PRINTING or PdfWriter.ALLOW_COPY, PdfWriter.ENCRYPTION_AES_128
                    )
                } finally {
                    stamper.close()
                }
            }
        } finally {
            reader.close()
        }
        listener?.onPdfWritten(output.absolutePath)
    }

    /** Unlocks with the first entered password; false when it does not open the PDF. */
    fun unlockWithPassword(path: String?, outputName: String?, passwords: Array<String>): Boolean =
        unlock(path!!, outputName, passwords[0])

    /**
     * Unlocks with the master password when the entered password is the PDF's user password (as the
     * master password reads it); false otherwise.
     */
    fun unlockWithFallback(path: String?, outputName: String?, passwords: Array<String>): Boolean {
        val masterPassword = masterPassword ?: return false
        val reader = try {
            PdfReader(path!!, masterPassword.toByteArray())
        } catch (e: BadPasswordException) {
            return false
        }
        val userPassword = reader.computeUserPassword()
        reader.close()
        if (userPassword == null || String(userPassword) != passwords[0]) return false
        return unlock(path, outputName, masterPassword)
    }

    fun isNameTaken(path: String?, passwords: Array<String>): Boolean = unlockWithPassword(path, null, passwords)

    fun hasConflict(path: String?, passwords: Array<String>): Boolean = unlockWithFallback(path, null, passwords)

    private fun unlock(path: String, outputName: String?, password: String): Boolean {
        val document = try {
            Loader.loadPDF(File(path), password)
        } catch (e: InvalidPasswordException) {
            return false
        }
        val source = File(path)
        val output = File(
            FileUtils2.getDocsReaderDir().apply { mkdirs() },
            (outputName ?: source.nameWithoutExtension + "_decrypted") + ".pdf"
        )
        try {
            document.isAllSecurityToBeRemoved = true
            document.save(output)
        } finally {
            document.close()
        }
        (listener ?: callerFragment as? Listener)?.onPdfWritten(output.absolutePath)
        return true
    }
}
