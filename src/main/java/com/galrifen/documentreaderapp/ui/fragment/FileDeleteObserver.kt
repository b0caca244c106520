package com.galrifen.documentreaderapp.ui.fragment

import android.util.Log
import androidx.lifecycle.Observer

/** The more-tools screen's watch on file deletions: it lists no files, so it only logs the event. */
class FileDeleteObserver(private val fragment: MoreToolsFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        Log.d("DashboardViewModel", "deleteSelectedFiles A13 : >>> observed in ${fragment.javaClass.simpleName}: $value")
    }
}
