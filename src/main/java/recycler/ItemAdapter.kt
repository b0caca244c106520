/*
 * A RecyclerView adapter whose rows are built and filled by code supplied from outside. The
 * factory makes a view binding for each row type, and the binder fills it with the item at that
 * position.
 */
package recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import callbacks.ItemBinder
import callbacks.ViewHolderFactory

/**
 * A list adapter whose rows are made by viewHolderFactory and filled by binder.
 */
class ItemAdapter<T : Any> : RecyclerView.Adapter<ItemAdapter.BindingHolder>() {
    var items: ArrayList<T>? = null
    var viewHolderFactory: ViewHolderFactory? = null
    var binder: ItemBinder? = null

    class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * A list that is not set counts as empty, so no rows are built before items is assigned.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder =
        BindingHolder(viewHolderFactory!!.invoke(parent, viewType) as ViewBinding)

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        binder?.bind(items!![position], position, holder.binding)
    }
}
