/*
 * Wraps a single zero-argument read on one object as a Supplier, so one class can stand for any of
 * thirty reads across Visio XML, Escher, EMF+ and slideshow text-property objects. The object and
 * selector are paired when the wrapper is built, and nothing is read until get() is called, so
 * each call reads the current value from target. The cast to the expected type also happens only
 * inside get(), so a mismatched object and selector goes unnoticed until the first read.
 */
package adapters;

import com.microsoft.schemas.office.visio.x2012.main.impl.ConnectsTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.SectionTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.TextTypeImpl;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherArrayProperty;
import org.apache.poi.ddf.EscherBlipRecord;
import org.apache.poi.ddf.EscherDgRecord;
import org.apache.poi.ddf.EscherDggRecord;
import org.apache.poi.ddf.EscherMetafileBlip;
import org.apache.poi.ddf.EscherProperty;
import org.apache.poi.ddf.EscherRecord;
import org.apache.poi.ddf.EscherSpgrRecord;
import org.apache.poi.ddf.EscherSplitMenuColorsRecord;
import org.apache.poi.ddf.UnknownEscherRecord;
import org.apache.poi.hemf.record.emfplus.HemfPlusBrush;
import org.apache.poi.hemf.record.emfplus.HemfPlusDraw;
import org.apache.poi.hemf.record.emfplus.HemfPlusHeader;
import org.apache.poi.hemf.record.emfplus.HemfPlusMisc;
import org.apache.poi.hemf.record.emfplus.HemfPlusObject;
import org.apache.poi.hemf.record.emfplus.HemfPlusPen;
import org.apache.poi.hemf.record.emfplus.HemfPlusRegion;
import org.apache.poi.hslf.model.textproperties.HSLFTabStop;
import org.apache.poi.hslf.model.textproperties.IndentProp;
import org.apache.poi.hslf.model.textproperties.TextProp;

/**
 * Raw Supplier, so get() returns Object and callers must cast the result themselves; primitive
 * results such as the array sizes or the boolean of case 22 come back autoboxed.
 */
@SuppressWarnings("rawtypes")
public final class ApkScanner implements Supplier {
    // Chooses which getter is called on target.
    public final int selector;
    /**
     * The object that is read; it is stored unchecked, so a null or wrongly typed value fails only
     * when get() casts it.
     */
    public final Object target;

    /**
     * Stores both values as given with no range check on sel, so any int is accepted and values
     * outside 0 to 28 fall through to the default branch.
     */
    public ApkScanner(Object obj, int sel) {
        selector = sel;
        target = obj;
    }

    @Override
    public final Object get() {
        switch(selector) {
            case 0:
                return ((ConnectsTypeImpl)target).sizeOfConnectArray();
            case 1:
                return ((SectionTypeImpl)target).sizeOfCellArray();
            case 2:
                return ((TextTypeImpl)target).sizeOfPpArray();
            case 3:
                return ((EscherArrayProperty)target).getSizeOfElements();
            case 4:
                return ((EscherBlipRecord)target).getPicturedata();
            case 5:
                return ((EscherDgRecord)target).getDrawingGroupId();
            case 6:
                return ((EscherDggRecord)target).getNumIdClusters();
            case 7:
                return ((EscherMetafileBlip)target).getBounds();
            case 8:
                return ((EscherProperty)target).getPropertyNumber();
            case 9:
                return ((EscherRecord)target).getRecordSize();
            case 10:
                // Cases 10, 14 to 17 and 23 to 25 pass target to a static helper of its own class
                // instead of calling an instance getter; the helper's result is returned
                // unchanged.
                return EscherSpgrRecord.b((EscherSpgrRecord)target);
            case 11:
                return ((EscherSplitMenuColorsRecord)target).getColor2();
            case 12:
                return ((UnknownEscherRecord)target).getData();
            case 13:
                return ((HemfPlusBrush.EmfPlusBrush)target).getGraphicsVersion();
            case 14:
                return HemfPlusBrush.EmfPlusHatchBrushData.a((HemfPlusBrush.EmfPlusHatchBrushData)target);
            case 15:
                return HemfPlusDraw.EmfPlusDrawDriverString.a((HemfPlusDraw.EmfPlusDrawDriverString)target);
            case 16:
                return HemfPlusDraw.EmfPlusDrawImagePoints.a((HemfPlusDraw.EmfPlusDrawImagePoints)target);
            case 17:
                return HemfPlusDraw.EmfPlusDrawRects.a((HemfPlusDraw.EmfPlusDrawRects)target);
            case 18:
                return ((HemfPlusDraw.EmfPlusFillRegion)target).getFlags();
            case 19:
                return ((HemfPlusHeader)target).getFlags();
            case 20:
                return ((HemfPlusMisc.EmfPlusFlagOnly)target).getFlags();
            case 21:
                return ((HemfPlusMisc.EmfPlusSetRenderingOrigin)target).getFlags();
            case 22:
                return ((HemfPlusObject.EmfPlusObjectData)target).isContinuedRecord();
            case 23:
                return HemfPlusPen.EmfPlusAdjustableArrowCap.j((HemfPlusPen.EmfPlusAdjustableArrowCap)target);
            case 24:
                return HemfPlusPen.EmfPlusCustomLineCap.d((HemfPlusPen.EmfPlusCustomLineCap)target);
            case 25:
                return HemfPlusPen.EmfPlusPathArrowCap.h((HemfPlusPen.EmfPlusPathArrowCap)target);
            case 26:
                return ((HemfPlusRegion.EmfPlusRegionNode)target).getNodeType();
            case 27:
                return ((HSLFTabStop)target).getType();
            case 28:
                return ((IndentProp)target).getIndentLevel();
            // Catches every selector not listed, including negatives and values above 28, so
            // target must then be a TextProp or the cast throws ClassCastException.
            default:
                return ((TextProp)target).getSize();
        }
    }
}
