/*
 * Dispatches a single argument to one of many operations on a fixed target, with the integer
 * selector given at construction choosing both the operation and the casts it applies. Most
 * selectors remove the entry at an index from an XML bean list. Selectors 3 through 12 instead
 * call static helpers, record or visit a chunk or record, or walk a property holder. Every call to
 * accept uses the same target and selector, so the target's runtime type must match what the
 * selected case casts it to, or a ClassCastException is thrown.
 */
package adapters;

import java.util.List;
import java.util.function.Consumer;

import org.apache.logging.log4j.util.PropertySource;
import org.apache.poi.hslf.model.textproperties.TextProp;

// Removes an array element (or performs a similar one-argument operation), chosen by selector.
public final class ArrayRemover implements Consumer {

    /**
     * Receiver of the operation, except that case 9 expects an Integer here and case 10 a String
     * array.
     */
    public final Object target;
    /**
     * Fixed at construction; values 0 to 28 pick a case, and any other value, negative included,
     * runs the default case.
     */
    public final int selector;

    public ArrayRemover(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @SuppressWarnings({"unchecked"})
    @Override
    public void accept(Object i) {
        // Each case both casts and calls, so a wrong argument type surfaces as a
        // ClassCastException, and a null argument to an index case surfaces as a
        // NullPointerException when it is unboxed.
        switch (selector) {
            case 0 -> ((com.microsoft.schemas.office.visio.x2012.main.impl.RowTypeImpl)target).removeCell((Integer) i);
            case 1 -> ((com.microsoft.schemas.office.visio.x2012.main.impl.SheetTypeImpl)target).removeCell((Integer) i);
            case 2 -> ((com.microsoft.schemas.vml.impl.CTHandlesImpl)target).removeH((Integer) i);
            // Static helper that takes the target as its first parameter and the argument, a zip
            // archive entry, as its second.
            case 3 -> org.apache.commons.compress.archivers.zip.L_2.c((org.apache.commons.compress.archivers.zip.L_2)target, (org.apache.commons.compress.archivers.zip.ZipArchiveEntry) i);
            case 4 -> {
                org.apache.logging.log4j.util.b_2.a_2 propertyHolder = (org.apache.logging.log4j.util.b_2.a_2) target;
                String key = (String) i;
                // The tokens are computed from the key once per call, before iterating, so every
                // element of the holder's collection sees the same list and flag.
                List<CharSequence> tokens = PropertySource.a_2.b(key);
                boolean hasTokens = !tokens.isEmpty();
                // The loader receives the holder, the key, the non-empty flag and the tokens, and
                // is handed each element of propertyHolder.a in turn.
                propertyHolder.a.forEach(new callbacks.SourcePropertyLoader(propertyHolder, key, hasTokens, tokens));
            }
            case 5 -> org.apache.poi.hemf.record.emfplus.HemfPlusBrush.EmfPlusLinearGradientBrushData.g((org.apache.poi.hemf.record.emfplus.HemfPlusBrush.EmfPlusLinearGradientBrushData)target, (float[]) i);
            case 6 -> org.apache.poi.hemf.record.emfplus.HemfPlusPen.EmfPlusPathArrowCap.i((org.apache.poi.hemf.record.emfplus.HemfPlusPen.EmfPlusPathArrowCap)target, (org.apache.poi.hemf.record.emfplus.HemfPlusPath.EmfPlusPath) i);
            case 7 -> org.apache.poi.hemf.record.emfplus.HemfPlusPen.EmfPlusPen.h((org.apache.poi.hemf.record.emfplus.HemfPlusPen.EmfPlusPen)target, (org.apache.poi.hemf.record.emfplus.HemfPlusPen.EmfPlusCustomLineCap) i);
            case 8 -> org.apache.poi.hemf.record.emfplus.HemfPlusRegion.EmfPlusRegionNode.b((org.apache.poi.hemf.record.emfplus.HemfPlusRegion.EmfPlusRegionNode)target, (org.apache.poi.hemf.record.emfplus.HemfPlusRegion.EmfPlusRegionNodeData) i);
            // Roles differ here: the target is the Integer and the argument is the TextProp, and
            // both are passed to a static helper.
            case 9 -> org.apache.poi.hslf.usermodel.HSLFTextParagraph.e((Integer)target, (TextProp) i);
            // Argument order is reversed: the String argument comes first and the String array
            // target second.
            case 10 -> org.apache.poi.hsmf.datatypes.NameIdChunks.a((String) i, (String[]) target);
            case 11 -> ((org.apache.poi.hsmf.datatypes.ChunkGroup)target).record((org.apache.poi.hsmf.datatypes.Chunk) i);
            // The target is a visitor, and the argument is a DVRecord handed to its visitRecord.
            case 12 -> ((org.apache.poi.hssf.record.aggregates.RecordAggregate.RecordVisitor)target).visitRecord((org.apache.poi.hssf.record.DVRecord) i);
            case 13 -> ((org.apache.xmlbeans.impl.xb.substwsdl.impl.DefinitionsDocumentImpl.DefinitionsImpl)target).removeMessage((Integer) i);
            case 14 -> ((org.apache.xmlbeans.impl.xb.xmlconfig.impl.ConfigDocumentImpl.ConfigImpl)target).removeQname((int) i);
            case 15 -> ((org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemaEntryImpl)target).removeSchemaLocation((int) i);
            case 16 -> ((org.apache.xmlbeans.impl.xb.xsdschema.impl.ComplexTypeImpl)target).removeAttribute((int) i);
            case 17 -> ((org.apache.xmlbeans.impl.xb.xsdschema.impl.GroupImpl)target).removeSequence((int) i);
            case 18 -> ((org.apache.xmlbeans.impl.xb.xsdschema.impl.RealGroupImpl)target).removeChoice((int) i);
            case 19 -> ((org.etsi.uri.x01903.v13.impl.CertIDListTypeImpl)target).removeCert((int) i);
            case 20 -> ((org.etsi.uri.x01903.v13.impl.OCSPValuesTypeImpl)target).removeEncapsulatedOCSPValue((int) i);
            case 21 -> ((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaChartImpl)target).removeAxId((int) i);
            case 22 -> ((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarChartImpl)target).removeSerLines((int) i);
            case 23 -> ((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBubbleSerImpl)target).removeDPt((int) i);
            case 24 -> ((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLine3DChartImpl)target).removeAxId((int) i);
            case 25 -> ((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTOfPieChartImpl)target).removeSer((int) i);
            case 26 -> ((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterChartImpl)target).removeSer((int) i);
            case 27 -> ((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurface3DChartImpl)target).removeSer((int) i);
            case 28 -> ((org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBackgroundFillStyleListImpl)target).removeNoFill((int) i);
            default -> ((org.openxmlformats.schemas.drawingml.x2006.main.impl.CTConnectionSiteListImpl)target).removeCxn((int) i);
        };
    }
}
