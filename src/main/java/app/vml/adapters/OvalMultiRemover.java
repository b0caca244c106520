/*
 * Deletes one element by position from the oval's clip-path, stroke or path list. The list is
 * fixed by the constructor index in the same order OvalChildCounter uses, so a count read there
 * with the same index describes the list this class deletes from.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.Consumer;

public final class OvalMultiRemover implements Consumer {
    public final int index;
    public final CTOvalImpl oval;

    public OvalMultiRemover(CTOvalImpl oval, int index) {
        this.index = index;
        this.oval = oval;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object t) {
        int index = this.index;
        CTOvalImpl oval = this.oval;
        // A null argument throws NullPointerException on this unboxing.
        int intValue = ((Integer) t);
        switch (index) {
            case 0:
                oval.removeClippath(intValue);
                return;
            case 1:
                oval.removeStroke(intValue);
                return;
            default:
                oval.removePath(intValue);
                return;
        }
    }
}
