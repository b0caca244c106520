package app.callbacks3

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.example.more_tools.fragment.PdfPagesGridFragment

/**
 * The result of a screen started for a result; [kind] picks the receiver. 12: the camera added
 * pages to the PDF of a PdfPagesGridFragment, whose grid is then built again from the file.
 * As a dialog button, 15: overwrite declined on the merge-name prompt (dispatch.CallbackAdapter);
 * the dialog closes and nothing is written.
 */
class PermissionResultCallback(private val target: Any, private val kind: Int) : ActivityResultCallback<ActivityResult>,
    MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            12 -> {
                val fragment = target as PdfPagesGridFragment
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
                    fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
                }
            }
        }
    }
}
