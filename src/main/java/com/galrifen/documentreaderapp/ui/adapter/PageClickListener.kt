/*
 * Passes the captured zero-based position, which the page label shows plus one, to onPageClick.
 */
package com.galrifen.documentreaderapp.ui.adapter

import android.view.View

class PageClickListener(private val adapter: PageNumberAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        return adapter.onPageClick.invoke(position)
    }
}
