/*
 * On any dialog button, since the index is ignored, wraps the EditText's current text in a
 * StreamEncoder used only as a holder and passes it to the callback.
 */
package app.fetch;

import android.content.DialogInterface;
import android.widget.EditText;

import app.callbacks.ResultCallback;

public final class RenameClickListener implements DialogInterface.OnClickListener {
    public final ResultCallback callback;
    public final EditText editText;


    public RenameClickListener(ResultCallback callback, EditText editText) {
        this.callback = callback;
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        StreamEncoder streamEncoder = new StreamEncoder(this.editText.getText());
        this.callback.onResult(streamEncoder);
    }
}
