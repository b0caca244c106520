/*
 * Reports, as an Object, the length of the rounded rectangle's borderbottom, signatureline or
 * shadow list, chosen by the selector.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.Supplier;

public final class RoundRectChildCountSupplier implements Supplier {
   public final int selector;
   public final CTRoundRectImpl roundRect;
   public RoundRectChildCountSupplier(CTRoundRectImpl roundRect, int selector) {
      this.selector = selector;
      this.roundRect = roundRect;
   }
   public final Object get() {
      // Selector k counts the list that RoundRectChildFunction reads at 2k+1. Selector 2 and any
      // unlisted value count shadow.
      switch (selector) {
         case 0: return roundRect.sizeOfBorderbottomArray();
         case 1: return roundRect.sizeOfSignaturelineArray();
         default: return roundRect.sizeOfShadowArray();
      }
   }
}
