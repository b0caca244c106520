/*
 * Wraps one single-argument action on one object as a Consumer, chosen by a fixed int. Most
 * branches remove the element at position arg from a generated XML list of Visio, schema,
 * signature-property, chart or DrawingML types. The other branches set a property, pass target and
 * arg to a static helper of the target's class, or append to a list. The object and selector are
 * fixed at construction but cast only when accept() runs, so a mismatch fails on the first call.
 */
package adapters;

import com.microsoft.schemas.office.visio.x2012.main.impl.MastersTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.SectionTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.TextTypeImpl;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

import org.apache.poi.hemf.draw.HemfDrawProperties;
import org.apache.poi.hemf.record.emfplus.HemfPlusBrush;
import org.apache.poi.hemf.record.emfplus.HemfPlusPen;
import org.apache.poi.hemf.record.emfplus.HemfPlusRegion;
import org.apache.poi.hsmf.datatypes.NameIdChunks;
import org.apache.poi.poifs.crypt.dsig.SignatureConfig;
import org.apache.poi.xslf.model.CharacterPropertyFetcher;
import org.apache.xmlbeans.impl.soap.Node;
import org.apache.xmlbeans.impl.store.DomImpl;
import org.apache.xmlbeans.impl.xb.substwsdl.impl.DefinitionsDocumentImpl;
import org.apache.xmlbeans.impl.xb.xmlconfig.impl.ExtensionconfigImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.AnnotationDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.ElementImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.GroupImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RedefineDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.SchemaDocumentImpl;
import org.etsi.uri.x01903.v13.impl.ClaimedRolesListTypeImpl;
import org.etsi.uri.x01903.v13.impl.GenericTimeStampTypeImpl;
import org.etsi.uri.x01903.v13.impl.SignedDataObjectPropertiesTypeImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTDLblsImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLineChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPieChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTAdjustHandleListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.CTHeaderFooter;

/**
 * Raw Consumer, so arg is untyped and each branch casts or unboxes it; in the removal branches a
 * null arg throws NullPointerException and a non-Integer throws ClassCastException.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class CrossPromoRequestListener implements Consumer {
    // Chooses which action is applied to target with the given argument.
    public final int selector;
    // Stored unchecked and never reassigned; for branch 7 it is a long[] and for branch 11 a
    // LinkedList of File rather than an XML object.
    public final Object target;

    // Accepts any sel; values outside 0 to 28 reach the default removal branch.
    public CrossPromoRequestListener(Object obj, int sel) {
        selector = sel;
        target = obj;
    }

    @Override
    public final void accept(Object arg) {
        switch(selector) {
            // Removes the master at position arg; the list gets shorter, so two calls with the
            // same index remove two different masters.
            case 0:
                ((MastersTypeImpl)target).removeMaster(((int)arg));
                break;
            case 1:
                ((SectionTypeImpl)target).removeRow(((int)arg));
                break;
            case 2:
                ((TextTypeImpl)target).removeTp(((int)arg));
                break;
            case 3:
                // Cases 3, 5, 6, 7 and 12 pass target and arg to a static helper of the named
                // class instead of calling an instance method on target.
                HemfPlusBrush.EmfPlusLinearGradientBrushData.t(((HemfPlusBrush.EmfPlusLinearGradientBrushData)target), ((float[])arg));
                break;
            // The List is passed on unchecked; its element type is not verified here.
            case 4:
                ((HemfDrawProperties)target).setBrushColorsV(((List)arg));
                break;
            case 5:
                HemfPlusPen.EmfPlusPen.e(((HemfPlusPen.EmfPlusPen)target), ((HemfPlusPen.EmfPlusCustomLineCap)arg));
                break;
            case 6:
                HemfPlusRegion.EmfPlusRegionNode.a(((HemfPlusRegion.EmfPlusRegionNode)target), ((HemfPlusRegion.EmfPlusRegionNodeData)arg));
                break;
            case 7:
                // Here target itself is the long[] and arg a Long, which reverses the usual shape
                // of object plus index.
                NameIdChunks.b(((long[])target), ((Long)arg));
                break;
            case 8:
                ((SignatureConfig)target).setSignatureDescription(((String)arg));
                break;
            case 9:
                ((CharacterPropertyFetcher)target).setValue(arg);
                break;
            // (boolean)arg unboxes a Boolean, so a null arg throws NullPointerException.
            case 10:
                ((CTHeaderFooter)target).setDt(((boolean)arg));
                break;
            // Appends arg, cast to File, to the end of target; at runtime only the LinkedList part
            // of the cast is checked.
            case 11:
                ((LinkedList<File>)target).add((File)arg);
                break;
            case 12:
                // Here target is the Node and arg the Dom, and both are passed to the helper in
                // that order.
                DomImpl.t0(((Node)target), ((DomImpl.Dom)arg));
                break;
            case 13:
                ((DefinitionsDocumentImpl.DefinitionsImpl)target).removePortType(((int)arg));
                break;
            case 14:
                ((ExtensionconfigImpl)target).removeInterface(((int)arg));
                break;
            case 15:
                ((AnnotationDocumentImpl.AnnotationImpl)target).removeAppinfo(((int)arg));
                break;
            case 16:
                ((ElementImpl)target).removeKeyref(((int)arg));
                break;
            case 17:
                ((GroupImpl)target).removeElement(((int)arg));
                break;
            case 18:
                ((RedefineDocumentImpl.RedefineImpl)target).removeSimpleType(((int)arg));
                break;
            case 19:
                ((SchemaDocumentImpl.SchemaImpl)target).removeElement(((int)arg));
                break;
            case 20:
                ((ClaimedRolesListTypeImpl)target).removeClaimedRole(((int)arg));
                break;
            case 21:
                ((GenericTimeStampTypeImpl)target).removeEncapsulatedTimeStamp(((int)arg));
                break;
            case 22:
                ((SignedDataObjectPropertiesTypeImpl)target).removeCommitmentTypeIndication(((int)arg));
                break;
            case 23:
                ((CTAreaSerImpl)target).removeErrBars(((int)arg));
                break;
            case 24:
                ((CTBarSerImpl)target).removeTrendline(((int)arg));
                break;
            case 25:
                ((CTDLblsImpl)target).removeDLbl(((int)arg));
                break;
            case 26:
                ((CTLineChartImpl)target).removeAxId(((int)arg));
                break;
            case 27:
                ((CTPieChartImpl)target).removeSer(((int)arg));
                break;
            case 28:
                ((CTScatterSerImpl)target).removeTrendline(((int)arg));
                break;
            // Any selector not matched above, including negatives, treats target as a
            // CTAdjustHandleListImpl and removes its polar handle at position arg.
            default:
                ((CTAdjustHandleListImpl)target).removeAhPolar(((int)arg));
                break;
        }
    }
}
