/*
 * Replaces the element at a given index in the rounded rectangle's textbox or stroke list with the
 * supplied value.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.BiConsumer;

public final class RoundRectTextboxSetter implements BiConsumer {
   public final int selector;
   public final CTRoundRectImpl roundRect;
   public RoundRectTextboxSetter(CTRoundRectImpl roundRect, int selector) {
      this.selector = selector;
      this.roundRect = roundRect;
   }
   public final void accept(Object index, Object value) {
      // Selector 0 expects a CTTextbox. Every other value sets stroke and casts to CTStroke, so a
      // textbox passed with selector 1 throws ClassCastException.
      switch (selector) {
         case 0: roundRect.setTextboxArray((Integer) index, (com.microsoft.schemas.vml.CTTextbox) value); break;
         default: roundRect.setStrokeArray((Integer) index, (com.microsoft.schemas.vml.CTStroke) value); break;
      }
   }
}
