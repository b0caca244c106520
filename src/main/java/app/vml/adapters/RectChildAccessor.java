/*
 * Resolves an integer position against a CTRectImpl in a way picked by the constructor index.
 * Indices 1, 3 and 5 return the existing lock, path or top border there. Indices 0, 2, 4 and any
 * other value insert a new image data, text data, stroke or textbox element at that position and
 * return it.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.Function;

public final class RectChildAccessor implements Function {
    public final int index;
    public final CTRectImpl rect;

    public RectChildAccessor(CTRectImpl rect, int index) {
        this.index = index;
        this.rect = rect;
    }

    @Override // java.util.function.Function
    public final Object apply(Object valueIndex) {
        int index = this.index;
        CTRectImpl rect = this.rect;
        int intValue = ((Integer) valueIndex).intValue();
        switch (index) {
            case 0:
                return rect.insertNewImagedata(intValue);
            case 1:
                return rect.getLockArray(intValue);
            case 2:
                return rect.insertNewTextdata(intValue);
            case 3:
                return rect.getPathArray(intValue);
            case 4:
                return rect.insertNewStroke(intValue);
            case 5:
                return rect.getBordertopArray(intValue);
            // Index 6 and every value outside 0 to 5 insert a textbox, so an unexpected index
            // changes the rect.
            default:
                return rect.insertNewTextbox(intValue);
        }
    }
}
