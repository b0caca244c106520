/*
 * Wraps an indexed write on one object as a BiConsumer, and the meaning of its two arguments
 * depends on the selector. In most branches lhs is an int position and rhs the new element, and
 * target is a generated XML bean whose element at that position is replaced through its
 * setXxxArray(int, value) method. Branch 9 instead adds a string at the position. Branches 5 and 6
 * swap the roles: target is a primitive array, rhs indexes into it, and lhs is the XML value
 * object that receives the element. Casts happen only inside accept(), so a selector and target
 * that don't match fail on the first call.
 */
package adapters;

import com.microsoft.schemas.office.visio.x2012.main.MasterType;
import com.microsoft.schemas.office.visio.x2012.main.RowType;
import com.microsoft.schemas.office.visio.x2012.main.impl.MastersTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.SectionTypeImpl;
import com.microsoft.schemas.vml.CTFill;
import com.microsoft.schemas.vml.CTImageData;
import com.microsoft.schemas.vml.CTStroke;
import com.microsoft.schemas.vml.impl.CTRectImpl;
import com.microsoft.schemas.vml.impl.CTShapeImpl;
import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.io.Serializable;
import java.util.function.BiConsumer;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlObjectBase;
import org.apache.xmlbeans.impl.xb.substwsdl.impl.DefinitionsDocumentImpl;
import org.apache.xmlbeans.impl.xb.xmlconfig.Extensionconfig;
import org.apache.xmlbeans.impl.xb.xmlconfig.impl.ExtensionconfigImpl;
import org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemaEntryImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.AppinfoDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.KeyrefDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.LocalElement;
import org.apache.xmlbeans.impl.xb.xsdschema.TopLevelElement;
import org.apache.xmlbeans.impl.xb.xsdschema.TopLevelSimpleType;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.AnnotationDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.ElementImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.GroupImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RedefineDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.SchemaDocumentImpl;
import org.etsi.uri.x01903.v13.AnyType;
import org.etsi.uri.x01903.v13.CommitmentTypeIndicationType;
import org.etsi.uri.x01903.v13.EncapsulatedPKIDataType;
import org.etsi.uri.x01903.v13.impl.ClaimedRolesListTypeImpl;
import org.etsi.uri.x01903.v13.impl.GenericTimeStampTypeImpl;
import org.etsi.uri.x01903.v13.impl.SignedDataObjectPropertiesTypeImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTErrBars;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTPieSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTUnsignedInt;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLineChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPieChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.CTEffectStyleItem;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPath2DQuadBezierTo;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPolarAdjustHandle;
import org.openxmlformats.schemas.drawingml.x2006.main.CTSchemeColor;
import org.openxmlformats.schemas.drawingml.x2006.main.CTSolidColorFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTableRow;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextTabStop;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTAdjustHandleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBackgroundFillStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDuotoneEffectImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTEffectStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextTabStopListImpl;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTPicture;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.impl.CTGroupShapeImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTMC;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTMCSImpl;

/**
 * Raw BiConsumer, so neither argument is type-checked at compile time; each branch unboxes or
 * casts them itself.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class BannerOwner implements BiConsumer {
    // Chooses which indexed setter is called on target.
    public final int selector;
    // Typed as Serializable so it can hold both the XML objects and the int[] or short[] arrays
    // read by branches 5 and 6; Java arrays are always Serializable.
    public final Serializable target;

    // No validation: sel may be any int, and values outside 0 to 28 reach the default branch.
    public BannerOwner(Serializable obj, int sel) {
        // Both fields are final, so every call to accept() uses the same object and selector; a
        // different pairing needs a new instance.
        selector = sel;
        target = obj;
    }

    // In the list branches, (int)lhs unboxes an Integer, so a null lhs throws NullPointerException
    // and any other boxed type throws ClassCastException before the setter runs. The index is
    // passed on unchanged, so the allowed range is whatever the called setter allows.
    @Override
    public final void accept(Object lhs, Object rhs) {
        // Each branch ends with break, so a call performs exactly one write.
        switch(selector) {
            // Replaces the master at position lhs; every branch except 5, 6 and 9 follows this
            // same index-then-element pattern.
            case 0:
                ((MastersTypeImpl)target).setMasterArray(((int)lhs),((MasterType)rhs));
                break;
            case 1:
                ((SectionTypeImpl)target).setRowArray(((int)lhs),((RowType)rhs));
                break;
            case 2:
                ((CTRectImpl)target).setFillArray(((int)lhs),((CTFill)rhs));
                break;
            case 3:
                ((CTShapeImpl)target).setStrokeArray(((int)lhs),((CTStroke)rhs));
                break;
            case 4:
                ((CTShapetypeImpl)target).setImagedataArray(((int)lhs),((CTImageData)rhs));
                break;
            // Copies one array element into an XML value: with target int[]{7, 9} and rhs 1, lhs
            // receives setIntValue(9). An rhs below 0 or not less than the array length throws
            // ArrayIndexOutOfBoundsException, and a null rhs throws NullPointerException on
            // unboxing.
            case 5:
                ((XmlObjectBase)lhs).setIntValue(((int[])target)[(Integer)rhs]);
                break;
            // Same as branch 5 but with a short[] target and setShortValue; rhs is still cast to
            // Integer, so a Short or any other boxed index throws ClassCastException.
            case 6:
                ((XmlObjectBase)lhs).setShortValue(((short[])target)[(Integer)rhs]);
                break;
            case 7:
                ((DefinitionsDocumentImpl.DefinitionsImpl)target).setPortTypeArray(((int)lhs),((XmlObject)rhs));
                break;
            case 8:
                ((ExtensionconfigImpl)target).setInterfaceArray(((int)lhs),((Extensionconfig.Interface)rhs));
                break;
            // The only branch that inserts: the string rhs is added at position lhs instead of
            // overwriting an existing entry.
            case 9:
                ((DownloadedSchemaEntryImpl)target).insertSchemaLocation(((int)lhs),((String)rhs));
                break;
            case 10:
                ((AnnotationDocumentImpl.AnnotationImpl)target).setAppinfoArray(((int)lhs),((AppinfoDocument.Appinfo)rhs));
                break;
            case 11:
                ((ElementImpl)target).setKeyrefArray(((int)lhs),((KeyrefDocument.Keyref)rhs));
                break;
            case 12:
                ((GroupImpl)target).setElementArray(((int)lhs),((LocalElement)rhs));
                break;
            case 13:
                ((RedefineDocumentImpl.RedefineImpl)target).setSimpleTypeArray(((int)lhs),((TopLevelSimpleType)rhs));
                break;
            case 14:
                ((SchemaDocumentImpl.SchemaImpl)target).setElementArray(((int)lhs),((TopLevelElement)rhs));
                break;
            case 15:
                ((ClaimedRolesListTypeImpl)target).setClaimedRoleArray(((int)lhs),((AnyType)rhs));
                break;
            case 16:
                ((GenericTimeStampTypeImpl)target).setEncapsulatedTimeStampArray(((int)lhs),((EncapsulatedPKIDataType)rhs));
                break;
            case 17:
                ((SignedDataObjectPropertiesTypeImpl)target).setCommitmentTypeIndicationArray(((int)lhs),((CommitmentTypeIndicationType)rhs));
                break;
            case 18:
                ((CTAreaSerImpl)target).setErrBarsArray(((int)lhs),((CTErrBars)rhs));
                break;
            case 19:
                ((CTLineChartImpl)target).setAxIdArray(((int)lhs),((CTUnsignedInt)rhs));
                break;
            case 20:
                ((CTPieChartImpl)target).setSerArray(((int)lhs),((CTPieSer)rhs));
                break;
            case 21:
                ((CTAdjustHandleListImpl)target).setAhPolarArray(((int)lhs),((CTPolarAdjustHandle)rhs));
                break;
            case 22:
                ((CTBackgroundFillStyleListImpl)target).setSolidFillArray(((int)lhs),((CTSolidColorFillProperties)rhs));
                break;
            case 23:
                ((CTDuotoneEffectImpl)target).setSchemeClrArray(((int)lhs),((CTSchemeColor)rhs));
                break;
            case 24:
                ((CTEffectStyleListImpl)target).setEffectStyleArray(((int)lhs),((CTEffectStyleItem)rhs));
                break;
            case 25:
                ((CTPath2DImpl)target).setQuadBezToArray(((int)lhs),((CTPath2DQuadBezierTo)rhs));
                break;
            case 26:
                ((CTTableImpl)target).setTrArray(((int)lhs),((CTTableRow)rhs));
                break;
            case 27:
                ((CTTextTabStopListImpl)target).setTabArray(((int)lhs),((CTTextTabStop)rhs));
                break;
            case 28:
                ((CTGroupShapeImpl)target).setPicArray(((int)lhs),((CTPicture)rhs));
                break;
            // Any selector not matched above, including negatives, lands here and requires target
            // to be a CTMCSImpl.
            default:
                ((CTMCSImpl)target).setMcArray(((int)lhs),((CTMC)rhs));
                break;
        }
    }
}
