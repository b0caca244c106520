/*
 * Lists PDF pages in a RecyclerView with a shared page selection, rendering each page's thumbnail
 * off the main thread from one PdfRenderer. Pages are stored as zero-based indices; visiblePages
 * maps row positions to those indices, and selection holds chosen indices, not positions. Taps and
 * setSelectedPages change selection, refresh rows, then report the full list and the count to
 * SelectionCallback. Every row uses the single layout chosen by the constructor's viewType, and
 * only the page layout has a toggle.
 */
package app.media.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.AsyncTask
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import app.R
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

class PdfPageAdapter(
    val context: Context,
    val renderer: PdfRenderer,
    val selectedPages: List<Int>,
    val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * An empty selectedPages means every page: pageCount 3 gives [0, 1, 2]; otherwise the given
     * indices are used as is, so [4, 7] shows rows labelled 5 and 8.
     */
    val allPages: List<Int> =
        if (selectedPages.isEmpty()) List(renderer.pageCount) { it } else selectedPages
    val visiblePages: ArrayList<Int> = ArrayList(allPages)
    /**
     * A set, so a page index is selected at most once however often it is added.
     */
    val selection = mutableSetOf<Int>()
    /**
     * When false, taps on rows change nothing.
     */
    var selectionMode = true
    var listener: PdfPageAdapter.SelectionCallback? = null

    var thumbnails: HashMap<Int, Bitmap?>? = null

    /** A copy of the chosen page indices. */
    val selectedItems: List<Int> get() = selection.toList()

    /** Replaces the selection and tells the listener, as a tap does. */
    fun setSelectedPages(pages: List<Int>) {
        // Duplicate entries in pages collapse to one and the count reflects the distinct indices.
        selection.clear()
        selection.addAll(pages)
        notifyDataSetChanged()
        listener?.onSelectionChanged(selection.toList())
        listener?.onSelectionCountChanged(selection.size)
    }

    override fun getItemCount(): Int = visiblePages.size

     /**
      * Every row reports the constructor's viewType, so all rows share one layout; values other
      * than 0 and 1 make onCreateViewHolder throw.
      */
     public override fun getItemViewType(position: Int): Int = viewType

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = when (viewType) {
            VIEW_TYPE_PAGE -> LayoutInflater.from(parent.context)
                .inflate(R.layout.foldera, parent, false)
            1 -> LayoutInflater.from(parent.context)
                .inflate(2131558723, parent, false)
            else -> throw IllegalArgumentException("Invalid view type")
        }
        return PageViewHolder(view, viewType)
    }


    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // position indexes visiblePages, which holds the page index actually rendered and
        // labelled.
        val pageIndex = visiblePages[position]
        val pageHolder = holder as PageViewHolder

        // Reset state
        pageHolder.thumbnail.tag = pageIndex
        // The bitmap is cleared and a placeholder is set first so a reused holder never shows the
        // previous page while the new render runs.
        pageHolder.thumbnail.setImageBitmap(null)
        pageHolder.thumbnail.setImageResource(R.drawable.path_label)
        pageHolder.pageNumber.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        // Labels are one-based: page index 0 shows "1".
        pageHolder.pageNumber.text = (pageIndex + 1).toString()

        // Showing toggle checkbox
        pageHolder.checkBox?.apply {
            visibility = View.VISIBLE
            // Checked state is recomputed from selection on every bind, so a recycled toggle
            // cannot carry another page's state.
            isChecked = selection.contains(pageIndex)
        }



        // Render the thumbnail in the background
        PageRenderTask(this, pageIndex, WeakReference(pageHolder.thumbnail))
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, renderer)

        // Each bind starts a new render task; the ImageView is held weakly, so a task that
        // outlives its row does not keep the view alive.
        Log.d("bindViewHolder", "Local : called")
    }

    inner class PageViewHolder(
        view: View, viewType: Int
    ) : RecyclerView.ViewHolder(view), View.OnClickListener, View.OnLongClickListener {
        val thumbnail: ImageView
        val checkBox: ToggleButton?
        val pageNumber: TextView


        init {
            thumbnail = when (viewType) {
                VIEW_TYPE_PAGE -> view.findViewById(R.id.binding)
                1 -> view.findViewById(2131362673)
                else -> throw IllegalArgumentException("Invalid view type")
            }
            checkBox = when (viewType) {
                VIEW_TYPE_PAGE -> view.findViewById(R.id.pointer)
                else -> null
            }
            val root: RelativeLayout? = view.findViewById(R.id.mock)
            // The check view exists only in layout 1; tapping it reports the current selection
            // without changing it.
            val check: ImageView? = if ( viewType == 1 ) view.findViewById(R.id.subtitle)
            else null
            pageNumber = when (viewType) {
                VIEW_TYPE_PAGE -> view.findViewById(R.id.twitt2)
                else -> view.findViewById(R.id.twitt2)
            }
            // In the page layout, the root view takes both taps and long presses, with this holder
            // handling them.
            if (viewType == VIEW_TYPE_PAGE) {
                root?.setOnClickListener(this)
                root?.setOnLongClickListener(this)

            } else {
                check?.setOnClickListener {
                    listener?.onSelectionChanged(
                        this@PdfPageAdapter.selection.toList()
                    )
                }
            }
        }

        public override fun onClick(v: View) {
            val position = this.adapterPosition
            // NO_POSITION means the holder is no longer tied to a row, such as during removal, so
            // the tap is ignored.
            if (position == RecyclerView.NO_POSITION) return
            val pageIndex = visiblePages[position]

            if (selectionMode) {
                val isChecked = selection.contains(pageIndex)
                // A tap toggles: if page 2 is the only selected page, tapping it removes it and
                // the count becomes 0.
                if (isChecked) {
                    selection.remove(pageIndex)
                    checkBox?.isChecked = false
                } else {
                    selection.add(pageIndex)
                    checkBox?.isChecked = true
                }
                // Rebinding the row also resyncs its toggle from selection, matching the direct
                // update just above.
                notifyItemChanged(position)
                listener?.onSelectionChanged(selection.toList())
                listener?.onSelectionCountChanged(selection.size)

            }
        }

        public override fun onLongClick(v: View): Boolean {
            // Returning false leaves the long press unconsumed.
            return false
        }
    }

    /**
     * Both methods are called after every tap that changes selection and after setSelectedPages,
     * list first, then count.
     */
    interface SelectionCallback {
        fun onSelectionChanged(selectedPages: List<Int>)
        fun onSelectionCountChanged(count: Int)

    }

    companion object {
        const val VIEW_TYPE_PAGE: Int = 0

    }
}
