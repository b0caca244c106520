/*
 * Wraps one receiver object and one fixed case number as a java.util.Function, so that an indexed
 * read or insert on that receiver can be passed around as a plain function value. The constructor
 * stores both values. Each call to apply switches on the stored case number, casts the receiver to
 * the type that case expects, converts the argument where needed, and returns the method's result.
 * Case numbers 0 through 27 each bind to one receiver type and method, and every other number goes
 * to the default branch. Nothing checks that the case number and the receiver type agree until
 * apply performs its cast.
 */
package office.adapter;

import com.microsoft.schemas.compatibility.impl.AlternateContentDocumentImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.SectionTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.ShapesTypeImpl;

import java.util.List;
import java.util.function.Function;

import org.apache.poi.hemf.record.emfplus.HemfPlusBrush;
import org.apache.poi.hslf.model.textproperties.HSLFTabStop;
import org.apache.poi.hslf.usermodel.HSLFTextParagraph;
import org.apache.poi.ss.formula.EvaluationConditionalFormatRule;
import org.apache.xmlbeans.impl.xb.xmlconfig.impl.ExtensionconfigImpl;
import org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemaEntryImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.AnnotationDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.AttributeGroupImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.ElementImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.ExtensionTypeImpl;
import org.etsi.uri.x01903.v13.impl.ClaimedRolesListTypeImpl;
import org.etsi.uri.x01903.v13.impl.CommitmentTypeIndicationTypeImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTArea3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBar3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBubbleChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTDLblsImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTDoughnutChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLineChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLineSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPieChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPieSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBackgroundFillStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTEffectStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTFillStyleListImpl;

/**
 * Shared function object; caseIndex selects which accessor is invoked on target.
 */
public final class ArrayAccessFunction implements Function {

    /**
     * Receiver for every call. Its runtime class must match the type cast in the branch that
     * caseIndex selects, otherwise apply throws ClassCastException.
     */
    public final Object target;

    /**
     * Branch selector fixed at construction, so one instance always performs the same accessor.
     * For example, caseIndex 23 with a CTPieChartImpl target makes apply(2) return that chart's
     * series element at index 2.
     */
    public final int caseIndex;

    /**
     * Stores the pair without validating it, so a mismatched case number or receiver only shows up
     * on the first apply.
     */
    public ArrayAccessFunction(final Object target, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * The raw Function type means the argument arrives as Object. Index branches cast it to
     * Integer and then unbox it, so a null argument throws NullPointerException and a non-Integer
     * argument throws ClassCastException.
     */
    @Override
    public final Object apply(final Object argument) {
        switch (this.caseIndex) {
            case 0: {
                // XMLBeans insertNew methods create a new element at the given position and return
                // it, which grows the element list by one.
                return ((AlternateContentDocumentImpl.AlternateContentImpl) this.target).insertNewChoice((int) (Integer) argument);
            }
            case 1: {
                // XMLBeans get...Array(int) methods read the element at that index without
                // changing the list, unlike the insertNew branches.
                return ((SectionTypeImpl) this.target).getRowArray((int) (Integer) argument);
            }
            case 2: {
                return ((ShapesTypeImpl) this.target).insertNewShape((int) (Integer) argument);
            }
            case 3: {
                // The target is passed as the first parameter of a static method on its own class,
                // together with the argument cast to Integer.
                return HemfPlusBrush.EmfPlusLinearGradientBrushData.f((HemfPlusBrush.EmfPlusLinearGradientBrushData) this.target, (Integer) argument);
            }
            case 4: {
                // Here the argument is a tab stop object rather than an index, and it goes to a
                // static method together with the paragraph target.
                return HSLFTextParagraph.d((HSLFTextParagraph) this.target, (HSLFTabStop) argument);
            }
            case 5: {
                // The argument is cast to the raw List type, so the types of its elements are not
                // checked at this point.
                return EvaluationConditionalFormatRule.a((EvaluationConditionalFormatRule) this.target, (List) argument);
            }
            case 6: {
                return ((ExtensionconfigImpl) this.target).getInterfaceArray((int) (Integer) argument);
            }
            case 7: {
                return ((DownloadedSchemaEntryImpl) this.target).insertNewSchemaLocation((int) (Integer) argument);
            }
            case 8: {
                return ((AnnotationDocumentImpl.AnnotationImpl) this.target).getAppinfoArray((int) (Integer) argument);
            }
            case 9: {
                return ((AttributeGroupImpl) this.target).insertNewAttributeGroup((int) (Integer) argument);
            }
            case 10: {
                return ((ElementImpl) this.target).getKeyrefArray((int) (Integer) argument);
            }
            case 11: {
                return ((ExtensionTypeImpl) this.target).insertNewAttributeGroup((int) (Integer) argument);
            }
            case 12: {
                return ((ClaimedRolesListTypeImpl) this.target).getClaimedRoleArray((int) (Integer) argument);
            }
            case 13: {
                return ((CommitmentTypeIndicationTypeImpl) this.target).insertNewObjectReference((int) (Integer) argument);
            }
            case 14: {
                // Cases 14, 16, 18 and 25 all call insertNewAxId, but each on a different chart
                // class. Each case number binds to one class, so these numbers cannot be swapped
                // between receivers.
                return ((CTArea3DChartImpl) this.target).insertNewAxId((int) (Integer) argument);
            }
            case 15: {
                return ((CTAreaSerImpl) this.target).getErrBarsArray((int) (Integer) argument);
            }
            case 16: {
                return ((CTBar3DChartImpl) this.target).insertNewAxId((int) (Integer) argument);
            }
            case 17: {
                return ((CTBarSerImpl) this.target).getTrendlineArray((int) (Integer) argument);
            }
            case 18: {
                return ((CTBubbleChartImpl) this.target).insertNewAxId((int) (Integer) argument);
            }
            case 19: {
                return ((CTDLblsImpl) this.target).getDLblArray((int) (Integer) argument);
            }
            case 20: {
                return ((CTDoughnutChartImpl) this.target).insertNewSer((int) (Integer) argument);
            }
            case 21: {
                return ((CTLineChartImpl) this.target).getAxIdArray((int) (Integer) argument);
            }
            case 22: {
                return ((CTLineSerImpl) this.target).insertNewDPt((int) (Integer) argument);
            }
            case 23: {
                return ((CTPieChartImpl) this.target).getSerArray((int) (Integer) argument);
            }
            case 24: {
                return ((CTPieSerImpl) this.target).insertNewDPt((int) (Integer) argument);
            }
            case 25: {
                return ((CTRadarChartImpl) this.target).insertNewAxId((int) (Integer) argument);
            }
            case 26: {
                return ((CTBackgroundFillStyleListImpl) this.target).getSolidFillArray((int) (Integer) argument);
            }
            case 27: {
                return ((CTEffectStyleListImpl) this.target).getEffectStyleArray((int) (Integer) argument);
            }
            default: {
                // Reached for caseIndex 28 and for every value outside 0 to 27, including
                // negatives, so any unexpected number is treated as a CTFillStyleListImpl
                // receiver.
                return ((CTFillStyleListImpl) this.target).insertNewGrpFill((int) (Integer) argument);
            }
        }
    }
}
