package app.media.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.more_tools.R

/**
 * The list has one trailing slot beyond the images: each entry in items maps to the position with
 * the same index, and the last position always holds the add button.
 */
class AddImagesAdapter(
    val context: Context,
    val items: ArrayList<String>,
    val listener: ItemListener,
    val onItemsChanged: (List<String>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemListener {

    }

    /**
     * One extra slot for the add button, so an empty list still shows a count of 1, the add button
     * alone.
     */
    override fun getItemCount(): Int = items.size + 1

    /**
     * The add button sits at position items.size, the first index past the images. Any lower
     * position indexes items directly.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == items.size) 0 else 1 // 0: Add button, 1: Images
    }

    inner class ImageItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.ivThumbnail)
        val deleteButton: ImageView = view.findViewById(R.id.ivRemove)
        val indexText: TextView = view.findViewById(R.id.tvSerial)
    }

    inner class AddButtonHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.setOnClickListener(AdapterClickListener(this@AddImagesAdapter, 0))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 1) { // Only for image items
            val imageHolder = holder as ImageItemHolder
            val uriString = items[position]
            imageHolder.itemView.setOnClickListener { Log.d("SelectedImagesAdapter", "Item clicked: $uriString")}
            imageHolder.deleteButton.setOnClickListener {
                // The position is read when the click happens, not when the row was bound. Earlier
                // removals shift rows, so the bound index could point at another image or past the
                // end. A row already being removed has none, and a second tap on it does nothing.
                val position = imageHolder.adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                items.removeAt(position)
                notifyItemRemoved(position)

                // Notify about the change
                onItemsChanged(items)
            }


            // Set index text
            imageHolder.indexText.text = (imageHolder.adapterPosition + 1).toString()


            Glide.with(context)
                .`as`(Drawable::class.java)
                .load(uriString)
                .centerInside()
                .into(imageHolder.thumbnail)

            // This runs on every bind of an image row, not only after a removal. The callback gets
            // the same unchanged list again on each scroll or rebind.
            onItemsChanged(items)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // Only viewType 1 gets the image layout. Any other value inflates the add-button layout.
        return if (viewType == 1) {
            val view = inflater.inflate(R.layout.list_item, parent, false)
            ImageItemHolder(view)
        } else {
            val view = inflater.inflate(R.layout.add_document, parent, false)
            AddButtonHolder(view)
        }
    }
}
