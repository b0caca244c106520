/*
 * Shows FormatItem rows in a RecyclerView, each with an icon and a localized title, and reports
 * taps through onItemClick. Binding first sets the plain title. For the IMG row it then overwrites
 * that title with a device image count. Last, it launches a main-thread coroutine that replaces
 * the title again with a count read from the MyFilesPrefs shared preferences. The context is
 * captured in onCreateViewHolder, and every later step reads it.
 */
package com.galrifen.documentreaderapp.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoadingBinding
import com.galrifen.documentreaderapp.ui.model.FormatItem
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OptionsAdapter(
    options: List<FormatItem>,
    val onItemClick: (FormatItem) -> Unit,

) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<FormatItem> = options
    /**
     * Set from the parent in onCreateViewHolder. While it is null, formatTitle returns the raw
     * title and the fetch and bind steps do nothing.
     */
    private var context: Context? = null
    var ready = false

    inner class OptionViewHolder(
        val binding: LoadingBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val defaultType: Int = 0
        suspend fun handleFetchingState(item: FormatItem) {
            context?.let { it ->
                val savedSize = it.getSharedPreferences("MyFilesPrefs", Context.MODE_PRIVATE)
                    ?.getInt(item.title, defaultType)
                Log.d("SavedSize", savedSize.toString())

                val newTitle = formatTitle(item.title, savedSize ?: 0)
                binding.messageText.text = newTitle

                val progressBar = binding.progressBar
                // The progress bar shows only when the stored count is exactly 0. A missing key
                // also reads as 0 through defaultType, so an item with nothing saved shows it too.
                if (savedSize == null || savedSize != 0) {
                    progressBar.visibility = View.GONE
                } else {
                    progressBar.visibility = View.VISIBLE
                }
            }
        }

        suspend fun updateTitleWithSize(title: String, fileSize: Int) {
            val newTitle = formatTitle(title, fileSize)
            binding.messageText.text = newTitle

            // After updating the title, hide the progress bar
            binding.progressBar.visibility = View.GONE
        }

        fun formatTitle(title: String, fileSize: Int): String {
            // If the localized title is PDF and fileSize is 3, the result is PDF(3), with no space
            // before the count.
            return context?.let { FileUtils2.getLocalizedTitle(it, title) + "($fileSize)" } ?: title
        }

    }

    override fun getItemCount(): Int {

        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]


        val viewHolder = holder as OptionViewHolder
        val title = item.title

        context?.let {
            viewHolder.binding.messageText.text = FileUtils2.getLocalizedTitle(it, title)
            viewHolder.binding. iconOne.setImageResource(item.img)
            viewHolder.binding.iconTwo.visibility = View.GONE
            viewHolder.binding.progressBar.visibility = View.GONE

            // Only the IMG row gets an immediate count from the device's images; the coroutine
            // below then overwrites it with the saved count.
            if(title == "IMG"){
                val imageItems = FileUtils2.getImageItems(it)
                val newTitle = FileUtils2.getLocalizedTitle(it, title) + "(${imageItems.size})"
                viewHolder.binding.messageText.text = newTitle
            }

            // The coroutine runs after onBindViewHolder returns, so its saved-count title and
            // progress state replace what was set above.
            CoroutineScope(Dispatchers.Main).launch {
                viewHolder.handleFetchingState(item)
            }
            // Set a click listener on the whole item view
            viewHolder.binding.rootLayout.setOnClickListener {
                onItemClick.invoke(item)
            }

        }


    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        context = parent.context
        // Inflate the layout for each item
        val binding = LoadingBinding.inflate(
            LayoutInflater.from(context), parent
        )
        return OptionViewHolder(binding)
    }
}
