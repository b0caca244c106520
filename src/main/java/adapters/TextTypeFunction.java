/*
 * Maps an Integer index to one of two calls on a captured TextTypeImpl: code 0 reads the Fld
 * element at that index, and any other code inserts a new Cp element there and returns it.
 */
package adapters;

import com.microsoft.schemas.office.visio.x2012.main.impl.TextTypeImpl;

import java.util.function.Function;

/**
 * Unified implementation for all
 * {@link Function Function\<Integer>}-translations in method references present in
 * {@link com.microsoft.schemas.office.visio.x2012.main.impl.TextTypeImpl TextTypeImpl}.
 */
public final class TextTypeFunction implements Function {

    public final int opcode;
    public final TextTypeImpl target;

    public TextTypeFunction(TextTypeImpl target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final Object apply(Object o) {
        var opcode = this.opcode;
        var target = this.target;
        // Unboxed before the switch, so a null argument throws NullPointerException for either
        // code.
        int index = (Integer) o;
        switch (opcode) {
            case 0:
                return target.getFldArray(index);
            default: // 1:
                return target.insertNewCp(index);
        }
    }

}
