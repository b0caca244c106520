/*
 * Renders a thumbnail of each chosen page of the PDF, lets the user reorder them in a list and
 * returns the new page order. The bitmaps and the 0-based page indices live in two parallel lists
 * that each move swaps together, so position i of one always matches position i of the other. The
 * returned list holds the original indices in their new order.
 */
package com.example.more_tools.activity

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.preference.PreferenceManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.more_tools.R
import com.example.more_tools.adapter.RearrangePdfAdapter
import java.io.File
import java.util.Collections

/**
 * Shows the pages of "pdf_file_path" (only "selected_pages" when given, 0-based) and hands their
 * new order back under "selected_pages".
 */
class RearrangePdfPages : AppCompatActivity() {
    lateinit var prefs: SharedPreferences
    lateinit var adapter: RearrangePdfAdapter
    var selectedPages = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_pdf_tool)
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // Without a path there is nothing to show, so the screen closes before any view is filled.
        val path = intent.getStringExtra("pdf_file_path") ?: return finish()
        findViewById<TextView>(R.id.toolTitle).setText(R.string.rearrange_pages)
        val renderer = PdfRenderer(ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY))
        // An absent or empty selection means every page, e.g. a 3-page file gives [0, 1, 2]; any
        // given index must lie below the page count.
        selectedPages = intent.getIntegerArrayListExtra("selected_pages")?.takeIf { it.isNotEmpty() }
            ?: ArrayList((0 until renderer.pageCount).toList())
        pages = ArrayList(selectedPages.map { index ->
            val page = renderer.openPage(index)
            // Thumbnails are a quarter of the page size plus one pixel, so a 612×792 page gives
            // 154×199 and a tiny page never yields a zero size.
            val bitmap = Bitmap.createBitmap(page.width / 4 + 1, page.height / 4 + 1, Bitmap.Config.ARGB_8888)
            // The page is drawn onto the bitmap as it is, so the bitmap is painted white first to
            // keep blank areas from showing as transparent.
            bitmap.eraseColor(Color.WHITE)
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            page.close()
            bitmap
        })
        renderer.close()
        adapter = RearrangePdfAdapter(pages, selectedPages) { from, to ->
            Collections.swap(pages, from, to)
            Collections.swap(selectedPages, from, to)
            adapter.notifyItemMoved(from, to)
            adapter.notifyItemRangeChanged(minOf(from, to), 2)
        }
        findViewById<RecyclerView>(R.id.toolList).apply {
            layoutManager = LinearLayoutManager(this@RearrangePdfPages)
            adapter = this@RearrangePdfPages.adapter
        }
        findViewById<AppCompatButton>(R.id.toolActionButton).apply {
            setText(R.string.save_pages)
            setOnClickListener {
                setResult(RESULT_OK, Intent().putIntegerArrayListExtra("selected_pages", selectedPages))
                finish()
            }
        }
    }

    companion object {
        @JvmField
        var pages = ArrayList<Bitmap>()
    }
}
