/*
 * Runs a PDF merge as an AsyncTask. onPreExecute reports the start, doInBackground copies every
 * page of each input into one file, and onPostExecute passes the result and output path back on
 * the main thread. An instance can run only once.
 */
package pdf

import android.os.AsyncTask
import com.lowagie.text.Document
import com.lowagie.text.pdf.PdfCopy
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.PdfWriter
import java.io.FileOutputStream

/**
 * Merges the PDFs given to execute, in order, into [baseDir] + [outName] + ".pdf". Inputs are opened
 * with [masterPassword] (the app's owner password) where they need it; with [passwordProtected] the
 * result is locked with [password].
 */
class PathMatchPredicate(
    private val outName: String,
    private val baseDir: String,
    private val passwordProtected: Boolean,
    private val password: String?,
    private val callback: Listener,
    private val masterPassword: String?
) : AsyncTask<String, Void, Boolean>() {
    /**
     * The parts are joined as plain strings, so baseDir must end in a separator: "/x/" and "Scan"
     * give "/x/Scan.pdf".
     */
    private val outPath = "$baseDir$outName.pdf"

    /** Told when the merge starts and how it ended (the scanner's MergeCallback, the tools' PdfOperationHandler). */
    interface Listener {
        fun onMergeStarted()
        fun onMergeFinished(merged: Boolean, path: String)
    }

    @Deprecated("AsyncTask")
    override fun onPreExecute() {
        callback.onMergeStarted()
    }

    @Deprecated("AsyncTask")
    override fun doInBackground(vararg paths: String?): Boolean {
        return try {
            val document = Document()
            val out = FileOutputStream(outPath)
            try {
                val copy = PdfCopy(document, out)
                if (passwordProtected && password != null) {
                    // Encryption is set before document.open. The user password opens the file.
                    // The owner password is masterPassword, or the user password when there is
                    // none. Only printing and copying are allowed.
                    copy.setEncryption(password.toByteArray(), (masterPassword ?: password).toByteArray(),
                        PdfWriter.ALLOW_PRINTING or PdfWriter.ALLOW_COPY, PdfWriter.ENCRYPTION_AES_128)
                }
                document.open()
                for (path in paths) {
                    if (path == null) continue
                    val reader = if (masterPassword != null) PdfReader(path, masterPassword.toByteArray()) else PdfReader(path)
                    try {
                        // PdfReader numbers pages from 1, so a three-page input adds pages 1, 2
                        // and 3.
                        for (page in 1..reader.numberOfPages) {
                            copy.addPage(copy.getImportedPage(reader, page))
                        }
                        // freeReader writes out what is still pending from this reader before the
                        // reader is closed.
                        copy.freeReader(reader)
                    } finally {
                        reader.close()
                    }
                }
                document.close()
            } finally {
                // After an exception the document may still be open. The second close is wrapped
                // so that its own failure cannot replace the first one.
                if (document.isOpen) runCatching { document.close() }
                out.close()
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @Deprecated("AsyncTask")
    override fun onPostExecute(merged: Boolean) {
        callback.onMergeFinished(merged, outPath)
    }
}
