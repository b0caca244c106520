/*
 * clickType picks the action: 0 sends the clicked view to CustomCameraFragment.handleViewClick,
 * and any other value finishes the activity.
 */
package com.tools.camscanner.fragment

import android.view.View
import androidx.appcompat.app.AppCompatActivity

class ActivityClickListener(private val activity: AppCompatActivity, private val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(clickType){
            0 -> CustomCameraFragment.handleViewClick(activity, v)
            else ->{
                activity.finish()
            }
        }
    }
}
