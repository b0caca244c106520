/*
 * Packs many one-argument functions into one class: the int code chosen at construction picks
 * which typed call apply makes on the captured target, and the call's result is returned as a
 * plain Object. Most codes take an Integer index and either read the element at that index or
 * insert a new element there and return it. A few codes instead pass the target and the argument
 * to a static helper. Types are checked only by the casts inside apply, since the raw Function
 * interface gives callers no compile-time checks.
 */
package adapters;

import com.microsoft.schemas.office.visio.x2012.main.impl.CellTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.RowTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.SectionTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.SheetTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.StyleSheetsTypeImpl;
import com.microsoft.schemas.vml.impl.CTHandlesImpl;

import java.util.function.Function;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xddf.usermodel.text.XDDFTextParagraph;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFFontInfo;
import org.apache.poi.xssf.usermodel.XSSFEvaluationWorkbook;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemaEntryImpl;
import org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemasDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.ComplexTypeImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.ElementImpl;
import org.etsi.uri.x01903.v13.impl.CertIDListTypeImpl;
import org.etsi.uri.x01903.v13.impl.CertificateValuesTypeImpl;
import org.etsi.uri.x01903.v13.impl.CommitmentTypeQualifiersListTypeImpl;
import org.etsi.uri.x01903.v13.impl.OCSPValuesTypeImpl;
import org.etsi.uri.x01903.v13.impl.SigPolicyQualifiersListTypeImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurface3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurfaceChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextSpacing;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTConnectionSiteListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDashStopListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDuotoneEffectImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTOfficeArtExtensionListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DCubicBezierToImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.CTEmbeddedFontListEntry;

/**
 * Unified implementation for all
 * {@link Function}-translations in method references present in <br>
 * - com.microsoft.schemas.office.visio.x2012.main.impl.CellTypeImpl    <br>
 * - com.microsoft.schemas.office.visio.x2012.main.impl.RowTypeImpl     <br>
 * - com.microsoft.schemas.office.visio.x2012.main.impl.SectionTypeImpl <br>
 * - com.microsoft.schemas.office.visio.x2012.main.impl.SheetTypeImpl   <br>
 * - com.microsoft.schemas.office.visio.x2012.main.impl.StyleSheetsTypeImpl <br>
 * - com.microsoft.schemas.vml.impl.CTHandlesImpl <br>
 * - org.apache.poi.ss.usermodel.Sheet <br>
 * - org.apache.poi.xddf.usermodel.text.XDDFTextParagraph <br>
 * - org.apache.poi.xslf.usermodel.XMLSlideShow <br>
 * - org.apache.poi.xslf.usermodel.XSLFFontInfo <br>
 * - org.apache.poi.xssf.usermodel.XSSFEvaluationWorkbook <br>
 * - org.apache.poi.xwpf.usermodel.XWPFParagraph <br>
 * - org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemaEntryImpl <br>
 * - org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemasDocumentImpl.DownloadedSchemasImpl <br>
 * - org.apache.xmlbeans.impl.xb.xsdschema.impl.ComplexTypeImpl <br>
 * - org.apache.xmlbeans.impl.xb.xsdschema.impl.ElementImpl <br>
 * - org.etsi.uri.x01903.v13.impl.CertIDListTypeImpl <br>
 * - org.etsi.uri.x01903.v13.impl.CertificateValuesTypeImpl <br>
 * - org.etsi.uri.x01903.v13.impl.CommitmentTypeQualifiersListTypeImpl <br>
 * - org.etsi.uri.x01903.v13.impl.OCSPValuesTypeImpl <br>
 * - org.etsi.uri.x01903.v13.impl.SigPolicyQualifiersListTypeImpl <br>
 * - org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaChartImpl <br>
 * - org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaSerImpl <br>
 * - org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurface3DChartImpl <br>
 * - org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurfaceChartImpl <br>
 * - org.openxmlformats.schemas.drawingml.x2006.main.impl.CTConnectionSiteListImpl <br>
 * - org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDashStopListImpl <br>
 * - org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDuotoneEffectImpl <br>
 * - org.openxmlformats.schemas.drawingml.x2006.main.impl.CTOfficeArtExtensionListImpl <br>
 * - org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DCubicBezierToImpl <br>
 * - org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DImpl
 */
public final class DispatchingFunction implements Function {

    /**
     * Values 0 to 28 each select their own case; 29 and every other value, negative ones included,
     * take the default branch.
     */
    public final int opcode;
    /**
     * Receiver of the selected call, or the first argument for the static-helper codes 7 to 10;
     * its runtime type must match the code.
     */
    public final Object target;

    /**
     * No validation happens here; for the instance-call codes, a wrong or null target is noticed
     * only when apply runs, as a ClassCastException or NullPointerException.
     */
    public DispatchingFunction(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final Object apply(Object o) {
        var opcode = this.opcode;
        var target = this.target;
        // Each case returns directly, so there is no fall-through between cases; a primitive
        // result is autoboxed to fit the Object return type.
        switch (opcode) {
            // Example: new DispatchingFunction(cell, 0).apply(1) unboxes 1, calls
            // insertNewRefBy(1) on the CellTypeImpl and returns the new element; a null argument
            // fails on unboxing with a NullPointerException.
            case 0: // CellTypeImpl::insertNewRefBy
                return ((CellTypeImpl) target).insertNewRefBy((Integer) o);
            // Getter codes like this one pass the index through unchecked, so whether an index
            // past the end throws is decided by the bean method.
            case 1: // RowTypeImpl::getCellArray
                return ((RowTypeImpl) target).getCellArray((Integer) o);
            case 2: // SectionTypeImpl::insertNewTrigger
                return ((SectionTypeImpl) target).insertNewTrigger((Integer) o);
            case 3: // SheetTypeImpl::getCellArray
                return ((SheetTypeImpl) target).getCellArray((Integer) o);
            case 4: // StyleSheetsTypeImpl::insertNewStyleSheet
                return ((StyleSheetsTypeImpl) target).insertNewStyleSheet((Integer) o);
            case 5: // CTHandlesImpl::getHArray
                return ((CTHandlesImpl) target).getHArray((Integer) o);
            // The column index is unboxed and the numeric result comes back boxed, so callers get
            // a wrapper object and must cast it.
            case 6: // Sheet::getColumnWidthInPixels
                return ((Sheet) target).getColumnWidthInPixels((Integer) o);
            // Cases 7 to 10 call static helpers with the target as the first argument; the
            // helper's class need not match the target's type, as case 8 shows by casting the
            // target to XMLSlideShow while calling a method on XSLFFontInfo.
            case 7: // XDDFTextParagraph::f
                return XDDFTextParagraph.f((XDDFTextParagraph) target, (CTTextSpacing) o);
            case 8: // XSLFFontInfo::a
                return XSLFFontInfo.a((XMLSlideShow) target, (CTEmbeddedFontListEntry) o);
            // Both values are cast to XSSFSheet: the captured sheet becomes the first argument and
            // the applied sheet the second.
            case 9: // XSSFEvaluationWorkbook::a
                return XSSFEvaluationWorkbook.a((XSSFSheet) target, (XSSFSheet) o);
            // The cursor argument is handed over as is; this class neither moves nor closes it.
            case 10: // XWPFParagraph::d
                return XWPFParagraph.d((XWPFParagraph) target, (XmlCursor) o);
            case 11: // DownloadedSchemaEntryImpl::getSchemaLocationArray
                return ((DownloadedSchemaEntryImpl) target).getSchemaLocationArray((Integer) o);
            case 12: // DownloadedSchemasImpl::insertNewEntry
                return ((DownloadedSchemasDocumentImpl.DownloadedSchemasImpl) target).insertNewEntry((Integer) o);
            case 13: // ComplexTypeImpl::getAttributeArray
                return ((ComplexTypeImpl) target).getAttributeArray((Integer) o);
            case 14: // ElementImpl::insertNewUnique
                return ((ElementImpl) target).insertNewUnique((Integer) o);
            case 15: // CertIDListTypeImpl::getCertArray
                return ((CertIDListTypeImpl) target).getCertArray((Integer) o);
            case 16: // CertificateValuesTypeImpl::insertNewOtherCertificate
                return ((CertificateValuesTypeImpl) target).insertNewOtherCertificate((Integer) o);
            case 17: // CommitmentTypeQualifiersListTypeImpl::insertNewCommitmentTypeQualifier
                return ((CommitmentTypeQualifiersListTypeImpl) target).insertNewCommitmentTypeQualifier((Integer) o);
            case 18: // OCSPValuesTypeImpl::getEncapsulatedOCSPValueArray
                return ((OCSPValuesTypeImpl) target).getEncapsulatedOCSPValueArray((Integer) o);
            case 19: // SigPolicyQualifiersListTypeImpl::insertNewSigPolicyQualifier
                return ((SigPolicyQualifiersListTypeImpl) target).insertNewSigPolicyQualifier((Integer) o);
            case 20: // CTAreaChartImpl::getAxIdArray
                return ((CTAreaChartImpl) target).getAxIdArray((Integer) o);
            case 21: // CTAreaSerImpl::insertNewDPt
                return ((CTAreaSerImpl) target).insertNewDPt((Integer) o);
            case 22: // CTSurface3DChartImpl::getSerArray
                return ((CTSurface3DChartImpl) target).getSerArray((Integer) o);
            case 23: // CTSurfaceChartImpl::insertNewAxId
                return ((CTSurfaceChartImpl) target).insertNewAxId((Integer) o);
            case 24: // CTConnectionSiteListImpl::getCxnArray
                return ((CTConnectionSiteListImpl) target).getCxnArray((Integer) o);
            case 25: // CTDashStopListImpl::insertNewDs
                return ((CTDashStopListImpl) target).insertNewDs((Integer) o);
            case 26: // CTDuotoneEffectImpl::getSrgbClrArray
                return ((CTDuotoneEffectImpl) target).getSrgbClrArray((Integer) o);
            case 27: // CTOfficeArtExtensionListImpl::getExtArray
                return ((CTOfficeArtExtensionListImpl) target).getExtArray((Integer) o);
            case 28: // CTPath2DCubicBezierToImpl::insertNewPt
                return ((CTPath2DCubicBezierToImpl) target).insertNewPt((Integer) o);
            // The trailing comment names 29, but every unmatched code lands here and casts the
            // target to CTPath2DImpl, throwing ClassCastException unless it has that type.
            default: // 29:
                return ((CTPath2DImpl) target).getLnToArray((Integer) o);
        }
    }

}
