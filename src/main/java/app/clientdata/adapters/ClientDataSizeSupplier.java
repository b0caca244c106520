/*
 * Reports, as a boxed Integer, how many elements the list chosen by the fixed opcode currently
 * holds on the wrapped CTClientDataImpl. Its numbering matches ClientDataRemover case for case, so
 * a count read with opcode n gives the valid positions, from 0 to the count minus 1, for that
 * remover's opcode n.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.Supplier;

/** Returns the size of a client-data list; the opcode selects which list. */
public final class ClientDataSizeSupplier implements Supplier<Object> {
    /**
     * 0 to 22 are listed and every other value counts the FmlaTxbx list; some lists have two
     * opcodes, such as 5 and 8 for NoThreeD2 and 3 and 12 for RecalcAlways.
     */
    final public int opcode;
    final public CTClientDataImpl target;
    public ClientDataSizeSupplier(final CTClientDataImpl target, final int opcode) {
        this.opcode = opcode;
        this.target = target;
    }
    @Override
    final public Object get() {
        // Each get queries the target again, so the count follows any inserts or removals made
        // since the last call; an empty list yields 0.
        final int i = opcode;
        final CTClientDataImpl target = this.target;
        switch(i) {
            case 0: return target.sizeOfDefaultArray();
            case 1: return target.sizeOfColHiddenArray();
            case 2: return target.sizeOfDefaultArray();
            case 3: return target.sizeOfRecalcAlwaysArray();
            case 4: return target.sizeOfFmlaMacroArray();
            case 5: return target.sizeOfNoThreeD2Array();
            case 6: return target.sizeOfAutoLineArray();
            case 7: return target.sizeOfPrintObjectArray();
            case 8: return target.sizeOfNoThreeD2Array();
            case 9: return target.sizeOfCFArray();
            case 10: return target.sizeOfIncArray();
            case 11: return target.sizeOfVTEditArray();
            case 12: return target.sizeOfRecalcAlwaysArray();
            case 13: return target.sizeOfValidIdsArray();
            case 14: return target.sizeOfDefaultSizeArray();
            case 15: return target.sizeOfTextHAlignArray();
            case 16: return target.sizeOfColHiddenArray();
            case 17: return target.sizeOfSelArray();
            case 18: return target.sizeOfAccel2Array();
            case 19: return target.sizeOfScriptLanguageArray();
            case 20: return target.sizeOfLockTextArray();
            case 21: return target.sizeOfTextHAlignArray();
            case 22: return target.sizeOfScriptLocationArray();
            // The int count is autoboxed to Integer to fit the Supplier<Object> return type.
            default: return target.sizeOfFmlaTxbxArray();
        }
    }
}
