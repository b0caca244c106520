/*
 * Adapts one group shape to a Function over element positions: mode 0 reads the shape at the given
 * index, and every other mode inserts a new group shape there and returns that call's result.
 */
package app.dispatch2;

import com.microsoft.schemas.office.drawing.x2008.diagram.impl.CTGroupShapeImpl;

import java.util.function.Function;

public final class BaseFragment2 implements Function<Integer, Object> {
    public final int mode;
    public final CTGroupShapeImpl target;

    public BaseFragment2(CTGroupShapeImpl target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object apply(Integer index) {
        CTGroupShapeImpl o = target;
        int m = mode;
        // Unboxing here makes a null index throw NullPointerException before either call is made.
        int i = index;
        return switch(m){
            case 0 -> o.getSpArray(i);
            default -> o.insertNewGrpSp(i);
        };
    }
}
