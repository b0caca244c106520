/*
 * Replaces the element at a given index in the group's formulas, fill, shape, roundrect or lock
 * list. The selector numbering is the same as in the matching count supplier and remover.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.BiConsumer;

public final class GroupFormulaLockSetter implements BiConsumer {
   public final int selector;
   public final CTGroupImpl group;
   public GroupFormulaLockSetter(CTGroupImpl group, int selector) {
      this.selector = selector;
      this.group = group;
   }
   public final void accept(Object index, Object formulas) {
      // Whatever the selector, the second argument is cast to that list's element type. For
      // example, selector 1 expects a CTFill, so a CTFormulas passed with it throws
      // ClassCastException; 4 and any unlisted value expect a CTLock.
      switch (selector) {
         case 0: group.setFormulasArray((Integer) index, (com.microsoft.schemas.vml.CTFormulas) formulas); break;
         case 1: group.setFillArray((Integer) index, (com.microsoft.schemas.vml.CTFill) formulas); break;
         case 2: group.setShapeArray((Integer) index, (com.microsoft.schemas.vml.CTShape) formulas); break;
         case 3: group.setRoundrectArray((Integer) index, (com.microsoft.schemas.vml.CTRoundRect) formulas); break;
         default: group.setLockArray((Integer) index, (com.microsoft.schemas.office.office.CTLock) formulas); break;
      }
   }
}
