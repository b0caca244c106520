/*
 * Reads one value from a stored target each time get is called, with the mode number fixed at
 * construction choosing which read. Most modes call a size or getter method on a drawing, XML or
 * record object, and modes 26 and 29 return text. Several modes instead pass the target to a
 * static method of its class. Since the result is typed Object, callers must know from the mode
 * what comes back.
 */
package app.dispatch2;

import java.util.function.Supplier;

public final class ValueSupplier implements Supplier<Object> {
    /**
     * Branch selector; 0 to 28 have explicit cases, and all other values fall to the default.
     */
    public final int mode;
    /**
     * Must be an instance of the class the chosen mode casts to, or get throws ClassCastException.
     */
    public final Object target;

    public ValueSupplier(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object get() {
        Object o = (Object) target;
        int m = mode;
        // The switch result goes straight to an Object return, so each primitive arm is boxed as
        // its own type instead of being promoted to one shared numeric type.
        return switch(m){
            // Cases 0 to 3 report how many child elements of one kind the XML bean holds, which
            // bounds the indexes usable for index-based removes or sets on the same target.
            case 0 -> ((com.microsoft.schemas.office.drawing.x2008.diagram.impl.CTGroupShapeImpl) o).sizeOfSpArray();
            case 1 -> ((com.microsoft.schemas.office.visio.x2012.main.impl.PagesTypeImpl) o).sizeOfPageArray();
            case 2 -> ((com.microsoft.schemas.office.visio.x2012.main.impl.SheetTypeImpl) o).sizeOfSectionArray();
            case 3 -> ((com.microsoft.schemas.office.visio.x2012.main.impl.TextTypeImpl) o).sizeOfCpArray();
            // Modes 4, 5, 9, 12 to 15, 17, 22 to 24 and 28 hand the target to a static method of
            // its own class rather than calling a method on it directly.
            case 4 -> org.apache.poi.ddf.EscherArrayProperty.d((org.apache.poi.ddf.EscherArrayProperty) o);
            case 5 -> org.apache.poi.ddf.EscherChildAnchorRecord.b((org.apache.poi.ddf.EscherChildAnchorRecord) o);
            case 6 -> ((org.apache.poi.ddf.EscherDggRecord) o).getNumShapesSaved();
            case 7 -> ((org.apache.poi.ddf.EscherMetafileBlip) o).getSizeEMU();
            case 8 -> ((org.apache.poi.ddf.EscherProperty) o).getPropertySize();
            case 9 -> org.apache.poi.ddf.EscherSimpleProperty.b((org.apache.poi.ddf.EscherSimpleProperty) o);
            case 10 -> ((org.apache.poi.ddf.EscherSpgrRecord) o).getRectX1();
            case 11 -> ((org.apache.poi.ddf.EscherSplitMenuColorsRecord) o).getColor3();
            case 12 -> org.apache.poi.hemf.record.emfplus.HemfPlusBrush.EmfPlusBrush.a((org.apache.poi.hemf.record.emfplus.HemfPlusBrush.EmfPlusBrush) o);
            case 13 -> org.apache.poi.hemf.record.emfplus.HemfPlusBrush.EmfPlusHatchBrushData.b((org.apache.poi.hemf.record.emfplus.HemfPlusBrush.EmfPlusHatchBrushData) o);
            case 14 -> org.apache.poi.hemf.record.emfplus.HemfPlusBrush.EmfPlusLinearGradientBrushData.m((org.apache.poi.hemf.record.emfplus.HemfPlusBrush.EmfPlusLinearGradientBrushData) o);
            case 15 -> org.apache.poi.hemf.record.emfplus.HemfPlusDraw.EmfPlusDrawImagePoints.c((org.apache.poi.hemf.record.emfplus.HemfPlusDraw.EmfPlusDrawImagePoints) o);
            case 16 -> ((org.apache.poi.hemf.record.emfplus.HemfPlusDraw.EmfPlusFillRects) o).getFlags();
            case 17 -> org.apache.poi.hemf.record.emfplus.HemfPlusDraw.EmfPlusFillRegion.a((org.apache.poi.hemf.record.emfplus.HemfPlusDraw.EmfPlusFillRegion) o);
            case 18 -> ((org.apache.poi.hemf.record.emfplus.HemfPlusHeader) o).getVersion();
            case 19 -> ((org.apache.poi.hemf.record.emfplus.HemfPlusMisc.EmfPlusSave) o).getFlags();
            case 20 -> ((org.apache.poi.hemf.record.emfplus.HemfPlusMisc.EmfPlusSetRenderingOrigin) o).getOrigin();
            case 21 -> ((org.apache.poi.hemf.record.emfplus.HemfPlusObject.EmfPlusObject) o).getTotalObjectSize();
            case 22 -> org.apache.poi.hemf.record.emfplus.HemfPlusPen.EmfPlusAdjustableArrowCap.h((org.apache.poi.hemf.record.emfplus.HemfPlusPen.EmfPlusAdjustableArrowCap) o);
            case 23 -> org.apache.poi.hemf.record.emfplus.HemfPlusPen.EmfPlusCustomLineCap.e((org.apache.poi.hemf.record.emfplus.HemfPlusPen.EmfPlusCustomLineCap) o);
            case 24 -> org.apache.poi.hemf.record.emfplus.HemfPlusPen.EmfPlusPathArrowCap.m((org.apache.poi.hemf.record.emfplus.HemfPlusPen.EmfPlusPathArrowCap) o);
            case 25 -> ((org.apache.poi.hemf.record.emfplus.HemfPlusRegion.EmfPlusRegionNode) o).getLeft();
            case 26 -> ((org.apache.poi.hpsf.ClassID) o).toString();
            case 27 -> ((org.apache.poi.hslf.model.textproperties.HSLFTabStop) o).getPosition();
            case 28 -> org.apache.poi.hslf.model.textproperties.TextAlignmentProp.a((org.apache.poi.hslf.model.textproperties.TextAlignmentProp) o);
            // Reached by mode 29 and any unlisted mode, which then casts the target to TextProp
            // and returns its name.
            default -> ((org.apache.poi.hslf.model.textproperties.TextProp) o).getName();
        };
    }
}
