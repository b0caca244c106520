/*
 * Wraps a receiver and a fixed case number as a java.util.Consumer, so a removal or property
 * change on that receiver can be handed around as a callback. The constructor stores both values.
 * Each call to accept switches on the stored case number, casts the receiver and the argument to
 * the types that case expects, and invokes one method. Most cases remove an element by index from
 * an XMLBeans-generated list, while a few set a scalar property or pass the pair to a static
 * method. Case numbers 0 through 28 are explicit, and 29 and every other number take the default
 * branch.
 */
package office.adapter;

import com.microsoft.schemas.compatibility.impl.AlternateContentDocumentImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.MastersTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.ShapesTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.TextTypeImpl;

import java.util.List;
import java.util.function.Consumer;

import org.apache.poi.hemf.draw.HemfDrawProperties;
import org.apache.poi.hemf.record.emfplus.HemfPlusPath;
import org.apache.poi.hemf.record.emfplus.HemfPlusPen;
import org.apache.poi.hslf.model.textproperties.HSLFTabStop;
import org.apache.poi.hslf.model.textproperties.HSLFTabStopPropCollection;
import org.apache.poi.hslf.record.EscherTextboxWrapper;
import org.apache.poi.hslf.usermodel.HSLFTextParagraph;
import org.apache.poi.poifs.crypt.dsig.SignatureConfig;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.xslf.usermodel.XSLFGroupShape;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.xmlbeans.impl.xb.substwsdl.impl.DefinitionsDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemaEntryImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.AttributeGroupImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.ExtensionTypeImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.GroupImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RedefineDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.SchemaDocumentImpl;
import org.etsi.uri.x01903.v13.impl.CommitmentTypeIndicationTypeImpl;
import org.etsi.uri.x01903.v13.impl.GenericTimeStampTypeImpl;
import org.etsi.uri.x01903.v13.impl.SignedDataObjectPropertiesTypeImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTArea3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBar3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBubbleChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTDoughnutChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLineSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPieSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterSerImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.CTHeaderFooter;

/**
 * Shared consumer object; caseIndex selects which remover or setter is invoked on target.
 */
public final class ArrayRemoveConsumer implements Consumer {

    /**
     * Receiver for every call. Its runtime class must match the cast in the branch that caseIndex
     * selects, otherwise accept throws ClassCastException.
     */
    public final Object target;

    /**
     * Branch selector fixed at construction, so one instance always performs the same operation.
     * For example, caseIndex 2 with a ShapesTypeImpl target makes accept(0) remove that target's
     * first shape.
     */
    public final int caseIndex;

    /**
     * Stores the pair without validating it, so a mismatched case number or receiver only fails
     * when accept first runs.
     */
    public ArrayRemoveConsumer(final Object target, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * With the raw Consumer type the argument arrives as Object. Index and flag branches cast it
     * to a wrapper type and unbox it, so a null argument throws NullPointerException in those
     * branches.
     */
    @Override
    public final void accept(final Object argument) {
        switch (this.caseIndex) {
            // XMLBeans remove methods delete the element at the given index, and later elements
            // shift down by one. Calling accept(0) twice therefore deletes the first two original
            // elements.
            case 0: {
                ((AlternateContentDocumentImpl.AlternateContentImpl) this.target).removeChoice((int) (Integer) argument);
                break;
            }
            case 1: {
                ((MastersTypeImpl) this.target).removeMasterShortcut((int) (Integer) argument);
                break;
            }
            case 2: {
                ((ShapesTypeImpl) this.target).removeShape((int) (Integer) argument);
                break;
            }
            case 3: {
                ((TextTypeImpl) this.target).removeFld((int) (Integer) argument);
                break;
            }
            // The argument is cast to the raw List type, so the types of its elements are not
            // checked here.
            case 4: {
                ((HemfDrawProperties) this.target).setBrushColorsH((List) argument);
                break;
            }
            case 5: {
                // A static method receives the arrow cap target and the argument. In this branch
                // the argument must be an EmfPlusPath instance, not an index.
                HemfPlusPen.EmfPlusPathArrowCap.o((HemfPlusPen.EmfPlusPathArrowCap) this.target, (HemfPlusPath.EmfPlusPath) argument);
                break;
            }
            case 6: {
                ((EscherTextboxWrapper) this.target).setShapeId((int) (Integer) argument);
                break;
            }
            case 7: {
                // The usual roles are reversed here: the target is cast to the tab stop and the
                // argument to the collection. The consumer must therefore be built with the tab
                // stop as its target.
                HSLFTextParagraph.b((HSLFTabStop) this.target, (HSLFTabStopPropCollection) argument);
                break;
            }
            // The String argument is passed through without any conversion.
            case 8: {
                ((SignatureConfig) this.target).setExecutionTime((String) argument);
                break;
            }
            // The argument is unboxed from Integer before the anchor setter receives it as an int.
            case 9: {
                ((ClientAnchor) this.target).setDy2((int) (Integer) argument);
                break;
            }
            // This branch removes by the shape object itself rather than by index, so the argument
            // must be an XSLFShape.
            case 10: {
                ((XSLFGroupShape) this.target).removeShape((XSLFShape) argument);
                break;
            }
            // The argument is unboxed from Boolean, so a null argument throws NullPointerException
            // before the setter runs.
            case 11: {
                ((CTHeaderFooter) this.target).setHdr((boolean) (Boolean) argument);
                break;
            }
            case 12: {
                ((DefinitionsDocumentImpl.DefinitionsImpl) this.target).removeService((int) (Integer) argument);
                break;
            }
            case 13: {
                ((DownloadedSchemaEntryImpl) this.target).removeSchemaLocation((int) (Integer) argument);
                break;
            }
            case 14: {
                ((AttributeGroupImpl) this.target).removeAttributeGroup((int) (Integer) argument);
                break;
            }
            case 15: {
                ((ExtensionTypeImpl) this.target).removeAttributeGroup((int) (Integer) argument);
                break;
            }
            case 16: {
                ((GroupImpl) this.target).removeAny((int) (Integer) argument);
                break;
            }
            case 17: {
                ((RedefineDocumentImpl.RedefineImpl) this.target).removeAttributeGroup((int) (Integer) argument);
                break;
            }
            case 18: {
                ((SchemaDocumentImpl.SchemaImpl) this.target).removeInclude((int) (Integer) argument);
                break;
            }
            case 19: {
                ((CommitmentTypeIndicationTypeImpl) this.target).removeObjectReference((int) (Integer) argument);
                break;
            }
            case 20: {
                ((GenericTimeStampTypeImpl) this.target).removeReferenceInfo((int) (Integer) argument);
                break;
            }
            case 21: {
                ((SignedDataObjectPropertiesTypeImpl) this.target).removeDataObjectFormat((int) (Integer) argument);
                break;
            }
            // Cases 22, 23, 24 and 28 all call removeAxId, each on a different chart class, so
            // each number is tied to its own receiver type.
            case 22: {
                ((CTArea3DChartImpl) this.target).removeAxId((int) (Integer) argument);
                break;
            }
            case 23: {
                ((CTBar3DChartImpl) this.target).removeAxId((int) (Integer) argument);
                break;
            }
            case 24: {
                ((CTBubbleChartImpl) this.target).removeAxId((int) (Integer) argument);
                break;
            }
            case 25: {
                ((CTDoughnutChartImpl) this.target).removeSer((int) (Integer) argument);
                break;
            }
            case 26: {
                ((CTLineSerImpl) this.target).removeDPt((int) (Integer) argument);
                break;
            }
            case 27: {
                ((CTPieSerImpl) this.target).removeDPt((int) (Integer) argument);
                break;
            }
            case 28: {
                ((CTRadarChartImpl) this.target).removeAxId((int) (Integer) argument);
                break;
            }
            // Reached for caseIndex 29 and for every value outside 0 to 28, including negatives,
            // so any unexpected number is treated as a CTScatterSerImpl receiver.
            default: {
                ((CTScatterSerImpl) this.target).removeDPt((int) (Integer) argument);
                break;
            }
        }
    }
}
