/*
 * Dismisses the dialog whichever button is pressed, whatever kind it was created with.
 */
package dialogs;

import android.content.DialogInterface;

/** A notice's button: the dialog closes. */
public final class DeleteDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DeleteDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
