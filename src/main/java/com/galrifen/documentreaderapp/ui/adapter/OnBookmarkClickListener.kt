package com.galrifen.documentreaderapp.ui.adapter

import android.view.View
import app.toast.getHistoryDao
import com.galrifen.documentreaderapp.ui.model.MediaData

/**
 * Turns the file's bookmark on or off, in the list and in its history row, and redraws the row.
 * The history date stays, so the file keeps its place among the recent files.
 */
class OnBookmarkClickListener(
    private val index: Int,
    private val adapter: RecentFilesAdapter,
    private val data: MediaData
) : View.OnClickListener {
    override fun onClick(v: View) {
        data.bookmark = !data.bookmark
        val dao = v.context.getHistoryDao()
        dao.findByPath(data.mediaPath)?.let {
            it.bookmarked = data.bookmark
            dao.update(it)
        }
        adapter.notifyDataSetChanged()
    }
}
