/*
 * Removes the entry at a boxed Integer position from one of twelve repeated elements of the held
 * CTClientDataImpl, chosen by the constructor's index. The indexes match
 * ClientDataArraySizeSupplierExt one to one; for example, at index 3 the supplier counts Anchor
 * entries and this class removes one of them.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.Consumer;

public final class IndexedClientDataRemoverExt implements Consumer {

    // Selects which CTClientDataImpl member this instance calls.
    public final int index;
    public final CTClientDataImpl clientData;


    public IndexedClientDataRemoverExt(CTClientDataImpl clientData, int index) {
        super();
        this.index = index;
        this.clientData = clientData;
    }


    @Override
    public final void accept(Object o) {
        int i = (Integer) o;
        switch (this.index) {
            case 0 -> this.clientData.removeLocked(i);
            case 1 -> this.clientData.removeDDE(i);
            case 2 -> this.clientData.removeAutoPict(i);
            case 3 -> this.clientData.removeAnchor(i);
            case 4 -> this.clientData.removeScriptExtended(i);
            case 5 -> this.clientData.removeScriptLanguage(i);
            case 6 -> this.clientData.removeDropStyle(i);
            case 7 -> this.clientData.removeHelp(i);
            case 8 -> this.clientData.removeVTEdit(i);
            case 9 -> this.clientData.removeSecretEdit(i);
            case 10 -> this.clientData.removeAccel(i);
            // Index 11 and any value outside 0..10 remove a DropLines entry.
            default -> this.clientData.removeDropLines(i);
        }
    }
}
