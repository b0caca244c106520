/*
 * Wraps a fixed target object and a case number as a java.util.function.Consumer, so code that
 * accepts a one-argument consumer can trigger one specific side effect on that target. Each accept
 * call switches on the stored case number, casts the target and the argument to what that case
 * expects and performs the call, returning nothing. Most cases remove the child at a zero-based
 * Integer position, but several do other work. Two pass float arrays to static helpers, one feeds
 * a record to a visitor, one passes a BitSet and a String to a static helper, and one sets a
 * column on an anchor.
 */
package app.dispatch2;

import com.microsoft.schemas.office.drawing.x2008.diagram.impl.CTGroupShapeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.RowTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.SheetTypeImpl;
import com.microsoft.schemas.vml.impl.CTFormulasImpl;

import java.util.BitSet;
import java.util.function.Consumer;

import org.apache.poi.hemf.record.emfplus.HemfPlusBrush;
import org.apache.poi.hssf.record.Record;
import org.apache.poi.hssf.record.aggregates.RecordAggregate;
import org.apache.poi.sl.extractor.SlideShowExtractor;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestsDocumentImpl;
import org.apache.xmlbeans.impl.xb.xmlconfig.impl.ConfigDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.ComplexTypeImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.GroupImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RealGroupImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RedefineDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionDocumentImpl;
import org.etsi.uri.x01903.v13.impl.CRLValuesTypeImpl;
import org.etsi.uri.x01903.v13.impl.OCSPRefsTypeImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBubbleSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLegendImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTNumDataImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurface3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBackgroundFillStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDuotoneEffectImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTFillStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTLineStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DImpl;

/**
 * Consumer that picks one of several indexed removers or helper calls by its case index.
 */
public final class IndexedRemoverConsumer implements Consumer {
    /**
     * Selects the branch: 0 to 28 are named cases, and every other value runs the default. Numbers
     * are local to this class. CTLegendImpl removal is case 21 here, while IndexedGetterFunction
     * uses case 15 and IndexedSetterConsumer uses case 22 for that same type.
     */
    public final int caseIndex;
    /**
     * Must match the type cast in the branch that caseIndex selects; otherwise accept throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * Keeps both values as given. Nothing is validated until accept is called.
     */
    public IndexedRemoverConsumer(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        // Each branch ends in return, so no case falls through into the next.
        switch (this.caseIndex) {
            // Removal cases unbox the index, so a null argument throws NullPointerException.
            // Removing position 1 from three children leaves two, and the child that was at
            // position 2 is then at position 1.
            case 0:
                ((CTGroupShapeImpl) this.target).removeGrpSp(((Integer) arg).intValue());
                return;
            case 1:
                ((RowTypeImpl) this.target).removeTrigger(((Integer) arg).intValue());
                return;
            case 2:
                ((SheetTypeImpl) this.target).removeTrigger(((Integer) arg).intValue());
                return;
            case 3:
                ((CTFormulasImpl) this.target).removeF(((Integer) arg).intValue());
                return;
            case 4:
                // The two gradient-brush cases expect arg to be a float array. Each passes it,
                // with the brush data as the first argument, to a static helper, and no index is
                // involved.
                HemfPlusBrush.EmfPlusLinearGradientBrushData.h((HemfPlusBrush.EmfPlusLinearGradientBrushData) this.target,
                        (float[]) arg);
                return;
            case 5:
                HemfPlusBrush.EmfPlusPathGradientBrushData.l((HemfPlusBrush.EmfPlusPathGradientBrushData) this.target,
                        (float[]) arg);
                return;
            // Feeds arg, cast to Record, to the visitor target; whatever the visitor does with it
            // is the only effect of this case.
            case 6:
                ((RecordAggregate.RecordVisitor) this.target).visitRecord((Record) arg);
                return;
            case 7:
                // Here the target is a BitSet and arg a String, both passed to a static helper in
                // that order.
                SlideShowExtractor.g((BitSet) this.target, (String) arg);
                return;
            // Unlike the removal cases, this one sets the anchor's second column to the unboxed
            // arg and removes nothing.
            case 8:
                ((ClientAnchor) this.target).setCol2(((Integer) arg).intValue());
                return;
            case 9:
                ((TestsDocumentImpl.TestsImpl) this.target).removeTest(((Integer) arg).intValue());
                return;
            case 10:
                ((ConfigDocumentImpl.ConfigImpl) this.target).removeUsertype(((Integer) arg).intValue());
                return;
            case 11:
                ((ComplexTypeImpl) this.target).removeAttributeGroup(((Integer) arg).intValue());
                return;
            case 12:
                ((GroupImpl) this.target).removeGroup(((Integer) arg).intValue());
                return;
            // Despite its name, removeAll here takes an index and removes the single "all" element
            // at that position, not every child.
            case 13:
                ((RealGroupImpl) this.target).removeAll(((Integer) arg).intValue());
                return;
            case 14:
                ((RedefineDocumentImpl.RedefineImpl) this.target).removeGroup(((Integer) arg).intValue());
                return;
            case 15:
                ((RestrictionDocumentImpl.RestrictionImpl) this.target).removeMinInclusive(((Integer) arg).intValue());
                return;
            case 16:
                ((CRLValuesTypeImpl) this.target).removeEncapsulatedCRLValue(((Integer) arg).intValue());
                return;
            case 17:
                ((OCSPRefsTypeImpl) this.target).removeOCSPRef(((Integer) arg).intValue());
                return;
            case 18:
                ((CTAreaChartImpl) this.target).removeSer(((Integer) arg).intValue());
                return;
            case 19:
                ((CTBarChartImpl) this.target).removeAxId(((Integer) arg).intValue());
                return;
            case 20:
                ((CTBubbleSerImpl) this.target).removeTrendline(((Integer) arg).intValue());
                return;
            case 21:
                ((CTLegendImpl) this.target).removeLegendEntry(((Integer) arg).intValue());
                return;
            case 22:
                ((CTNumDataImpl) this.target).removePt(((Integer) arg).intValue());
                return;
            case 23:
                ((CTRadarSerImpl) this.target).removeDPt(((Integer) arg).intValue());
                return;
            case 24:
                ((CTSurface3DChartImpl) this.target).removeAxId(((Integer) arg).intValue());
                return;
            case 25:
                ((CTBackgroundFillStyleListImpl) this.target).removeGrpFill(((Integer) arg).intValue());
                return;
            case 26:
                ((CTDuotoneEffectImpl) this.target).removePrstClr(((Integer) arg).intValue());
                return;
            case 27:
                ((CTFillStyleListImpl) this.target).removeSolidFill(((Integer) arg).intValue());
                return;
            case 28:
                ((CTLineStyleListImpl) this.target).removeLn(((Integer) arg).intValue());
                return;
            // Any caseIndex outside 0 to 28 arrives here and requires a CTPath2DImpl target.
            default:
                ((CTPath2DImpl) this.target).removeArcTo(((Integer) arg).intValue());
                return;
        }
    }
}
