/*
 * Replaces the child at a given position in one list of a VML line with a caller-supplied object.
 * The list is picked by the constructor's branch: 0 for wrap, 1 for imagedata, anything else for
 * path.
 */
package app.vml.adapters;

import com.microsoft.schemas.office.word.CTWrap;
import com.microsoft.schemas.vml.CTImageData;
import com.microsoft.schemas.vml.CTPath;
import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.BiConsumer;

/**
 * Adapter code calling {@link CTLineImpl#setWrapArray}, {@link CTLineImpl#setImagedataArray}, and {@link CTLineImpl#setPathArray}.
 */
public final class LineValueSetter implements BiConsumer<Integer, Object> {

    public final int index;
    public final CTLineImpl target;

    public LineValueSetter(
            final CTLineImpl target,
            final int index
    ) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void accept(final Integer position, final Object newValue) {

        // The untyped value is cast to the list's element type, so passing a CTPath to branch 0
        // fails with ClassCastException before anything is set. A null value passes the cast.
        switch (this.index) {
            case 0:
                this.target.setWrapArray(position, (CTWrap) newValue);
                break;
            case 1:
                this.target.setImagedataArray(position, (CTImageData) newValue);
                break;
            default:
                this.target.setPathArray(position, (CTPath) newValue);
                break;
        }
    }
}
