/*
 * Turns one static int-taking method, fixed by caseIndex, into an IntFunction. Apply forwards its
 * argument as is and returns the method's result as Object. Cases 0 to 21 go to CTClientDataImpl,
 * 22 to HemfGraphics, 23 to DownloadedSchemaEntryImpl, 24 and 25 to
 * CommitmentTypeIndicationTypeImpl, 26 and 27 to CTVectorImpl, and any other value to
 * CTProtectedRangeImpl. Like the other static factory adapters, it holds only the case number, so
 * nothing ties an instance to a particular element.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.IntFunction;

import org.apache.poi.hemf.draw.HemfGraphics;
import org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemaEntryImpl;
import org.etsi.uri.x01903.v13.impl.CommitmentTypeIndicationTypeImpl;
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.impl.CTVectorImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangeImpl;

// Int-indexed factory; caseIndex selects which static factory is called.
public final class StaticFactoryIntFunction implements IntFunction {
    /**
     * Values 0 to 27 select a listed method; 28 and every value outside that range call
     * CTProtectedRangeImpl.A.
     */
    public final int caseIndex;
    public StaticFactoryIntFunction(int caseIndex){
        this.caseIndex = caseIndex;
    }
    @Override
    public final Object apply(int i) {
        // Example: caseIndex 3 with 10 calls CTClientDataImpl.Q1(10), while caseIndex -1 reaches
        // the default. The int is passed without any range check.
        switch(this.caseIndex){
            case 0:
                return CTClientDataImpl.g0(i);
            case 1:
                return CTClientDataImpl.D(i);
            case 2:
                return CTClientDataImpl.b1(i);
            case 3:
                return CTClientDataImpl.Q1(i);
            case 4:
                return CTClientDataImpl.c2(i);
            case 5:
                return CTClientDataImpl.H1(i);
            case 6:
                return CTClientDataImpl.P(i);
            case 7:
                return CTClientDataImpl.t0(i);
            case 8:
                return CTClientDataImpl.H(i);
            case 9:
                return CTClientDataImpl.O(i);
            case 10:
                return CTClientDataImpl.A0(i);
            case 11:
                return CTClientDataImpl.e2(i);
            case 12:
                return CTClientDataImpl.B0(i);
            case 13:
                return CTClientDataImpl.L1(i);
            case 14:
                return CTClientDataImpl.x1(i);
            case 15:
                return CTClientDataImpl.D1(i);
            case 16:
                return CTClientDataImpl.l1(i);
            case 17:
                return CTClientDataImpl.I1(i);
            case 18:
                return CTClientDataImpl.M0(i);
            case 19:
                return CTClientDataImpl.J0(i);
            case 20:
                return CTClientDataImpl.F1(i);
            case 21:
                return CTClientDataImpl.L(i);
            case 22:
                return HemfGraphics.d(i);
            case 23:
                return DownloadedSchemaEntryImpl.A(i);
            case 24:
                return CommitmentTypeIndicationTypeImpl.w(i);
            case 25:
                return CommitmentTypeIndicationTypeImpl.A(i);
            case 26:
                return CTVectorImpl.N(i);
            case 27:
                return CTVectorImpl.G(i);
            default:
                return CTProtectedRangeImpl.A(i);
        }
    }
}
