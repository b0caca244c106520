/*
 * Wraps one CTClientDataImpl and a fixed opcode so that each apply call, given an Integer
 * position, makes one indexed call on that object and returns its result. The cases mix plain
 * getters, xget accessors and insertNew calls, so some opcodes only read while others lengthen a
 * list on the target. Its numbering is its own: the same opcode here and in ClientDataArraySizer
 * may name different lists, as with opcode 2.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.Function;

/** Reads or inserts an indexed client-data element; the opcode selects the call. */
public final class ClientDataArrayReader implements Function<Object,Object> {
    /**
     * Values 0 to 29 are handled, 0 to 28 as listed cases; any other value, negatives included,
     * reaches insertNewValidIds.
     */
    final public int opcode;
    final public CTClientDataImpl target;
    public ClientDataArrayReader(final CTClientDataImpl target, final int opcode) {
        this.opcode = opcode;
        this.target = target;
    }
    @Override
    final public Object apply(final Object v0) {
        final int i = opcode;
        final CTClientDataImpl target = this.target;
        // A null or non-Integer argument fails at this cast, with NullPointerException or
        // ClassCastException respectively.
        final int index = (Integer) v0;
        switch(i) {
            case 0: return target.xgetDisabledArray(index);
            case 1: return target.xgetCameraArray(index);
            // insertNew cases add an element at the index and return it, so a later size query on
            // that list returns one more than before.
            case 2: return target.insertNewTextVAlign(index);
            case 3: return target.insertNewFmlaLink(index);
            case 4: return target.getMapOCXArray(index);
            case 5: return target.xgetAutoScaleArray(index);
            case 6: return target.insertNewMultiLine(index);
            case 7: return target.getVisibleArray(index);
            case 8: return target.getMaxArray(index);
            case 9: return target.insertNewFmlaGroup(index);
            case 10: return target.getUIObjArray(index);
            case 11: return target.insertNewRowHidden(index);
            case 12: return target.xgetJustLastXArray(index);
            case 13: return target.xgetMapOCXArray(index);
            case 14: return target.getFmlaMacroArray(index);
            case 15: return target.getJustLastXArray(index);
            case 16: return target.insertNewPage(index);
            case 17: return target.insertNewRow(index);
            case 18: return target.insertNewUIObj(index);
            case 19: return target.xgetSelTypeArray(index);
            case 20: return target.getValArray(index);
            case 21: return target.insertNewAccel2(index);
            case 22: return target.getHelpArray(index);
            case 23: return target.getDisabledArray(index);
            case 24: return target.xgetDxArray(index);
            case 25: return target.insertNewAutoFill(index);
            case 26: return target.xgetCFArray(index);
            case 27: return target.getDismissArray(index);
            case 28: return target.insertNewFmlaPict(index);
            default: return target.insertNewValidIds(index);
        }
    }
}
