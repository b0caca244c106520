package app.folder;

import H5.l_2;

import android.util.Log;

import app.callbacks.ResultCallback;
import app.fetch.StreamEncoder;

public final class RenameFunction implements l_2 {
    public final ResultCallback<CharSequence> callback;
    public final CharSequence originalName;

    public RenameFunction(String originalName, ResultCallback<CharSequence> callback) {
        this.originalName = originalName;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object newName) {
        String newName2 = (String) newName;
        Log.d("executteedd", "true");
        Log.d("executteedd", newName2);
        Log.d("executteedd", originalName.toString());
        CharSequence originalName2 = originalName;
        String file = originalName2.toString();
        // Keeps the original file's extension
        StringBuilder builder = new StringBuilder().append(newName2);
        if (file.contains(".")) {
            builder.append('.').append(file.substring(file.lastIndexOf('.') + 1));
        }
        file = builder.toString();
        callback.onResult(new StreamEncoder(file));
        return null;
    }
}
