/*
 * Wraps a fixed target object and a case number as a java.util.function.BiConsumer, so code that
 * accepts a two-argument consumer can write into one specific kind of element on that target. Each
 * accept call switches on the stored case number, casts the target and both arguments to what that
 * case expects, and performs the call. Most cases treat the first argument as a zero-based Integer
 * position and the second as the element to store there. Three cases instead pass the target and
 * both arguments to static helpers, with a different argument order. Type mismatches only surface
 * as ClassCastException when accept runs.
 */
package app.dispatch2;

import com.microsoft.schemas.office.drawing.x2008.diagram.CTGroupShape;
import com.microsoft.schemas.office.drawing.x2008.diagram.impl.CTGroupShapeImpl;
import com.microsoft.schemas.office.visio.x2012.main.TriggerType;
import com.microsoft.schemas.office.visio.x2012.main.impl.RowTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.SheetTypeImpl;
import com.microsoft.schemas.office.word.CTAnchorLock;
import com.microsoft.schemas.vml.CTF;
import com.microsoft.schemas.vml.CTHandles;
import com.microsoft.schemas.vml.CTPath;
import com.microsoft.schemas.vml.impl.CTFormulasImpl;
import com.microsoft.schemas.vml.impl.CTOvalImpl;
import com.microsoft.schemas.vml.impl.CTShapeImpl;
import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.text.AttributedCharacterIterator;
import java.util.List;
import java.util.function.BiConsumer;

import org.apache.poi.sl.draw.DrawTextParagraph;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlObjectBase;
import org.apache.xmlbeans.impl.xb.ltgfmt.TestCase;
import org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestsDocumentImpl;
import org.apache.xmlbeans.impl.xb.xmlconfig.Usertypeconfig;
import org.apache.xmlbeans.impl.xb.xmlconfig.impl.ConfigDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.All;
import org.apache.xmlbeans.impl.xb.xsdschema.AttributeGroupRef;
import org.apache.xmlbeans.impl.xb.xsdschema.Facet;
import org.apache.xmlbeans.impl.xb.xsdschema.GroupRef;
import org.apache.xmlbeans.impl.xb.xsdschema.NamedGroup;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.ComplexTypeImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.GroupImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RealGroupImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RedefineDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionDocumentImpl;
import org.etsi.uri.x01903.v13.CompleteRevocationRefsType;
import org.etsi.uri.x01903.v13.EncapsulatedPKIDataType;
import org.etsi.uri.x01903.v13.OCSPRefType;
import org.etsi.uri.x01903.v13.impl.CRLValuesTypeImpl;
import org.etsi.uri.x01903.v13.impl.OCSPRefsTypeImpl;
import org.etsi.uri.x01903.v13.impl.UnsignedSignaturePropertiesTypeImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTAreaSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTDPt;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTLegendEntry;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTNumVal;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTUnsignedInt;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLegendImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTNumDataImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurface3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGroupFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTLineProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPresetColor;
import org.openxmlformats.schemas.drawingml.x2006.main.CTSolidColorFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBackgroundFillStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDuotoneEffectImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTFillStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTLineStyleListImpl;

/**
 * BiConsumer that picks one of several indexed setters or helper calls by its case index.
 */
public final class IndexedSetterConsumer implements BiConsumer {
    /**
     * Values 0 to 28 pick named cases, and all others run the default. Numbering differs from the
     * sibling classes even though many types recur. CTFormulasImpl is case 3 here and in
     * IndexedRemoverConsumer but case 1 in IndexedGetterFunction, so pairing a setter with a
     * getter or remover for one type needs each class's own number.
     */
    public final int caseIndex;
    /**
     * The receiver for the setter cases, or the first argument for the static-helper cases. Its
     * runtime type must fit the cast in the chosen branch.
     */
    public final Object target;

    /**
     * Stores both values unchecked; mismatches appear only when accept runs.
     */
    public IndexedSetterConsumer(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void accept(Object arg1, Object arg2) {
        // Every branch returns right after its call, so exactly one call runs per accept.
        switch (this.caseIndex) {
            // Setter cases unbox arg1 as the position, so a null arg1 throws NullPointerException.
            // arg2 is only cast, so a null arg2 still reaches the setter. For instance, arg1 = 3
            // addresses the fourth group-shape entry.
            case 0:
                ((CTGroupShapeImpl) this.target).setGrpSpArray(((Integer) arg1).intValue(), (CTGroupShape) arg2);
                return;
            // Cases 1 and 2 share the TriggerType element type but need separate branches because
            // the receiver classes differ.
            case 1:
                ((RowTypeImpl) this.target).setTriggerArray(((Integer) arg1).intValue(), (TriggerType) arg2);
                return;
            case 2:
                ((SheetTypeImpl) this.target).setTriggerArray(((Integer) arg1).intValue(), (TriggerType) arg2);
                return;
            case 3:
                ((CTFormulasImpl) this.target).setFArray(((Integer) arg1).intValue(), (CTF) arg2);
                return;
            case 4:
                ((CTOvalImpl) this.target).setHandlesArray(((Integer) arg1).intValue(), (CTHandles) arg2);
                return;
            case 5:
                ((CTShapeImpl) this.target).setPathArray(((Integer) arg1).intValue(), (CTPath) arg2);
                return;
            case 6:
                ((CTShapetypeImpl) this.target).setAnchorlockArray(((Integer) arg1).intValue(), (CTAnchorLock) arg2);
                return;
            case 7:
                // The target here is a List and arg1 is an attribute key. arg2 is passed uncast,
                // so any value, null included, reaches the helper along with the list.
                DrawTextParagraph.a((List) this.target, (AttributedCharacterIterator.Attribute) arg1, arg2);
                return;
            case 8:
                // Cases 8 and 9 reverse the usual roles. arg1 is the XmlObjectBase and arg2 the
                // Integer, which stays boxed, while the target is a float array here.
                XmlComplexContentImpl.d((float[]) this.target, (XmlObjectBase) arg1, (Integer) arg2);
                return;
            case 9:
                // Same shape as case 8 but with a double array target, so passing a float array
                // with caseIndex 9 fails the cast.
                XmlComplexContentImpl.g((double[]) this.target, (XmlObjectBase) arg1, (Integer) arg2);
                return;
            case 10:
                ((TestsDocumentImpl.TestsImpl) this.target).setTestArray(((Integer) arg1).intValue(), (TestCase) arg2);
                return;
            case 11:
                ((ConfigDocumentImpl.ConfigImpl) this.target).setUsertypeArray(((Integer) arg1).intValue(), (Usertypeconfig) arg2);
                return;
            case 12:
                ((ComplexTypeImpl) this.target).setAttributeGroupArray(((Integer) arg1).intValue(), (AttributeGroupRef) arg2);
                return;
            case 13:
                ((GroupImpl) this.target).setGroupArray(((Integer) arg1).intValue(), (GroupRef) arg2);
                return;
            case 14:
                ((RealGroupImpl) this.target).setAllArray(((Integer) arg1).intValue(), (All) arg2);
                return;
            // Same setter name as case 13, but this receiver expects a NamedGroup rather than a
            // GroupRef as arg2.
            case 15:
                ((RedefineDocumentImpl.RedefineImpl) this.target).setGroupArray(((Integer) arg1).intValue(), (NamedGroup) arg2);
                return;
            case 16:
                ((RestrictionDocumentImpl.RestrictionImpl) this.target).setMinInclusiveArray(((Integer) arg1).intValue(), (Facet) arg2);
                return;
            case 17:
                ((CRLValuesTypeImpl) this.target).setEncapsulatedCRLValueArray(((Integer) arg1).intValue(), (EncapsulatedPKIDataType) arg2);
                return;
            case 18:
                ((OCSPRefsTypeImpl) this.target).setOCSPRefArray(((Integer) arg1).intValue(), (OCSPRefType) arg2);
                return;
            case 19:
                ((UnsignedSignaturePropertiesTypeImpl) this.target).setAttributeRevocationRefsArray(((Integer) arg1).intValue(), (CompleteRevocationRefsType) arg2);
                return;
            case 20:
                ((CTAreaChartImpl) this.target).setSerArray(((Integer) arg1).intValue(), (CTAreaSer) arg2);
                return;
            case 21:
                ((CTBarChartImpl) this.target).setAxIdArray(((Integer) arg1).intValue(), (CTUnsignedInt) arg2);
                return;
            case 22:
                ((CTLegendImpl) this.target).setLegendEntryArray(((Integer) arg1).intValue(), (CTLegendEntry) arg2);
                return;
            case 23:
                ((CTNumDataImpl) this.target).setPtArray(((Integer) arg1).intValue(), (CTNumVal) arg2);
                return;
            case 24:
                ((CTRadarSerImpl) this.target).setDPtArray(((Integer) arg1).intValue(), (CTDPt) arg2);
                return;
            case 25:
                ((CTSurface3DChartImpl) this.target).setAxIdArray(((Integer) arg1).intValue(), (CTUnsignedInt) arg2);
                return;
            // Takes the same CTUnsignedInt element as bar-chart case 21, yet needs a
            // CTSurface3DChartImpl target, so the two cases cannot share one branch.
            case 26:
                ((CTBackgroundFillStyleListImpl) this.target).setGrpFillArray(((Integer) arg1).intValue(), (CTGroupFillProperties) arg2);
                return;
            case 27:
                ((CTDuotoneEffectImpl) this.target).setPrstClrArray(((Integer) arg1).intValue(), (CTPresetColor) arg2);
                return;
            case 28:
                ((CTFillStyleListImpl) this.target).setSolidFillArray(((Integer) arg1).intValue(), (CTSolidColorFillProperties) arg2);
                return;
            // Catch-all for any caseIndex other than 0 to 28. It needs a CTLineStyleListImpl
            // target and a CTLineProperties arg2.
            default:
                ((CTLineStyleListImpl) this.target).setLnArray(((Integer) arg1).intValue(), (CTLineProperties) arg2);
                return;
        }
    }
}
