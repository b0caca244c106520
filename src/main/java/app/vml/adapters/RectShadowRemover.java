/*
 * Removes the element at a given index from the rectangle's shadow, signatureline or skew list,
 * numbered as in RectShadowCountSupplier.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.Consumer;

public final class RectShadowRemover implements Consumer {
   public final int selector;
   public final CTRectImpl rect;
   public RectShadowRemover(CTRectImpl rect, int selector) {
      this.selector = selector;
      this.rect = rect;
   }
   public final void accept(Object index) {
      // Any selector other than 0 or 1 removes skew. A non-Integer index fails at the cast.
      switch (selector) {
         case 0: rect.removeShadow((Integer) index); break;
         case 1: rect.removeSignatureline((Integer) index); break;
         default: rect.removeSkew((Integer) index); break;
      }
   }
}
