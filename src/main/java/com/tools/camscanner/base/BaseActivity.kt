package com.tools.camscanner.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import constants.FileNameConstants

/**
 * A scanner screen: it makes its views, shows its root view, then sets up its content.
 */
abstract class BaseActivity : AppCompatActivity() {

    val fileNameConstants = FileNameConstants

    abstract val rootView: View?

    abstract fun bindViews()

    abstract fun setUpPreview()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        setContentView(rootView)
        setUpPreview()
    }
}
