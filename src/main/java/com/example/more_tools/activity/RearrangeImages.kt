package com.example.more_tools.activity

import androidx.appcompat.app.AppCompatActivity
import com.example.more_tools.adapter.RearrangeImagesAdapter

/**
 * The images of a coming PDF, to be put in order (i_2's sort options). Nothing in the app opens it:
 * the preview screen that would is absent (README).
 */
class RearrangeImages : AppCompatActivity() {
    val images = ArrayList<String>()
    val adapter = RearrangeImagesAdapter(images)
}
