/*
 * Acts as a function over a list of path strings, handing each call's list to a new
 * BatchFileNotifier built from the stored context.
 */
package com.galrifen.documentreaderapp.ui.newfileobserver

import android.content.Context

class FileListCallback(private val reciever : ScreenOnOffReceiver, private val context: Context) : (ArrayList<String>) -> Unit {
    override fun invoke(paths: ArrayList<String>) {
        val notifier = BatchFileNotifier(context)
        notifier.notifyFiles(paths)
    }
}
