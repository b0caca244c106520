/*
 * Deletes the entry at a boxed Integer position from one repeated element of the held
 * CTClientDataImpl, with the element chosen by the index fixed at construction. Its index order is
 * the same as in ClientDataArraySizeSupplier, so for one index the supplier counts the very list
 * this class removes from. Each removal shifts later entries down by one and lowers that count by
 * one.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.Consumer;

public final class IndexedClientDataRemover implements Consumer {

    // Selects which CTClientDataImpl member this instance calls.
    public final int index;
    public final CTClientDataImpl clientData;


    public IndexedClientDataRemover(CTClientDataImpl clientData, int index) {
        super();
        this.index = index;
        this.clientData = clientData;
    }


    @Override
    public final void accept(Object o) {
        // o must be a non-null Integer; otherwise the cast or unboxing throws before anything is
        // removed.
        int i = (Integer) o;
        switch (this.index) {
            case 0 -> this.clientData.removeWidthMin(i);
            case 1 -> this.clientData.removeDropStyle(i);
            case 2 -> this.clientData.removeScriptLocation(i);
            case 3 -> this.clientData.removeCancel(i);
            case 4 -> this.clientData.removeNoThreeD(i);
            case 5 -> this.clientData.removeMultiSel(i);
            case 6 -> this.clientData.removeLocked(i);
            case 7 -> this.clientData.removeScriptExtended(i);
            case 8 -> this.clientData.removeMultiSel(i);
            case 9 -> this.clientData.removeLCT(i);
            case 10 -> this.clientData.removeDefaultSize(i);
            case 11 -> this.clientData.removeNoThreeD(i);
            case 12 -> this.clientData.removeLCT(i);
            case 13 -> this.clientData.removeAutoScale(i);
            case 14 -> this.clientData.removeFirstButton(i);
            case 15 -> this.clientData.removeDDE(i);
            case 16 -> this.clientData.removeVal(i);
            case 17 -> this.clientData.removeScriptText(i);
            case 18 -> this.clientData.removeChecked(i);
            // Index 19 and every index outside 0..18 remove a VScroll entry. Indexes 5 and 8, 4
            // and 11, and 9 and 12 remove from the same list.
            default -> this.clientData.removeVScroll(i);
        }
    }
}
