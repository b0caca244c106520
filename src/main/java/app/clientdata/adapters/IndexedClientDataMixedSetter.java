/*
 * Writes a value into one repeated element of the held CTClientDataImpl at a position given as a
 * boxed Integer. The index set at construction picks the element and the kind of write. set and
 * xset cases replace the entry already at that position, while insert cases put the value there
 * and push later entries one place up; for example, with three Sel entries, index 0 and position 1
 * leave four, and the old second entry becomes the third. set and insert cases take plain Java
 * values such as BigInteger, String or STTrueFalseBlank.Enum. xset cases take XMLBeans wrappers
 * such as XmlString, XmlInteger or STTrueFalseBlank.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.math.BigInteger;
import java.util.function.BiConsumer;

import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlString;
import org.openxmlformats.schemas.officeDocument.x2006.sharedTypes.STTrueFalseBlank;

public final class IndexedClientDataMixedSetter implements BiConsumer {
    // Selects which CTClientDataImpl member this instance calls.
    public final int index;
    public final CTClientDataImpl clientData;


    public IndexedClientDataMixedSetter(CTClientDataImpl clientData, int index) {
        super();
        this.index = index;
        this.clientData = clientData;
    }


    @Override
    public final void accept(Object o, Object val) {
        // A null position throws NullPointerException on unboxing, and a non-Integer throws
        // ClassCastException, before clientData is touched.
        int i = (Integer) o;
        // val is cast to the type the chosen call takes, so a val of the wrong class throws
        // ClassCastException and nothing is written. For example, index 0 needs a BigInteger,
        // index 2 an XmlString and index 6 an STTrueFalseBlank rather than its Enum.
        switch (this.index) {
            case 0 -> this.clientData.insertSel(i, (BigInteger) val);
            case 1 -> this.clientData.insertMoveWithCells(i, (STTrueFalseBlank.Enum) val);
            case 2 -> this.clientData.xsetTextVAlignArray(i, (XmlString) val);
            case 3 -> this.clientData.xsetFmlaLinkArray(i, (XmlString) val);
            case 4 -> this.clientData.insertLockText(i, (STTrueFalseBlank.Enum) val);
            case 5 -> this.clientData.setAccelArray(i, (BigInteger) val);
            case 6 -> this.clientData.xsetMultiLineArray(i, (STTrueFalseBlank) val);
            case 7 -> this.clientData.insertMin(i, (BigInteger) val);
            case 8 -> this.clientData.setColoredArray(i, (STTrueFalseBlank.Enum) val);
            case 9 -> this.clientData.xsetFmlaGroupArray(i, (XmlString) val);
            case 10 -> this.clientData.setTextVAlignArray(i, (String) val);
            case 11 -> this.clientData.setSizeWithCellsArray(i, (STTrueFalseBlank.Enum) val);
            case 12 -> this.clientData.xsetRowHiddenArray(i, (STTrueFalseBlank) val);
            case 13 -> this.clientData.insertMultiLine(i, (STTrueFalseBlank.Enum) val);
            case 14 -> this.clientData.setSecretEditArray(i, (STTrueFalseBlank.Enum) val);
            case 15 -> this.clientData.xsetPageArray(i, (XmlInteger) val);
            case 16 -> this.clientData.xsetRowArray(i, (XmlInteger) val);
            case 17 -> this.clientData.insertColumn(i, (BigInteger) val);
            case 18 -> this.clientData.insertFmlaLink(i, (String) val);
            case 19 -> this.clientData.xsetUIObjArray(i, (STTrueFalseBlank) val);
            case 20 -> this.clientData.insertHoriz(i, (STTrueFalseBlank.Enum) val);
            case 21 -> this.clientData.xsetAccel2Array(i, (XmlInteger) val);
            case 22 -> this.clientData.setFmlaPictArray(i, (String) val);
            case 23 -> this.clientData.setDxArray(i, (BigInteger) val);
            case 24 -> this.clientData.xsetAutoFillArray(i, (STTrueFalseBlank) val);
            case 25 -> this.clientData.insertFmlaRange(i, (String) val);
            case 26 -> this.clientData.setRowHiddenArray(i, (STTrueFalseBlank.Enum) val);
            case 27 -> this.clientData.xsetFmlaPictArray(i, (XmlString) val);
            // Index 28 and any other index outside 0..27 set a ValidIds entry from an
            // STTrueFalseBlank wrapper.
            default -> this.clientData.xsetValidIdsArray(i, (STTrueFalseBlank) val);
        }
    }
}
