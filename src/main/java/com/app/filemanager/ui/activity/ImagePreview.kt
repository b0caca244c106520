package com.app.filemanager.ui.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The image viewer (written ImagePriview elsewhere). Only its shared state is here so far:
 * [isDeleted] is set once its image was deleted.
 */
open class ImagePreview : AppCompatActivity() {
    companion object {
        @JvmField
        var isDeleted: Boolean = false
    }
}
