/*
 * Wraps one CTClientDataImpl and one fixed opcode so that a single Function call, given an Integer
 * position, makes one indexed read or element insertion on that object and returns the result. The
 * opcode is set once at construction and never changes, so each instance always makes the same
 * library call. Callers choose the behaviour by choosing the opcode; the argument only supplies
 * the position.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.Function;

/** Reads or inserts an indexed client-data element; the opcode selects the call. */
public final class ClientDataArrayAccessor implements Function<Object,Object> {
    /**
     * Values 0 to 28 select a listed case; every other int, negative values included, reaches the
     * default insertNewTextHAlign call.
     */
    final public int opcode;
    /**
     * Not null-checked here; a null target fails with NullPointerException on the first apply,
     * since every case calls a method on it.
     */
    final public CTClientDataImpl target;
    public ClientDataArrayAccessor(final CTClientDataImpl target, final int opcode) {
        this.opcode = opcode;
        this.target = target;
    }
    @Override
    final public Object apply(final Object v0) {
        final int i = opcode;
        final CTClientDataImpl target = this.target;
        // Unboxing cast: a null argument throws NullPointerException and a non-Integer throws
        // ClassCastException, both before any library call.
        final int index = (Integer) v0;
        switch(i) {
            // get cases return plain values and xget cases return the XmlBeans typed object, while
            // insertNew cases add a fresh element at the index and return it, so those opcodes
            // change the target's list.
            case 0: return target.getSelArray(index);
            case 1: return target.insertNewDefault(index);
            case 2: return target.getMoveWithCellsArray(index);
            case 3: return target.xgetVScrollArray(index);
            case 4: return target.xgetPrintObjectArray(index);
            case 5: return target.xgetScriptTextArray(index);
            case 6: return target.xgetMinArray(index);
            case 7: return target.getLockTextArray(index);
            case 8: return target.insertNewFmlaMacro(index);
            case 9: return target.xgetAnchorArray(index);
            case 10: return target.insertNewNoThreeD2(index);
            case 11: return target.getMinArray(index);
            case 12: return target.getMultiLineArray(index);
            case 13: return target.insertNewInc(index);
            case 14: return target.insertNewVTEdit(index);
            case 15: return target.insertNewRecalcAlways(index);
            case 16: return target.xgetFirstButtonArray(index);
            case 17: return target.insertNewDefaultSize(index);
            case 18: return target.getColumnArray(index);
            case 19: return target.insertNewColHidden(index);
            case 20: return target.getFmlaLinkArray(index);
            case 21: return target.getHorizArray(index);
            case 22: return target.insertNewSel(index);
            case 23: return target.xgetColumnArray(index);
            case 24: return target.xgetSizeWithCellsArray(index);
            case 25: return target.insertNewScriptLanguage(index);
            case 26: return target.insertNewLockText(index);
            case 27: return target.getFmlaRangeArray(index);
            case 28: return target.xgetMaxArray(index);
            default: return target.insertNewTextHAlign(index);
        }
    }
}
