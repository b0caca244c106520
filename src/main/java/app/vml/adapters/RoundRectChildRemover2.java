/*
 * Removes the element at a given index from the rounded rectangle's borderbottom, signatureline or
 * shadow list, numbered as in RoundRectChildCountSupplier.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.Consumer;

public final class RoundRectChildRemover2 implements Consumer {
   public final int selector;
   public final CTRoundRectImpl roundRect;
   public RoundRectChildRemover2(CTRoundRectImpl roundRect, int selector) {
      this.selector = selector;
      this.roundRect = roundRect;
   }
   public final void accept(Object index) {
      // Any selector other than 0 or 1 removes a shadow. A non-Integer index fails at the cast.
      switch (selector) {
         case 0: roundRect.removeBorderbottom((Integer) index); break;
         case 1: roundRect.removeSignatureline((Integer) index); break;
         default: roundRect.removeShadow((Integer) index); break;
      }
   }
}
