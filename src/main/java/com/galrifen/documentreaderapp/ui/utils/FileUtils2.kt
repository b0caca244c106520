/*
 * Helpers for finding, describing, moving and sharing documents on shared storage, all in one
 * stateless object. fetchDocFiles queries MediaStore's files table for the chosen MIME types and
 * turns each row into a MediaData through buildMediaData. That step adds bookmark and last-viewed
 * data from the history DAO and an encryption flag from isEncryptedPdf. The results are sorted
 * into per-type lists and written into the shared DocListCache, which getFileCount later reads. So
 * counts stay null until a fetch has filled the matching list. Methods that change files
 * (deleting, renaming) finish by calling scanMedia, so MediaStore picks up the change.
 */
package com.galrifen.documentreaderapp.ui.utils

import android.database.Cursor
import android.content.Context
import android.content.ContentUris
import android.content.Intent
import android.graphics.pdf.PdfRenderer
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.fetch.ScanLogger
import app.toast.getHistoryDao
import cache.DocListCache
import com.lowagie.text.pdf.PdfReader
import com.galrifen.documentreaderapp.R
import com.galrifen.documentreaderapp.ui.database.AppDatabase
import com.galrifen.documentreaderapp.ui.model.ImageItem
import com.galrifen.documentreaderapp.ui.model.MediaData
import logging.logTagged
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random

/**
 * Holds no state of its own; the only shared state it touches is DocListCache and the history
 * database.
 */
object FileUtils2 {
    @JvmStatic
    fun parseDate(date: String): Long {
        // The pattern expects text such as the output of Date.toString with a numeric "GMT"
        // offset. Day and month names are parsed in the device's default locale, so text saved
        // under another locale may fail to parse.
        val sdf = SimpleDateFormat("EEE MMM dd HH:mm:ss 'GMT'Z yyyy", Locale.getDefault())
        val parsedDate = sdf.parse(date)
        return parsedDate.time
    }

    /**
     * Returns 0 when the file does not exist, because only FileNotFoundException is caught here.
     * Other failures, such as a file that is not a valid PDF, propagate to the caller.
     */
    fun getPdfPageCount(pdfFilePath: String): Int {
        val file = File(pdfFilePath)
        var numPages = 0
        try {
            val fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            // PdfRenderer takes over the descriptor once it is built, but if construction throws,
            // nothing else would close it. So it is closed here before the exception is rethrown.
            val pdfRenderer = try {
                PdfRenderer(fileDescriptor)
            } catch (e: Exception) {
                fileDescriptor.close()
                throw e
            }
            // Closing the renderer through use also closes the descriptor it owns.
            pdfRenderer.use { renderer ->
                numPages = renderer.pageCount
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        return numPages
    }

    /**
     * Only builds the File for a "DocsReader" folder under the public Documents directory; nothing
     * here creates it.
     */
    fun getDocsReaderDir(): File {
        return File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
            "DocsReader"
        )
    }

    /**
     * Deletes depth-first: children are removed before their directory, because a non-empty
     * directory cannot be deleted. The result is true only if every single delete succeeded. A
     * missing or null target returns false.
     */
    fun deleteFileTree(context: Context?, fileOrDir: File?): Boolean {
        var result = true
        println("")
        if (fileOrDir == null || !fileOrDir.exists()) {
            return false
        }
        if (fileOrDir.isDirectory) {
            val files = fileOrDir.listFiles()
            for (file in files) {
                result = result and deleteFileTree(context, file)
            }
            result = result and fileOrDir.delete()
        } else if (fileOrDir.isFile) {
            result = result and fileOrDir.delete()
        }
        // Runs after each recursive call as well, so deleting a tree of n entries starts n media
        // scans.
        scanMedia(context)
        return result
    }

    /**
     * Same depth-first deletion as deleteFileTree: children first, results combined with and,
     * false for a null or missing target, and a media scan after every level.
     */
    fun deleteDirectoryTree(context: Context?, fileOrDir: File?): Boolean {
        var result = true
        println("")
        if (fileOrDir == null || !fileOrDir.exists()) {
            return false
        }
        if (fileOrDir.isDirectory) {
            val files = fileOrDir.listFiles()
            for (file in files) {
                result = result and deleteDirectoryTree(context, file)
            }
            result = result and fileOrDir.delete()
        } else if (fileOrDir.isFile) {
            result = result and fileOrDir.delete()
        }
        scanMedia(context)
        return result
    }

    /**
     * This is the content URI of the "external" volume's files table. fetchDocFiles queries it,
     * and buildMediaData appends row IDs to it to form each item's uri.
     */
    val filesContentUri = MediaStore.Files.getContentUri("external")

    // Fetch all document files
    fun fetchDocFiles(
        context: Context,
        fileType: String,
        callback: (ArrayList<MediaData>) -> Unit
    ) {
        // Paths already in the history table are loaded once here. buildMediaData then looks up
        // bookmark rows only for paths in this list.
        val filePaths = context.getHistoryDao().getAllPaths()
        val allDocs = ArrayList<MediaData>()
        val pdfDocs = ArrayList<MediaData>()
        val docDocs = ArrayList<MediaData>()
        val pptDocs = ArrayList<MediaData>()
        val excelDocs = ArrayList<MediaData>()
        val csvDocs = ArrayList<MediaData>()
        val xmlDocs = ArrayList<MediaData>()
        val txtDocs = ArrayList<MediaData>()
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.SIZE
        )


        // Define MIME types based on fileType
        val mimeTypes = when (fileType) {
            "PDF" -> arrayOf("application/pdf")
            "DOC" -> arrayOf(
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            )

            "PPT" -> arrayOf(
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation"
            )

            "Excel" -> arrayOf(
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            )

            "CSV" -> arrayOf(
                "text/csv", "text/comma-separated-values"
            ) // CSV MIME types

            "XML" -> arrayOf(
                "text/xml"
            ) // XML MIME type

            "TXT" -> arrayOf(
                "text/plain"
            ) // Plain text MIME type

            "All" -> arrayOf(
                "application/pdf", "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "text/plain",
                "text/xml",
                "text/csv",
                "text/comma-separated-values"
            )

            else -> arrayOf(
                "application/pdf", "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "text/plain",
                "text/xml",
                "text/csv",
                "text/comma-separated-values"
            )
        }


        // Builds one placeholder per MIME type, so the selection and the argument array line up
        // one-to-one. For "DOC" this gives "mime_type = ? OR mime_type = ?" with the two Word
        // types as arguments.
        val selection = mimeTypes.joinToString(" OR ") {
            "${MediaStore.Files.FileColumns.MIME_TYPE} = ?"
        }

        try {
            // The query runs on the calling thread, and results come back sorted by display name
            // in descending order.
            val cursor = context.contentResolver.query(
                filesContentUri,
                projection,
                selection,
                mimeTypes,
                MediaStore.Files.FileColumns.DISPLAY_NAME + " DESC"
            )

            cursor?.use { cur ->
                while (cur.moveToNext()) {
                    val filePath = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
                    Log.d("FetchDebug", "File Path: $filePath")

                    val mimeType =
                        cur.getString(cur.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE))
                    Log.d("FetchDebug", "MIME Type: $mimeType")

                    Log.d("FetchDebug", "selection ${selection}")
                    Log.d("FetchDebug", "sortOrder ${MediaStore.Files.FileColumns.DISPLAY_NAME + " DESC"}")
                    Log.d("FetchDebug", "selectionArgs ${mimeTypes}")

                    val mediaData = buildMediaData(context, cur, filePaths)
                    // Skips anything whose path contains the hidden folder name that
                    // getHiddenDocsDir uses.
                    if (mediaData.mediaPath.contains(".ALlDocReader")) continue

                    // Each file is classified by MIME type or by extension. When the stored MIME
                    // type is generic, a file with a known extension still lands in the right
                    // list.
                    val lowerMimeType = mediaData.mediaMimeType.lowercase()
                    val extension = mediaData.mediaPath.substringAfterLast(".", "").lowercase()


                    Log.d("AppUtil", "fileExtension A13 : <>>>$extension")
                    // The order of the branches matters, because the first match wins. The Office
                    // Open XML types contain "xml", so if the XML branch came before the Word,
                    // PowerPoint or Excel branches, those files would be filed as XML.
                    when {
                        (lowerMimeType.contains("pdf") || extension == "pdf") -> pdfDocs.add(mediaData)
                        (lowerMimeType.contains("msword") || lowerMimeType.contains("wordprocessingml.document") || extension == "doc" || extension == "docx") -> docDocs.add(
                            mediaData
                        )

                        (lowerMimeType.contains("ms-powerpoint") || lowerMimeType.contains("presentationml.presentation") || extension == "ppt" || extension == "pptx") -> pptDocs.add(
                            mediaData
                        )

                        (lowerMimeType.contains("ms-excel") || lowerMimeType.contains("spreadsheetml.sheet") || extension == "xls" || extension == "xlsx") -> excelDocs.add(
                            mediaData
                        )

                        (lowerMimeType.contains("csv") || extension == "csv") -> csvDocs.add(mediaData)
                        (lowerMimeType.contains("xml") || extension == "xml") -> xmlDocs.add(mediaData)
                        (lowerMimeType.contains("plain") || extension == "txt") -> txtDocs.add(mediaData)
                    }
                    Log.d(
                        "AppUtil",
                        "doFetchingWork A13 : <>>>${mediaData.mediaPath} ${mediaData.mediaMimeType}"
                    )
                    // Every row is added to allDocs, whether or not it matched a type, so allDocs
                    // is a superset of the per-type lists.
                    allDocs.add(mediaData)
                }
            }
            Log.d("DashboardViewModel", "fetchAllDocFiles A13 : >>>11>>${allDocs.size}")
        } catch (e: Exception) {
            // A failure part-way through is only logged. Whatever was collected before it is still
            // cached and passed to the callback.
            Log.d("DashboardViewModel", "fetchAllDocFiles A13 : >>>22>>${e.message}")
            e.printStackTrace()
        }
        Log.d("DashboardViewModel", "fetchAllDocFiles A13 : >>>33>>${allDocs.size}")


        // Store the results in the DocListCache based on the fileType
        when (fileType) {
            "All" -> {
                // Copies are stored, so later changes to the local lists do not reach the cache.
                DocListCache.allDocs = ArrayList(allDocs)
                DocListCache.pdfDocs = ArrayList(pdfDocs)
                DocListCache.docDocs = ArrayList(docDocs)
                DocListCache.pptDocs = ArrayList(pptDocs)
                DocListCache.excelDocs = ArrayList(excelDocs)
                DocListCache.csvDocs = ArrayList(csvDocs)
                DocListCache.xmlDocs = ArrayList(xmlDocs)
                DocListCache.txtDocs = ArrayList(txtDocs)
            }

            "PDF" -> DocListCache.pdfDocs = ArrayList(pdfDocs)
            "DOC" -> DocListCache.docDocs = ArrayList(docDocs)
            "PPT" -> DocListCache.pptDocs = ArrayList(pptDocs)
            "Excel" -> DocListCache.excelDocs = ArrayList(excelDocs)
            "CSV" -> DocListCache.csvDocs = ArrayList(csvDocs)
            "XML" -> DocListCache.xmlDocs = ArrayList(xmlDocs)
            "TXT" -> DocListCache.txtDocs = ArrayList(txtDocs)
        }

        // For a single type, allDocs holds only that type, because the query was already filtered
        // by its MIME types.
        callback.invoke(allDocs)
        scanMedia(context)
    }


    // Helper to get the file name from a Uri
    fun getDisplayName(context: Context?, uri: Uri): String {
        // Returns an empty string when the context is null, the query finds no row, or the
        // provider has no display-name column.
        var name = ""
        if (context != null) {
            context.contentResolver?.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val displayNameIndex =
                        cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                    if (displayNameIndex != -1) {
                        name = cursor.getString(displayNameIndex)
                    }
                }
            }
        }
        return name
    }

    fun getLocalizedTitle(context: Context, title: String): String {

        // Maps fixed English keys to string resources. Any other title is returned unchanged.
        return when (title) {
            "Merge PDF" -> context.getString(R.string.merge_pdf)
            "Lock PDF" -> context.getString(R.string.lock_pdf)
            "Unlock PDF" -> context.getString(R.string.unlock_pdf)
            "Compress PDF" -> context.getString(R.string.compress_pdf)
            "Split PDF" -> context.getString(R.string.split_pdf)
            "DOC Scanner" -> context.getString(R.string.doc_scanner)
            "QR Reader" -> context.getString(R.string.qr_reader)
            "Bar Code" -> context.getString(R.string.barcode)
            "PDF To IMG" -> context.getString(R.string.pdf_to_img)
            "IMG To PDF" -> context.getString(R.string.img_to_pdf)
            "OCR Reader" -> context.getString(R.string.ocr_reader)
            "All" -> context.getString(R.string.all)
            "PDF" -> context.getString(R.string.pdf_fil)
            "PPT" -> context.getString(R.string.ppt)
            "DOC" -> context.getString(R.string.doc)
            "Excel" -> context.getString(R.string.excel)
            "CSV" -> context.getString(R.string.csv)
            "XML" -> context.getString(R.string.xml)
            "TXT" -> context.getString(R.string.txt)
            "IMG" -> context.getString(R.string.img)
            "Explore More" -> context.getString(R.string.explore_more)
            else -> title
        }
    }

    // Helper to get the file extension from a Uri
    fun getFileExtension(context: Context, uri: Uri): String? {
        // Returns null for schemes other than "content" and "file", and for a content URI whose
        // type the resolver or MimeTypeMap cannot resolve.
        var extension: String? = null
        uri.scheme?.let { scheme ->
            when (scheme) {
                "content" -> {
                    val mimeType = context.contentResolver.getType(uri)
                    extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                }

                "file" -> {
                    val path = uri.path
                    if (path != null) {
                        // The path is turned into a file URI first, because
                        // getFileExtensionFromUrl works on URL text.
                        extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(path)).toString())
                    }
                }
            }
        }
        return extension
    }


    /**
     * The cursor must come from a query whose projection includes the title, data, size, date,
     * MIME type and ID columns, because each lookup here throws if its column is absent. The
     * cursor is read at its current row and is not moved.
     */
    fun buildMediaData(context: Context, cur: Cursor, filePaths: List<String>): MediaData {
        val mediaData = MediaData()
        mediaData.mediaType = 14
        mediaData.mediaTitle = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE))
        mediaData.mediaPath = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
        mediaData.mediaSize = cur.getLong(cur.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE))
        mediaData.dateAdded = cur.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED).let {
            // MediaStore stores this in seconds, so a value of 1,700,000,000 becomes
            // 1,700,000,000,000.
            cur.getLong(it) * 1000 // Convert to milliseconds
        }
        mediaData.dateModified = cur.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED).let {
            cur.getLong(it) * 1000 // Convert to milliseconds
        }
        mediaData.mediaMimeType = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE))
        val mediaId = cur.getLong(cur.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
        mediaData.uri = ContentUris.withAppendedId(filesContentUri, mediaId)
        // This opens every PDF to check for encryption, which adds a file read for each PDF row in
        // a fetch.
        mediaData.lock = isEncryptedPdf(mediaData.mediaPath)

        // findByPath is reached only for paths in the preloaded list, so it is expected to return
        // a row here. lastViewed is set only when that row is marked as viewed.
        if (filePaths.contains(mediaData.mediaPath)) {
            val bookmarkHistory = context.getHistoryDao().findByPath(mediaData.mediaPath)
            mediaData.bookmark = bookmarkHistory.bookmarked
            if (bookmarkHistory.viewed) {
                val viewedDate = bookmarkHistory.date
                mediaData.lastViewed = parseDate(viewedDate)
            }
        } else {
            mediaData.bookmark = false
        }

        logTagged("fetchAllDocFiles A13 : >>>mimetype>>", mediaData.mediaMimeType, "DashboardViewModel")

        return mediaData
    }

    // Helper to get the file path from a Uri
    fun getDataPath(context: Context?, uri: Uri): String {
        // Reads the DATA column in the same way that getDisplayName reads the display name, and
        // returns an empty string in the same cases.
        var path = ""
        if (context != null) {
            context.contentResolver?.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val displayNameIndex =
                        cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    if (displayNameIndex != -1) {
                        path = cursor.getString(displayNameIndex)
                    }
                }
            }
        }
        return path
    }

    /**
     * The document types read DocListCache, so their counts are null until fetchDocFiles has
     * filled that list. "IMG" queries MediaStore on every call, and any other key returns null.
     */
    fun getFileCount(context: Context?, fileType: String): Int? {
        return when (fileType) {
            "PDF" -> DocListCache.pdfDocs?.size
            "PPT" -> DocListCache.pptDocs?.size
            "DOC" -> DocListCache.docDocs?.size
            "Excel" -> DocListCache.excelDocs?.size
            "CSV" -> DocListCache.csvDocs?.size
            "XML" -> DocListCache.xmlDocs?.size
            "TXT" -> DocListCache.txtDocs?.size
            "IMG" -> getImageItems(context).size
            "All" -> {
                Log.d("allFilePathsList", "${DocListCache.allDocs?.size}")
                DocListCache.allDocs?.size
            }

            else -> null
        }
    }

    /**
     * Builds a MediaData straight from the file system rather than from a MediaStore row. Because
     * there is no added date, dateAdded reuses the last-modified time, and uri is a file URI.
     */
    fun createMediaData(context: Context, filePath: String): MediaData {
        val file = File(filePath)
        val bookmarkDao = AppDatabase.getInstance(context).getHistoryDao()

        val mediaData = MediaData().apply {
            mediaPath = file.absolutePath
            mediaTitle = file.name
            mediaSize = file.length()
            dateModified = file.lastModified()
            dateAdded = file.lastModified()
            uri = Uri.fromFile(file)

            Log.d("TAG", "openFile: >>>>>> 55 >>$mediaPath ${mediaPath.substringAfterLast(".", "")}")


            val extension = mediaPath.substringAfterLast(".", "")
            // The MIME type comes only from the extension. A file without a known extension ends
            // up with a null mediaMimeType.
            val extensionMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            Log.d("TAG", "openFile: >>>>>> 66 >>$extensionMimeType")
            mediaMimeType = extensionMimeType


            // Unlike buildMediaData, there is no preloaded path list here, so a missing history
            // row shows up as null and leaves the file unbookmarked.
            val bookmarkHistory = bookmarkDao.findByPath(mediaPath)
            Log.d("MainActivity", "handleMapper A13 : $bookmarkHistory")
            if (bookmarkHistory != null) {
                bookmark = bookmarkHistory.bookmarked
                if (bookmarkHistory.viewed) {
                    val viewedDate = bookmarkHistory.date
                    lastViewed = parseDate(viewedDate)
                }
            } else {
                bookmark = false
            }

            // The check is case-sensitive, so a file ending in ".PDF" keeps the default lock
            // value.
            if (mediaPath.endsWith(".pdf")) {
                lock = isEncryptedPdf(mediaPath)
            }
        }

        return mediaData
    }

    fun getRandomDelay(): Int {
        // nextInt(3,540,000) yields 0 to 3,539,999, and adding 60,000 gives a delay from 60,000 to
        // 3,599,999 milliseconds.
        val minDelay = 1.toLong() * 60 * 1000 // 1 minutes in milliseconds
        val maxDelay = 59.toLong() * 60 * 1000 // 59 minutes in milliseconds
        val random = Random()
        return (random.nextInt(maxDelay.toInt()) + minDelay).toInt()
    }

    fun getRealPathFromUri(context: Context, uri: Uri): String? {
        var filePath: String? = null
        Log.d("AppUtil", "getRealPathFromUri: scheme -> ${uri.scheme}")
        // A document ID has the form "volume:relative/path". For example, "primary:Download/a.pdf"
        // resolves to the external storage root plus "/Download/a.pdf".
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val type = split[0]
            if ("primary".equals(type, ignoreCase = true)) {
                filePath =
                    Environment.getExternalStorageDirectory().toString() + "/" + split[1]
            } else {
                // For another volume such as "1A2B-3C4D:Docs/x.pdf", the code finds an app media
                // directory whose path contains the volume ID, for example
                // "/storage/1A2B-3C4D/Android/media/pkg". It keeps the text before "/Android/" and
                // yields "/storage/1A2B-3C4D/Docs/x.pdf", but only if that file exists.
                val externalDirs = context.externalMediaDirs
                var sdDir: File? = null
                for (directory in externalDirs) {
                    // For any other volume, the volume root above the first app media directory
                    // whose path contains the volume part becomes the base.
                    if (directory.path.contains(type)) {
                        sdDir = directory
                        break
                    }
                }
                if (sdDir != null) {
                    filePath = File(sdDir.path.substringBefore("/Android/") + "/" + split[1])
                        .takeIf { it.exists() }?.path
                }
            }
        }
        // When no direct path was found, the content is copied into the cache directory and the
        // copy's path is returned. So the caller gets a path to a copy, not to the source.
        if (filePath == null && "content".equals(uri.scheme, ignoreCase = true)) {
            var cursor: Cursor? = null
            val projection = arrayOf(MediaStore.Images.Media.DISPLAY_NAME)
            try {
                cursor = context.contentResolver.query(uri, projection, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val columnIndex =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
                    var fileName = cursor.getString(columnIndex)
                    val fileExtension = getFileExtension(context, uri)
                    // Adds the extension derived from the MIME type when the display name lacks
                    // it, for example "report" with type application/pdf becomes "report.pdf".
                    if (fileExtension != null && !fileName.endsWith(".$fileExtension")) {
                        fileName += ".$fileExtension"
                    }
                    // Copy the content into the cache directory to get a real file path
                    val cacheDir = context.cacheDir
                    val file = File(cacheDir, fileName)
                    // Rejects any name whose canonical path would fall outside the cache
                    // directory, for example one containing "../". The exception is caught below,
                    // so the method returns null.
                    if (!file.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
                        throw IOException("Invalid file name: $fileName")
                    }
                    context.contentResolver.openInputStream(uri)?.use { input ->
                        file.outputStream().use { output ->
                            input.copyTo(output)
                        }
                    }
                    // An existing cache file with the same name is overwritten by the copy.
                    filePath = file.absolutePath
                }
            } catch (e: Exception) {
                // Any failure (no row, a rejected name, or a failed copy) is logged and leaves
                // filePath null.
                Log.e("AppUtil", "getFileFromContentUri: exception -> ${e.message}", e)
            } finally {
                cursor?.close()
            }
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            filePath = uri.path
        }
        logTagged("filePatha", filePath, "AppUtil")

        return filePath
    }

    /**
     * Only builds the File for the dot-prefixed folder; fetchDocFiles filters out paths under this
     * folder name.
     */
    fun getHiddenDocsDir(): File {
        return File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
            ".ALlDocReader"
        )
    }


    @JvmStatic
    fun isEncryptedPdf(pdfFilePath: String?): Boolean {
        // The path must be non-null, because the assertion throws on null. Paths that do not end
        // in ".pdf" are reported as not encrypted without being opened.
        if (pdfFilePath!!.endsWith(".pdf")) {
            var reader: PdfReader? = null
            try {
                reader = PdfReader(pdfFilePath)
                // The reader is closed in finally, on both the success path and the failure path.
                return reader.isEncrypted
            } catch (e: IOException) {
                // A PDF that cannot be opened is treated as locked
                return true
            } finally {
                reader?.close()
            }
        }
        return false
    }

    /**
     * Lists every image in external MediaStore, newest first. Each item gets a content URI built
     * from its row ID. The list is empty when the context is null or the query throws.
     */
    fun getImageItems(context: Context?): List<ImageItem> {
        val imageList = mutableListOf<ImageItem>()
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.DATA
        )

        try {
            // Ensure context and contentResolver are not null
            context?.contentResolver?.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.Images.Media.DATE_ADDED + " DESC"
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val displayNameColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
                val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)

                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    val displayName = cursor.getString(displayNameColumn)
                    val contentUri = Uri.withAppendedPath(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toString()
                    )
                    val path = cursor.getString(dataColumn)
                    imageList.add(ImageItem(contentUri, displayName, path))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return emptyList()
        }

        return imageList
    }

    // Rename a file and perform post-operations
    fun renameAndRefresh(context: Context?, file: File, newFile: File): Boolean {
        // renameTo only reports success as a boolean; it throws nothing on failure.
        val result = file.renameTo(newFile)
        scanMedia(context)
        // The scan and the local broadcast happen even when the rename failed. Receivers
        // registered for this action with LocalBroadcastManager are asked to reload their file
        // lists.
        val intent = Intent("Refetch_File_Manager_Data").apply {
            putExtra("data_refresh_listener", true)
        }
        context?.let {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
        return result
    }

    // Scan media to update files on the system
    fun scanMedia(context: Context?) {
        // Scans the whole external storage root rather than a single file, with a ScanLogger
        // instance as the completion callback. Nothing happens when the context is null.
        context?.let {
            MediaScannerConnection.scanFile(
                context,
                arrayOf(Environment.getExternalStorageDirectory().toString()),
                null,
                ScanLogger()
            )
        }
    }

    // Share multiple files
    fun shareFiles(context: Context?, files: ArrayList<Uri>?) {
        try {
            val shareIntent = Intent().apply {
                // Every file is shared as application/pdf, whatever its real type, together with a
                // fixed promotional text.
                action = Intent.ACTION_SEND_MULTIPLE
                type = "application/pdf"
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, files)
                val message =
                    "I'm using this amazing app for viewing & editing my files. Tap the link to download now https://play.google.com/store/apps/details?id=YOUR_APP_ID"
                putExtra(Intent.EXTRA_TEXT, message)
            }
            // The grant flags let the receiving app open the content URIs. FLAG_ACTIVITY_NEW_TASK
            // allows starting from a non-activity context, and a null context does nothing.
            context?.startActivity(
                Intent.createChooser(
                    shareIntent,
                    context.getString(R.string.share_file)
                ).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: Exception) {
            // Failures such as no app being able to handle the share are only logged.
            logTagged("share file?>>55 = ", e.message, "share click>>")
        }
    }
}
