/*
 * Exposes two index-based operations on one Visio masters collection as a Function. Selector 0
 * returns the master at the given position, and any other selector inserts a new master shortcut
 * there and returns it.
 */
package adapters;

import com.microsoft.schemas.office.visio.x2012.main.impl.MastersTypeImpl;

import java.util.function.Function;

@SuppressWarnings("rawtypes")
public final class CrossPromoController implements Function {
    // 0 reads a master by index, anything else inserts a new master shortcut.
    public final int selector;
    public final MastersTypeImpl target;

    public CrossPromoController(MastersTypeImpl obj, int sel) {
        selector = sel;
        target = obj;
    }

    @Override
    public final Object apply(Object arg) {
        // Unboxes an Integer; a null arg throws NullPointerException.
        final int index_i = (int)arg;
        switch(selector) {
            case 0:
                return target.getMasterArray(index_i);
            default:
                return target.insertNewMasterShortcut(index_i);
        }
    }
}
