/*
 * Sends the int given to apply to one static method chosen by the fixed opcode and returns that
 * method's result as an Object. Opcodes 0 to 25 go to CTClientDataImpl, 26 to
 * ColorGradientFormatting, 27 to ChartFRTInfoRecord, 28 to PageItemRecord, and every other value
 * to TAPAbstractType. It has the same shape as ClientDataArrayFactory but calls different targets,
 * so the same opcode in the two classes does not reach the same method.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.IntFunction;

import org.apache.poi.hssf.record.cf.ColorGradientFormatting;
import org.apache.poi.hssf.record.chart.ChartFRTInfoRecord;
import org.apache.poi.hssf.record.pivottable.PageItemRecord;
import org.apache.poi.hwpf.model.types.TAPAbstractType;

/** Creates an object of the given size through the library factory selected by the opcode. */
public final class RecordFactory implements IntFunction<Object> {
    /**
     * Fixed at construction; any value outside 0 to 28, negatives included, reaches the default
     * TAPAbstractType.b call.
     */
    final public int opcode;
    public RecordFactory(final int opcode) {
        this.opcode = opcode;
    }
    @Override
    final public Object apply(int value) {
        final int i = opcode;
        switch(i) {
            case 0: return CTClientDataImpl.D0(value);
            case 1: return CTClientDataImpl.s0(value);
            case 2: return CTClientDataImpl.G0(value);
            case 3: return CTClientDataImpl.X0(value);
            case 4: return CTClientDataImpl.Z0(value);
            case 5: return CTClientDataImpl.r1(value);
            case 6: return CTClientDataImpl.P1(value);
            case 7: return CTClientDataImpl.w(value);
            case 8: return CTClientDataImpl.U0(value);
            case 9: return CTClientDataImpl.c1(value);
            case 10: return CTClientDataImpl.M(value);
            case 11: return CTClientDataImpl.l0(value);
            case 12: return CTClientDataImpl.r0(value);
            case 13: return CTClientDataImpl.t1(value);
            case 14: return CTClientDataImpl.v1(value);
            case 15: return CTClientDataImpl.k0(value);
            case 16: return CTClientDataImpl.B1(value);
            case 17: return CTClientDataImpl.h1(value);
            case 18: return CTClientDataImpl.W1(value);
            case 19: return CTClientDataImpl.m0(value);
            case 20: return CTClientDataImpl.k1(value);
            case 21: return CTClientDataImpl.o1(value);
            case 22: return CTClientDataImpl.K(value);
            case 23: return CTClientDataImpl.Y(value);
            case 24: return CTClientDataImpl.q0(value);
            case 25: return CTClientDataImpl.f1(value);
            // From here on the opcodes leave CTClientDataImpl, and each case calls a different
            // class.
            case 26: return ColorGradientFormatting.a(value);
            case 27: return ChartFRTInfoRecord.a(value);
            case 28: return PageItemRecord.b(value);
            // Default branch: it is taken for every opcode not listed above, not just for 29.
            default: return TAPAbstractType.b(value);
        }
    }
}
