package utils

import android.content.Intent
import androidx.fragment.app.Fragment

/** Opens the system picker for one or more images; the fragment gets them in onActivityResult. */
object ImagePickerUtils {
    const val REQUEST_IMAGES = 13

    @JvmStatic
    fun openPicker(fragment: Fragment) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        fragment.startActivityForResult(Intent.createChooser(intent, null), REQUEST_IMAGES)
    }
}
