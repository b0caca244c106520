package com.example.more_tools.activity

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** The tools' welcome screen: its open action goes on to the tools host. */
class WelcomeActivity : AppCompatActivity() {

    /** The welcome screen's open action (ClickDispatcher 1 reaches the screen through [outer]). */
    class WelcomeOpenListener(@JvmField val outer: WelcomeActivity)

    fun openMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
