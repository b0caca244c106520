/*
 * Animation listener that sets the preview's controlsLayout to GONE only when the animation ends,
 * so the layout stays on screen while it plays.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment

import android.view.View
import android.view.animation.Animation
import databinding.PdfPreviewBinding

class AnimationEndHider(private val binding: PdfPreviewBinding) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) { binding.controlsLayout.visibility = View.GONE }
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationStart(animation: Animation) {}
}
