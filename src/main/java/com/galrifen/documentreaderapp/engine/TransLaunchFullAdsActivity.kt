package com.galrifen.documentreaderapp.engine

import androidx.appcompat.app.AppCompatActivity

/** The see-through screen behind a launch full ad; it closes once the ad's screen returns OK. */
class TransLaunchFullAdsActivity : AppCompatActivity() {
    fun onResultOk() {
        finish()
    }
}
