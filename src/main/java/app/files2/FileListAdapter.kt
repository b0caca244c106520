/*
 * Declares a RecyclerView adapter for file rows, with a nested holder whose companion exposes view
 * type 0. Every member body throws NullPointerException when reached, and so does the holder's
 * constructor through null!!, so no member returns a value.
 */
package app.files2

import androidx.recyclerview.widget.RecyclerView

class FileListAdapter():
    RecyclerView.Adapter<FileListAdapter.FileViewHolder>(){

    fun refreshItems() {
        throw NullPointerException()
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): FileViewHolder {
        throw NullPointerException()
    }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        throw NullPointerException()
    }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }


    class FileViewHolder protected constructor() :

        RecyclerView.ViewHolder(null!!) {
        companion object{
            val viewType = (0)
        }

        fun bind() {
            throw NullPointerException()
        }
    }
}
