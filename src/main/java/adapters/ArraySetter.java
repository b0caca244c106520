/*
 * Routes a pair of arguments to one of many two-argument operations on a fixed target, with the
 * integer selector given at construction choosing the case. Most cases treat the first argument as
 * an index and the second as the element to store at that index in a list of an XML bean. Case 3
 * fills a map of suppliers instead, and case 4 copies a number from a double array into an XML
 * value. Target and selector do not change after construction, so every call to accept uses the
 * same case and casts, and a runtime type that does not match raises ClassCastException.
 */
package adapters;

import java.util.Map;
import java.util.function.BiConsumer;

import org.apache.poi.hslf.model.textproperties.TextProp;

// Sets an array element (or performs a similar two-argument operation), chosen by selector.
public final class ArraySetter implements BiConsumer {

    /**
     * Receiver of the operation, except in case 4, where it is the source array of values.
     */
    public final Object target;
    /**
     * Values 0 to 28 choose a case; any other value, negative included, runs the default case.
     */
    public final int selector;

    public ArraySetter(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void accept(Object i, Object o) {
        switch (selector) {
            // Casting the Object argument to int unboxes an Integer, so a null index throws
            // NullPointerException and any other boxed type throws ClassCastException.
            case 0 -> ((com.microsoft.schemas.office.visio.x2012.main.impl.RowTypeImpl)target).setCellArray((int) i, (com.microsoft.schemas.office.visio.x2012.main.CellType) o);
            case 1 -> ((com.microsoft.schemas.office.visio.x2012.main.impl.SheetTypeImpl)target).setCellArray((int) i, (com.microsoft.schemas.office.visio.x2012.main.CellType) o);
            case 2 -> ((com.microsoft.schemas.vml.impl.CTHandlesImpl)target).setHArray((int) i, (com.microsoft.schemas.vml.CTH) o);
            // In this case the target is a Map and the first argument is a String key, not an
            // index. The map gets a supplier of the given property under that key.
            case 3 -> ((Map<String, java.util.function.Supplier<?>>) target).put((String) i, () -> (TextProp) o);
            // Roles are swapped: the first argument is the XML value being written, the target is
            // a double array, and the second argument is the index into it. For target {1.5, 2.5}
            // and o = 1, the value is set to 2.5; an index outside the array throws
            // ArrayIndexOutOfBoundsException.
            case 4 -> ((org.apache.xmlbeans.impl.values.XmlObjectBase)i).setDoubleValue(((double[])target)[(Integer)o]);
            case 5 -> ((org.apache.xmlbeans.impl.xb.substwsdl.impl.DefinitionsDocumentImpl.DefinitionsImpl)target).setMessageArray((int) i, (org.apache.xmlbeans.XmlObject)o);
            case 6 -> ((org.apache.xmlbeans.impl.xb.xmlconfig.impl.ConfigDocumentImpl.ConfigImpl)target).setQnameArray((int) i, (org.apache.xmlbeans.impl.xb.xmlconfig.Qnameconfig)o);
            // Unlike the other index cases, the element stored here is a plain String.
            case 7 -> ((org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemaEntryImpl)target).setSchemaLocationArray((int) i, (String)o);
            case 8 -> ((org.apache.xmlbeans.impl.xb.xsdschema.impl.ComplexTypeImpl)target).setAttributeArray((int) i, (org.apache.xmlbeans.impl.xb.xsdschema.Attribute)o);
            case 9 -> ((org.apache.xmlbeans.impl.xb.xsdschema.impl.GroupImpl)target).setSequenceArray((int) i, (org.apache.xmlbeans.impl.xb.xsdschema.ExplicitGroup)o);
            case 10 -> ((org.apache.xmlbeans.impl.xb.xsdschema.impl.RealGroupImpl)target).setChoiceArray((int) i, (org.apache.xmlbeans.impl.xb.xsdschema.ExplicitGroup)o);
            case 11 -> ((org.etsi.uri.x01903.v13.impl.CertIDListTypeImpl)target).setCertArray((int) i, (org.etsi.uri.x01903.v13.CertIDType)o);
            case 12 -> ((org.etsi.uri.x01903.v13.impl.OCSPValuesTypeImpl)target).setEncapsulatedOCSPValueArray((int) i, (org.etsi.uri.x01903.v13.EncapsulatedPKIDataType)o);
            case 13 -> ((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaChartImpl)target).setAxIdArray((int) i, (org.openxmlformats.schemas.drawingml.x2006.chart.CTUnsignedInt)o);
            case 14 -> ((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarChartImpl)target).setSerLinesArray((int) i, (org.openxmlformats.schemas.drawingml.x2006.chart.CTChartLines)o);
            case 15 -> ((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBubbleSerImpl)target).setDPtArray((int) i, (org.openxmlformats.schemas.drawingml.x2006.chart.CTDPt)o);
            case 16 -> ((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLine3DChartImpl)target).setAxIdArray((int) i, (org.openxmlformats.schemas.drawingml.x2006.chart.CTUnsignedInt)o);
            case 17 -> ((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTOfPieChartImpl)target).setSerArray((int) i, (org.openxmlformats.schemas.drawingml.x2006.chart.CTPieSer)o);
            case 18 -> ((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterChartImpl)target).setSerArray((int) i, (org.openxmlformats.schemas.drawingml.x2006.chart.CTScatterSer)o);
            case 19 -> ((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurface3DChartImpl)target).setSerArray((int) i, (org.openxmlformats.schemas.drawingml.x2006.chart.CTSurfaceSer)o);
            case 20 -> ((org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBackgroundFillStyleListImpl)target).setNoFillArray((int) i, (org.openxmlformats.schemas.drawingml.x2006.main.CTNoFillProperties)o);
            case 21 -> ((org.openxmlformats.schemas.drawingml.x2006.main.impl.CTConnectionSiteListImpl)target).setCxnArray((int) i, (org.openxmlformats.schemas.drawingml.x2006.main.CTConnectionSite)o);
            case 22 -> ((org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDuotoneEffectImpl)target).setSrgbClrArray((int) i, (org.openxmlformats.schemas.drawingml.x2006.main.CTSRgbColor)o);
            case 23 -> ((org.openxmlformats.schemas.drawingml.x2006.main.impl.CTEffectContainerImpl)target).setDuotoneArray((int) i, (org.openxmlformats.schemas.drawingml.x2006.main.CTDuotoneEffect)o);
            case 24 -> ((org.openxmlformats.schemas.drawingml.x2006.main.impl.CTFillStyleListImpl)target).setBlipFillArray((int) i, (org.openxmlformats.schemas.drawingml.x2006.main.CTBlipFillProperties)o);
            case 25 -> ((org.openxmlformats.schemas.drawingml.x2006.main.impl.CTOfficeArtExtensionListImpl)target).setExtArray((int) i, (org.openxmlformats.schemas.drawingml.x2006.main.CTOfficeArtExtension)o);
            case 26 -> ((org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DImpl)target).setLnToArray((int) i, (org.openxmlformats.schemas.drawingml.x2006.main.CTPath2DLineTo)o);
            case 27 -> ((org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextParagraphImpl)target).setFldArray((int) i, (org.openxmlformats.schemas.drawingml.x2006.main.CTTextField)o);
            case 28 -> ((org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.impl.CTGroupShapeImpl)target).setCxnSpArray((int) i, (org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTConnector)o);
            // Reached by every selector outside 0 to 28.
            default -> ((org.openxmlformats.schemas.presentationml.x2006.main.impl.CTGroupShapeImpl)target).setContentPartArray((int) i, (org.openxmlformats.schemas.presentationml.x2006.main.CTRel)o);
        }
    }

}
