package com.galrifen.documentreaderapp.ui.activity

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.galrifen.documentreaderapp.R

/**
 * Follows the reader's screens: the header (title bar and search) belongs to the file list and is
 * hidden over a preview, which brings its own bar.
 */
class CrossPromoController(private val activity: DocReaderMainActivity) :
    NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        activity.setOverlayVisible(destination.id == R.id.dashFragment)
    }
}
