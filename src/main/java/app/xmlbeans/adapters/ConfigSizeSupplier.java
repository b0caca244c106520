/*
 * Reports how many elements one repeated child list of an XMLBeans object holds, returning the
 * count as a boxed Integer. The mode chosen at construction picks both the concrete type the
 * target is cast to and the sizeOf method that is called, so the pair must match; a target of
 * another type throws ClassCastException on get. Modes 0 to 28 each map to one list, and every
 * other value, negative ones included, falls to the function-group list of CTFunctionGroupsImpl.
 */
package app.xmlbeans.adapters;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.xb.xmlconfig.impl.ConfigDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemaEntryImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.ComplexTypeImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.GroupImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RealGroupImpl;
import org.etsi.uri.x01903.v13.impl.CertIDListTypeImpl;
import org.etsi.uri.x01903.v13.impl.OCSPValuesTypeImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBubbleSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLine3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTOfPieChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurface3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBackgroundFillStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTConnectionSiteListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDuotoneEffectImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTFillStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTOfficeArtExtensionListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextParagraphImpl;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.impl.CTGroupShapeImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTTLTimeConditionListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTTimeNodeListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCacheFieldImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCommentListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalRowImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFunctionGroupsImpl;

public final class ConfigSizeSupplier implements Supplier {
    public final int mode;
    /**
     * Held as the common base type and cast on each call, so one class covers schema, signature,
     * chart, drawing, presentation and spreadsheet types.
     */
    public final XmlComplexContentImpl target;

    public ConfigSizeSupplier(XmlComplexContentImpl target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object get() {
        switch (mode) {
            // Mode 0 counts the same qname list that ConfigQnameFunction reads by index in its own
            // mode 0, so valid indexes there run from 0 to this count minus one.
            case  0: return ((ConfigDocumentImpl.ConfigImpl) target).sizeOfQnameArray();
            case  1: return ((DownloadedSchemaEntryImpl) target).sizeOfSchemaLocationArray();
            case  2: return ((ComplexTypeImpl) target).sizeOfAttributeArray();
            case  3: return ((GroupImpl) target).sizeOfSequenceArray();
            case  4: return ((RealGroupImpl) target).sizeOfChoiceArray();
            case  5: return ((CertIDListTypeImpl) target).sizeOfCertArray();
            case  6: return ((OCSPValuesTypeImpl) target).sizeOfEncapsulatedOCSPValueArray();
            case  7: return ((CTAreaChartImpl) target).sizeOfAxIdArray();
            case  8: return ((CTBarChartImpl) target).sizeOfSerLinesArray();
            case  9: return ((CTBubbleSerImpl) target).sizeOfDPtArray();
            case 10: return ((CTLine3DChartImpl) target).sizeOfAxIdArray();
            // Modes 11 to 13 all count series lists, one per chart type, and only the cast tells
            // them apart.
            case 11: return ((CTOfPieChartImpl) target).sizeOfSerArray();
            case 12: return ((CTScatterChartImpl) target).sizeOfSerArray();
            case 13: return ((CTSurface3DChartImpl) target).sizeOfSerArray();
            case 14: return ((CTBackgroundFillStyleListImpl) target).sizeOfNoFillArray();
            case 15: return ((CTConnectionSiteListImpl) target).sizeOfCxnArray();
            case 16: return ((CTDuotoneEffectImpl) target).sizeOfSrgbClrArray();
            case 17: return ((CTFillStyleListImpl) target).sizeOfBlipFillArray();
            case 18: return ((CTOfficeArtExtensionListImpl) target).sizeOfExtArray();
            case 19: return ((CTPath2DImpl) target).sizeOfLnToArray();
            case 20: return ((CTTextParagraphImpl) target).sizeOfFldArray();
            // Mode 21 uses the imported spreadsheet-drawing CTGroupShapeImpl. Mode 22 needs the
            // presentation CTGroupShapeImpl, which has the same simple name, so it is written
            // fully qualified.
            case 21: return ((CTGroupShapeImpl) target).sizeOfCxnSpArray();
            case 22: return ((org.openxmlformats.schemas.presentationml.x2006.main.impl.CTGroupShapeImpl) target)
                    .sizeOfContentPartArray();
            case 23: return ((CTTLTimeConditionListImpl) target).sizeOfCondArray();
            case 24: return ((CTTimeNodeListImpl) target).sizeOfExclArray();
            case 25: return ((CTCacheFieldImpl) target).sizeOfMpMapArray();
            case 26: return ((CTCommentListImpl) target).sizeOfCommentArray();
            case 27: return ((CTDataFieldsImpl) target).sizeOfDataFieldArray();
            case 28: return ((CTExternalRowImpl) target).sizeOfCellArray();
            // This is a default, not case 29, so an out-of-range mode whose target has another
            // type throws ClassCastException instead of returning a count.
            default: return ((CTFunctionGroupsImpl) target).sizeOfFunctionGroupArray();
        }
    }
}
