/*
 * Fetches an entry of one repeated element of the held CTClientDataImpl at a boxed Integer
 * position, or creates one for some indexes. The index fixed at construction picks the element and
 * the call. xget cases return the XMLBeans-typed entry and get cases return its plain value. The
 * insertNew cases at 2, 3, 10, 16, 19 and 23 add an empty element at that position and return it,
 * so for those indexes apply changes the document.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.Function;

public final class IndexedClientDataXmlGetter implements Function {

    // Selects which CTClientDataImpl member this instance calls.
    public final int index;
    public final CTClientDataImpl clientData;


    public IndexedClientDataXmlGetter(CTClientDataImpl clientData, int index) {
        super();
        this.index = index;
        this.clientData = clientData;
    }


    @Override
    public final Object apply(Object o) {
        // The argument must be a non-null Integer; otherwise the cast or unboxing throws before
        // any read.
        int i = (Integer) o;
        return switch (this.index) {
            case 0 -> this.clientData.xgetTextVAlignArray(i);
            case 1 -> this.clientData.xgetFmlaLinkArray(i);
            case 2 -> this.clientData.insertNewAutoLine(i);
            case 3 -> this.clientData.insertNewListItem(i);
            case 4 -> this.clientData.getAccelArray(i);
            case 5 -> this.clientData.xgetMultiLineArray(i);
            case 6 -> this.clientData.getColoredArray(i);
            case 7 -> this.clientData.xgetFmlaGroupArray(i);
            case 8 -> this.clientData.getTextVAlignArray(i);
            case 9 -> this.clientData.getSizeWithCellsArray(i);
            case 10 -> this.clientData.insertNewHoriz(i);
            case 11 -> this.clientData.xgetRowHiddenArray(i);
            case 12 -> this.clientData.getSecretEditArray(i);
            // Page and Row at 13 and 14 come back as wrappers, not BigInteger, because these are
            // xget calls.
            case 13 -> this.clientData.xgetPageArray(i);
            case 14 -> this.clientData.xgetRowArray(i);
            case 15 -> this.clientData.xgetUIObjArray(i);
            case 16 -> this.clientData.insertNewColored(i);
            case 17 -> this.clientData.xgetAccel2Array(i);
            case 18 -> this.clientData.getFmlaPictArray(i);
            case 19 -> this.clientData.insertNewDismiss(i);
            case 20 -> this.clientData.getDxArray(i);
            case 21 -> this.clientData.xgetAutoFillArray(i);
            case 22 -> this.clientData.getRowHiddenArray(i);
            case 23 -> this.clientData.insertNewMoveWithCells(i);
            case 24 -> this.clientData.xgetFmlaPictArray(i);
            case 25 -> this.clientData.xgetValidIdsArray(i);
            // Index 26 and any index outside 0..25 read the Visible entry in its XML-typed form.
            default -> this.clientData.xgetVisibleArray(i);
        };
    }
}
