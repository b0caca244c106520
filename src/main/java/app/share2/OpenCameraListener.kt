package app.share2

/** Asks the screen that holds the pages to open the camera for one more page. */
interface OpenCameraListener {
    fun onOpenCamera()
}
