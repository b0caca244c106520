package com.galrifen.documentreaderapp.ui.activity

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import bindings.MainBinding

/** Shows the label of the destination shown as the home screen's title. */
class NavChangeListener(private val activity: BaseActivity) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        (activity.binding as MainBinding).toolbarLayout.title.text = destination.label ?: ""
        // Each destination starts from the home bar; an inner screen (more tools) switches to its own.
        (activity as? MainActivity)?.vb?.let {
            it.baseOtherActionbar.linearLayoutBase.visibility = android.view.View.GONE
            it.mainActionbar.relativeLayoutFileList.visibility = android.view.View.VISIBLE
        }
    }
}
