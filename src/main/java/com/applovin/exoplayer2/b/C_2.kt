/*
 * Runnable whose action is fixed by the constructor that built it. The g_2.a_2 form passes its
 * stored object and flag to g_2.a_2.j, and the View form sets that view's visibility from the
 * flag.
 */
package com.applovin.exoplayer2.b

import android.view.View

class C_2 : Runnable {

    // c selects the action run() performs
    val c: Int
    val d: Boolean
    val e: Any

    constructor(e: g_2.a_2, d: Boolean) {
        c = 0
        this.e = e
        this.d = d
    }

    constructor(e: View, d: Boolean) {
        c = 1
        this.d = d
        this.e = e
    }

    override fun run() {

        when (c) {
            0 -> {
                g_2.a_2.j(e as g_2.a_2, d)
            }
            else -> {
                // A true flag hides the view with GONE, which also removes it from layout; false
                // makes it VISIBLE again.
                if (d) {
                    (e as View).visibility = View.GONE
                } else {
                    (e as View).visibility = View.VISIBLE
                }
            }
        }

    }

}
