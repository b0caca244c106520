/*
 * Replaces the element at a given index in the rectangle's shadow or signatureline list with the
 * supplied value.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.BiConsumer;

public final class RectShadowSignatureSetter implements BiConsumer {
   public final int selector;
   public final CTRectImpl rect;
   public RectShadowSignatureSetter(CTRectImpl rect, int selector) {
      this.selector = selector;
      this.rect = rect;
   }
   public final void accept(Object index, Object shadow) {
      // Selector 0 expects a CTShadow. Every other value, not just 1, sets a signatureline and
      // casts the value to CTSignatureLine, which throws ClassCastException on a mismatch.
      switch (selector) {
         case 0: rect.setShadowArray((Integer) index, (com.microsoft.schemas.vml.CTShadow) shadow); break;
         default: rect.setSignaturelineArray((Integer) index, (com.microsoft.schemas.office.office.CTSignatureLine) shadow); break;
      }
   }
}
