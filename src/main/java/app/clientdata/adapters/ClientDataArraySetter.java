/*
 * Writes a value, or inserts a new one, at the Integer position given as the first argument, on
 * the list that the fixed opcode selects on the wrapped CTClientDataImpl. The second argument is
 * cast to the type that the chosen call expects, so each opcode must be paired with a value of the
 * matching type. set and xset calls replace an existing element, while insert calls add one and
 * lengthen the list.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.STCF;
import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.math.BigInteger;
import java.util.function.BiConsumer;

import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlString;
import org.openxmlformats.schemas.officeDocument.x2006.sharedTypes.STTrueFalseBlank;

/** Writes an indexed client-data value; the opcode selects which setter or insert call is made. */
public final class ClientDataArraySetter implements BiConsumer<Object,Object> {
    /**
     * Values 0 to 22 are listed cases; any other value writes through setRowArray and so expects a
     * BigInteger.
     */
    final public int opcode;
    final public CTClientDataImpl target;
    public ClientDataArraySetter(final CTClientDataImpl target, final int opcode) {
        this.opcode = opcode;
        this.target = target;
    }
    @Override
    final public void accept(final Object v0, final Object v1) {
        final int i = opcode;
        final CTClientDataImpl target = this.target;
        // The index is unboxed before the switch, so a null or non-Integer first argument fails
        // before the value is even looked at.
        final int index = (Integer) v0;
        switch(i) {
            // xset cases need the XmlBeans typed object (STTrueFalseBlank, XmlString, XmlInteger,
            // STCF) and set cases need STTrueFalseBlank.Enum, String or BigInteger. A mismatch
            // throws ClassCastException here, but a null value passes the cast and is handed on to
            // the library call.
            case 0: target.xsetDisabledArray(index, (STTrueFalseBlank) v1); break;
            case 1: target.xsetCameraArray(index, (STTrueFalseBlank) v1); break;
            case 2: target.setMapOCXArray(index, (STTrueFalseBlank.Enum) v1); break;
            case 3: target.xsetAutoScaleArray(index, (STTrueFalseBlank) v1); break;
            // Insert cases (4, 6, 8, 10, 15) grow the chosen list by one, unlike the set and xset
            // cases around them.
            case 4: target.insertAnchor(index, (String) v1); break;
            case 5: target.setVisibleArray(index, (STTrueFalseBlank.Enum) v1); break;
            case 6: target.insertScriptExtended(index, (String) v1); break;
            case 7: target.setMaxArray(index, (BigInteger) v1); break;
            case 8: target.insertScriptLanguage(index, (BigInteger) v1); break;
            case 9: target.setUIObjArray(index, (STTrueFalseBlank.Enum) v1); break;
            case 10: target.insertDropStyle(index, (String) v1); break;
            case 11: target.xsetJustLastXArray(index, (STTrueFalseBlank) v1); break;
            case 12: target.xsetMapOCXArray(index, (STTrueFalseBlank) v1); break;
            case 13: target.setFmlaMacroArray(index, (String) v1); break;
            case 14: target.setJustLastXArray(index, (STTrueFalseBlank.Enum) v1); break;
            case 15: target.insertVTEdit(index, (BigInteger) v1); break;
            case 16: target.xsetSelTypeArray(index, (XmlString) v1); break;
            case 17: target.setValArray(index, (BigInteger) v1); break;
            case 18: target.setHelpArray(index, (STTrueFalseBlank.Enum) v1); break;
            case 19: target.setDisabledArray(index, (STTrueFalseBlank.Enum) v1); break;
            case 20: target.xsetDxArray(index, (XmlInteger) v1); break;
            case 21: target.xsetCFArray(index, (STCF) v1); break;
            case 22: target.setDismissArray(index, (STTrueFalseBlank.Enum) v1); break;
            default: target.setRowArray(index, (BigInteger) v1); break;
        }
    }
}
