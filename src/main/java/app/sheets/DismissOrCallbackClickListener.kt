/*
 * Click handler for a FileInfoDialog: action 0 only closes it, while any other value, such as 1,
 * first passes code 8 to onItemSelected.
 */
package app.sheets

import android.view.View

class DismissOrCallbackClickListener(val fragment: FileInfoDialog, val action:Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0x0 -> {
                fragment.dismiss()
            }
            else -> {
                fragment.onItemSelected(8)
                fragment.dismiss()
            }
        }
    }
}
