package cropui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tools.camscanner.R
import com.tools.camscanner.cropper.ui.CroppingActivityV3

/**
 * Runs on the UI thread after the editor shows a page (kind 0: the filter list step): the editor's
 * filter list gets the page as it is, then grey, black and white and brighter, at full strength.
 */
class CropTask(val activity: CroppingActivityV3, val kind: Int) : Runnable {
    override fun run() {
        val binding = activity.binding
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = FilterAdapter(activity)
        binding.seekBar.progress = binding.seekBar.max
    }

    /** One row per filter (its name); a tap draws the shown page through it into the preview. */
    class FilterAdapter(val activity: CroppingActivityV3) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val names: Array<String> = activity.resources.getStringArray(R.array.page_filters)
        var chosen = 0
        var strength = 1f

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                // Each name a row of its own to tap, apart from the next.
                val space = (12 * resources.displayMetrics.density).toInt()
                setPadding(space, space, space, space)
                textSize = 16f
            }) {}

        override fun getItemCount() = names.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = names[position]
            holder.itemView.setOnClickListener {
                chosen = holder.bindingAdapterPosition
                draw()
            }
        }

        /** The shown page through the chosen filter, mixed with the page by strength, into the preview. */
        fun draw() {
            val page = (activity.binding.imageView.drawable as BitmapDrawable).bitmap
            val target = ColorMatrix()
            when (chosen) {
                1 -> target.setSaturation(0f)
                2 -> {
                    target.setSaturation(0f)
                    target.postConcat(ColorMatrix(floatArrayOf(3f, 0f, 0f, 0f, -255f, 0f, 3f, 0f, 0f, -255f, 0f, 0f, 3f, 0f, -255f, 0f, 0f, 0f, 1f, 0f)))
                }
                3 -> target.setScale(1.3f, 1.3f, 1.3f, 1f)
            }
            val identity = ColorMatrix().array
            val mixed = FloatArray(20) { identity[it] + (target.array[it] - identity[it]) * strength }
            val filtered = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
            val paint = Paint()
            paint.colorFilter = ColorMatrixColorFilter(mixed)
            Canvas(filtered).drawBitmap(page, 0f, 0f, paint)
            activity.binding.previewImageView.setImageBitmap(filtered)
        }
    }
}
