/*
 * Writes a value at a boxed Integer position in one repeated element of the held CTClientDataImpl,
 * with the element and the call chosen by the index fixed at construction. xset cases replace the
 * entry with an XMLBeans wrapper, set cases replace it with a plain value, and insert cases add a
 * new entry there and shift later ones up. Indexes 0 to 2 write the same Locked, DDE and AutoPict
 * lists that indexes 0 to 2 of ClientDataArraySizeSupplierExt count.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.math.BigInteger;
import java.util.function.BiConsumer;

import org.apache.xmlbeans.XmlInteger;
import org.openxmlformats.schemas.officeDocument.x2006.sharedTypes.STTrueFalseBlank;

public final class IndexedClientDataXmlSetter implements BiConsumer {
    // Selects which CTClientDataImpl member this instance calls.
    public final int index;
    public final CTClientDataImpl clientData;


    public IndexedClientDataXmlSetter(CTClientDataImpl clientData, int index) {
        super();
        this.index = index;
        this.clientData = clientData;
    }


    @Override
    public final void accept(Object o, Object val) {
        // A null or non-Integer position throws on unboxing or casting before anything is written.
        int i = (Integer) o;
        // val is cast per case: index 3 needs a BigInteger, index 4 a String and index 6 an
        // STTrueFalseBlank.Enum. A wrong class throws ClassCastException before the call runs.
        switch (this.index) {
            case 0 -> this.clientData.xsetLockedArray(i, (STTrueFalseBlank) val);
            case 1 -> this.clientData.xsetDDEArray(i, (STTrueFalseBlank) val);
            case 2 -> this.clientData.xsetAutoPictArray(i, (STTrueFalseBlank) val);
            case 3 -> this.clientData.insertAccel(i, (BigInteger) val);
            case 4 -> this.clientData.setAnchorArray(i, (String) val);
            case 5 -> this.clientData.setScriptExtendedArray(i, (String) val);
            case 6 -> this.clientData.insertColored(i, (STTrueFalseBlank.Enum) val);
            case 7 -> this.clientData.setScriptLanguageArray(i, (BigInteger) val);
            case 8 -> this.clientData.insertTextVAlign(i, (String) val);
            case 9 -> this.clientData.setDropStyleArray(i, (String) val);
            case 10 -> this.clientData.insertSizeWithCells(i, (STTrueFalseBlank.Enum) val);
            case 11 -> this.clientData.xsetHelpArray(i, (STTrueFalseBlank) val);
            case 12 -> this.clientData.insertSecretEdit(i, (STTrueFalseBlank.Enum) val);
            case 13 -> this.clientData.setVTEditArray(i, (BigInteger) val);
            case 14 -> this.clientData.xsetSecretEditArray(i, (STTrueFalseBlank) val);
            case 15 -> this.clientData.xsetAccelArray(i, (XmlInteger) val);
            case 16 -> this.clientData.insertFmlaPict(i, (String) val);
            case 17 -> this.clientData.xsetDropLinesArray(i, (XmlInteger) val);
            case 18 -> this.clientData.insertDx(i, (BigInteger) val);
            // Index 19 and any index outside 0..18 insert a RowHidden entry, which grows that list
            // by one.
            default -> this.clientData.insertRowHidden(i, (STTrueFalseBlank.Enum) val);
        }
    }
}
