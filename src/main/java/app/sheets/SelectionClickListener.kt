/*
 * Click handler for a FileInfoDialog: action 0 passes code 11, any other value passes code 6, and
 * both then close the dialog.
 */
package app.sheets

import android.view.View

class SelectionClickListener(val fragment: FileInfoDialog, val action: Int) : View.OnClickListener {


    override fun onClick(v: View) {
        when (action) {
            0x0 -> {
                fragment.onItemSelected(11)
                fragment.dismiss()
            }
            else -> {
                fragment.onItemSelected(6)
                fragment.dismiss()
            }
        }
    }
}
