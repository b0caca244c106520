/*
 * Runs after the delete dialog. On confirmation it shows the list's loading panel and asks the
 * view model to delete the files. When the view model reports back, it removes the files from
 * mediaList and redraws the list.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment

import com.galrifen.documentreaderapp.ui.model.MediaData

/** The delete confirmation: on yes the files are deleted and leave the list. */
class FileActionHandler_Delete(
    private val kind: Int,
    private val fragment: FileListFragment,
    private val list: ArrayList<MediaData>,
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (!confirmed) return
        // A detached fragment has no context, so nothing is deleted and no panel is shown.
        val context = fragment.context ?: return
        fragment.showLoadingPanel()
        fragment.mainViewModel.deleteSelectedFiles(context, list, fragment.listType) {
            // runOnUiThread applies the list change on the main thread, and does so at once if the
            // callback is already there.
            fragment.activity?.runOnUiThread {
                fragment.mediaList?.removeAll(list.toSet())
                fragment.showList(fragment.mediaList)
            }
        }
    }
}
