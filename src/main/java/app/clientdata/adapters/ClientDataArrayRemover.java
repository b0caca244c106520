/*
 * Removes one element, at the Integer position given to accept, from the list that the fixed
 * opcode selects on the wrapped CTClientDataImpl. Its numbering matches ClientDataArraySizer case
 * for case, so the same opcode in both names the same list, and the sizer's count bounds the index
 * before a removal.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.Consumer;

/** Removes an indexed client-data element; the opcode selects which list is affected. */
public final class ClientDataArrayRemover implements Consumer<Object> {
    /**
     * 0 to 17 are listed and anything else removes from the Row list; some lists have two opcodes,
     * such as 2 and 8 for MapOCX and 7 and 10 for JustLastX.
     */
    final public int opcode;
    final public CTClientDataImpl target;
    public ClientDataArrayRemover(final CTClientDataImpl target, final int opcode) {
        this.opcode = opcode;
        this.target = target;
    }
    @Override
    final public void accept(final Object v0) {
        final int i = opcode;
        final CTClientDataImpl target = this.target;
        // The unboxing cast fails with NullPointerException on null and ClassCastException on a
        // non-Integer.
        final int index = (Integer) v0;
        switch(i) {
            // Removal shifts later elements down by one; removing positions 0 then 1 from a, b, c
            // removes a, then c.
            case 0: target.removeDisabled(index); break;
            case 1: target.removeCamera(index); break;
            case 2: target.removeMapOCX(index); break;
            case 3: target.removeAutoScale(index); break;
            case 4: target.removeVisible(index); break;
            case 5: target.removeMax(index); break;
            case 6: target.removeUIObj(index); break;
            case 7: target.removeJustLastX(index); break;
            case 8: target.removeMapOCX(index); break;
            case 9: target.removeFmlaMacro(index); break;
            case 10: target.removeJustLastX(index); break;
            case 11: target.removeSelType(index); break;
            case 12: target.removeVal(index); break;
            case 13: target.removeHelp(index); break;
            case 14: target.removeDisabled(index); break;
            case 15: target.removeDx(index); break;
            case 16: target.removeCF(index); break;
            case 17: target.removeDismiss(index); break;
            default: target.removeRow(index); break;
        }
    }
}
