/*
 * Maps a fixed case number to one static method that takes an int and exposes it as an
 * IntFunction, with no instance state beyond caseIndex. Each apply passes its primitive int
 * argument unchanged to the selected method and returns that method's result as Object. Cases 0 to
 * 17 call static methods of CTClientDataImpl, and the remaining cases call into other POI,
 * XmlBeans and OpenXML schema types; the argument's meaning and allowed range come from each
 * target method and are not checked here.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.IntFunction;

import org.apache.poi.hslf.record.PPDrawing;
import org.apache.poi.hssf.record.FeatRecord;
import org.apache.poi.hwpf.model.types.PAPAbstractType;
import org.apache.poi.sl.draw.DrawPaint;
import org.apache.poi.util.CodepointsUtil;
import org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemaEntryImpl;
import org.apache.xmlbeans.soap.SOAPArrayType;
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.impl.CTVectorImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTAuthorsImpl;

// Int-indexed factory; caseIndex selects which static factory is called.
public final class LibraryStaticFactoryIntFunction implements IntFunction {
    /**
     * Values 0 to 26 pick a listed method; every other value, negatives included, calls
     * CTAuthorsImpl.w.
     */
    public final int caseIndex;
    public LibraryStaticFactoryIntFunction(int caseIndex){
        this.caseIndex = caseIndex;
    }
    @Override
    public final Object apply(int i) {
        // No unboxing happens, since apply takes a primitive int, so unlike the Function adapters
        // there is no null argument case. Example: caseIndex 25 with 4 calls CTVectorImpl.D(4).
        switch(this.caseIndex){
            case 0:
                return CTClientDataImpl.N0(i);
            case 1:
                return CTClientDataImpl.S(i);
            case 2:
                return CTClientDataImpl.e0(i);
            case 3:
                return CTClientDataImpl.j0(i);
            case 4:
                return CTClientDataImpl.h2(i);
            case 5:
                return CTClientDataImpl.a1(i);
            case 6:
                return CTClientDataImpl.W0(i);
            case 7:
                return CTClientDataImpl.d2(i);
            case 8:
                return CTClientDataImpl.J1(i);
            case 9:
                return CTClientDataImpl.x0(i);
            case 10:
                return CTClientDataImpl.T1(i);
            case 11:
                return CTClientDataImpl.X1(i);
            case 12:
                return CTClientDataImpl.L0(i);
            case 13:
                return CTClientDataImpl.Y0(i);
            case 14:
                return CTClientDataImpl.v0(i);
            case 15:
                return CTClientDataImpl.H0(i);
            case 16:
                return CTClientDataImpl.w1(i);
            case 17:
                return CTClientDataImpl.V(i);
            case 18:
                return PPDrawing.l(i);
            case 19:
                return FeatRecord.a(i);
            case 20:
                return PAPAbstractType.a(i);
            case 21:
                return DrawPaint.c(i);
            case 22:
                return CodepointsUtil.a(i);
            case 23:
                return DownloadedSchemaEntryImpl.w(i);
            case 24:
                return SOAPArrayType.a(i);
            case 25:
                return CTVectorImpl.D(i);
            case 26:
                return CTVectorImpl.I(i);
            default:
                return CTAuthorsImpl.w(i);
        }
    }
}
