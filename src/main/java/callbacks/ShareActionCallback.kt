package callbacks

/** Told when a file shown by the host has been renamed. */
interface ShareActionCallback {
    fun onFileRenameCalled()
}
