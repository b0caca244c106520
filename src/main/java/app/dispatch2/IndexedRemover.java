/*
 * Performs one fixed single-argument action on a stored target, chosen by a mode number fixed at
 * construction. Each call to accept casts the target and the argument to the types that mode
 * expects and makes one call. Most modes remove the child element at the argument's index from an
 * XML bean, while a few add to a collection, set a value, or pass both to a static helper. A
 * target or argument of the wrong type for the mode fails with ClassCastException only when accept
 * runs, not at construction.
 */
package app.dispatch2;

import java.util.function.Consumer;

public final class IndexedRemover implements Consumer<Object> {
    /**
     * Selects the branch in accept; 0 to 28 pick explicit cases, and any other value, negative
     * ones included, falls to the last one.
     */
    public final int mode;
    /**
     * Held as Object so one class serves all modes; its real type must match what the chosen mode
     * casts it to.
     */
    public final Object target;

    public IndexedRemover(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void accept(Object arg) {
        Object o = (Object) target;
        int m = mode;
        switch(m){
            // The argument is a zero-based Integer position, so mode 0 with arg 2 removes the
            // third shape child.
            case 0 -> ((com.microsoft.schemas.office.drawing.x2008.diagram.impl.CTGroupShapeImpl) o).removeSp((java.lang.Integer) arg);
            case 1 -> ((com.microsoft.schemas.office.visio.x2012.main.impl.PagesTypeImpl) o).removePage((java.lang.Integer) arg);
            case 2 -> ((com.microsoft.schemas.office.visio.x2012.main.impl.SheetTypeImpl) o).removeSection((java.lang.Integer) arg);
            case 3 -> ((com.microsoft.schemas.office.visio.x2012.main.impl.TextTypeImpl) o).removeCp((java.lang.Integer) arg);
            // Unlike the remove cases, this mode grows the target: the argument is added to the
            // target Collection through a raw, unchecked call.
            case 4 -> ((java.util.Collection) o).add((org.apache.logging.log4j.spi.k_2) arg);
            case 5 -> ((org.apache.poi.hemf.draw.HemfDrawProperties) o).setBrushColorsH((java.util.List) arg);
            // Modes 6 and 9 pass the target as the first argument of a static call rather than
            // calling a method on it.
            case 6 -> org.apache.poi.hemf.record.emfplus.HemfPlusBrush.EmfPlusPathGradientBrushData.p((org.apache.poi.hemf.record.emfplus.HemfPlusBrush.EmfPlusPathGradientBrushData) o, (float[]) arg);
            case 7 -> ((org.apache.poi.hslf.record.EscherTextboxWrapper) o).setStyleTextProp9Atom((org.apache.poi.hslf.record.StyleTextProp9Atom) arg);
            case 8 -> ((org.apache.poi.poifs.crypt.dsig.SignatureConfig) o).setCommitmentType((java.lang.String) arg);
            case 9 -> org.apache.xmlbeans.impl.tool.CodeGenUtil.a((java.lang.StringBuilder) o, (java.lang.String) arg);
            case 10 -> ((org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestCaseImpl.FilesImpl) o).removeFile((java.lang.Integer) arg);
            case 11 -> ((org.apache.xmlbeans.impl.xb.substwsdl.impl.DefinitionsDocumentImpl.DefinitionsImpl) o).removeBinding((java.lang.Integer) arg);
            case 12 -> ((org.apache.xmlbeans.impl.xb.xsdschema.impl.AttributeGroupImpl) o).removeAttribute((java.lang.Integer) arg);
            case 13 -> ((org.apache.xmlbeans.impl.xb.xsdschema.impl.ExtensionTypeImpl) o).removeAttribute((java.lang.Integer) arg);
            case 14 -> ((org.apache.xmlbeans.impl.xb.xsdschema.impl.KeybaseImpl) o).removeField((java.lang.Integer) arg);
            case 15 -> ((org.apache.xmlbeans.impl.xb.xsdschema.impl.RedefineDocumentImpl.RedefineImpl) o).removeComplexType((java.lang.Integer) arg);
            case 16 -> ((org.apache.xmlbeans.impl.xb.xsdschema.impl.RestrictionDocumentImpl.RestrictionImpl) o).removeFractionDigits((java.lang.Integer) arg);
            case 17 -> ((org.etsi.uri.x01903.v13.impl.CRLRefsTypeImpl) o).removeCRLRef((java.lang.Integer) arg);
            case 18 -> ((org.etsi.uri.x01903.v13.impl.GenericTimeStampTypeImpl) o).removeXMLTimeStamp((java.lang.Integer) arg);
            case 19 -> ((org.etsi.uri.x01903.v13.impl.SignedDataObjectPropertiesTypeImpl) o).removeAllDataObjectsTimeStamp((java.lang.Integer) arg);
            case 20 -> ((org.etsi.uri.x01903.v13.impl.UnsignedSignaturePropertiesTypeImpl) o).removeCompleteCertificateRefs((java.lang.Integer) arg);
            case 21 -> ((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTArea3DChartImpl) o).removeSer((java.lang.Integer) arg);
            case 22 -> ((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBar3DChartImpl) o).removeSer((java.lang.Integer) arg);
            case 23 -> ((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBubbleChartImpl) o).removeSer((java.lang.Integer) arg);
            case 24 -> ((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTExtensionListImpl) o).removeExt((java.lang.Integer) arg);
            case 25 -> ((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLineSerImpl) o).removeTrendline((java.lang.Integer) arg);
            case 26 -> ((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarChartImpl) o).removeSer((java.lang.Integer) arg);
            case 27 -> ((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTStrDataImpl) o).removePt((java.lang.Integer) arg);
            case 28 -> ((org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBackgroundFillStyleListImpl) o).removeBlipFill((java.lang.Integer) arg);
            // Reached by mode 29 and by every unlisted mode, so an out-of-range mode is not
            // rejected but ends in a cast of the target to CTDuotoneEffectImpl.
            default -> ((org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDuotoneEffectImpl) o).removeScrgbClr((java.lang.Integer) arg);
        };
    }
}
