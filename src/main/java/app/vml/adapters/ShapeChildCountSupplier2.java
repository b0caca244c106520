/*
 * Reports, as an Object, the length of the shape's textdata, borderleft, stroke or equationxml
 * list, chosen by the selector.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTShapeImpl;

import java.util.function.Supplier;

public final class ShapeChildCountSupplier2 implements Supplier {
   public final int selector;
   public final CTShapeImpl shape;
   public ShapeChildCountSupplier2(CTShapeImpl shape, int selector) {
      this.selector = selector;
      this.shape = shape;
   }
   public final Object get() {
      // Selector k counts the list that ShapeChildFunction reads at 2k and ShapeChildRemover4
      // removes from at k. Selector 3 and any unlisted value count equationxml.
      switch (selector) {
         case 0: return shape.sizeOfTextdataArray();
         case 1: return shape.sizeOfBorderleftArray();
         case 2: return shape.sizeOfStrokeArray();
         default: return shape.sizeOfEquationxmlArray();
      }
   }
}
