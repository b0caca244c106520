/*
 * Exposes one int-taking static method, picked once by caseIndex, as an IntFunction so it can be
 * passed where a generic int-to-object function is expected. Apply forwards its int argument
 * unchanged and returns the result as Object. Cases 0 to 18 go to CTClientDataImpl, 19 to 21 to
 * HSSF record classes, 22 to SOAPArrayType, 23 to 27 to CTVectorImpl and 28 to CTAuthorsImpl; no
 * argument checking is done here, so range rules come from each target.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.IntFunction;

import org.apache.poi.hssf.record.SelectionRecord;
import org.apache.poi.hssf.record.cf.ColorGradientFormatting;
import org.apache.poi.hssf.record.chart.ChartTitleFormatRecord;
import org.apache.xmlbeans.soap.SOAPArrayType;
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.impl.CTVectorImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTAuthorsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangeImpl;

// Int-indexed factory; caseIndex selects which static factory is called.
public final class MixedStaticFactoryIntFunction implements IntFunction {
    /**
     * Set once; values outside 0 to 28 fall to CTProtectedRangeImpl.w.
     */
    public final int caseIndex;
    public MixedStaticFactoryIntFunction(int caseIndex){
        this.caseIndex = caseIndex;
    }
    @Override
    public final Object apply(int i) {
        // The adapter itself keeps no state other than the case number, and the int is passed with
        // no range check. Example: caseIndex 20 with 7 calls ColorGradientFormatting.b(7), and
        // caseIndex 100 with 7 calls CTProtectedRangeImpl.w(7).
        switch(this.caseIndex){
            case 0:
                return CTClientDataImpl.q1(i);
            case 1:
                return CTClientDataImpl.n1(i);
            case 2:
                return CTClientDataImpl.E1(i);
            case 3:
                return CTClientDataImpl.p0(i);
            case 4:
                return CTClientDataImpl.n0(i);
            case 5:
                return CTClientDataImpl.b2(i);
            case 6:
                return CTClientDataImpl.g2(i);
            case 7:
                return CTClientDataImpl.T0(i);
            case 8:
                return CTClientDataImpl.S1(i);
            case 9:
                return CTClientDataImpl.F0(i);
            case 10:
                return CTClientDataImpl.o0(i);
            case 11:
                return CTClientDataImpl.e1(i);
            case 12:
                return CTClientDataImpl.U(i);
            case 13:
                return CTClientDataImpl.a2(i);
            case 14:
                return CTClientDataImpl.b0(i);
            case 15:
                return CTClientDataImpl.i1(i);
            case 16:
                return CTClientDataImpl.Q0(i);
            case 17:
                return CTClientDataImpl.T(i);
            case 18:
                return CTClientDataImpl.Y1(i);
            case 19:
                return SelectionRecord.b(i);
            case 20:
                return ColorGradientFormatting.b(i);
            case 21:
                return ChartTitleFormatRecord.a(i);
            case 22:
                return SOAPArrayType.c(i);
            case 23:
                return CTVectorImpl.Y(i);
            case 24:
                return CTVectorImpl.c0(i);
            case 25:
                return CTVectorImpl.Q(i);
            case 26:
                return CTVectorImpl.b0(i);
            case 27:
                return CTVectorImpl.P(i);
            case 28:
                return CTAuthorsImpl.A(i);
            default:
                return CTProtectedRangeImpl.w(i);
        }
    }
}
