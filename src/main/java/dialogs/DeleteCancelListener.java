/*
 * Closes the dialog it is attached to, and does nothing else.
 */
package dialogs;

import android.content.DialogInterface;

/** Delete declined: the dialog closes. */
public final class DeleteCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
