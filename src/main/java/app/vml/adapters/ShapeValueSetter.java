/*
 * Replaces the element at a given position in a VML shape's lock, fill or clientData list with a
 * supplied object, with the list chosen by branch 0, 1 or any other value.
 */
package app.vml.adapters;

import com.microsoft.schemas.office.excel.CTClientData;
import com.microsoft.schemas.office.office.CTLock;
import com.microsoft.schemas.vml.CTFill;
import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.BiConsumer;

/**
 * Adapter code calling {@link CTShapeImpl#setLockArray}, {@link CTShapeImpl#setFillArray}, and {@link CTShapeImpl#setClientDataArray}.
 */
public final class ShapeValueSetter implements BiConsumer<Integer, Object> {

    public final int index;
    public final CTShapeImpl target;

    public ShapeValueSetter(
            final CTShapeImpl target,
            final int index
    ) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void accept(final Integer position, final Object newValue) {

        // The object is cast to the branch's type before the call, so a CTFill given to branch 0
        // raises ClassCastException and leaves the shape unchanged. Null passes the cast.
        switch (this.index) {
            case 0:
                this.target.setLockArray(position, (CTLock) newValue);
                break;
            case 1:
                this.target.setFillArray(position, (CTFill) newValue);
                break;
            // Branch 2 and all unmatched values write clientData.
            default:
                this.target.setClientDataArray(position, (CTClientData) newValue);
                break;
        }
    }
}
