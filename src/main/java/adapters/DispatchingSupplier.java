/*
 * Wraps a captured object and an int code as a no-argument Supplier: get casts the object to the
 * type fixed for that code, calls one parameterless accessor or static helper, and returns the
 * result as an Object. The captured object is the only input, so each get call reads its state at
 * that moment instead of returning a stored value. Codes 0 to 28 have their own branch and all
 * other codes share the last one. Because Supplier is implemented raw, a wrong pairing of code and
 * target shows up only at get time as a ClassCastException.
 */
package adapters;

import com.microsoft.schemas.office.visio.x2012.main.impl.CellTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.SectionTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.StyleSheetsTypeImpl;

import java.util.function.Supplier;

import org.apache.poi.ddf.AbstractEscherOptRecord;
import org.apache.poi.ddf.EscherChildAnchorRecord;
import org.apache.poi.ddf.EscherClientAnchorRecord;
import org.apache.poi.ddf.EscherClientDataRecord;
import org.apache.poi.ddf.EscherContainerRecord;
import org.apache.poi.ddf.EscherDggRecord;
import org.apache.poi.ddf.EscherMetafileBlip;
import org.apache.poi.ddf.EscherProperty;
import org.apache.poi.ddf.EscherSimpleProperty;
import org.apache.poi.ddf.EscherSpgrRecord;
import org.apache.poi.ddf.EscherSplitMenuColorsRecord;
import org.apache.poi.hemf.record.emf.HemfComment;
import org.apache.poi.hemf.record.emf.HemfDraw;
import org.apache.poi.hemf.record.emf.HemfFill;
import org.apache.poi.hemf.record.emf.HemfFont;
import org.apache.poi.hemf.record.emf.HemfMisc;
import org.apache.poi.hemf.record.emf.HemfPalette;
import org.apache.poi.hemf.record.emf.HemfText;
import org.apache.poi.hemf.record.emfplus.HemfPlusBrush;

/**
 * Unified implementation for all
 * {@link Supplier}-translations in method references present in <br>
 * - com.microsoft.schemas.office.visio.x2012.main.impl.CellTypeImpl    <br>
 * - com.microsoft.schemas.office.visio.x2012.main.impl.SectionTypeImpl <br>
 * - com.microsoft.schemas.office.visio.x2012.main.impl.StyleSheetsTypeImpl <br>
 * - org.apache.poi.ddf.AbstractEscherOptRecord                         <br>
 * - org.apache.poi.ddf.EscherChildAnchorRecord                         <br>
 * - org.apache.poi.ddf.EscherClientAnchorRecord                        <br>
 * - org.apache.poi.ddf.EscherClientDataRecord                          <br>
 * - org.apache.poi.ddf.EscherContainerRecord                           <br>
 * - org.apache.poi.ddf.EscherDggRecord                                 <br>
 * - org.apache.poi.ddf.EscherMetafileBlip                              <br>
 * - org.apache.poi.ddf.EscherProperty                                  <br>
 * - org.apache.poi.ddf.EscherSimpleProperty                            <br>
 * - org.apache.poi.ddf.EscherSpgrRecord                                <br>
 * - org.apache.poi.ddf.EscherSplitMenuColorsRecord                     <br>
 * - org.apache.poi.hemf.record.emf.HemfComment.EmfCommentDataFormat    <br>
 * - org.apache.poi.hemf.record.emf.HemfDraw.EmfPolyBezier              <br>
 * - org.apache.poi.hemf.record.emf.HemfDraw.EmfPolyPolygon             <br>
 * - org.apache.poi.hemf.record.emf.HemfFill.EmfAlphaBlend              <br>
 * - org.apache.poi.hemf.record.emf.HemfFill.EmfExtSelectClipRgn        <br>
 * - org.apache.poi.hemf.record.emf.HemfFill.EmfFrameRgn                <br>
 * - org.apache.poi.hemf.record.emf.HemfFill.EmfSetDiBitsToDevice       <br>
 * - org.apache.poi.hemf.record.emf.HemfFont                            <br>
 * - org.apache.poi.hemf.record.emf.HemfMisc.EmfCreateDibPatternBrushPt <br>
 * - org.apache.poi.hemf.record.emf.HemfMisc.EmfEof                     <br>
 * - org.apache.poi.hemf.record.emf.HemfMisc.EmfSetBrushOrgEx          <br>
 * - org.apache.poi.hemf.record.emf.HemfPalette.EmfSetIcmMode           <br>
 * - org.apache.poi.hemf.record.emf.HemfText.EmfExtTextOutA             <br>
 * - org.apache.poi.hemf.record.emfplus.HemfPlusBrush.EmfPlusHatchBrushData <br>
 * - org.apache.poi.hemf.record.emfplus.HemfPlusBrush.EmfPlusLinearGradientBrushData <br>
 * - org.apache.poi.hemf.record.emfplus.HemfPlusBrush.EmfPlusSolidBrushData
 */
public final class DispatchingSupplier implements Supplier {

    /**
     * Fixed dispatch key; any value outside 0 to 28 behaves exactly like 29.
     */
    public final int opcode;
    public final Object target;

    /**
     * Stores both values without checks; the same target can be wrapped several times with
     * different codes to expose different values.
     */
    public DispatchingSupplier(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final Object get() {
        var opcode = this.opcode;
        var target = this.target;
        // Primitive results such as counts and coordinates are autoboxed; for example, code 0 on a
        // CellTypeImpl with three RefBy elements returns Integer 3.
        switch (opcode) {
            case 0: //CellTypeImpl::sizeOfRefByArray
                return ((CellTypeImpl) target).sizeOfRefByArray();
            case 1: //SectionTypeImpl::sizeOfTriggerArray
                return ((SectionTypeImpl) target).sizeOfTriggerArray();
            case 2: //StyleSheetsTypeImpl::sizeOfStyleSheetArray
                return ((StyleSheetsTypeImpl) target).sizeOfStyleSheetArray();
            // Static helper that takes the target as its only argument; the same shape repeats for
            // codes 6, 7, 14, 17, 21, 22 and 27 to 29.
            case 3: //AbstractEscherOptRecord::d
                return AbstractEscherOptRecord.d((AbstractEscherOptRecord) target);
            case 4: //EscherChildAnchorRecord::getDx1
                return ((EscherChildAnchorRecord) target).getDx1();
            case 5: //EscherClientAnchorRecord::getRow1
                return ((EscherClientAnchorRecord) target).getRow1();
            case 6: //EscherClientDataRecord::b
                return EscherClientDataRecord.b((EscherClientDataRecord) target);
            case 7: //EscherContainerRecord::b
                return EscherContainerRecord.b((EscherContainerRecord) target);
            case 8: //EscherDggRecord::getDrawingsSaved
                return ((EscherDggRecord) target).getDrawingsSaved();
            case 9: //EscherMetafileBlip::getCompressedSize
                return ((EscherMetafileBlip) target).getCompressedSize();
            case 10: //EscherProperty::getId
                return ((EscherProperty) target).getId();
            case 11: //EscherSimpleProperty::getPropertyValue
                return ((EscherSimpleProperty) target).getPropertyValue();
            case 12: //EscherSpgrRecord::getRectY1
                return ((EscherSpgrRecord) target).getRectY1();
            case 13: //EscherSplitMenuColorsRecord::getColor4
                return ((EscherSplitMenuColorsRecord) target).getColor4();
            case 14: //EmfCommentDataFormat::b
                return HemfComment.EmfCommentDataFormat.b((HemfComment.EmfCommentDataFormat) target);
            // The bounds object is returned exactly as the record's getter gives it; no copy is
            // made here.
            case 15: //EmfPolyBezier::getBounds
                return ((HemfDraw.EmfPolyBezier) target).getBounds();
            case 16: //EmfPolyPolygon::getBounds
                return ((HemfDraw.EmfPolyPolygon) target).getBounds();
            case 17: //EmfAlphaBlend::b
                return HemfFill.EmfAlphaBlend.b((HemfFill.EmfAlphaBlend) target);
            case 18: //EmfExtSelectClipRgn::getRegionMode
                return ((HemfFill.EmfExtSelectClipRgn) target).getRegionMode();
            case 19: //EmfFrameRgn::getRgnRects
                return ((HemfFill.EmfFrameRgn) target).getRgnRects();
            case 20: //EmfSetDiBitsToDevice::getBitmap
                return ((HemfFill.EmfSetDiBitsToDevice) target).getBitmap();
            case 21: //HemfFont::b
                return HemfFont.b((HemfFont) target);
            case 22: //EmfCreateDibPatternBrushPt::b
                return HemfMisc.EmfCreateDibPatternBrushPt.b((HemfMisc.EmfCreateDibPatternBrushPt) target);
            case 23: //EmfEof::getPalette
                return ((HemfMisc.EmfEof) target).getPalette();
            case 24: //EmfSetBrushOrgEx::getOrigin
                return ((HemfMisc.EmfSetBrushOrgEx) target).getOrigin();
            case 25: //EmfSetIcmMode::getIcmMode
                return ((HemfPalette.EmfSetIcmMode) target).getIcmMode();
            case 26: //EmfExtTextOutA::getGraphicsMode
                return ((HemfText.EmfExtTextOutA) target).getGraphicsMode();
            case 27: //EmfPlusHatchBrushData::c
                return HemfPlusBrush.EmfPlusHatchBrushData.c((HemfPlusBrush.EmfPlusHatchBrushData) target);
            case 28: //EmfPlusLinearGradientBrushData::u
                return HemfPlusBrush.EmfPlusLinearGradientBrushData.u((HemfPlusBrush.EmfPlusLinearGradientBrushData) target);
            // The comment names 29, but every unmatched code also reaches this branch and attempts
            // the EmfPlusSolidBrushData cast.
            default: //29: //EmfPlusSolidBrushData::a
                return HemfPlusBrush.EmfPlusSolidBrushData.a((HemfPlusBrush.EmfPlusSolidBrushData) target);
        }
    }

}
