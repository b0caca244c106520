/*
 * Given an index, reads an existing child of the wrapped shape type or inserts a new one there and
 * returns it, as the selector decides.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.util.function.Function;

public final class ShapetypeChildFunction implements Function {
   public final int selector;
   public final CTShapetypeImpl shapetype;
   public ShapetypeChildFunction(CTShapetypeImpl shapetype, int selector) {
      this.selector = selector;
      this.shapetype = shapetype;
   }
   public final Object apply(Object index) {
      // Even selectors read lock, stroke, shadow and wrap. Odd selectors insert borderleft,
      // formulas or extrusion, and 7 or any unlisted value inserts a textpath. None of these lists
      // is one that ShapetypeChildCountSupplier counts.
      switch (selector) {
         case 0: return shapetype.getLockArray((Integer) index);
         case 1: return shapetype.insertNewBorderleft((Integer) index);
         case 2: return shapetype.getStrokeArray((Integer) index);
         case 3: return shapetype.insertNewFormulas((Integer) index);
         case 4: return shapetype.getShadowArray((Integer) index);
         case 5: return shapetype.insertNewExtrusion((Integer) index);
         case 6: return shapetype.getWrapArray((Integer) index);
         default: return shapetype.insertNewTextpath((Integer) index);
      }
   }
}
