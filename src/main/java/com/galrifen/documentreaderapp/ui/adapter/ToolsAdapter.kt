/*
 * Shows tool items in one layout chosen by the constructor's viewType: 0 gives item_tool cards and
 * 1 gives rows from LoadingBinding. Each bind sets the title from FileUtils2.getLocalizedTitle,
 * sets the item's icon, hides a second view and attaches a ClickDispatcher built from 5, this
 * adapter and the item. The context needed for localizing titles is captured when holders are
 * created and read when they are bound.
 */
package com.galrifen.documentreaderapp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.more_tools.fragment.ClickDispatcher
import com.galrifen.documentreaderapp.R
import com.galrifen.documentreaderapp.ui.model.ToolItem
import com.galrifen.documentreaderapp.ui.utils.FileUtils2
import app.databinding.ItemToolBinding
import app.databinding.LoadingBinding

class ToolsAdapter(
    private val tools: List<ToolItem>,
    private val viewType: Int,
    val onToolClick: (ToolItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var isGrid: Boolean = false
    /**
     * Set in onCreateViewHolder to the parent's context. A holder is always created before it is
     * bound, so this is set before onBindViewHolder reads it.
     */
    private lateinit var ctx: Context

    inner class ToolCardViewHolder(val binding: ItemToolBinding) : RecyclerView.ViewHolder(binding.root)
    inner class ToolViewHolder(val binding: LoadingBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return tools.size
    }

    /**
     * Every position returns the same constructor value, so one adapter instance never mixes the
     * two layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        ctx = parent.context
        // A viewType other than 0 or 1 reaches the else branch and throws IllegalArgumentException
        // when the first row is created.
        val viewHolder = when (type) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tool, parent, false)
                val viewBinding = ItemToolBinding.bind(view)
                ToolCardViewHolder(viewBinding)
            }
            1 -> {
                val viewBinding= LoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ToolViewHolder(viewBinding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = tools[position]
        if (holder is ToolCardViewHolder) {
            val toolViewHolder = holder
            toolViewHolder.binding.textView.text =
                FileUtils2.getLocalizedTitle(ctx, item.title)
            toolViewHolder.binding.icon.setImageResource(item.img)
            // comingSoonIcon is hidden on every bind, so no card from this adapter shows it.
            toolViewHolder.binding.comingSoonIcon.visibility = View.GONE
            toolViewHolder.binding.root.setOnClickListener(ClickDispatcher(5, this, item))
        } else if (holder is ToolViewHolder) {
            val toolViewHolder = holder
            toolViewHolder.binding.messageText.text = FileUtils2.getLocalizedTitle(ctx, item.title)
            toolViewHolder.binding.iconOne.setImageResource(item.img)
            // iconTwo is hidden the same way for every row of type 1.
            toolViewHolder.binding.iconTwo.visibility = View.GONE
            toolViewHolder.binding.root.setOnClickListener(ClickDispatcher(5, this, item))
        }
    }

}
