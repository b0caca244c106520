/*
 * Removes the element at a given index from the rectangle's wrap, borderleft or formulas list,
 * numbered as in RectChildCountSupplier2.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.Consumer;

public final class RectChildRemover2 implements Consumer {
   public final int selector;
   public final CTRectImpl rect;
   public RectChildRemover2(CTRectImpl rect, int selector) {
      this.selector = selector;
      this.rect = rect;
   }
   public final void accept(Object index) {
      // Any selector other than 0 or 1 removes formulas. A non-Integer index fails at the cast.
      switch (selector) {
         case 0: rect.removeWrap((Integer) index); break;
         case 1: rect.removeBorderleft((Integer) index); break;
         default: rect.removeFormulas((Integer) index); break;
      }
   }
}
