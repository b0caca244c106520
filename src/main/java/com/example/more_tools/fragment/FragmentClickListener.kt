package com.example.more_tools.fragment

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import engine.app.adshandler.AHandler

/** Tool bar clicks of a screen; kind 4 is the "Get Pro" button: it opens the premium page. */
class FragmentClickListener(val kind: Int, val activity: Activity, val inflater: LayoutInflater) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            else -> AHandler.openBillingPage(activity, "Home_GetPro")
        }
    }
}
