/*
 * Animation listener that makes the preview's controlsLayout visible as soon as the animation
 * starts, so it is seen from the first frame.
 */
package com.galrifen.documentreaderapp.ui.ui.fragment

import android.view.View
import android.view.animation.Animation
import databinding.PdfPreviewBinding

class AnimationStartShower(private val binding: PdfPreviewBinding) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationStart(animation: Animation) { binding.controlsLayout.visibility = View.VISIBLE }
}
