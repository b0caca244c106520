/*
 * Writes one value at the Integer position given as the first argument, into the list that the
 * fixed opcode picks on the wrapped CTClientDataImpl. The second argument is cast to whatever the
 * selected call expects, so callers must pair each opcode with a value of that type. The cases mix
 * set and xset calls, which replace an existing element, with insert calls, which add one and
 * lengthen the list. Its numbering agrees with ClientDataSizeSupplier for opcodes 0 to 3 and then
 * diverges.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.math.BigInteger;
import java.util.function.BiConsumer;

import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlNonNegativeInteger;
import org.apache.xmlbeans.XmlString;
import org.openxmlformats.schemas.officeDocument.x2006.sharedTypes.STTrueFalseBlank;

/** Writes an indexed client-data value; the opcode selects which setter or insert call is made. */
public final class ClientDataSetter implements BiConsumer<Object,Object> {
    /**
     * Values 0 to 28 are listed cases; any other int, negatives included, calls insertDDE and
     * expects an STTrueFalseBlank.Enum.
     */
    final public int opcode;
    final public CTClientDataImpl target;
    public ClientDataSetter(final CTClientDataImpl target, final int opcode) {
        this.opcode = opcode;
        this.target = target;
    }
    @Override
    final public void accept(final Object v0, final Object v1) {
        final int i = opcode;
        final CTClientDataImpl target = this.target;
        // The index is unboxed first, so a null or non-Integer first argument fails before the
        // value cast.
        final int index = (Integer) v0;
        switch(i) {
            // xset cases take XmlBeans typed objects (STTrueFalseBlank, XmlString, XmlInteger,
            // XmlNonNegativeInteger), while set and insert cases take STTrueFalseBlank.Enum,
            // String or BigInteger. A wrong type throws ClassCastException, and a null value
            // passes the cast unchanged.
            case 0: target.xsetDefaultArray(index, (STTrueFalseBlank) v1); break;
            case 1: target.setColHiddenArray(index, (STTrueFalseBlank.Enum) v1); break;
            case 2: target.setDefaultArray(index, (STTrueFalseBlank.Enum) v1); break;
            case 3: target.setRecalcAlwaysArray(index, (STTrueFalseBlank.Enum) v1); break;
            // Insert cases (4, 5, 10, 13 to 16, 24, 25 and the default) add an element, so the
            // matching size query grows by one each time.
            case 4: target.insertScriptLocation(index, (BigInteger) v1); break;
            case 5: target.insertCancel(index, (STTrueFalseBlank.Enum) v1);break;
            case 6: target.xsetFmlaMacroArray(index, (XmlString) v1);break;
            case 7: target.xsetNoThreeD2Array(index, (STTrueFalseBlank) v1);break;
            case 8: target.setAutoLineArray(index, (STTrueFalseBlank.Enum) v1);break;
            case 9: target.setPrintObjectArray(index, (STTrueFalseBlank.Enum) v1);break;
            case 10: target.insertLocked(index, (STTrueFalseBlank.Enum) v1);break;
            case 11: target.setNoThreeD2Array(index, (STTrueFalseBlank.Enum) v1);break;
            // Two opcodes here pass a raw String: 12 as the CF value and 22 as the TextHAlign
            // value.
            case 12: target.setCFArray(index, (String) v1);break;
            case 13: target.insertMultiSel(index, (String) v1);break;
            case 14: target.insertLCT(index, (String) v1);break;
            case 15: target.insertDefaultSize(index, (STTrueFalseBlank.Enum) v1);break;
            case 16: target.insertNoThreeD(index, (STTrueFalseBlank.Enum) v1);break;
            case 17: target.xsetIncArray(index, (XmlInteger) v1);break;
            case 18: target.xsetVTEditArray(index, (XmlInteger) v1);break;
            case 19: target.xsetRecalcAlwaysArray(index, (STTrueFalseBlank) v1);break;
            case 20: target.setValidIdsArray(index, (STTrueFalseBlank.Enum) v1);break;
            case 21: target.xsetDefaultSizeArray(index, (STTrueFalseBlank) v1);break;
            case 22: target.setTextHAlignArray(index, (String) v1);break;
            case 23: target.xsetColHiddenArray(index, (STTrueFalseBlank) v1);break;
            case 24: target.insertAutoScale(index, (STTrueFalseBlank.Enum) v1);break;
            case 25: target.insertFirstButton(index, (STTrueFalseBlank.Enum) v1);break;
            case 26: target.xsetSelArray(index, (XmlInteger) v1);break;
            case 27: target.setAccel2Array(index, (BigInteger) v1);break;
            // Opcode 28 is the only case cast to XmlNonNegativeInteger, so a plain XmlInteger here
            // fails the cast.
            case 28: target.xsetScriptLanguageArray(index, (XmlNonNegativeInteger) v1);break;
            default: target.insertDDE(index, (STTrueFalseBlank.Enum) v1);break;
        }
    }
}
