/*
 * Writes one value at a given index of the client data element, with the operation fixed by
 * caseIndex, so that a setter or inserter can be handed around as a BiConsumer. Accept unboxes the
 * first argument as the index, casts the second to the parameter type of the chosen call and
 * invokes it. Set and xset cases overwrite an existing entry at the index, while insert cases add
 * one there, so repeating an insert case grows the array each time.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.math.BigInteger;
import java.util.function.BiConsumer;

import org.apache.xmlbeans.XmlString;
import org.openxmlformats.schemas.officeDocument.x2006.sharedTypes.STTrueFalseBlank;

// Index-based setter/inserter on a client data element; caseIndex selects the operation.
public final class ClientDataSetterBiConsumer implements BiConsumer {
    /**
     * Values 0 to 26 select a listed call; other values fall to setAutoPictArray.
     */
    public final int caseIndex;
    public final CTClientDataImpl clientData;
    public ClientDataSetterBiConsumer(CTClientDataImpl clientData, int caseIndex){
        this.caseIndex = caseIndex;
        this.clientData = clientData;
    }
    @Override
    public final void accept(Object t, Object u) {
        // Casting happens before the call, so a mismatched second argument, such as a String for a
        // BigInteger case, throws ClassCastException and the element is left unchanged; a null
        // first argument throws NullPointerException.
        switch(caseIndex){
            case 0:
                // Enum form of the true/false/blank type; cases 5, 15, 19, 21 and 25 instead take
                // an STTrueFalseBlank XML object for their xset calls.
                clientData.setAutoFillArray((int)t,(STTrueFalseBlank.Enum)u);
                break;
            case 1:
                clientData.insertColHidden((int)t,(STTrueFalseBlank.Enum)u);
                break;
            case 2:
                clientData.insertDefault((int)t,(STTrueFalseBlank.Enum)u);
                break;
            case 3:
                clientData.insertRecalcAlways((int)t,(STTrueFalseBlank.Enum)u);
                break;
            case 4:
                // Example: caseIndex 4 with 2 and a String replaces list item 2, while caseIndex
                // 11 with the same arguments calls insertCF(2, text) instead.
                clientData.setListItemArray((int)t,(String)u);
                break;
            case 5:
                clientData.xsetAutoLineArray((int)t, (STTrueFalseBlank)u);
                break;
            case 6:
                clientData.xsetListItemArray((int)t,(XmlString)u);
                break;
            case 7:
                clientData.insertAutoLine((int)t,(STTrueFalseBlank.Enum)u);
                break;
            case 8:
                clientData.insertPrintObject((int)t,(STTrueFalseBlank.Enum)u);
                break;
            case 9:
                // BigInteger value, also used by cases 12, 14, 20, 22 and 24.
                clientData.setWidthMinArray((int)t,(BigInteger)u);
                break;
            case 10:
                clientData.insertNoThreeD2((int)t,(STTrueFalseBlank.Enum)u);
                break;
            case 11:
                clientData.insertCF((int)t,(String)u);
                break;
            case 12:
                clientData.setIncArray((int)t,(BigInteger)u);
                break;
            case 13:
                clientData.setFmlaGroupArray((int)t,(String)u);
                break;
            case 14:
                clientData.setCheckedArray((int)t,(BigInteger)u);
                break;
            case 15:
                clientData.xsetHorizArray((int)t, (STTrueFalseBlank)u);
                break;
            case 16:
                clientData.insertValidIds((int)t,(STTrueFalseBlank.Enum)u);
                break;
            case 17:
                clientData.insertTextHAlign((int)t,(String)u);
                break;
            case 18:
                clientData.setCameraArray((int)t,(STTrueFalseBlank.Enum)u);
                break;
            case 19:
                clientData.xsetColoredArray((int)t, (STTrueFalseBlank)u);
                break;
            case 20:
                clientData.insertAccel2((int)t,(BigInteger)u);
                break;
            case 21:
                clientData.xsetDismissArray((int)t, (STTrueFalseBlank)u);
                break;
            case 22:
                clientData.setPageArray((int)t,(BigInteger)u);
                break;
            case 23:
                clientData.setFmlaTxbxArray((int)t,(String)u);
                break;
            case 24:
                clientData.setDropLinesArray((int)t,(BigInteger)u);
                break;
            case 25:
                clientData.xsetMoveWithCellsArray((int)t, (STTrueFalseBlank)u);
                break;
            default:
                clientData.setAutoPictArray((int)t,(STTrueFalseBlank.Enum)u);
                break;
        }
    }
}
