/*
 * Wraps a fixed target object and a case number as a java.util.function.Function, so code that
 * accepts a one-argument function can reach one specific method of that target. The constructor
 * stores both values once. Each apply call switches on the stored case number, casts the target to
 * the type that case expects, passes the argument on and returns whatever the chosen call returns.
 * Most cases treat the argument as a zero-based Integer position and either read the element there
 * or insert a new one. A few cases hand the target and the argument to static helpers instead.
 */
package app.dispatch2;

import com.microsoft.schemas.office.drawing.x2008.diagram.impl.CTGroupShapeImpl;
import com.microsoft.schemas.vml.impl.CTFormulasImpl;
import com.microsoft.schemas.vml.impl.CTHandlesImpl;

import java.util.List;
import java.util.function.Function;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.poi.openxml4j.opc.ZipPackage;
import org.apache.poi.ss.formula.EvaluationConditionalFormatRule;
import org.apache.poi.ss.formula.eval.ValueEval;
import org.apache.poi.ss.formula.functions.LogicalFunction;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.store.DomImpl;
import org.apache.xmlbeans.impl.values.XmlListImpl;
import org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestsDocumentImpl;
import org.apache.xmlbeans.impl.xb.substwsdl.impl.DefinitionsDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RedefineDocumentImpl;
import org.etsi.uri.x01903.v13.impl.CRLValuesTypeImpl;
import org.etsi.uri.x01903.v13.impl.CertIDListTypeImpl;
import org.etsi.uri.x01903.v13.impl.OCSPRefsTypeImpl;
import org.etsi.uri.x01903.v13.impl.OCSPValuesTypeImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLegendImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLine3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTNumDataImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTOfPieChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTConnectionSiteListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTLineStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTOfficeArtExtensionListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextBodyImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextParagraphImpl;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.impl.CTDrawingImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideMasterIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTTLTimeConditionListImpl;

/**
 * Function that picks one of several indexed getters, inserters or helper calls by its case index.
 */
public final class IndexedGetterFunction implements Function {
    /**
     * Chooses the branch in apply. Values 0 to 28 pick a named case, and every other value,
     * negative ones included, falls to the default branch. The same number does not mean the same
     * target type across the sibling classes: CTFormulasImpl is case 1 here but case 3 in
     * IndexedRemoverConsumer.
     */
    public final int caseIndex;
    /**
     * The receiver, or the first argument for the static-helper cases. It must be an instance of
     * the type the chosen case casts to, or apply throws ClassCastException.
     */
    public final Object target;

    /**
     * Stores both values without checking them. A wrong target type or an unexpected index only
     * shows up when apply runs.
     */
    public IndexedGetterFunction(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object apply(Object arg) {
        switch (this.caseIndex) {
            case 0:
                // Index-reading cases unbox the Integer argument first, so a null argument throws
                // NullPointerException before the getter is called. For example, arg 2 reads the
                // third such child of the target.
                return ((CTGroupShapeImpl) this.target).getGrpSpArray(((Integer) arg).intValue());
            case 1:
                return ((CTFormulasImpl) this.target).getFArray(((Integer) arg).intValue());
            case 2:
                // Insert cases pass the boxed Integer straight through and return the element the
                // insert call creates.
                return ((CTHandlesImpl) this.target).insertNewH((Integer) arg);
            case 3:
                // Static-helper case: the target goes in as the first argument and arg as the
                // second, and the helper's result is returned unchanged.
                return ZipPackage.c((ZipPackage) this.target, (ZipArchiveEntry) arg);
            case 4:
                return EvaluationConditionalFormatRule.b((EvaluationConditionalFormatRule) this.target, (List) arg);
            case 5:
                return LogicalFunction.a((LogicalFunction) this.target, (ValueEval) arg);
            case 6:
                // Here the target is a String rather than a document object, so the constructor
                // must receive a String whenever caseIndex is 6.
                return DomImpl.c1((String) this.target, (DomImpl.Dom) arg);
            case 7:
                // This is the one case that passes arg uncast, so any object, null included,
                // reaches the helper.
                return XmlListImpl.b((SchemaType) this.target, arg);
            case 8:
                return ((TestsDocumentImpl.TestsImpl) this.target).getTestArray(((Integer) arg).intValue());
            case 9:
                return ((DefinitionsDocumentImpl.DefinitionsImpl) this.target).insertNewMessage((Integer) arg);
            case 10:
                return ((RedefineDocumentImpl.RedefineImpl) this.target).getGroupArray(((Integer) arg).intValue());
            case 11:
                return ((CRLValuesTypeImpl) this.target).getEncapsulatedCRLValueArray(((Integer) arg).intValue());
            case 12:
                return ((CertIDListTypeImpl) this.target).insertNewCert((Integer) arg);
            case 13:
                return ((OCSPRefsTypeImpl) this.target).getOCSPRefArray(((Integer) arg).intValue());
            case 14:
                return ((OCSPValuesTypeImpl) this.target).insertNewEncapsulatedOCSPValue((Integer) arg);
            case 15:
                return ((CTLegendImpl) this.target).getLegendEntryArray(((Integer) arg).intValue());
            case 16:
                return ((CTLine3DChartImpl) this.target).insertNewAxId((Integer) arg);
            case 17:
                return ((CTNumDataImpl) this.target).getPtArray(((Integer) arg).intValue());
            case 18:
                return ((CTOfPieChartImpl) this.target).insertNewSer((Integer) arg);
            case 19:
                return ((CTRadarSerImpl) this.target).getDPtArray(((Integer) arg).intValue());
            case 20:
                return ((CTScatterChartImpl) this.target).insertNewSer((Integer) arg);
            case 21:
                return ((CTConnectionSiteListImpl) this.target).insertNewCxn((Integer) arg);
            case 22:
                return ((CTLineStyleListImpl) this.target).getLnArray(((Integer) arg).intValue());
            case 23:
                return ((CTOfficeArtExtensionListImpl) this.target).insertNewExt((Integer) arg);
            case 24:
                return ((CTTextBodyImpl) this.target).getPArray(((Integer) arg).intValue());
            case 25:
                return ((CTTextParagraphImpl) this.target).insertNewFld((Integer) arg);
            case 26:
                return ((CTDrawingImpl) this.target).getTwoCellAnchorArray(((Integer) arg).intValue());
            case 27:
                // Fully qualified because the simple name CTGroupShapeImpl is already imported for
                // the diagram type used by case 0; this branch needs the spreadsheet-drawing group
                // shape.
                return ((org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.impl.CTGroupShapeImpl) this.target).insertNewCxnSp((Integer) arg);
            case 28:
                return ((CTSlideMasterIdListImpl) this.target).getSldMasterIdArray(((Integer) arg).intValue());
            default:
                // Catch-all: any caseIndex outside 0 to 28 lands here and requires a
                // CTTLTimeConditionListImpl target.
                return ((CTTLTimeConditionListImpl) this.target).insertNewCond((Integer) arg);
        }
    }
}
