/*
 * Wraps one client data element and a fixed case number so that a single Function object performs
 * one chosen indexed operation on it. The constructor stores both values once, and each apply call
 * unboxes its argument to an int index, hands it to the call picked by caseIndex and returns that
 * call's result. Some cases read an existing array entry in plain or XML-typed form, while others
 * insert a new entry at the index, so applying one insert instance twice changes the element
 * twice.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.Function;

// Index-based accessor on a client data element; caseIndex selects the accessor.
public final class ClientDataArrayAccessorFunction implements Function {
    /**
     * Fixed at construction; values 0 to 25 pick a named case, and every other value, negatives
     * included, falls through to the default getVScrollArray call.
     */
    public final int caseIndex;
    public final CTClientDataImpl clientData;
    public ClientDataArrayAccessorFunction(CTClientDataImpl clientData, int caseIndex){
        this.caseIndex = caseIndex;
        this.clientData = clientData;
    }
    @Override
    public final Object apply(Object t) {
        // The cast to int unboxes the argument, so it must be an Integer: null throws
        // NullPointerException and any other type throws ClassCastException before any accessor
        // runs. Example: caseIndex 7 with argument 3 calls insertNewAutoPict(3) and returns the
        // new entry.
        switch(caseIndex){
            case 0:
                return clientData.xgetWidthMinArray((int)t);
            case 1:
                return clientData.xgetDropStyleArray((int)t);
            case 2:
                return clientData.insertNewLocked((int)t);
            case 3:
                return clientData.getScriptLocationArray((int)t);
            case 4:
                return clientData.getCancelArray((int)t);
            case 5:
                return clientData.insertNewDDE((int)t);
            case 6:
                return clientData.xgetNoThreeDArray((int)t);
            case 7:
                return clientData.insertNewAutoPict((int)t);
            case 8:
                return clientData.xgetMultiSelArray((int)t);
            case 9:
                return clientData.getLockedArray((int)t);
            case 10:
                return clientData.xgetScriptExtendedArray((int)t);
            case 11:
                return clientData.getMultiSelArray((int)t);
            case 12:
                return clientData.getLCTArray((int)t);
            case 13:
                return clientData.getDefaultSizeArray((int)t);
            case 14:
                return clientData.getNoThreeDArray((int)t);
            case 15:
                return clientData.insertNewHelp((int)t);
            case 16:
                return clientData.xgetLCTArray((int)t);
            case 17:
                return clientData.getAutoScaleArray((int)t);
            case 18:
                return clientData.getFirstButtonArray((int)t);
            case 19:
                return clientData.insertNewSecretEdit((int)t);
            case 20:
                return clientData.insertNewAccel((int)t);
            case 21:
                return clientData.getDDEArray((int)t);
            case 22:
                return clientData.xgetValArray((int)t);
            case 23:
                return clientData.insertNewDropLines((int)t);
            case 24:
                return clientData.getScriptTextArray((int)t);
            case 25:
                return clientData.xgetCheckedArray((int)t);
            default:
                return clientData.getVScrollArray((int)t);
        }
    }
}
