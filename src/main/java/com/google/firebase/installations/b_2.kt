package com.google.firebase.installations

import app.home.HomeFragment

/**
 * Shared delayed task; [kind] selects what runs on [target]. Kind 1 shows or hides the home's
 * folder lists after a reload.
 */
class b_2(val kind: Int, val target: Any, val flag: Boolean) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val fragment = target as HomeFragment
                if (fragment.binding != null) {
                    fragment.setLoadingVisible(flag)
                }
            }
        }
    }
}
