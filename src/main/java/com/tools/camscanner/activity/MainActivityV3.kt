package com.tools.camscanner.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.home.HomeFragment
import app.listeners.HostListener
import com.tools.camscanner.R
import ui.AppBarHolder

/**
 * The scanner's home, where the preview returns to: the folder grid (HomeFragment) under an app
 * bar whose container takes the tools bar during a selection.
 */
class MainActivityV3 : AppCompatActivity(), HostListener {

    /** The views of activity_main_v3. */
    class MainBinding(@JvmField val root: View, @JvmField val appBar: AppBarHolder)

    lateinit var mainBinding: MainBinding

    /** Whether the folder grid showed no folder last time. */
    var folderGridEmpty = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_main_v3, null)
        val appBar = root.findViewById<View>(R.id.main_app_bar)
        mainBinding = MainBinding(
            root,
            AppBarHolder(
                appBar,
                root.findViewById<ViewGroup>(R.id.main_app_bar_container),
                root.findViewById(R.id.main_top_bar)
            )
        )
        setContentView(root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_fragment_container, HomeFragment())
                .commit()
        }
    }

    /** [toolsShown] true: the tools bar stands in the app bar, so the plain top bar hides. */
    fun setTopBarState(topBar: View?, toolsShown: Boolean) {
        topBar?.visibility = if (toolsShown) View.GONE else View.VISIBLE
    }

    override fun onEmptyChanged(empty: Boolean) {
        folderGridEmpty = empty
    }
}
