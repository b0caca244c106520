/*
 * Reports, as an Object, the length of the shape type's bordertop, textbox or skew list, chosen by
 * the selector.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.util.function.Supplier;

public final class ShapetypeChildCountSupplier implements Supplier {
   public final int selector;
   public final CTShapetypeImpl shapetype;
   public ShapetypeChildCountSupplier(CTShapetypeImpl shapetype, int selector) {
      this.selector = selector;
      this.shapetype = shapetype;
   }
   public final Object get() {
      // The numbering matches ShapetypeChildRemover3. Selector 2 and any unlisted value count
      // skew.
      switch (selector) {
         case 0: return shapetype.sizeOfBordertopArray();
         case 1: return shapetype.sizeOfTextboxArray();
         default: return shapetype.sizeOfSkewArray();
      }
   }
}
