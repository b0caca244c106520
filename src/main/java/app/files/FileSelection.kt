package app.files

class FileSelection {
    /** Told of a picture taken for the selection. */
    interface SelectionListener {
        fun onImageCaptured(imagePath: String?)
    }
}
