package app.files

import android.app.Activity

/** Password work of the tools' file list: tells a locked PDF, locks and unlocks one in place. */
class PdfPasswordHelper(val activity: Activity) {
    private val checker = FileSystemChecker(activity)

    /** True when the PDF at [path] is locked with a password. */
    fun checkPdfPassword(path: String?): Boolean = checker.isPasswordProtected(path)

    fun setPassword(path: String?, password: String) = checker.applyPassword(path, password)

    /** Writes the unlocked copy beside the file; false when [password] does not open it. */
    fun removePassword(path: String?, password: String): Boolean =
        checker.unlockWithPassword(path, null, arrayOf(password))
}
