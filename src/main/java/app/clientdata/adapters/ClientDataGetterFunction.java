/*
 * Binds one client data element to a case number so that one Function instance performs a single
 * indexed operation on it, for callers that work with generic functions. Each apply unboxes the
 * argument to an int and passes it to the call selected by caseIndex, returning whatever that call
 * yields. The cases mix plain getters, XML-typed getters and insertNew calls, so an instance built
 * for an insert case adds an entry to the element on every call.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.Function;

// Index-based accessor on a client data element; caseIndex selects the accessor.
public final class ClientDataGetterFunction implements Function {
    /**
     * Values 0 to 23 choose a listed call; any other value runs the default getAutoPictArray.
     */
    public final int caseIndex;
    public final CTClientDataImpl clientData;
    public ClientDataGetterFunction(CTClientDataImpl clientData, int caseIndex){
        this.caseIndex = caseIndex;
        this.clientData = clientData;
    }
    @Override
    public final Object apply(Object input) {
        // The argument must be a non-null Integer for the unboxing cast to succeed. Example:
        // caseIndex 15 with input 0 calls insertNewLCT(0) and returns the new entry, while
        // caseIndex 40 with the same input calls getAutoPictArray(0).
        switch(this.caseIndex){
            case 0:
                return clientData.getAutoFillArray((int)input);
            case 1:
                return clientData.insertNewWidthMin((int)input);
            case 2:
                return clientData.insertNewDropStyle((int)input);
            case 3:
                return clientData.getListItemArray((int)input);
            case 4:
                return clientData.xgetAutoLineArray((int)input);
            case 5:
                return clientData.insertNewNoThreeD((int)input);
            case 6:
                return clientData.xgetListItemArray((int)input);
            case 7:
                return clientData.insertNewMultiSel((int)input);
            case 8:
                return clientData.getWidthMinArray((int)input);
            case 9:
                return clientData.insertNewScriptExtended((int)input);
            case 10:
                return clientData.getIncArray((int)input);
            case 11:
                return clientData.getFmlaGroupArray((int)input);
            case 12:
                return clientData.getCheckedArray((int)input);
            case 13:
                return clientData.xgetHorizArray((int)input);
            case 14:
                return clientData.getCameraArray((int)input);
            case 15:
                return clientData.insertNewLCT((int)input);
            case 16:
                return clientData.xgetColoredArray((int)input);
            case 17:
                return clientData.xgetDismissArray((int)input);
            case 18:
                return clientData.insertNewVal((int)input);
            case 19:
                return clientData.getPageArray((int)input);
            case 20:
                return clientData.insertNewChecked((int)input);
            case 21:
                return clientData.getFmlaTxbxArray((int)input);
            case 22:
                return clientData.getDropLinesArray((int)input);
            case 23:
                return clientData.xgetMoveWithCellsArray((int)input);
            default:
                return clientData.getAutoPictArray((int)input);
        }
    }
}
