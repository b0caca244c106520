/*
 * Returns the current size of the oval's clip-path, stroke or path list as a boxed Integer, chosen
 * by the constructor index. The order matches OvalMultiRemover, which deletes from the same three
 * lists.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTOvalImpl;

import java.util.function.Supplier;

public final class OvalChildCounter implements Supplier {
    public final int index;
    public final CTOvalImpl oval;

    public OvalChildCounter(CTOvalImpl oval, int index) {
        this.index = index;
        this.oval = oval;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int index = this.index;
        CTOvalImpl oval = this.oval;
        switch (index) {
            case 0:
                return Integer.valueOf(oval.sizeOfClippathArray());
            case 1:
                return Integer.valueOf(oval.sizeOfStrokeArray());
            // Every index other than 0 and 1 counts paths.
            default:
                return Integer.valueOf(oval.sizeOfPathArray());
        }
    }
}
