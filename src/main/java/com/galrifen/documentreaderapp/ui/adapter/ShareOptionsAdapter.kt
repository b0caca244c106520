/*
 * Shows share options as cards with a title, an icon and a ShareOptionClickListener built from the
 * constant 4, this adapter and the option; the last card gets its own tint.
 */
package com.galrifen.documentreaderapp.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.more_tools.fragment.ShareOptionClickListener
import com.galrifen.documentreaderapp.R
import com.galrifen.documentreaderapp.ui.model.ShareOptionItem
import app.databinding.ItemShareOptionBinding

class ShareOptionsAdapter(
    private val optionsList: List<ShareOptionItem>,
    val onOptionClick: (ShareOptionItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class ShareOptionViewHolder(val binding: ItemShareOptionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return optionsList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_share_option, parent, false)
        // The view is inflated unattached and then bound, because RecyclerView adds it to the
        // parent itself.
        val viewBinding = ItemShareOptionBinding.bind(view)
        return ShareOptionViewHolder(viewBinding)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = optionsList[position]
        val shareOptionViewHolder = holder as ShareOptionViewHolder
        // Example: with 5 options lastIndex is 4, so only the fifth card is tinted.
        val lastIndex = optionsList.size - 1
        // The last option gets a different card tint
        if (shareOptionViewHolder.adapterPosition == lastIndex) {
            // This tint is set here and cleared for every other row.
            shareOptionViewHolder.binding.cardView.backgroundTintList =
                ContextCompat.getColorStateList(shareOptionViewHolder.binding.root.context, R.color.other_background_color)
        } else {
            // A reused holder may still carry the tint from an earlier bind as the last row, so
            // every other row sets it back to null.
            shareOptionViewHolder.binding.cardView.backgroundTintList = null
        }
        shareOptionViewHolder.binding.textView.text = option.title.toString()
        shareOptionViewHolder.binding.icon.setImageResource(option.img)
        // A new listener is built on each bind, so a reused card sends the option it now shows.
        shareOptionViewHolder.binding.root.setOnClickListener(
            ShareOptionClickListener(
                4,
                this,
                option
            )
        )
    }

}
