/*
 * Removes the element at a given index from the shape's textdata, borderleft, stroke or
 * equationxml list, numbered as in ShapeChildCountSupplier2.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Consumer;

public final class ShapeChildRemover4 implements Consumer {
   public final int selector;
   public final CTShapeImpl shape;
   public ShapeChildRemover4(CTShapeImpl shape, int selector) {
      this.selector = selector;
      this.shape = shape;
   }
   public final void accept(Object index) {
      // Selectors 0 to 2 pick textdata, borderleft and stroke, and 3 or any unlisted value removes
      // equationxml. The index must be an Integer or the cast throws.
      switch (selector) {
         case 0: shape.removeTextdata((Integer) index); break;
         case 1: shape.removeBorderleft((Integer) index); break;
         case 2: shape.removeStroke((Integer) index); break;
         default: shape.removeEquationxml((Integer) index); break;
      }
   }
}
