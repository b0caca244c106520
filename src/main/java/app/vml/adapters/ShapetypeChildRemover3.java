/*
 * Removes the element at a given index from the shape type's bordertop, textbox or skew list,
 * numbered as in ShapetypeChildCountSupplier.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapetypeImpl;

import java.util.function.Consumer;

public final class ShapetypeChildRemover3 implements Consumer {
   public final int selector;
   public final CTShapetypeImpl shapetype;
   public ShapetypeChildRemover3(CTShapetypeImpl shapetype, int selector) {
      this.selector = selector;
      this.shapetype = shapetype;
   }
   public final void accept(Object index) {
      // Any selector other than 0 or 1 removes skew. A non-Integer index fails at the cast.
      switch (selector) {
         case 0: shapetype.removeBordertop((Integer) index); break;
         case 1: shapetype.removeTextbox((Integer) index); break;
         default: shapetype.removeSkew((Integer) index); break;
      }
   }
}
