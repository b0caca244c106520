/*
 * Returns, as a boxed Integer, the number of entries in one repeated element of the held
 * CTClientDataImpl, chosen by the index fixed at construction. Its twelve indexes line up one to
 * one with IndexedClientDataRemoverExt, so the count for index k is the size of the list that the
 * remover with index k deletes from.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.Supplier;

public final class ClientDataArraySizeSupplierExt implements Supplier {

    // Selects which CTClientDataImpl member this instance calls.
    public final int index;
    public final CTClientDataImpl clientData;


    public ClientDataArraySizeSupplierExt(CTClientDataImpl clientData, int index) {
        super();
        this.index = index;
        this.clientData = clientData;
    }


    @Override
    public final Object get() {
        return switch (this.index) {
            case 0 -> this.clientData.sizeOfLockedArray();
            case 1 -> this.clientData.sizeOfDDEArray();
            case 2 -> this.clientData.sizeOfAutoPictArray();
            case 3 -> this.clientData.sizeOfAnchorArray();
            case 4 -> this.clientData.sizeOfScriptExtendedArray();
            case 5 -> this.clientData.sizeOfScriptLanguageArray();
            case 6 -> this.clientData.sizeOfDropStyleArray();
            case 7 -> this.clientData.sizeOfHelpArray();
            case 8 -> this.clientData.sizeOfVTEditArray();
            case 9 -> this.clientData.sizeOfSecretEditArray();
            case 10 -> this.clientData.sizeOfAccelArray();
            // Index 11 and any other value outside 0..10, including negatives, read the DropLines
            // count.
            default -> this.clientData.sizeOfDropLinesArray();
        };
    }
}
