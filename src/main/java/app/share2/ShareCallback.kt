/*
 * Declares a callback that receives file URIs to share under a chosen option.
 */
package app.share2

import android.net.Uri
import com.galrifen.documentreaderapp.enums.ShareOptions
import java.util.ArrayList

interface ShareCallback {
    fun shareFiles(files: ArrayList<Uri>?, type: ShareOptions)
}
