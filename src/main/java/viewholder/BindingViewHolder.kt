/*
 * RecyclerView holder whose item view is the binding's root; a null binding makes construction
 * throw.
 */
package viewholder

import androidx.recyclerview.widget.RecyclerView

import binding.ItemBinding

class BindingViewHolder<T>(
    val binding: ItemBinding? = null,
    val onBind: ((T, Int, ItemBinding) -> Unit)? = null
) : RecyclerView.ViewHolder(binding?.root!!)
