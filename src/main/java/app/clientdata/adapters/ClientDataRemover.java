/*
 * Removes the element at the Integer position given to accept from the list that the fixed opcode
 * picks on the wrapped CTClientDataImpl. Its numbering matches ClientDataSizeSupplier case for
 * case, so the two classes built with the same opcode work on one list, and the supplier's count
 * bounds the valid positions. The same opcode in this class and in ClientDataArrayRemover names
 * different lists.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.Consumer;

/** Removes an indexed client-data element; the opcode selects which list is affected. */
public final class ClientDataRemover implements Consumer<Object> {
    /**
     * 0 to 22 are listed and any other value removes from FmlaTxbx; pairs such as 0 and 2
     * (Default), 1 and 16 (ColHidden) and 15 and 21 (TextHAlign) reach the same list.
     */
    final public int opcode;
    final public CTClientDataImpl target;
    public ClientDataRemover(final CTClientDataImpl target, final int opcode) {
        this.opcode = opcode;
        this.target = target;
    }
    @Override
    final public void accept(final Object v0) {
        final int i = opcode;
        final CTClientDataImpl target = this.target;
        // A null or non-Integer argument fails at this cast; after a removal, the later elements
        // of that list move down one position.
        final int index = (Integer) v0;
        switch(i) {
            case 0: target.removeDefault(index); break;
            case 1: target.removeColHidden(index); break;
            case 2: target.removeDefault(index); break;
            case 3: target.removeRecalcAlways(index); break;
            case 4: target.removeFmlaMacro(index); break;
            case 5: target.removeNoThreeD2(index); break;
            case 6: target.removeAutoLine(index); break;
            case 7: target.removePrintObject(index); break;
            case 8: target.removeNoThreeD2(index); break;
            case 9: target.removeCF(index); break;
            case 10: target.removeInc(index); break;
            case 11: target.removeVTEdit(index); break;
            case 12: target.removeRecalcAlways(index); break;
            case 13: target.removeValidIds(index); break;
            case 14: target.removeDefaultSize(index); break;
            case 15: target.removeTextHAlign(index); break;
            case 16: target.removeColHidden(index); break;
            case 17: target.removeSel(index); break;
            case 18: target.removeAccel2(index); break;
            case 19: target.removeScriptLanguage(index); break;
            case 20: target.removeLockText(index); break;
            case 21: target.removeTextHAlign(index); break;
            case 22: target.removeScriptLocation(index); break;
            default: target.removeFmlaTxbx(index); break;
        }
    }
}
