/*
 * Replaces the element at a given index in the rounded rectangle's wrap or anchorlock list with
 * the supplied value.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.BiConsumer;

public final class RoundRectWrapAnchorSetter implements BiConsumer {
   public final int selector;
   public final CTRoundRectImpl roundRect;
   public RoundRectWrapAnchorSetter(CTRoundRectImpl roundRect, int selector) {
      this.selector = selector;
      this.roundRect = roundRect;
   }
   public final void accept(Object index, Object wrap) {
      // Selector 0 casts the value to CTWrap. Every other value sets anchorlock and casts to
      // CTAnchorLock, so the same parameter carries either type and a mismatch throws
      // ClassCastException.
      switch (selector) {
         case 0: roundRect.setWrapArray((Integer) index, (com.microsoft.schemas.office.word.CTWrap) wrap); break;
         default: roundRect.setAnchorlockArray((Integer) index, (com.microsoft.schemas.office.word.CTAnchorLock) wrap); break;
      }
   }
}
