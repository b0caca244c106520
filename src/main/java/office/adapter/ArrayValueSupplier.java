/*
 * Wraps a receiver and a fixed case number as a java.util.Supplier, so a count, flag or field read
 * from that receiver can be fetched later without arguments. Each call to get switches on the
 * stored case number, casts the receiver to the expected type, calls one getter or static method,
 * and returns the result as Object, boxing primitives. Cases 0 to 3 read list sizes for the same
 * four receiver types whose elements ArrayRemoveConsumer removes by index in its own cases 0 to 3.
 * A size read here therefore bounds the valid indices there, from 0 to size minus one. Case
 * numbers 0 through 28 are explicit, and all others take the default branch.
 */
package office.adapter;

import com.microsoft.schemas.compatibility.impl.AlternateContentDocumentImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.MastersTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.ShapesTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.TextTypeImpl;

import java.util.function.Supplier;

import org.apache.poi.ddf.AbstractEscherOptRecord;
import org.apache.poi.ddf.EscherBitmapBlip;
import org.apache.poi.ddf.EscherChildAnchorRecord;
import org.apache.poi.ddf.EscherClientAnchorRecord;
import org.apache.poi.ddf.EscherClientDataRecord;
import org.apache.poi.ddf.EscherContainerRecord;
import org.apache.poi.ddf.EscherDggRecord;
import org.apache.poi.ddf.EscherMetafileBlip;
import org.apache.poi.ddf.EscherRecord;
import org.apache.poi.ddf.EscherSpRecord;
import org.apache.poi.ddf.EscherSpgrRecord;
import org.apache.poi.ddf.EscherTextboxRecord;
import org.apache.poi.hemf.record.emfplus.HemfPlusBrush;
import org.apache.poi.hemf.record.emfplus.HemfPlusDraw;
import org.apache.poi.hemf.record.emfplus.HemfPlusFont;
import org.apache.poi.hemf.record.emfplus.HemfPlusHeader;
import org.apache.poi.hemf.record.emfplus.HemfPlusImage;
import org.apache.poi.hemf.record.emfplus.HemfPlusMisc;
import org.apache.poi.hemf.record.emfplus.HemfPlusPath;
import org.apache.poi.hemf.record.emfplus.HemfPlusPen;
import org.apache.poi.hslf.model.textproperties.BitMaskTextProp;
import org.apache.poi.hslf.model.textproperties.TextPFException9;

/**
 * Shared supplier object; caseIndex selects which getter is invoked on target.
 */
public final class ArrayValueSupplier implements Supplier {

    /**
     * Receiver for every call. A type that does not match the selected branch makes get throw
     * ClassCastException.
     */
    public final Object target;

    /**
     * Branch selector fixed at construction, so one instance always reads the same value from the
     * same target.
     */
    public final int caseIndex;

    /**
     * Stores the pair without validating it.
     */
    public ArrayValueSupplier(final Object target, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * The stored target is the only input. The (Object) cast boxes primitive results, so an int
     * size of 3 comes back as Integer 3, while reference results pass through unchanged.
     */
    @Override
    public final Object get() {
        switch (this.caseIndex) {
            case 0: {
                // sizeOf...Array methods count the current elements, so the result reflects
                // inserts and removals made before this call, not at construction.
                return (Object) ((AlternateContentDocumentImpl.AlternateContentImpl) this.target).sizeOfChoiceArray();
            }
            case 1: {
                return (Object) ((MastersTypeImpl) this.target).sizeOfMasterShortcutArray();
            }
            case 2: {
                return (Object) ((ShapesTypeImpl) this.target).sizeOfShapeArray();
            }
            case 3: {
                return (Object) ((TextTypeImpl) this.target).sizeOfFldArray();
            }
            case 4: {
                // Cases 4 and 9 both call isContainerRecord, on two different record types, and
                // return a Boolean.
                return (Object) ((AbstractEscherOptRecord) this.target).isContainerRecord();
            }
            case 5: {
                // The target is the sole parameter of a static method on its own class.
                return (Object) EscherBitmapBlip.d((EscherBitmapBlip) this.target);
            }
            case 6: {
                return (Object) ((EscherChildAnchorRecord) this.target).getDy1();
            }
            case 7: {
                return (Object) ((EscherClientAnchorRecord) this.target).getDy1();
            }
            case 8: {
                return (Object) ((EscherClientDataRecord) this.target).getRemainingData();
            }
            case 9: {
                return (Object) ((EscherContainerRecord) this.target).isContainerRecord();
            }
            case 10: {
                // This cast expects the nested FileIdCluster type, so passing the enclosing
                // EscherDggRecord as the target fails here.
                return (Object) ((EscherDggRecord.FileIdCluster) this.target).getDrawingGroupId();
            }
            case 11: {
                return (Object) ((EscherMetafileBlip) this.target).isCompressed();
            }
            case 12: {
                // The cast is to the base EscherRecord type, so an instance of any subclass is
                // accepted, unlike the narrower casts in the other cases.
                return (Object) ((EscherRecord) this.target).getRecordId();
            }
            case 13: {
                return (Object) EscherSpRecord.b((EscherSpRecord) this.target);
            }
            case 14: {
                return (Object) ((EscherSpgrRecord) this.target).getRectX2();
            }
            case 15: {
                return (Object) EscherTextboxRecord.b((EscherTextboxRecord) this.target);
            }
            case 16: {
                return (Object) HemfPlusBrush.EmfPlusTextureBrushData.a((HemfPlusBrush.EmfPlusTextureBrushData) this.target);
            }
            case 17: {
                return (Object) ((HemfPlusDraw.EmfPlusDrawDriverString) this.target).getBrushId();
            }
            case 18: {
                // The target is passed as the only parameter of a static method declared on the
                // EmfPlusDrawImage class.
                return (Object) HemfPlusDraw.EmfPlusDrawImage.d((HemfPlusDraw.EmfPlusDrawImage) this.target);
            }
            case 19: {
                return (Object) ((HemfPlusDraw.EmfPlusFillRects) this.target).getSolidColor();
            }
            case 20: {
                return (Object) HemfPlusFont.EmfPlusFont.c((HemfPlusFont.EmfPlusFont) this.target);
            }
            case 21: {
                return (Object) ((HemfPlusHeader) this.target).getLogicalDpiX();
            }
            case 22: {
                return (Object) ((HemfPlusImage.EmfPlusImage) this.target).getBitmapHeight();
            }
            case 23: {
                return (Object) ((HemfPlusImage.EmfPlusImageAttributes) this.target).getGraphicsVersion();
            }
            case 24: {
                return (Object) ((HemfPlusMisc.EmfPlusSetClipRect) this.target).getFlags();
            }
            case 25: {
                return (Object) ((HemfPlusMisc.EmfPlusSetWorldTransform) this.target).getMatrixData();
            }
            case 26: {
                return (Object) ((HemfPlusPath.EmfPlusPath) this.target).getGraphicsVersion();
            }
            case 27: {
                return (Object) HemfPlusPen.EmfPlusCustomLineCap.c((HemfPlusPen.EmfPlusCustomLineCap) this.target);
            }
            case 28: {
                return (Object) BitMaskTextProp.b((BitMaskTextProp) this.target);
            }
            default: {
                // Reached for caseIndex 29 and for every value outside 0 to 28, including
                // negatives, so any unexpected number is treated as a TextPFException9 receiver.
                return (Object) ((TextPFException9) this.target).getBulletBlipRef();
            }
        }
    }
}
