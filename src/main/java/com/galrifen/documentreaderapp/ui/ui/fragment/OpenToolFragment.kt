package com.galrifen.documentreaderapp.ui.ui.fragment

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import analytics.AnalyticsLogger
import com.galrifen.documentreaderapp.ui.activity.DocReaderBaseActivity
import com.galrifen.documentreaderapp.ui.model.MediaData

/**
 * Asks the tools host (through the "OPEN MORE TOOL" broadcast) to open [toolName] on [data], as the
 * reader's file list does; the screen is logged as [labelPrefix] + [toolName].
 */
fun openToolFragment(fragment: Fragment, toolName: String, data: MediaData, labelPrefix: String) {
    val activity = fragment.activity ?: return
    val readerActivity = activity as? DocReaderBaseActivity
    readerActivity?.prepareScreenChange()
    val label = labelPrefix + toolName
    AnalyticsLogger.sendScreenEvent(activity, label)
    val intent = Intent("OPEN MORE TOOL").apply {
        putExtra("FRAGMENT TO OPEN", toolName)
        putExtra("FILE FOR OPERATION", data)
    }
    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
    readerActivity?.restorePreviousState()
    readerActivity?.onScreenOpened(label, "default")
}
