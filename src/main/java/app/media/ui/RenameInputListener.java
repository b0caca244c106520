/*
 * MaterialDialog button callback that renames the file at a stored row position to the text of an
 * input field, through the adapter's renameFile.
 */
package app.media.ui;

import android.text.Editable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.example.more_tools.adapter.ViewFilesAdapter;

public final class RenameInputListener implements MaterialDialog.SingleButtonCallback {
    public final ViewFilesAdapter adapter;
    public final int index;
    public final CharSequence text;

    public RenameInputListener(ViewFilesAdapter adapter, int position, Editable text) {
        this.adapter = adapter;
        this.index = position;
        // Stores the Editable itself, so the name is read when the button is pressed and includes
        // any edits made after construction.
        this.text = text;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        c(dialog);
    }

    public final void c( MaterialDialog dialog) {
        ViewFilesAdapter adapter = this.adapter;
        adapter.getClass();
        int pos = this.index;
        String newName = this.text.toString();
        adapter.renameFile(pos, newName);
    }
}
