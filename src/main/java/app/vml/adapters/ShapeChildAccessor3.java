/*
 * Given an index, reads an existing child of the wrapped shape or inserts a new one there and
 * returns it, as the selector decides.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Function;

public final class ShapeChildAccessor3 implements Function {
   public final int selector;
   public final CTShapeImpl shape;
   public ShapeChildAccessor3(CTShapeImpl shape, int selector) {
      this.selector = selector;
      this.shape = shape;
   }
   public final Object apply(Object index) {
      // Even selectors read iscomment, ink, borderright and textpath, the lists that
      // ShapeChildFunction inserts into. Odd selectors insert callout, clippath or shadow, and 7
      // or any unlisted value inserts handles. A non-Integer index fails at the cast before the
      // shape is touched.
      switch (selector) {
         case 0: return shape.getIscommentArray((Integer) index);
         case 1: return shape.insertNewCallout((Integer) index);
         case 2: return shape.getInkArray((Integer) index);
         case 3: return shape.insertNewClippath((Integer) index);
         case 4: return shape.getBorderrightArray((Integer) index);
         case 5: return shape.insertNewShadow((Integer) index);
         case 6: return shape.getTextpathArray((Integer) index);
         default: return shape.insertNewHandles((Integer) index);
      }
   }
}
