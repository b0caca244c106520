/*
 * Stores a value into one repeated element of the held CTClientDataImpl at a boxed Integer
 * position, with the element and the kind of call fixed by the index given at construction. set
 * and xset cases overwrite the entry already at that position: set takes a plain value and xset an
 * XMLBeans wrapper. insert cases add a new entry there and push the rest up, so a count read from
 * ClientDataArraySizeSupplier beforehand is one short afterwards.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.math.BigInteger;
import java.util.function.BiConsumer;

import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlString;
import org.openxmlformats.schemas.officeDocument.x2006.sharedTypes.STTrueFalseBlank;

public final class IndexedClientDataSetter implements BiConsumer {
    // Selects which CTClientDataImpl member this instance calls.
    public final int index;
    public final CTClientDataImpl clientData;


    public IndexedClientDataSetter(CTClientDataImpl clientData, int index) {
        super();
        this.index = index;
        this.clientData = clientData;
    }


    @Override
    public final void accept(Object o, Object val) {
        // A null or non-Integer position throws on unboxing or casting before clientData is
        // changed.
        int i = (Integer) o;
        // val is cast per case, so a mismatch throws ClassCastException with no change made. For
        // example, index 2 needs a BigInteger, index 4 an STTrueFalseBlank wrapper rather than its
        // Enum, and index 11 a String.
        switch (this.index) {
            case 0 -> this.clientData.xsetWidthMinArray(i, (XmlInteger) val);
            case 1 -> this.clientData.xsetDropStyleArray(i, (XmlString) val);
            case 2 -> this.clientData.setScriptLocationArray(i, (BigInteger) val);
            case 3 -> this.clientData.setCancelArray(i, (STTrueFalseBlank.Enum) val);
            case 4 -> this.clientData.xsetNoThreeDArray(i, (STTrueFalseBlank) val);
            case 5 -> this.clientData.xsetMultiSelArray(i, (XmlString) val);
            // Unlike its neighbours, this case inserts a MapOCX entry rather than overwriting one,
            // so the list grows by one.
            case 6 -> this.clientData.insertMapOCX(i, (STTrueFalseBlank.Enum) val);
            case 7 -> this.clientData.setLockedArray(i, (STTrueFalseBlank.Enum) val);
            case 8 -> this.clientData.xsetScriptExtendedArray(i, (XmlString) val);
            case 9 -> this.clientData.insertVisible(i, (STTrueFalseBlank.Enum) val);
            case 10 -> this.clientData.insertMax(i, (BigInteger) val);
            case 11 -> this.clientData.setMultiSelArray(i, (String) val);
            case 12 -> this.clientData.setLCTArray(i, (String) val);
            case 13 -> this.clientData.insertUIObj(i, (STTrueFalseBlank.Enum) val);
            case 14 -> this.clientData.setDefaultSizeArray(i, (STTrueFalseBlank.Enum) val);
            case 15 -> this.clientData.setNoThreeDArray(i, (STTrueFalseBlank.Enum) val);
            case 16 -> this.clientData.insertFmlaMacro(i, (String) val);
            case 17 -> this.clientData.insertJustLastX(i, (STTrueFalseBlank.Enum) val);
            case 18 -> this.clientData.xsetLCTArray(i, (XmlString) val);
            case 19 -> this.clientData.setAutoScaleArray(i, (STTrueFalseBlank.Enum) val);
            case 20 -> this.clientData.setFirstButtonArray(i, (STTrueFalseBlank.Enum) val);
            case 21 -> this.clientData.insertVal(i, (BigInteger) val);
            case 22 -> this.clientData.insertHelp(i, (STTrueFalseBlank.Enum) val);
            case 23 -> this.clientData.setDDEArray(i, (STTrueFalseBlank.Enum) val);
            case 24 -> this.clientData.xsetValArray(i, (XmlInteger) val);
            case 25 -> this.clientData.insertDisabled(i, (STTrueFalseBlank.Enum) val);
            case 26 -> this.clientData.setScriptTextArray(i, (String) val);
            case 27 -> this.clientData.xsetCheckedArray(i, (XmlInteger) val);
            // Index 28 and any index outside 0..27 set a VScroll entry from an
            // STTrueFalseBlank.Enum.
            default -> this.clientData.setVScrollArray(i, (STTrueFalseBlank.Enum) val);
        }
    }
}
