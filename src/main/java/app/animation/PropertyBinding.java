/*
 * Immutable value holder that ties together a BaseFragment2 source, a MediaProjections animator, a
 * CallbackAdapter listener and an int index, all set once by the constructor and read through
 * public final fields.
 */
package app.animation;

import app.callbacks3.CallbackAdapter;
import app.fetch.MediaProjections;
import app.folder.BaseFragment2;

public final class PropertyBinding {
    public final BaseFragment2 source;
    public final MediaProjections animator;
    public final CallbackAdapter listener;
    public final int index;

    public PropertyBinding(BaseFragment2 source, MediaProjections view, CallbackAdapter listener, int i) {
        this.source = source;
        this.animator = view;
        this.listener = listener;
        this.index = i;
    }
}
