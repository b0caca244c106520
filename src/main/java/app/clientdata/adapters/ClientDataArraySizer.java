/*
 * Reports, as a boxed Integer, how many elements the list chosen by the fixed opcode currently
 * holds on the wrapped CTClientDataImpl. Its numbering matches ClientDataArrayRemover, so with
 * opcode n in both, the valid remove positions run from 0 to the reported size minus 1.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.Supplier;

/** Returns the size of a client-data list; the opcode selects which list. */
public final class ClientDataArraySizer implements Supplier<Object> {
    /**
     * 0 to 17 are listed and every other value reports the Row list; opcodes 0 and 14 both count
     * Disabled, and 2 and 8 both count MapOCX.
     */
    final public int opcode;
    final public CTClientDataImpl target;
    public ClientDataArraySizer(final CTClientDataImpl target, final int opcode) {
        this.opcode = opcode;
        this.target = target;
    }
    @Override
    final public Object get() {
        // The count is read again on every get, so it reflects earlier inserts and removals; an
        // empty list gives 0.
        final int i = opcode;
        final CTClientDataImpl target = this.target;
        switch(i) {
            case 0: return target.sizeOfDisabledArray();
            case 1: return target.sizeOfCameraArray();
            case 2: return target.sizeOfMapOCXArray();
            case 3: return target.sizeOfAutoScaleArray();
            case 4: return target.sizeOfVisibleArray();
            case 5: return target.sizeOfMaxArray();
            case 6: return target.sizeOfUIObjArray();
            case 7: return target.sizeOfJustLastXArray();
            case 8: return target.sizeOfMapOCXArray();
            case 9: return target.sizeOfFmlaMacroArray();
            case 10: return target.sizeOfJustLastXArray();
            case 11: return target.sizeOfSelTypeArray();
            case 12: return target.sizeOfValArray();
            case 13: return target.sizeOfHelpArray();
            case 14: return target.sizeOfDisabledArray();
            case 15: return target.sizeOfDxArray();
            case 16: return target.sizeOfCFArray();
            case 17: return target.sizeOfDismissArray();
            default: return target.sizeOfRowArray();
        }
    }
}
