/*
 * Reads from, or grows, one repeated element of the held CTClientDataImpl at a position given as a
 * boxed Integer. The element and the kind of call are fixed by the index set at construction. xget
 * cases return the XMLBeans-typed entry, and get cases return its plain Java value. insertNew
 * cases add a fresh element at that position and return it, so for those indexes apply changes the
 * document.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.Function;

public final class IndexedClientDataGetter implements Function {

    // Selects which CTClientDataImpl member this instance calls.
    public final int index;
    public final CTClientDataImpl clientData;


    public IndexedClientDataGetter(CTClientDataImpl clientData, int index) {
        super();
        this.index = index;
        this.clientData = clientData;
    }


    @Override
    public final Object apply(Object o) {
        // The argument must be an Integer. Another type throws ClassCastException and null throws
        // NullPointerException on unboxing, before any call on clientData.
        int i = (Integer) o;
        return switch (this.index) {
            case 0 -> this.clientData.xgetLockedArray(i);
            case 1 -> this.clientData.insertNewVScroll(i);
            case 2 -> this.clientData.xgetDDEArray(i);
            case 3 -> this.clientData.insertNewPrintObject(i);
            case 4 -> this.clientData.insertNewScriptText(i);
            case 5 -> this.clientData.insertNewMin(i);
            case 6 -> this.clientData.xgetAutoPictArray(i);
            case 7 -> this.clientData.insertNewAnchor(i);
            case 8 -> this.clientData.getAnchorArray(i);
            case 9 -> this.clientData.getScriptExtendedArray(i);
            case 10 -> this.clientData.getScriptLanguageArray(i);
            case 11 -> this.clientData.getDropStyleArray(i);
            case 12 -> this.clientData.xgetHelpArray(i);
            case 13 -> this.clientData.insertNewFirstButton(i);
            case 14 -> this.clientData.getVTEditArray(i);
            case 15 -> this.clientData.xgetSecretEditArray(i);
            case 16 -> this.clientData.xgetAccelArray(i);
            case 17 -> this.clientData.insertNewColumn(i);
            case 18 -> this.clientData.insertNewSizeWithCells(i);
            case 19 -> this.clientData.xgetDropLinesArray(i);
            case 20 -> this.clientData.insertNewMax(i);
            case 21 -> this.clientData.insertNewFmlaRange(i);
            // Index 22 and any index outside 0..21 insert a new Cancel element at position i.
            default -> this.clientData.insertNewCancel(i);
        };
    }
}
