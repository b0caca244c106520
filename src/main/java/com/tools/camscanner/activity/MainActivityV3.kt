package com.tools.camscanner.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tools.camscanner.R

/**
 * The scanner's home, where the preview returns to.
 */
class MainActivityV3 : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_camera)
    }
}
