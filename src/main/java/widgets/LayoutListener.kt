package widgets

import android.view.View

/** Marks a SplashAdLayout loaded once it has been laid out. */
class LayoutListener : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        (v as SplashAdLayout).loaded = true
    }
}
