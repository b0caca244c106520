package com.example.more_tools.activity

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import java.io.File

/**
 * The tools' image editor: steps through [imageList] one picture at a time
 * (ClickDispatcher 0 goes back one, wrapping); its action button closes it.
 */
class CropImageActivity : AppCompatActivity() {
    var imageList: ArrayList<String> = ArrayList()
    var isProcessing = false
    var currentPosition = 0
    private var imageView: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageView = ImageView(this)
        setContentView(imageView)
        if (imageList.isNotEmpty()) showImageAt(currentPosition)
    }

    fun showImageAt(position: Int) {
        currentPosition = position
        imageView?.setImageURI(Uri.fromFile(File(imageList[position])))
    }

    /** Set once the picture has been turned. */
    var imageRotated = false

    /** The shown picture, which the rotate control turns. */
    val cropImageView: ImageRotator get() = ImageRotator(imageView)

    class ImageRotator(private val view: ImageView?) {
        fun rotateImage(degrees: Int) {
            view?.let { it.rotation = (it.rotation + degrees) % 360f }
        }
    }

    fun onActionClick() {
        finish()
    }
}
