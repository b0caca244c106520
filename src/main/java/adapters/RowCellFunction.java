/*
 * Applies one of two index-based operations on a fixed row: selector 0 reads from its trigger
 * array, and any other selector inserts a new cell at the given index.
 */
package adapters;

import java.util.function.Function;

// Applies an index-based row operation, chosen by selector.
public final class RowCellFunction implements Function {

    public final com.microsoft.schemas.office.visio.x2012.main.impl.RowTypeImpl row;
    public final int selector;

    public RowCellFunction(com.microsoft.schemas.office.visio.x2012.main.impl.RowTypeImpl row, int selector) {
        this.selector = selector;
        this.row = row;
    }

    @Override
    public Object apply(Object i) {
        return switch (selector) {
            case 0 -> row.getTriggerArray((Integer)i);
            // The argument is cast to Integer and then unboxed, so a null index throws
            // NullPointerException.
            default -> row.insertNewCell((Integer)i);
        };
    }
}
