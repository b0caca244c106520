/*
 * Performs one two-argument write on a stored target, picked by a mode number fixed at
 * construction. In most modes the key is an Integer position and the value replaces the child
 * element at that position in an XML bean. Modes 4 and 5 add to a property collection or an
 * attributed string, and modes 6 to 8 swap roles, reading one element from the primitive array
 * held as target and writing it into the bean passed as key. Casts are checked only when accept
 * runs, so a key, value or target of the wrong type for the mode throws ClassCastException then.
 */
package app.dispatch2;

import java.util.function.BiConsumer;

public final class IndexedSetter implements BiConsumer<Object, Object> {
    /**
     * Chooses the branch; values 0 to 28 have their own case, and every other value, negative ones
     * too, runs the default.
     */
    public final int mode;
    /**
     * Usually an XML bean, but for modes 6 to 8 a long, byte or short array; it must match the
     * mode's cast.
     */
    public final Object target;

    public IndexedSetter(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void accept(Object key, Object value) {
        Object o = (Object) target;
        int m = mode;
        switch(m){
            // intValue unboxes the key, so a null key throws NullPointerException before the
            // setter runs; the same holds for every index-based case below.
            case 0 -> ((com.microsoft.schemas.office.drawing.x2008.diagram.impl.CTGroupShapeImpl) o).setSpArray(((Integer) key).intValue(), (com.microsoft.schemas.office.drawing.x2008.diagram.CTShape) value);
            case 1 -> ((com.microsoft.schemas.office.visio.x2012.main.impl.PagesTypeImpl) o).setPageArray(((Integer) key).intValue(), (com.microsoft.schemas.office.visio.x2012.main.PageType) value);
            case 2 -> ((com.microsoft.schemas.office.visio.x2012.main.impl.SheetTypeImpl) o).setSectionArray(((Integer) key).intValue(), (com.microsoft.schemas.office.visio.x2012.main.SectionType) value);
            case 3 -> ((com.microsoft.schemas.vml.impl.CTLineImpl) o).setLockArray(((Integer) key).intValue(), (com.microsoft.schemas.office.office.CTLock) value);
            // Here the key is a String, not an index. A copy of the property is added to the
            // target collection under its own name.
            case 4 -> ((org.apache.poi.hslf.model.textproperties.TextPropCollection) o).addProp(((org.apache.poi.hslf.model.textproperties.TextProp) value).copy());
            // The key names a TextAttribute and the value is its setting; AttributedString applies
            // it over the whole text and rejects an empty string with IllegalArgumentException.
            case 5 -> ((java.text.AttributedString) o).addAttribute((java.awt.font.TextAttribute) key, (java.lang.Object) value);
            // Here target is the source array, value the index into it and key the bean written
            // to: with target {5, 7} and value 1, the key's long value is set to 7. An index
            // outside the array throws ArrayIndexOutOfBoundsException.
            case 6 -> ((org.apache.xmlbeans.impl.values.XmlObjectBase) key).setLongValue(((long[]) o)[(java.lang.Integer) value]);
            // Same layout as mode 6 for a byte array; mode 8 below does the same for a short
            // array.
            case 7 -> ((org.apache.xmlbeans.impl.values.XmlObjectBase) key).setByteValue(((byte[]) o)[(java.lang.Integer) value]);
            case 8 -> ((org.apache.xmlbeans.impl.values.XmlObjectBase) key).setShortValue(((short[]) o)[(java.lang.Integer) value]);
            case 9 -> ((org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestCaseImpl.FilesImpl) o).setFileArray(((Integer) key).intValue(), (org.apache.xmlbeans.impl.xb.ltgfmt.FileDesc) value);
            // The value is cast only to XmlObject here, so any bean passes the cast.
            case 10 -> ((org.apache.xmlbeans.impl.xb.substwsdl.impl.DefinitionsDocumentImpl.DefinitionsImpl) o).setBindingArray(((Integer) key).intValue(), (org.apache.xmlbeans.XmlObject) value);
            case 11 -> ((org.apache.xmlbeans.impl.xb.xsdschema.impl.AttributeGroupImpl) o).setAttributeArray(((Integer) key).intValue(), (org.apache.xmlbeans.impl.xb.xsdschema.Attribute) value);
            case 12 -> ((org.apache.xmlbeans.impl.xb.xsdschema.impl.ExtensionTypeImpl) o).setAttributeArray(((Integer) key).intValue(), (org.apache.xmlbeans.impl.xb.xsdschema.Attribute) value);
            case 13 -> ((org.apache.xmlbeans.impl.xb.xsdschema.impl.KeybaseImpl) o).setFieldArray(((Integer) key).intValue(), (org.apache.xmlbeans.impl.xb.xsdschema.FieldDocument.Field) value);
            case 14 -> ((org.apache.xmlbeans.impl.xb.xsdschema.impl.RedefineDocumentImpl.RedefineImpl) o).setComplexTypeArray(((Integer) key).intValue(), (org.apache.xmlbeans.impl.xb.xsdschema.TopLevelComplexType) value);
            case 15 -> ((org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionDocumentImpl.RestrictionImpl) o).setFractionDigitsArray(((Integer) key).intValue(), (org.apache.xmlbeans.impl.xb.xsdschema.NumFacet) value);
            case 16 -> ((org.etsi.uri.x01903.v13.impl.CRLRefsTypeImpl) o).setCRLRefArray(((Integer) key).intValue(), (org.etsi.uri.x01903.v13.CRLRefType) value);
            case 17 -> ((org.etsi.uri.x01903.v13.impl.GenericTimeStampTypeImpl) o).setXMLTimeStampArray(((Integer) key).intValue(), (org.etsi.uri.x01903.v13.AnyType) value);
            case 18 -> ((org.etsi.uri.x01903.v13.impl.SignedDataObjectPropertiesTypeImpl) o).setAllDataObjectsTimeStampArray(((Integer) key).intValue(), (org.etsi.uri.x01903.v13.XAdESTimeStampType) value);
            case 19 -> ((org.etsi.uri.x01903.v13.impl.UnsignedSignaturePropertiesTypeImpl) o).setCompleteCertificateRefsArray(((Integer) key).intValue(), (org.etsi.uri.x01903.v13.CompleteCertificateRefsType) value);
            // Cases 20 to 23 look alike, but each chart type casts the value to its own series
            // class, so a series built for one chart type fails in another's mode.
            case 20 -> ((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTArea3DChartImpl) o).setSerArray(((Integer) key).intValue(), (org.openxmlformats.schemas.drawingml.x2006.chart.CTAreaSer) value);
            case 21 -> ((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBar3DChartImpl) o).setSerArray(((Integer) key).intValue(), (org.openxmlformats.schemas.drawingml.x2006.chart.CTBarSer) value);
            case 22 -> ((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBubbleChartImpl) o).setSerArray(((Integer) key).intValue(), (org.openxmlformats.schemas.drawingml.x2006.chart.CTBubbleSer) value);
            case 23 -> ((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarChartImpl) o).setSerArray(((Integer) key).intValue(), (org.openxmlformats.schemas.drawingml.x2006.chart.CTRadarSer) value);
            case 24 -> ((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTStrDataImpl) o).setPtArray(((Integer) key).intValue(), (org.openxmlformats.schemas.drawingml.x2006.chart.CTStrVal) value);
            case 25 -> ((org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBackgroundFillStyleListImpl) o).setBlipFillArray(((Integer) key).intValue(), (org.openxmlformats.schemas.drawingml.x2006.main.CTBlipFillProperties) value);
            case 26 -> ((org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDuotoneEffectImpl) o).setScrgbClrArray(((Integer) key).intValue(), (org.openxmlformats.schemas.drawingml.x2006.main.CTScRgbColor) value);
            case 27 -> ((org.openxmlformats.schemas.drawingml.x2006.main.impl.CTFillStyleListImpl) o).setPattFillArray(((Integer) key).intValue(), (org.openxmlformats.schemas.drawingml.x2006.main.CTPatternFillProperties) value);
            case 28 -> ((org.openxmlformats.schemas.drawingml.x2006.main.impl.CTGradientStopListImpl) o).setGsArray(((Integer) key).intValue(), (org.openxmlformats.schemas.drawingml.x2006.main.CTGradientStop) value);
            // Covers mode 29 and every unlisted mode, so a bad mode surfaces as a
            // ClassCastException on CTPath2DImpl rather than as an explicit error.
            default -> ((org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DImpl) o).setMoveToArray(((Integer) key).intValue(), (org.openxmlformats.schemas.drawingml.x2006.main.CTPath2DMoveTo) value);
        };
    }
}
