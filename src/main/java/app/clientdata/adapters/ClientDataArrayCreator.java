/*
 * Forwards an int to one of twenty static methods and returns that method's result unchanged as
 * Object. The method is picked by the index stored at construction. Indexes 0 to 12 call
 * CTClientDataImpl, and 13, 14 and 15 call PPDrawing, TAPAbstractType and ForkedEvaluator. Indexes
 * 16 to 18 call CTVectorImpl, and any other index goes to CTCfRuleImpl.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.IntFunction;

import org.apache.poi.hslf.record.PPDrawing;
import org.apache.poi.hwpf.model.types.TAPAbstractType;
import org.apache.poi.ss.formula.eval.forked.ForkedEvaluator;
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.impl.CTVectorImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCfRuleImpl;

public final class ClientDataArrayCreator implements IntFunction<Object> {

    // Selects which static factory this instance calls.
    public final int index;


    public ClientDataArrayCreator(int index) {
        super();
        this.index = index;
    }


    @Override
    public final Object apply(int value) {
        // index is final, so every call on one instance reaches the same method. value is passed
        // through with no range check.
        return switch (this.index) {
            case 0 -> CTClientDataImpl.E0(value);
            case 1 -> CTClientDataImpl.f2(value);
            case 2 -> CTClientDataImpl.G(value);
            case 3 -> CTClientDataImpl.V1(value);
            case 4 -> CTClientDataImpl.E(value);
            case 5 -> CTClientDataImpl.s1(value);
            case 6 -> CTClientDataImpl.i2(value);
            case 7 -> CTClientDataImpl.p1(value);
            case 8 -> CTClientDataImpl.G1(value);
            case 9 -> CTClientDataImpl.C1(value);
            case 10 -> CTClientDataImpl.g1(value);
            case 11 -> CTClientDataImpl.u0(value);
            case 12 -> CTClientDataImpl.N1(value);
            case 13 -> PPDrawing.m(value);
            case 14 -> TAPAbstractType.a(value);
            case 15 -> ForkedEvaluator.b(value);
            case 16 -> CTVectorImpl.W(value);
            case 17 -> CTVectorImpl.f0(value);
            case 18 -> CTVectorImpl.g0(value);
            // Index 19, 100 or -1 all land here instead of throwing.
            default -> CTCfRuleImpl.A(value);
        };
    }
}
