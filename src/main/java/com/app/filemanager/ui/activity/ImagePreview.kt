package com.app.filemanager.ui.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.callbacks2.BaseActivity
import app.callbacks2.PreviewBackListener
import app.callbacks2.PreviewDeleteListener
import app.callbacks2.PreviewShareListener
import app.callbacks2.PreviewStatusListener
import com.app.filemanager.R
import java.io.File

/**
 * The image viewer (written ImagePriview elsewhere): the file named by the "fileuri" extra
 * ([filePath]) with back, share, delete and post-as-status. [isDeleted] is set once its image was
 * deleted; the viewer then closes with RESULT_OK.
 */
open class ImagePreview : BaseActivity() {
    @JvmField
    var filePath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        filePath = intent.getStringExtra("fileuri") ?: ""
        setContentView(R.layout.activity_image_preview)
        findViewById<ImageView>(R.id.preview_image).setImageURI(Uri.fromFile(File(filePath)))
        findViewById<View>(R.id.preview_back).setOnClickListener(PreviewBackListener(this))
        findViewById<View>(R.id.preview_share).setOnClickListener(PreviewShareListener(this))
        findViewById<View>(R.id.preview_delete).setOnClickListener(PreviewDeleteListener(this))
        findViewById<View>(R.id.preview_status).setOnClickListener(PreviewStatusListener(this))
    }

    override fun onResume() {
        super.onResume()
        if (isDeleted) {
            isDeleted = false
            setResult(RESULT_OK)
            finish()
        }
    }

    fun onBackClick(view: View) {
        finish()
    }

    companion object {
        @JvmField
        var isDeleted: Boolean = false
    }
}
