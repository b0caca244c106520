/*
 * Performs one index-based call on a VML line element. Selectors 0, 2 and 4 read the formulas,
 * clientData or anchorlock child at the index; these are LineChildCounter's lists at half the
 * selector. Selectors 1, 3 and every other value insert a new bordertop, borderbottom or textdata
 * child there, the lists LineItemRemover deletes from.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.Function;

public final class LineItemAccessor implements Function {

    public LineItemAccessor(final CTLineImpl target, final int selector) {
        super();
        this.selector = selector;
        this.target = target;
    }

    public final int selector;
    public final CTLineImpl target;

    @Override
    public final Object apply(final Object value) {
        // Selector 5, and any out-of-range value, inserts textdata.
        switch (this.selector) {
        case 0:
            return this.target.getFormulasArray(Integer.class.cast(value));
        case 1:
            return this.target.insertNewBordertop(Integer.class.cast(value));
        case 2:
            return this.target.getClientDataArray(Integer.class.cast(value));
        case 3:
            return this.target.insertNewBorderbottom(Integer.class.cast(value));
        case 4:
            return this.target.getAnchorlockArray(Integer.class.cast(value));
        default:
            return this.target.insertNewTextdata(Integer.class.cast(value));
        }
    }
}
