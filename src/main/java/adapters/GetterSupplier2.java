/*
 * Reads one value from a fixed target, with the integer selector given at construction choosing
 * which type the target is cast to and which accessor is called on it. The cases cover list sizes
 * on diagram XML beans, fields of drawing records, and data or bounds of metafile records. Several
 * cases call a static helper that takes the target as its argument. Because the result type is
 * Object, primitive results come back boxed; for example, an int-valued accessor yields an
 * Integer.
 */
package adapters;

import java.util.function.Supplier;

// Returns the value of one getter, chosen by selector, on the target object.
public final class GetterSupplier2 implements Supplier{

    public final Object target;
    /**
     * Values 0 to 28 choose a case; any other value runs the default case.
     */
    public final int selector;

    public GetterSupplier2(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public Object get() {
        // The switch is an expression, so each arm's result, whether a primitive count or an
        // object, is converted to Object before it is returned.
        return switch (selector) {
            // Cases 0 to 2 return a count of list entries rather than the entries themselves.
            case 0 -> ((com.microsoft.schemas.office.visio.x2012.main.impl.MastersTypeImpl)target).sizeOfMasterArray();
            case 1 -> ((com.microsoft.schemas.office.visio.x2012.main.impl.SectionTypeImpl)target).sizeOfRowArray();
            case 2 -> ((com.microsoft.schemas.office.visio.x2012.main.impl.TextTypeImpl)target).sizeOfTpArray();
            case 3 -> ((org.apache.poi.ddf.EscherArrayProperty)target).getNumberOfElementsInArray();
            case 4 -> ((org.apache.poi.ddf.EscherBitmapBlip)target).getMarker();
            case 5 -> ((org.apache.poi.ddf.EscherChildAnchorRecord)target).getDy2();
            case 6 -> ((org.apache.poi.ddf.EscherClientAnchorRecord)target).getDx2();
            case 7 -> ((org.apache.poi.ddf.EscherComplexProperty)target).getComplexData();
            case 8 -> ((org.apache.poi.ddf.EscherDgRecord)target).getNumShapes();
            // Static helper receiving the target as its only argument; the same pattern recurs in
            // cases 14, 24, 27 and the default.
            case 9 -> org.apache.poi.ddf.EscherDggRecord.d((org.apache.poi.ddf.EscherDggRecord)target);
            case 10 -> ((org.apache.poi.ddf.EscherMetafileBlip)target).getUID();
            case 11 -> ((org.apache.poi.ddf.EscherProperty)target).getId();
            case 12 -> ((org.apache.poi.ddf.EscherRecord)target).getInstance();
            case 13 -> ((org.apache.poi.ddf.EscherSpRecord)target).getShapeId();
            case 14 -> org.apache.poi.ddf.EscherSplitMenuColorsRecord.b((org.apache.poi.ddf.EscherSplitMenuColorsRecord)target);
            case 15 -> ((org.apache.poi.ddf.EscherTextboxRecord)target).getData();
            case 16 -> ((org.apache.poi.hemf.record.emf.HemfComment.EmfComment)target).getCommentData();
            case 17 -> ((org.apache.poi.hemf.record.emf.HemfComment.EmfCommentDataGeneric)target).getPrivateData();
            case 18 -> ((org.apache.poi.hemf.record.emf.HemfComment.EmfCommentDataWMF)target).getWMFData();
            case 19 -> ((org.apache.poi.hemf.record.emf.HemfDraw.EmfPolyDraw)target).getBounds();
            case 20 -> ((org.apache.poi.hemf.record.emf.HemfDraw.EmfPolygon)target).getBounds();
            case 21 -> ((org.apache.poi.hemf.record.emf.HemfFill.EmfFillRgn)target).getBounds();
            case 22 -> ((org.apache.poi.hemf.record.emf.HemfFill.EmfSetDiBitsToDevice)target).getBounds();
            case 23 -> ((org.apache.poi.hemf.record.emf.HemfFill.EmfStretchBlt)target).getXFormSrc();
            case 24 -> org.apache.poi.hemf.record.emf.HemfFont.c((org.apache.poi.hemf.record.emf.HemfFont)target);
            case 25 -> ((org.apache.poi.hemf.record.emf.HemfMisc.EmfCreateMonoBrush)target).getColorUsage();
            case 26 -> ((org.apache.poi.hemf.record.emf.HemfMisc.EmfExtCreatePen)target).getHatchStyle();
            case 27 -> org.apache.poi.hemf.record.emf.HemfPalette.EmfCreatePalette.a((org.apache.poi.hemf.record.emf.HemfPalette.EmfCreatePalette)target);
            // Reached by every selector outside 0 to 28.
            default -> org.apache.poi.hemf.record.emf.HemfText.EmfExtCreateFontIndirectW.a((org.apache.poi.hemf.record.emf.HemfText.EmfExtCreateFontIndirectW)target);
        };
    }
}
