/*
 * Reports, as an Object, the length of the rectangle's shadow, signatureline or skew list, chosen
 * by the selector.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.Supplier;

public final class RectShadowCountSupplier implements Supplier {
   public final int selector;
   public final CTRectImpl rect;
   public RectShadowCountSupplier(CTRectImpl rect, int selector) {
      this.selector = selector;
      this.rect = rect;
   }
   public final Object get() {
      // Selector k counts the list that RectChildFunction reads at 2k. Selector 2 and any unlisted
      // value count skew.
      switch (selector) {
         case 0: return rect.sizeOfShadowArray();
         case 1: return rect.sizeOfSignaturelineArray();
         default: return rect.sizeOfSkewArray();
      }
   }
}
