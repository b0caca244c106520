package com.galrifen.documentreaderapp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerBinding
import com.galrifen.documentreaderapp.R

/**
 * Shows count rows labelled 1 to count. Clicks report the zero-based position.
 */
class PageNumberAdapter(
    private val count: Int,
    val onPageClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned in onCreateViewHolder, which runs before any bind, so onBindViewHolder can read it.
     */
    private lateinit var ctx: Context

    // ViewHolder holding the views of the item layout
    inner class PageNumberViewHolder(
        val binding: RecyclerBinding
    ) : RecyclerView.ViewHolder(
        binding.rootView
    )

    // Return the total number of items in the list
    override fun getItemCount(): Int {
        return count
    }

    // Bind each item in the list with a ViewHolder
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PageNumberViewHolder

        // Labels are one-based: position 0 shows "1".
        val label = viewHolder.binding.recyclerView as TextView
        label.setText((position + 1).toString())
        label.setTextColor(ResourcesCompat.getColor(ctx.resources, R.color.drawer_icon, null))
        // Set a click listener on the whole item view
        viewHolder.binding.rootView.setOnClickListener(PageClickListener(this, position))

    }

    // Create the ViewHolder and return it
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        ctx = parent.context
        val binding = RecyclerBinding
            .inflateItem(
                LayoutInflater.from(ctx), parent
            )
        return PageNumberViewHolder(binding)
    }
}
