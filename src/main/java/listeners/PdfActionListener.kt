package listeners

import android.os.Parcelable

/** Told when a PDF-to-images run starts over and when it has written its images (null lists when it failed). */
interface PdfActionListener {
    fun onReset()

    fun onPdfToImageFinished(
        folderArrayList: ArrayList<*>?,
        selectedImagesArrayList: ArrayList<out Parcelable>?,
        position: Int,
    )
}
