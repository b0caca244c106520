/*
 * Reports the length of one client data array, chosen by caseIndex, through the Supplier interface
 * so callers can read it without knowing which array it is. Each get call asks the element afresh,
 * so the value follows any inserts or removals made between calls, and the int result is boxed to
 * Integer.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.Supplier;

// Supplies the size of the client data array selected by caseIndex.
public final class ClientDataSizeSupplier2 implements Supplier {
    /**
     * Same case order as ClientDataRemoverConsumer: 0 to 15 name an array, and any other value
     * gives the AutoPict array size.
     */
    public final int caseIndex;
    public final CTClientDataImpl clientData;
    public ClientDataSizeSupplier2(CTClientDataImpl clientData, int caseIndex){
        this.caseIndex = caseIndex;
        this.clientData = clientData;
    }
    @Override
    public final Object get() {
        // Example: caseIndex 14 returns sizeOfDropLinesArray(); with a result of 3, the remover
        // built with caseIndex 14 has indexes 0 to 2 to work on.
        switch(caseIndex){
            case 0:
                return clientData.sizeOfAutoFillArray();
            case 1:
                return clientData.sizeOfListItemArray();
            case 2:
                return clientData.sizeOfAutoLineArray();
            case 3:
                return clientData.sizeOfListItemArray();
            case 4:
                return clientData.sizeOfWidthMinArray();
            case 5:
                return clientData.sizeOfIncArray();
            case 6:
                return clientData.sizeOfFmlaGroupArray();
            case 7:
                return clientData.sizeOfCheckedArray();
            case 8:
                return clientData.sizeOfHorizArray();
            case 9:
                return clientData.sizeOfCameraArray();
            case 10:
                return clientData.sizeOfColoredArray();
            case 11:
                return clientData.sizeOfDismissArray();
            case 12:
                return clientData.sizeOfPageArray();
            case 13:
                return clientData.sizeOfFmlaTxbxArray();
            case 14:
                return clientData.sizeOfDropLinesArray();
            case 15:
                return clientData.sizeOfMoveWithCellsArray();
            default:
                return clientData.sizeOfAutoPictArray();
        }
    }
}
