/*
 * Turns the name typed in the rename sheet into the full new file name and passes it to the rename
 * callback, wrapped in a StreamEncoder.
 */
package app.folder;

import android.util.Log;

import app.callbacks.ResultCallback;
import app.fetch.StreamEncoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RenameFunction implements Function1<String, Unit> {
    public final ResultCallback<CharSequence> callback;
    public final CharSequence originalName;

    public RenameFunction(String originalName, ResultCallback<CharSequence> callback) {
        this.originalName = originalName;
        this.callback = callback;
    }

    @Override
    public final Unit invoke(String newName) {
        Log.d("executteedd", "true");
        Log.d("executteedd", newName);
        Log.d("executteedd", originalName.toString());
        String file = originalName.toString();
        // Keeps the original file's extension
        StringBuilder builder = new StringBuilder().append(newName);
        // Only the text after the last dot is kept: for the original "notes.v2.txt" and input
        // "draft" the result is "draft.txt", while an original with no dot leaves the input
        // unchanged.
        if (file.contains(".")) {
            builder.append('.').append(file.substring(file.lastIndexOf('.') + 1));
        }
        file = builder.toString();
        callback.onResult(new StreamEncoder(file));
        return Unit.INSTANCE;
    }
}
