/*
 * Removes one entry, at an index passed in, from the client data array chosen by caseIndex, so
 * that a remove operation can be passed around as a Consumer. The instance keeps the element and
 * the case number it was built with, and each accept unboxes its argument to an int and calls the
 * matching remove method. Its case order matches that of ClientDataSizeSupplier2, so the same
 * caseIndex gives the size and the remover for one array.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.Consumer;

// Index-based remover on a client data element; caseIndex selects the array.
public final class ClientDataRemoverConsumer implements Consumer {
    /**
     * Values 0 to 15 name an array; other values remove from the AutoPict array.
     */
    public final int caseIndex;
    public final CTClientDataImpl clientData;
    public ClientDataRemoverConsumer(CTClientDataImpl clientData, int caseIndex){
        this.caseIndex = caseIndex;
        this.clientData = clientData;
    }
    @Override
    public final void accept(Object t) {
        // The argument must be a non-null Integer or the cast throws before any removal. Example:
        // caseIndex 12 with argument 0 calls removePage(0).
        switch(caseIndex){
            case 0:
                clientData.removeAutoFill((int)t);
                break;
            case 1:
                clientData.removeListItem((int)t);
                break;
            case 2:
                clientData.removeAutoLine((int)t);
                break;
            case 3:
                clientData.removeListItem((int)t);
                break;
            case 4:
                clientData.removeWidthMin((int)t);
                break;
            case 5:
                clientData.removeInc((int)t);
                break;
            case 6:
                clientData.removeFmlaGroup((int)t);
                break;
            case 7:
                clientData.removeChecked((int)t);
                break;
            case 8:
                clientData.removeHoriz((int)t);
                break;
            case 9:
                clientData.removeCamera((int)t);
                break;
            case 10:
                clientData.removeColored((int)t);
                break;
            case 11:
                clientData.removeDismiss((int)t);
                break;
            case 12:
                clientData.removePage((int)t);
                break;
            case 13:
                clientData.removeFmlaTxbx((int)t);
                break;
            case 14:
                clientData.removeDropLines((int)t);
                break;
            case 15:
                clientData.removeMoveWithCells((int)t);
                break;
            default:
                clientData.removeAutoPict((int)t);
        }
    }
}
