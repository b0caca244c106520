/*
 * Forwards a click to the adapter's onAdClick when isAd is set, else to onShowAllClick, passing
 * the stored MediaData.
 */
package com.galrifen.documentreaderapp.ui.adapter

import android.view.View
import com.galrifen.documentreaderapp.ui.model.MediaData

class MediaClickListener(private val isAd:Boolean, private val adapter: RecentFilesAdapter, private val data:MediaData) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (isAd)  adapter.onAdClick.invoke(data)
        else adapter.onShowAllClick.invoke(data)
    }
}
