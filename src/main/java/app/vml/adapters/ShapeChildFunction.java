/*
 * Given an index, reads an existing child of the wrapped shape or inserts a new one there and
 * returns it, as the selector decides.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Function;

public final class ShapeChildFunction implements Function {
   public final int selector;
   public final CTShapeImpl shape;
   public ShapeChildFunction(CTShapeImpl shape, int selector) {
      this.selector = selector;
      this.shape = shape;
   }
   public final Object apply(Object index) {
      // Even selectors read textdata, borderleft, stroke and equationxml. Odd selectors insert
      // iscomment, ink or borderright, and 7 or any unlisted value inserts a textpath.
      // ShapeChildAccessor3 can read back each inserted kind.
      switch (selector) {
         case 0: return shape.getTextdataArray((Integer) index);
         case 1: return shape.insertNewIscomment((Integer) index);
         case 2: return shape.getBorderleftArray((Integer) index);
         case 3: return shape.insertNewInk((Integer) index);
         case 4: return shape.getStrokeArray((Integer) index);
         case 5: return shape.insertNewBorderright((Integer) index);
         case 6: return shape.getEquationxmlArray((Integer) index);
         default: return shape.insertNewTextpath((Integer) index);
      }
   }
}
