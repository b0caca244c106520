/*
 * Reports how many entries one repeated element of the held CTClientDataImpl holds, with the
 * element picked by the index given at construction. get() calls the matching sizeOf...Array
 * method and boxes the int result, because the raw Supplier returns Object. Its index order
 * matches IndexedClientDataRemover, so the count read here for index k is the size of the list
 * that the remover with index k deletes from.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.Supplier;

public final class ClientDataArraySizeSupplier implements Supplier {

    // Selects which CTClientDataImpl member this instance calls.
    public final int index;
    public final CTClientDataImpl clientData;


    public ClientDataArraySizeSupplier(CTClientDataImpl clientData, int index) {
        super();
        this.index = index;
        this.clientData = clientData;
    }


    @Override
    public final Object get() {
        // Some indexes share a target: 5 and 8, 4 and 11, and 9 and 12 each return the same count.
        return switch (this.index) {
            case 0 -> this.clientData.sizeOfWidthMinArray();
            case 1 -> this.clientData.sizeOfDropStyleArray();
            case 2 -> this.clientData.sizeOfScriptLocationArray();
            case 3 -> this.clientData.sizeOfCancelArray();
            case 4 -> this.clientData.sizeOfNoThreeDArray();
            case 5 -> this.clientData.sizeOfMultiSelArray();
            case 6 -> this.clientData.sizeOfLockedArray();
            case 7 -> this.clientData.sizeOfScriptExtendedArray();
            case 8 -> this.clientData.sizeOfMultiSelArray();
            case 9 -> this.clientData.sizeOfLCTArray();
            case 10 -> this.clientData.sizeOfDefaultSizeArray();
            case 11 -> this.clientData.sizeOfNoThreeDArray();
            case 12 -> this.clientData.sizeOfLCTArray();
            case 13 -> this.clientData.sizeOfAutoScaleArray();
            case 14 -> this.clientData.sizeOfFirstButtonArray();
            case 15 -> this.clientData.sizeOfDDEArray();
            case 16 -> this.clientData.sizeOfValArray();
            case 17 -> this.clientData.sizeOfScriptTextArray();
            case 18 -> this.clientData.sizeOfCheckedArray();
            // Index 19 and every index outside 0..18 read the VScroll count.
            default -> this.clientData.sizeOfVScrollArray();
        };
    }
}
