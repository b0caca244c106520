/*
 * Deletes the element at a given position from a VML rect's imagedata, textdata, stroke or textbox
 * list, chosen by branch 0, 1, 2 or any other value. Removing from a list of n elements leaves n
 * minus 1, and later elements move down one position.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.Consumer;

/**
 * Adapter code calling {@link CTRectImpl#removeImagedata}, {@link CTRectImpl#removeStroke}, and {@link CTRectImpl#removeTextdata}.
 */
public final class RectChildRemover implements Consumer<Integer> {

    public final int index;
    public final CTRectImpl target;

    public RectChildRemover(
            final CTRectImpl target,
            final int index
    ) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void accept(final Integer position) {

        switch (this.index) {
            case 0:
                this.target.removeImagedata(position);
                break;
            case 1:
                this.target.removeTextdata(position);
                break;
            case 2:
                this.target.removeStroke(position);
                break;
            // Every unlisted branch removes a textbox.
            default:
                this.target.removeTextbox(position);
                break;
        }
    }
}
