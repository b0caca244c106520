/*
 * Maps a fixed opcode to one of several static methods, each given the int passed to apply, and
 * returns that method's result unchanged. Opcodes 0 to 17 call CTClientDataImpl, 18 calls
 * POIFSDocumentPath, and 19 to 25 plus every other value call CTVectorImpl. The class holds no
 * target object, only the opcode.
 */
package app.clientdata.adapters;

import com.microsoft.schemas.office.excel.impl.CTClientDataImpl;

import java.util.function.IntFunction;

import org.apache.poi.poifs.filesystem.POIFSDocumentPath;
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.impl.CTVectorImpl;

/** Creates an object of the given size through the library factory selected by the opcode. */
public final class ClientDataArrayFactory implements IntFunction<Object> {
    /**
     * Fixed for the life of the instance; any value outside 0 to 25, negatives included, falls
     * through to CTVectorImpl.J.
     */
    final public int opcode;
    public ClientDataArrayFactory(final int opcode) {
        this.opcode = opcode;
    }
    @Override
    final public Object apply(int value) {
        final int i = opcode;
        switch(i) {
            case 0: return CTClientDataImpl.R0(value);
            case 1: return CTClientDataImpl.z1(value);
            case 2: return CTClientDataImpl.Q(value);
            case 3: return CTClientDataImpl.z0(value);
            case 4: return CTClientDataImpl.i0(value);
            case 5: return CTClientDataImpl.M1(value);
            case 6: return CTClientDataImpl.V0(value);
            case 7: return CTClientDataImpl.u1(value);
            case 8: return CTClientDataImpl.W(value);
            case 9: return CTClientDataImpl.I(value);
            case 10: return CTClientDataImpl.d1(value);
            case 11: return CTClientDataImpl.K1(value);
            case 12: return CTClientDataImpl.j1(value);
            case 13: return CTClientDataImpl.y0(value);
            case 14: return CTClientDataImpl.R1(value);
            case 15: return CTClientDataImpl.J(value);
            case 16: return CTClientDataImpl.m1(value);
            case 17: return CTClientDataImpl.y1(value);
            case 18: return POIFSDocumentPath.b(value);
            case 19: return CTVectorImpl.O(value);
            case 20: return CTVectorImpl.E(value);
            case 21: return CTVectorImpl.F(value);
            case 22: return CTVectorImpl.H(value);
            case 23: return CTVectorImpl.S(value);
            case 24: return CTVectorImpl.T(value);
            case 25: return CTVectorImpl.M(value);
            default: return CTVectorImpl.J(value);
        }
    }
}
