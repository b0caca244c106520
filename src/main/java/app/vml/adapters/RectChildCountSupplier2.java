/*
 * Reports, as an Object, the length of the wrapped rectangle's wrap, borderleft or formulas list,
 * chosen by the selector.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.Supplier;

public final class RectChildCountSupplier2 implements Supplier {
   public final int selector;
   public final CTRectImpl rect;
   public RectChildCountSupplier2(CTRectImpl rect, int selector) {
      this.selector = selector;
      this.rect = rect;
   }
   public final Object get() {
      // The numbering matches RectChildRemover2. Selector 2 and any unlisted value count formulas.
      switch (selector) {
         case 0: return rect.sizeOfWrapArray();
         case 1: return rect.sizeOfBorderleftArray();
         default: return rect.sizeOfFormulasArray();
      }
   }
}
