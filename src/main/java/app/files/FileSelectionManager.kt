package app.files

import android.app.Activity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.media.ui.MediaAdapter
import com.galrifen.documentreaderapp.ui.model.MediaData
import com.galrifen.documentreaderapp.ui.utils.FileUtils2

/**
 * The PDF list of a picking screen (merge): the device's PDFs in a [MediaAdapter] on the screen's
 * list, narrowed by the search view's text. The chosen paths live in [ListStore], so a row keeps
 * its mark when the search changes the list.
 */
class FileSelectionManager {
    lateinit var adapter: MediaAdapter
    private var allFiles = ArrayList<MediaData>()

    /** [sources] names the screen: its first entry is the adapter's mode ("MergeFilesFragment"). */
    fun setup(
        activity: Activity?,
        callback: MediaAdapter.MediaActionCallback,
        emptyView: Any?,
        recyclerView: RecyclerView,
        searchView: SearchView,
        sources: Array<String>,
    ) {
        val host = activity ?: return
        ListStore.update(emptyList())
        FileUtils2.fetchDocFiles(host, "PDF") { files -> allFiles = ArrayList(files) }
        adapter = MediaAdapter(host, ArrayList(allFiles), sources[0], callback)
        recyclerView.adapter = adapter
        searchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    filter(query)
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    filter(newText)
                    return true
                }
            },
        )
    }

    /** Shows the files whose name holds [query] (all for an empty one), with the chosen ones marked. */
    fun filter(query: String?) {
        val text = query?.trim().orEmpty()
        val shown = if (text.isEmpty()) ArrayList(allFiles) else {
            ArrayList(allFiles.filter { (it.displayName ?: it.mediaTitle ?: it.mediaPath).contains(text, ignoreCase = true) })
        }
        adapter.mediaList = shown
        adapter.selectedPositions.clear()
        shown.forEachIndexed { position, media ->
            if (ListStore.selected.contains(media.mediaPath)) adapter.selectedPositions.add(position)
        }
        adapter.notifyDataSetChanged()
    }

    object Holder {
        @JvmField
        val instance = FileSelectionManager()
    }

    /** The paths chosen on the picking screen, as its view model last reported them. */
    object ListStore {
        @JvmField
        val selected = ArrayList<String>()

        @JvmStatic
        fun update(paths: List<String>) {
            selected.clear()
            selected.addAll(paths)
        }
    }
}
