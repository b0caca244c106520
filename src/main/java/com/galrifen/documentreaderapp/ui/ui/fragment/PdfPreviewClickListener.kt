/*
 * Handles two kinds of tap in the PDF preview. Kind 0 opens a page-number popup above the tapped
 * view. Any other kind animates the controls layout in or out and flips isControlsVisible.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrifen.documentreaderapp.R
import com.galrifen.documentreaderapp.ui.adapter.PageNumberAdapter
import app.databinding.RecyclerBinding

class PdfPreviewClickListener(private val fragment: PdfPreviewFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // With no adapter or renderer, the popup lists zero pages.
                val count = fragment.pdfAdapter?.renderer?.pageCount ?: 0
                val binding = RecyclerBinding.inflateRecycler(LayoutInflater.from(fragment.context))
                val layout = binding.rootView as LinearLayout
                val window = PopupWindow(
                    layout,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                )
                // The page click handler is given the fragment and the popup window itself.
                val pageNumberClick = PageNumberClick(fragment, window, 1)
                val pageAdapter = PageNumberAdapter(count, pageNumberClick)
                val recyclerView = binding.recyclerView as RecyclerView
                recyclerView.layoutManager = LinearLayoutManager(fragment.context)
                recyclerView.adapter = pageAdapter
                // The popup's top-left corner sits one view-height above the view's screen
                // position. A view at (40, 900) with height 120 places it at (40, 780).
                val coords = IntArray(2).apply { view.getLocationOnScreen(this) }
                window.showAtLocation(view, Gravity.NO_GRAVITY,
                    coords[0], coords[1] - view.height)
            }

            else -> {
                if(fragment.isControlsVisible) {
                    val binding = fragment.binding
                    // The hide listener sets the layout to GONE only when the animation ends, so
                    // the slide-out stays visible until then.
                    val animate = AnimationUtils.loadAnimation(fragment.context, R.anim.controls_hide)
                    animate.setAnimationListener(AnimationEndHider(binding))
                    binding.controlsLayout.startAnimation(animate)
                }else {
                    val binding = fragment.binding
                    val animate = AnimationUtils.loadAnimation(fragment.context, R.anim.controls_show)
                    // The show listener makes the layout visible as the animation starts, so the
                    // slide-in is seen.
                    animate.setAnimationListener(AnimationStartShower(binding))
                    binding.controlsLayout.startAnimation(animate)
                }
                // The flag flips at once rather than when the animation ends, so the next tap
                // picks the opposite animation even mid-animation.
                fragment.isControlsVisible = !fragment.isControlsVisible
            }
        }
    }
}
