/*
 * Binds a receiver object and an integer selector so that one call with one argument can be handed
 * on as a java.util.function.Function to one of thirty fixed operations. Most of these read or
 * insert a repeating child element by index on an XMLBeans-generated object. The constructor only
 * stores the two values. Each apply call then reads the selector, casts the stored target to the
 * type that branch expects, converts the argument and returns what the chosen call returns.
 * Nothing is type-checked before apply runs, so a target or argument that does not fit the
 * selector fails there with ClassCastException.
 */
package adapters;

import com.microsoft.schemas.office.visio.x2012.main.impl.ConnectsTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.MastersTypeImpl;

import java.util.List;
import java.util.function.Function;

import org.apache.poi.hemf.record.emfplus.HemfPlusBrush;
import org.apache.poi.ss.formula.EvaluationConditionalFormatRule;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.ImageUtils;
import org.apache.poi.xddf.usermodel.text.XDDFTextParagraph;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.impl.xb.xmlconfig.impl.ConfigDocumentImpl;
import org.apache.xmlbeans.impl.xb.xmlconfig.impl.ExtensionconfigImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.UnionDocumentImpl;
import org.etsi.uri.x01903.v13.impl.CertificateValuesTypeImpl;
import org.etsi.uri.x01903.v13.impl.ClaimedRolesListTypeImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTCustSplitImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTDLblsImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPie3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPieChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurfaceChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextSpacing;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTAdjustHandleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTEffectStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTFillStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTFontCollectionImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableGridImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextParagraphImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextTabStopListImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTDImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTMCSImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTCommentListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTCustomerDataListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCalcChainImpl;

/**
 * Uses the raw Function type, so both argument and result are plain Object, and callers must cast
 * the result to whatever their chosen branch produces.
 */
public final class XmlArrayFunction implements Function {
    public final int selector; // the function id to apply
    public final Object target; // the object to apply the function on

    /**
     * Takes the target first and the selector second, the reverse of the field order. No value is
     * checked here, so any int is accepted and one outside the table only shows up when apply
     * reaches the default branch.
     */
    public XmlArrayFunction(final Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object apply(final Object p) {
        // Selectors 0 to 28 each pick one explicit branch, and any other value, including a
        // negative one, takes the default branch.
        return switch (this.selector) {
            // In the index branches, (int) p unboxes an Integer argument, so a null argument
            // throws NullPointerException and a Long or String argument throws ClassCastException.
            case 0 -> ((ConnectsTypeImpl) this.target).getConnectArray((int) p);
            // The insertNew branches change the target by creating a child element at that
            // position and return it, while the get...Array branches only read an existing child.
            case 1 -> ((MastersTypeImpl) this.target).insertNewMaster((int) p);
            // Branches 2 and 4 call static helpers that take the target as their first argument
            // rather than being invoked on it, and they cast the argument to Integer instead of
            // int.
            case 2 -> HemfPlusBrush.EmfPlusLinearGradientBrushData.e((HemfPlusBrush.EmfPlusLinearGradientBrushData) this.target, (Integer) p);
            // Here the argument must be a List, not an index.
            case 3 -> ((EvaluationConditionalFormatRule) this.target).evaluateDuplicateValues((List) p);
            case 4 -> ImageUtils.b((Sheet) this.target, (Integer) p);
            // Branches 5 and 6 also pass the target to a static helper, with a CTTextSpacing and
            // an XmlCursor argument respectively instead of an index.
            case 5 -> XDDFTextParagraph.f((XDDFTextParagraph) this.target, (CTTextSpacing) p);
            case 6 -> XWPFParagraph.b((XWPFParagraph) this.target, (XmlCursor) p);
            case 7 -> ((ConfigDocumentImpl.ConfigImpl) this.target).getExtensionArray((int) p);
            case 8 -> ((ExtensionconfigImpl) this.target).insertNewInterface(((int) p));
            case 9 -> ((UnionDocumentImpl.UnionImpl) this.target).getSimpleTypeArray((int) p);
            case 10 -> ((CertificateValuesTypeImpl) this.target).getEncapsulatedX509CertificateArray((int) p);
            case 11 -> ((ClaimedRolesListTypeImpl) this.target).insertNewClaimedRole((int) p);
            case 12 -> ((CTCustSplitImpl) this.target).getSecondPiePtArray((int) p);
            case 13 -> ((CTDLblsImpl) this.target).insertNewDLbl((int) p);
            case 14 -> ((CTPie3DChartImpl) this.target).getSerArray((int) p);
            case 15 -> ((CTPieChartImpl) this.target).insertNewSer((int) p);
            case 16 -> ((CTSurfaceChartImpl) this.target).getSerArray((int) p);
            case 17 -> ((CTAdjustHandleListImpl) this.target).insertNewAhPolar((int) p);
            case 18 -> ((CTEffectStyleListImpl) this.target).insertNewEffectStyle((int) p);
            case 19 -> ((CTFillStyleListImpl) this.target).getNoFillArray((int) p);
            case 20 -> ((CTFontCollectionImpl) this.target).insertNewFont((int) p);
            case 21 -> ((CTTableGridImpl) this.target).getGridColArray((int) p);
            case 22 -> ((CTTableImpl) this.target).insertNewTr((int) p);
            case 23 -> ((CTTextParagraphImpl) this.target).getRArray((int) p);
            case 24 -> ((CTTextTabStopListImpl) this.target).insertNewTab((int) p);
            case 25 -> ((CTDImpl) this.target).getEArray((int) p);
            case 26 -> ((CTMCSImpl) this.target).insertNewMc((int) p);
            case 27 -> ((CTCommentListImpl) this.target).getCmArray((int) p);
            case 28 -> ((CTCustomerDataListImpl) this.target).insertNewCustData((int) p);
            // Any unmatched selector lands here, so a wrong selector paired with a target that is
            // not a CTCalcChainImpl fails as a ClassCastException rather than as an
            // unknown-selector error.
            default -> ((CTCalcChainImpl) this.target).getCArray((int) p);
        };
    }
}
