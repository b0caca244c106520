/*
 * Forwards a click to the adapter's onItemClick with the MediaData and the position fixed when the
 * listener was built.
 */
package com.galrifen.documentreaderapp.ui.adapter

import android.view.View
import com.galrifen.documentreaderapp.ui.model.MediaData

class MediaPositionClickListener(private val position: Int, private val adapter: RecentFilesAdapter,
                                 private val mediaData: MediaData
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClick.invoke(mediaData, position)
    }
}
