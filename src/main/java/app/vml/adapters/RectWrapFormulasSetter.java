/*
 * Replaces the element at a given index in the rectangle's wrap or formulas list.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.BiConsumer;

public final class RectWrapFormulasSetter implements BiConsumer {
   public final int selector;
   public final CTRectImpl rect;
   public RectWrapFormulasSetter(CTRectImpl rect, int selector) {
      this.selector = selector;
      this.rect = rect;
   }
   public final void accept(Object index, Object wrap) {
      // Selector 0 sets wrap and any other value sets formulas. Selector 1 here therefore means
      // formulas, while in RectChildCountSupplier2 it means borderleft. The value must match the
      // cast type.
      switch (selector) {
         case 0: rect.setWrapArray((Integer) index, (com.microsoft.schemas.office.word.CTWrap) wrap); break;
         default: rect.setFormulasArray((Integer) index, (com.microsoft.schemas.vml.CTFormulas) wrap); break;
      }
   }
}
