package com.tools.camscanner.cropper.ui

/** A page was chosen in the editor's pager: it is decoded and shown (off the main thread). */
class PageSelectedTask(private val activity: CroppingActivityV3, private val position: Int) : Runnable {
    override fun run() {
        activity.showImageAt(position)
    }
}
