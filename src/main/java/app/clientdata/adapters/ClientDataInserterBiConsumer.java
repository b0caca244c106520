/*
 * Lets a BiConsumer write one value into a client data element at a given position, with the write
 * fixed at construction by caseIndex. Each accept call unboxes the first argument to an int index,
 * casts the second to the type the selected call takes, then calls it and returns nothing. Set and
 * xset cases replace the entry already at that index, xset with an XmlBeans typed value and set
 * with a plain Java value, while insert cases add a new entry there; which kind runs depends only
 * on caseIndex.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.math.BigInteger;
import java.util.function.BiConsumer;

import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlString;
import org.openxmlformats.schemas.officeDocument.x2006.sharedTypes.STTrueFalseBlank;

// Index-based setter/inserter on a client data element; caseIndex selects the operation.
public final class ClientDataInserterBiConsumer implements BiConsumer {
    /**
     * Values 0 to 29 select a named operation; anything else reaches the default xsetCancelArray.
     */
    public final int caseIndex;
    public final CTClientDataImpl clientData;
    public ClientDataInserterBiConsumer(CTClientDataImpl clientData, int caseIndex){
        this.caseIndex = caseIndex;
        this.clientData = clientData;
    }
    @Override
    public final void accept(Object t, Object u) {
        // Both casts run before the call: the first argument must be a non-null Integer, and the
        // second must match the case's type, so passing a String to a BigInteger case throws
        // ClassCastException and nothing is written. A null second argument passes its cast and
        // reaches the call as null.
        switch(caseIndex){
            case 0:
                // BigInteger value; the same parameter type is used by cases 10, 11, 12, 14, 18,
                // 23 and 26.
                clientData.setSelArray((int)t,(BigInteger)u);
                break;
            case 1:
                // STTrueFalseBlank.Enum is the enum constant form, whereas the xset cases such as
                // 3, 4, 16 and 22 need an STTrueFalseBlank XML object instead.
                clientData.insertAutoFill((int)t,(STTrueFalseBlank.Enum)u);
                break;
            case 2:
                clientData.setMoveWithCellsArray((int)t,(STTrueFalseBlank.Enum)u);
                break;
            case 3:
                clientData.xsetVScrollArray((int)t,(STTrueFalseBlank)u);
                break;
            case 4:
                clientData.xsetPrintObjectArray((int)t,(STTrueFalseBlank)u);
                break;
            case 5:
                // Example: caseIndex 5 with arguments 1 and a String inserts that string as a list
                // item at index 1.
                clientData.insertListItem((int)t,(String)u);
                break;
            case 6:
                clientData.xsetScriptTextArray((int)t,(XmlString)u);
                break;
            case 7:
                clientData.xsetMinArray((int)t,(XmlInteger)u);
                break;
            case 8:
                clientData.setLockTextArray((int)t,(STTrueFalseBlank.Enum)u);
                break;
            case 9:
                clientData.xsetAnchorArray((int)t,(XmlString)u);
                break;
            case 10:
                clientData.insertWidthMin((int)t,(BigInteger)u);
                break;
            case 11:
                clientData.setMinArray((int)t,(BigInteger)u);
                break;
            case 12:
                clientData.insertInc((int)t,(BigInteger)u);
                break;
            case 13:
                clientData.insertFmlaGroup((int)t,(String)u);
                break;
            case 14:
                clientData.insertChecked((int)t,(BigInteger)u);
                break;
            case 15:
                clientData.setMultiLineArray((int)t,(STTrueFalseBlank.Enum)u);
                break;
            case 16:
                clientData.xsetFirstButtonArray((int)t,(STTrueFalseBlank)u);
                break;
            case 17:
                clientData.insertCamera((int)t,(STTrueFalseBlank.Enum)u);
                break;
            case 18:
                clientData.setColumnArray((int)t,(BigInteger)u);
                break;
            case 19:
                clientData.setFmlaLinkArray((int)t,(String)u);
                break;
            case 20:
                clientData.setHorizArray((int)t,(STTrueFalseBlank.Enum)u);
                break;
            case 21:
                clientData.xsetColumnArray((int)t,(XmlInteger)u);
                break;
            case 22:
                clientData.xsetSizeWithCellsArray((int)t,(STTrueFalseBlank)u);
                break;
            case 23:
                clientData.insertPage((int)t,(BigInteger)u);
                break;
            case 24:
                clientData.insertFmlaTxbx((int)t,(String)u);
                break;
            case 25:
                clientData.setFmlaRangeArray((int)t,(String)u);
                break;
            case 26:
                clientData.insertDropLines((int)t,(BigInteger)u);
                break;
            case 27:
                clientData.xsetMaxArray((int)t,(XmlInteger)u);
                break;
            case 28:
                clientData.xsetFmlaRangeArray((int)t,(XmlString)u);
                break;
            default:
                clientData.xsetCancelArray((int)t,(STTrueFalseBlank)u);
                break;
        }
    }
}
