package anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.tools.camscanner.landing.ui.ShareDetailsActivity

/** Ends the export footer's fade-in (ClickDispatcher 20) with the footer fully shown. */
class FadeInListener(private val activity: ShareDetailsActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.footerLayout.alpha = 1f
    }
}
