package com.galrifen.documentreaderapp.ui.activity

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import bindings.MainBinding

/** Shows the label of the destination shown as the home screen's title. */
class NavChangeListener(private val activity: BaseActivity) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        (activity.binding as MainBinding).toolbarLayout.title.text = destination.label ?: ""
    }
}
