/*
 * Keeps a bottom bar's checked item in step with the NavController, and unhooks itself once the
 * bar or activity is gone.
 */
package com.galrifen.documentreaderapp.ui.activity

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

/**
 * Checks the bottom-navigation item of the destination shown; removes itself once the view is
 * gone, so the controller does not keep it.
 */
class AppNavListener(
    private val viewRef: WeakReference<NavigationBarView>,
    private val navController: NavController,
    private val activity: BaseActivity
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val view = viewRef.get()
        // The bar is held weakly; once it is collected or the activity is destroyed, the listener
        // unregisters instead of touching the menu.
        if (view == null || activity.isDestroyed) {
            navController.removeOnDestinationChangedListener(this)
            return
        }
        val menu = view.menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            // hierarchy runs from the destination up through its parent graphs, so an item whose
            // id is a nested graph is checked on any screen inside it; unmatched items are left
            // unchanged.
            if (destination.hierarchy.any { it.id == item.itemId }) {
                item.isChecked = true
            }
        }
    }
}
