/*
 * Turns a captured object and an int code into one Consumer: accept casts the object and the
 * argument to the types fixed for that code and makes a single call. Most codes remove an element
 * at an Integer index; a few add to a list, call a setter or call a static helper. The code and
 * target are set once and never change, so one instance always makes the same call. Because the
 * raw Consumer type is implemented, the compiler checks neither the argument nor the target, and a
 * wrong pairing shows up only at accept time as a ClassCastException.
 */
package adapters;

import com.microsoft.schemas.office.visio.x2012.main.impl.CellTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.SectionTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.StyleSheetsTypeImpl;

import java.util.List;
import java.util.function.Consumer;

import org.apache.poi.ddf.EscherRecord;
import org.apache.poi.hemf.record.emfplus.HemfPlusBrush;
import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.poifs.crypt.dsig.services.RevocationData;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFSheet;
import org.apache.xmlbeans.impl.soap.SOAPPart;
import org.apache.xmlbeans.impl.store.DomImpl;
import org.apache.xmlbeans.impl.xb.substwsdl.impl.DefinitionsDocumentImpl;
import org.apache.xmlbeans.impl.xb.xmlconfig.impl.ConfigDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemasDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.ElementImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.GroupImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RealGroupImpl;
import org.etsi.uri.x01903.v13.impl.CertificateValuesTypeImpl;
import org.etsi.uri.x01903.v13.impl.CommitmentTypeIndicationTypeImpl;
import org.etsi.uri.x01903.v13.impl.CommitmentTypeQualifiersListTypeImpl;
import org.etsi.uri.x01903.v13.impl.SigPolicyQualifiersListTypeImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBubbleSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLine3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTOfPieChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurfaceChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBackgroundFillStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDashStopListImpl;

/**
 * Unified implementation for all
 * {@link Consumer}-translations in method references present in <br>
 * - com.microsoft.schemas.office.visio.x2012.main.impl.CellTypeImpl    <br>
 * - com.microsoft.schemas.office.visio.x2012.main.impl.SectionTypeImpl <br>
 * - com.microsoft.schemas.office.visio.x2012.main.impl.StyleSheetsTypeImpl <br>
 * - java.util.List                                                     <br>
 * - org.apache.poi.hemf.record.emfplus.HemfPlusBrush.EmfPlusLinearGradientBrushData <br>
 * - org.apache.poi.hemf.record.emfplus.HemfPlusBrush.EmfPlusPathGradientBrushData <br>
 * - org.apache.poi.poifs.crypt.dsig.services.RevocationData            <br>
 * - org.apache.poi.ss.usermodel.ClientAnchor                           <br>
 * - org.apache.poi.xslf.usermodel.XMLSlideShow                         <br>
 * - org.apache.poi.xslf.usermodel.XSLFSheet                            <br>
 * - org.apache.xmlbeans.impl.store.DomImpl                             <br>
 * - org.apache.xmlbeans.impl.xb.substwsdl.impl.DefinitionsDocumentImpl.DefinitionsImpl <br>
 * - org.apache.xmlbeans.impl.xb.xmlconfig.impl.ConfigDocumentImpl.ConfigImpl <br>
 * - org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemasDocumentImpl.DownloadedSchemasImpl <br>
 * - org.apache.xmlbeans.impl.xb.xsdschema.impl.ElementImpl             <br>
 * - org.apache.xmlbeans.impl.xb.xsdschema.impl.GroupImpl               <br>
 * - org.apache.xmlbeans.impl.xb.xsdschema.impl.RealGroupImpl           <br>
 * - org.etsi.uri.x01903.v13.impl.CertificateValuesTypeImpl             <br>
 * - org.etsi.uri.x01903.v13.impl.CommitmentTypeIndicationTypeImpl      <br>
 * - org.etsi.uri.x01903.v13.impl.CommitmentTypeQualifiersListTypeImpl  <br>
 * - org.etsi.uri.x01903.v13.impl.SigPolicyQualifiersListTypeImpl       <br>
 * - org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaSerImpl <br>
 * - org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarChartImpl <br>
 * - org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBubbleSerImpl <br>
 * - org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLine3DChartImpl <br>
 * - org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTOfPieChartImpl <br>
 * - org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterChartImpl <br>
 * - org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurfaceChartImpl <br>
 * - org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBackgroundFillStyleListImpl <br>
 * - org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDashStopListImpl
 */
public final class DispatchingConsumer implements Consumer {

    /**
     * Selects the branch in accept: 0 through 28 each have their own case, and every other value,
     * including negatives and anything above 29, falls into the default branch.
     */
    public final int opcode;
    /**
     * Object the selected call acts on, or the first argument for the static-helper codes; it is
     * held untyped and cast only inside accept.
     */
    public final Object target;

    /**
     * Stores both values without checks, so a null target or an unknown code is accepted here and
     * fails, if at all, on the first accept; the target comes first, then the code.
     */
    public DispatchingConsumer(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        // Both fields are final, so copying them into locals changes no behavior.
        var opcode = this.opcode;
        var target = this.target;
        // Example: new DispatchingConsumer(cell, 0).accept(2) casts cell to CellTypeImpl and calls
        // removeRefBy(2); passing null instead of 2 fails while unboxing the Integer, with a
        // NullPointerException, before the bean is touched.
        switch (opcode) {
            // The unboxed index goes straight to the bean with no bounds check here, so any range
            // error comes from the bean method itself.
            case 0: //CellTypeImpl::removeRefBy
                ((CellTypeImpl) target).removeRefBy((Integer) o);
                break;
            case 1: //SectionTypeImpl::removeTrigger
                ((SectionTypeImpl) target).removeTrigger((Integer) o);
                break;
            case 2: //StyleSheetsTypeImpl::removeStyleSheet
                ((StyleSheetsTypeImpl) target).removeStyleSheet((Integer) o);
                break;
            // The argument is cast to EscherRecord before add, so a non-record fails even though
            // the list is raw; the boolean that add returns is dropped because accept returns
            // nothing.
            case 3: //List::add
                ((List) target).add((EscherRecord) o);
                break;
            // From here through case 10 the called method is static and takes the target as its
            // first parameter and the argument as its second, rather than being invoked on the
            // target.
            case 4: //EmfPlusLinearGradientBrushData::q
                HemfPlusBrush.EmfPlusLinearGradientBrushData.q((HemfPlusBrush.EmfPlusLinearGradientBrushData) target, (float[]) o);
                break;
            case 5: //EmfPlusPathGradientBrushData::b
                HemfPlusBrush.EmfPlusPathGradientBrushData.b((HemfPlusBrush.EmfPlusPathGradientBrushData) target, (float[]) o);
                break;
            // The byte array is passed as is; this class neither copies nor checks it.
            case 6: //RevocationData::addCRL
                ((RevocationData) target).addCRL((byte[]) o);
                break;
            // A setter rather than a removal: the unboxed Integer is passed to setRow2, so a null
            // argument fails on unboxing.
            case 7: //ClientAnchor::setRow2
                ((ClientAnchor) target).setRow2((Integer) o);
                break;
            case 8: //XMLSlideShow::g
                XMLSlideShow.g((XMLSlideShow) target, (PackagePart) o);
                break;
            case 9: //XSLFSheet::f
                XSLFSheet.f((XSLFSheet) target, (POIXMLDocumentPart) o);
                break;
            // The target is cast to SOAPPart, not DomImpl, and the argument to the nested Dom
            // type, so for this code the captured object must be a SOAPPart even though the helper
            // lives on DomImpl.
            case 10: //DomImpl::l0
                DomImpl.l0((SOAPPart) target, (DomImpl.Dom) o);
                break;
            // Cases 11 through 28 and the default share one shape: cast the target, unbox the
            // Integer argument and remove at that index.
            case 11: //DefinitionsImpl::removeImport
                ((DefinitionsDocumentImpl.DefinitionsImpl) target).removeImport((Integer) o);
                break;
            case 12: //ConfigImpl::removeNamespace
                ((ConfigDocumentImpl.ConfigImpl) target).removeNamespace((Integer) o);
                break;
            case 13: //DownloadedSchemasImpl::removeEntry
                ((DownloadedSchemasDocumentImpl.DownloadedSchemasImpl) target).removeEntry((Integer) o);
                break;
            case 14: //ElementImpl::removeUnique
                ((ElementImpl) target).removeUnique((Integer) o);
                break;
            case 15: //GroupImpl::removeAll
                ((GroupImpl) target).removeAll((Integer) o);
                break;
            case 16: //RealGroupImpl::removeSequence
                ((RealGroupImpl) target).removeSequence((Integer) o);
                break;
            case 17: //CertificateValuesTypeImpl::removeOtherCertificate
                ((CertificateValuesTypeImpl) target).removeOtherCertificate((Integer) o);
                break;
            case 18: //CommitmentTypeIndicationTypeImpl::removeObjectReference
                ((CommitmentTypeIndicationTypeImpl) target).removeObjectReference((Integer) o);
                break;
            case 19: //CommitmentTypeQualifiersListTypeImpl::removeCommitmentTypeQualifier
                ((CommitmentTypeQualifiersListTypeImpl) target).removeCommitmentTypeQualifier((Integer) o);
                break;
            case 20: //SigPolicyQualifiersListTypeImpl::removeSigPolicyQualifier
                ((SigPolicyQualifiersListTypeImpl) target).removeSigPolicyQualifier((Integer) o);
                break;
            case 21: //CTAreaSerImpl::removeDPt
                ((CTAreaSerImpl) target).removeDPt((Integer) o);
                break;
            case 22: //CTBarChartImpl::removeSer
                ((CTBarChartImpl) target).removeSer((Integer) o);
                break;
            case 23: //CTBubbleSerImpl::removeErrBars
                ((CTBubbleSerImpl) target).removeErrBars((Integer) o);
                break;
            case 24: //CTLine3DChartImpl::removeSer
                ((CTLine3DChartImpl) target).removeSer((Integer) o);
                break;
            case 25: //CTOfPieChartImpl::removeSerLines
                ((CTOfPieChartImpl) target).removeSerLines((Integer) o);
                break;
            case 26: //CTScatterChartImpl::removeAxId
                ((CTScatterChartImpl) target).removeAxId((Integer) o);
                break;
            case 27: //CTSurfaceChartImpl::removeAxId
                ((CTSurfaceChartImpl) target).removeAxId((Integer) o);
                break;
            case 28: //CTBackgroundFillStyleListImpl::removeGradFill
                ((CTBackgroundFillStyleListImpl) target).removeGradFill((Integer) o);
                break;
            // Reached by code 29 and by every code not matched above, so an unknown code does not
            // fail by itself; it attempts a CTDashStopListImpl cast and throws ClassCastException
            // unless the target has that type.
            default: //CTDashStopListImpl::removeDs
                ((CTDashStopListImpl) target).removeDs((Integer) o);
        }

    }

}
