/*
 * Forwards an int to one of twenty-six static methods, picked by the index fixed at construction,
 * and returns that method's result as Object. Indexes 0 to 17 call CTClientDataImpl, 18 calls
 * IconMultiStateFormatting, 19 calls ExtRst, 20 to 24 call CTVectorImpl, and every other index,
 * negatives included, calls CTCfRuleImpl.w. It has the same shape as ClientDataArrayCreator, but
 * no target appears in both classes, so a given index reaches a different method in each.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.IntFunction;

import org.apache.poi.hssf.record.cf.IconMultiStateFormatting;
import org.apache.poi.hssf.record.common.ExtRst;
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.impl.CTVectorImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCfRuleImpl;

public final class ClientDataArrayCreatorExt implements IntFunction<Object> {

    // Selects which static factory this instance calls.
    public final int index;


    /**
     * Any int is accepted here. The range only matters in the switch in apply, where an unmatched
     * value falls to the default.
     */
    public ClientDataArrayCreatorExt(int index) {
        super();
        this.index = index;
    }


    @Override
    public final Object apply(int value) {
        return switch (this.index) {
            case 0 -> CTClientDataImpl.h0(value);
            case 1 -> CTClientDataImpl.A(value);
            case 2 -> CTClientDataImpl.I0(value);
            case 3 -> CTClientDataImpl.U1(value);
            case 4 -> CTClientDataImpl.A1(value);
            case 5 -> CTClientDataImpl.K0(value);
            case 6 -> CTClientDataImpl.Z(value);
            case 7 -> CTClientDataImpl.N(value);
            case 8 -> CTClientDataImpl.P0(value);
            case 9 -> CTClientDataImpl.f0(value);
            case 10 -> CTClientDataImpl.F(value);
            case 11 -> CTClientDataImpl.O0(value);
            case 12 -> CTClientDataImpl.w0(value);
            case 13 -> CTClientDataImpl.O1(value);
            case 14 -> CTClientDataImpl.Z1(value);
            case 15 -> CTClientDataImpl.c0(value);
            case 16 -> CTClientDataImpl.C0(value);
            case 17 -> CTClientDataImpl.S0(value);
            case 18 -> IconMultiStateFormatting.a(value);
            case 19 -> ExtRst.b(value);
            case 20 -> CTVectorImpl.Z(value);
            case 21 -> CTVectorImpl.w(value);
            case 22 -> CTVectorImpl.A(value);
            case 23 -> CTVectorImpl.U(value);
            case 24 -> CTVectorImpl.L(value);
            // Reached for index 25 and above and for any negative index; for example, both 25 and
            // -3 call CTCfRuleImpl.w.
            default -> CTCfRuleImpl.w(value);
        };
    }
}
