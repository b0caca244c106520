package com.tools.camscanner.application

import android.content.Context
import application.EngineApplication

/**
 * The app's Application: the engine's, and kept at hand for the scanner's content queries.
 */
class MainApplication : EngineApplication() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        context = this
    }

    companion object {
        lateinit var instance: MainApplication

        @JvmField
        var context: Context? = null
    }
}
