package app.files

import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import java.io.File

/** Where the app writes the files it makes. */
object AppPaths {
    /** The app's documents folder (Documents/DocsReader), ending with a separator. */
    @JvmStatic
    fun dirPath(): String = FileUtils2.getDocsReaderDir().path + File.separator
}
