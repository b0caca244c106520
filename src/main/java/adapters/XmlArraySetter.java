/*
 * Binds a target object and an integer selector behind a BiConsumer, so that each accept call with
 * two arguments runs one of thirty fixed writes. Most branches call an XMLBeans-generated
 * set...Array(int, value) method on the target, with p1 as the index and p2 as the element to
 * store at that position. The others build a data-object format entry into a List, set an HTTP
 * request property, add a text attribute, or copy one entry of a boolean array into an XML value.
 * Casts are made on each call, so a target or argument of the wrong type for the selector fails
 * then with ClassCastException. Selectors outside 0 to 28 take the default branch.
 */
package adapters;

import com.microsoft.schemas.office.visio.x2012.main.CellType;
import com.microsoft.schemas.office.visio.x2012.main.ConnectType;
import com.microsoft.schemas.office.visio.x2012.main.impl.ConnectsTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.SectionTypeImpl;
import com.microsoft.schemas.vml.CTHandles;
import com.microsoft.schemas.vml.CTTextPath;
import com.microsoft.schemas.vml.CTTextbox;
import com.microsoft.schemas.vml.impl.CTGroupImpl;
import com.microsoft.schemas.vml.impl.CTLineImpl;
import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.awt.font.TextAttribute;
import java.net.HttpURLConnection;
import java.text.AttributedString;
import java.util.List;
import java.util.function.BiConsumer;

import org.etsi.uri.x01903.v13.DataObjectFormatType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlObjectBase;
import org.apache.xmlbeans.impl.xb.substwsdl.impl.DefinitionsDocumentImpl;
import org.apache.xmlbeans.impl.xb.xmlconfig.Extensionconfig;
import org.apache.xmlbeans.impl.xb.xmlconfig.impl.ConfigDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.AnnotationDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.DocumentationDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.ExplicitGroup;
import org.apache.xmlbeans.impl.xb.xsdschema.Keybase;
import org.apache.xmlbeans.impl.xb.xsdschema.LocalSimpleType;
import org.apache.xmlbeans.impl.xb.xsdschema.TopLevelSimpleType;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.AnnotationDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.ElementImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.GroupImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RedefineDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.SchemaDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.UnionDocumentImpl;
import org.etsi.uri.x01903.v13.EncapsulatedPKIDataType;
import org.etsi.uri.x01903.v13.XAdESTimeStampType;
import org.etsi.uri.x01903.v13.impl.CertificateValuesTypeImpl;
import org.etsi.uri.x01903.v13.impl.SignedDataObjectPropertiesTypeImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTDPt;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTErrBars;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTLineSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTPieSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTSurfaceSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTUnsignedInt;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTCustSplitImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLineChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPie3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurfaceChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.CTAlphaModulateFixedEffect;
import org.openxmlformats.schemas.drawingml.x2006.main.CTHslColor;
import org.openxmlformats.schemas.drawingml.x2006.main.CTNoFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPath2DCubicBezierTo;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPatternFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBackgroundFillStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDuotoneEffectImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTEffectContainerImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTFillStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DImpl;

/**
 * Uses the raw BiConsumer type, so both arguments are plain Object and how they are read depends
 * on the branch.
 */
public final class XmlArraySetter implements BiConsumer {
    public final int selector; // the function id to apply
    public final Object target; // the object to apply the function on

    /**
     * Only stores the values; a selector outside the table is accepted and only takes effect at
     * call time as the default branch.
     */
    public XmlArraySetter(final Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(final Object p1, final Object p2) {
        // Selectors 0 to 28 pick explicit branches, and any other int, including a negative one,
        // reaches the default branch.
        switch (this.selector) {
            // In the array branches, (int) p1 unboxes an Integer index, so a null p1 throws
            // NullPointerException and p2 must match the element type named in the cast. These
            // branches write at position p1 rather than appending, so the position is expected to
            // exist already, for example after an insertNew call from XmlArrayFunction.
            case 0 -> ((ConnectsTypeImpl) this.target).setConnectArray((int) p1, (ConnectType) p2);
            case 1 -> ((SectionTypeImpl) this.target).setCellArray((int) p1, (CellType) p2);
            case 2 -> ((CTGroupImpl) this.target).setHandlesArray((int) p1, (CTHandles) p2);
            case 3 -> ((CTLineImpl) this.target).setTextpathArray((int) p1, (CTTextPath) p2);
            case 4 -> ((CTShapetypeImpl) this.target).setTextboxArray((int) p1, (CTTextbox) p2);
            // Both values are Strings here: p1 is the object id and p2 its MIME type; the new
            // data-object format goes into the bound target, a List.
            case 5 -> {
                // A new format instance is made on each call, so calling twice with the same
                // arguments adds two equal entries to the list.
                DataObjectFormatType dataObjectFormat = DataObjectFormatType.Factory.newInstance();
                // The id is prefixed with a hash sign: p1 "obj1" gives the reference "#obj1".
                // String concatenation accepts any p1, so a null p1 gives "#null" instead of an
                // error.
                dataObjectFormat.setObjectReference("#" + p1);
                // The MIME type is cast, so p2 must be a String or null.
                dataObjectFormat.setMimeType((String) p2);
                ((List) this.target).add(dataObjectFormat);
            }
            // p1 is the header name and p2 its value. Setting a name that is already present
            // replaces its value, and HttpURLConnection throws IllegalStateException once the
            // connection has been made.
            case 6 -> ((HttpURLConnection) this.target).setRequestProperty((String) p1, (String) p2);
            // Adds the attribute over the whole text with p2 as its value. p2 is not cast, and
            // addAttribute throws IllegalArgumentException if the AttributedString is empty.
            case 7 -> ((AttributedString) this.target).addAttribute((TextAttribute) p1, p2);
            // Here the bound target is a boolean array and p2 is an index into it, while p1
            // receives the value. With target {true, false} and p2 = 1, p1 is set to false; an
            // index outside the array throws ArrayIndexOutOfBoundsException.
            case 8 -> ((XmlObjectBase)p1).setBooleanValue(((boolean[]) this.target)[(Integer)p2]);
            // The types element takes any XmlObject as p2, so this cast accepts more values than
            // the typed branches that follow.
            case 9 -> ((DefinitionsDocumentImpl.DefinitionsImpl) this.target).setTypesArray((int) p1, (XmlObject) p2);
            case 10 -> ((ConfigDocumentImpl.ConfigImpl) this.target).setExtensionArray((int) p1, (Extensionconfig) p2);
            case 11 -> ((AnnotationDocumentImpl.AnnotationImpl) this.target).setDocumentationArray((int) p1, (DocumentationDocument.Documentation) p2);
            case 12 -> ((ElementImpl) this.target).setKeyArray((int) p1, (Keybase) p2);
            case 13 -> ((GroupImpl) this.target).setChoiceArray((int) p1, (ExplicitGroup) p2);
            case 14 -> ((RedefineDocumentImpl.RedefineImpl) this.target).setAnnotationArray((int) p1, (AnnotationDocument.Annotation) p2);
            case 15 -> ((SchemaDocumentImpl.SchemaImpl) this.target).setSimpleTypeArray((int) p1, (TopLevelSimpleType) p2);
            case 16 -> ((UnionDocumentImpl.UnionImpl) this.target).setSimpleTypeArray((int) p1, (LocalSimpleType) p2);
            case 17 -> ((CertificateValuesTypeImpl) this.target).setEncapsulatedX509CertificateArray((int)p1, (EncapsulatedPKIDataType) p2);
            case 18 -> ((SignedDataObjectPropertiesTypeImpl) this.target).setIndividualDataObjectsTimeStampArray((int)p1, (XAdESTimeStampType) p2);
            // Branches 19 to 24 write chart parts, and each cast fixes which kind of point, series
            // or error-bar element may be stored at index p1.
            case 19 -> ((CTBarSerImpl) this.target).setDPtArray((int) p1, (CTDPt) p2);
            case 20 -> ((CTCustSplitImpl) this.target).setSecondPiePtArray((int) p1, (CTUnsignedInt) p2);
            case 21 -> ((CTLineChartImpl) this.target).setSerArray((int) p1, (CTLineSer) p2);
            case 22 -> ((CTPie3DChartImpl) this.target).setSerArray((int) p1, (CTPieSer) p2);
            case 23 -> ((CTScatterSerImpl) this.target).setErrBarsArray((int) p1, (CTErrBars) p2);
            case 24 -> ((CTSurfaceChartImpl) this.target).setSerArray((int) p1, (CTSurfaceSer) p2);
            case 25 -> ((CTBackgroundFillStyleListImpl) this.target).setPattFillArray((int) p1, (CTPatternFillProperties) p2);
            case 26 -> ((CTDuotoneEffectImpl) this.target).setHslClrArray((int) p1, (CTHslColor) p2);
            case 27 -> ((CTEffectContainerImpl) this.target).setAlphaModFixArray((int) p1, (CTAlphaModulateFixedEffect) p2);
            case 28 -> ((CTFillStyleListImpl) this.target).setNoFillArray((int) p1, (CTNoFillProperties) p2);
            // Any unmatched selector ends here, so the target must be a CTPath2DImpl and p2 a
            // cubic Bézier segment, or the call fails with ClassCastException.
            default -> ((CTPath2DImpl) this.target).setCubicBezToArray((int) p1, (CTPath2DCubicBezierTo) p2);
        }
    }
}
