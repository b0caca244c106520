/*
 * Applies the same binding of target and selector as XmlArrayFunction to a Consumer: each accept
 * call runs one of thirty side-effecting calls with its argument and returns nothing. Most
 * branches remove the child element at the given index from an XMLBeans-generated object. The
 * others add to a set, call setters, or pass the argument to static helpers together with the
 * target. Casts happen on each accept call, so a mismatched target, argument or selector fails
 * there with ClassCastException.
 */
package adapters;

import com.microsoft.schemas.office.visio.x2012.main.impl.ConnectsTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.SectionTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.TextTypeImpl;
import com.zaxxer.sparsebits.SparseBitSet;

import java.util.Set;
import java.util.function.Consumer;

import org.apache.logging.log4j.util.PropertySource;
import org.apache.poi.sl.extractor.SlideShowExtractor;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.RangeCopier;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xslf.model.ParagraphPropertyFetcher;
import org.apache.xmlbeans.impl.store.DomImpl;
import org.apache.xmlbeans.impl.xb.substwsdl.impl.DefinitionsDocumentImpl;
import org.apache.xmlbeans.impl.xb.xmlconfig.impl.ConfigDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.AnnotationDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.ElementImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.GroupImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RedefineDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.SchemaDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.UnionDocumentImpl;
import org.etsi.uri.x01903.v13.impl.CertificateValuesTypeImpl;
import org.etsi.uri.x01903.v13.impl.GenericTimeStampTypeImpl;
import org.etsi.uri.x01903.v13.impl.SignedDataObjectPropertiesTypeImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTCustSplitImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLineChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPie3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurfaceChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBackgroundFillStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDuotoneEffectImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTFillStyleListImpl;

/**
 * Uses the raw Consumer type, so the argument arrives as Object and each branch casts it for
 * itself.
 */
public final class XmlArrayRemover implements Consumer {
    public final int selector; // the function id to apply
    public final Object target; // the object to apply the function on

    /**
     * No checks are made here, so a selector outside 0 to 28 is only noticed when accept falls
     * through to the default branch.
     */
    public XmlArrayRemover(final Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(final Object p) {
        // Selectors 0 to 28 choose explicit branches, and any other value takes the default one.
        switch (this.selector) {
            // Index branches unbox p as an Integer, so a null argument throws
            // NullPointerException. After a removal the later siblings move down one place, so to
            // drop indices 1 and 3 out of five children, remove 3 first and then 1; the other
            // order would remove the children originally at 1 and 4.
            case 0 -> ((ConnectsTypeImpl)this.target).removeConnect((int) p);
            case 1 -> ((SectionTypeImpl)this.target).removeCell((int) p);
            case 2 -> ((TextTypeImpl)this.target).removePp((int) p);
            // This branch adds rather than removes: the target is used as a Set of PropertySource,
            // so passing a source already in the set leaves it unchanged, as Set.add defines.
            case 3 -> ((Set<PropertySource>)this.target).add((PropertySource) p);
            // Branches 4 and 5 hand the bound SparseBitSet or RangeCopier, together with a String
            // or CellRangeAddress argument, to static helpers.
            case 4 -> SlideShowExtractor.n((SparseBitSet) this.target, (String) p);
            case 5 -> RangeCopier.a((RangeCopier) this.target, (CellRangeAddress) p);
            // The argument is unboxed and stored as the anchor's dx2 value.
            case 6 -> ((ClientAnchor) this.target).setDx2((int) p);
            // The argument is passed on as it is, with no cast, so its type is only checked by
            // setValue.
            case 7 -> ((ParagraphPropertyFetcher) this.target).setValue(p);
            // The roles are reversed here: the bound target must be a String and the argument a
            // DomImpl.Dom.
            case 8 -> DomImpl.b((String) this.target, (DomImpl.Dom) p);
            case 9 -> ((DefinitionsDocumentImpl.DefinitionsImpl)this.target).removeTypes((int) p);
            case 10 -> ((ConfigDocumentImpl.ConfigImpl)this.target).removeExtension((int) p);
            case 11 -> ((AnnotationDocumentImpl.AnnotationImpl)this.target).removeDocumentation((int) p);
            case 12 -> ((ElementImpl)this.target).removeKey((int) p);
            case 13 -> ((GroupImpl)this.target).removeChoice((int) p);
            case 14 -> ((RedefineDocumentImpl.RedefineImpl)this.target).removeAnnotation((int) p);
            case 15 -> ((SchemaDocumentImpl.SchemaImpl)this.target).removeSimpleType((int) p);
            case 16 -> ((UnionDocumentImpl.UnionImpl)this.target).removeSimpleType((int) p);
            case 17 -> ((CertificateValuesTypeImpl)this.target).removeEncapsulatedX509Certificate((int) p);
            case 18 -> ((GenericTimeStampTypeImpl)this.target).removeInclude((int) p);
            case 19 -> ((SignedDataObjectPropertiesTypeImpl)this.target).removeIndividualDataObjectsTimeStamp((int) p);
            case 20 -> ((CTAreaSerImpl)this.target).removeTrendline((int) p);
            case 21 -> ((CTBarSerImpl)this.target).removeDPt((int) p);
            case 22 -> ((CTCustSplitImpl)this.target).removeSecondPiePt((int) p);
            case 23 -> ((CTLineChartImpl)this.target).removeSer((int) p);
            case 24 -> ((CTPie3DChartImpl)this.target).removeSer((int) p);
            case 25 -> ((CTScatterSerImpl)this.target).removeErrBars((int) p);
            case 26 -> ((CTSurfaceChartImpl)this.target).removeSer((int) p);
            case 27 -> ((CTBackgroundFillStyleListImpl)this.target).removePattFill((int) p);
            case 28 -> ((CTDuotoneEffectImpl)this.target).removeHslClr((int) p);
            // Any unmatched selector lands here, so the target must then be a CTFillStyleListImpl
            // or the call fails with ClassCastException.
            default -> ((CTFillStyleListImpl)this.target).removeNoFill((int) p);
        }
    }
}
