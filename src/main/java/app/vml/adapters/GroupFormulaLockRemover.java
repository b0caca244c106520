/*
 * Removes the element at a given index from the group's formulas, fill, shape, roundrect or lock
 * list. The numbering is the same as in GroupFormulaLockCountSupplier and GroupFormulaLockSetter.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.Consumer;

public final class GroupFormulaLockRemover implements Consumer {
   public final int selector;
   public final CTGroupImpl group;
   public GroupFormulaLockRemover(CTGroupImpl group, int selector) {
      this.selector = selector;
      this.group = group;
   }
   public final void accept(Object index) {
      // Any selector outside 0 to 3 removes from lock. The index cast throws ClassCastException
      // for a non-Integer argument.
      switch (selector) {
         case 0: group.removeFormulas((Integer) index); break;
         case 1: group.removeFill((Integer) index); break;
         case 2: group.removeShape((Integer) index); break;
         case 3: group.removeRoundrect((Integer) index); break;
         default: group.removeLock((Integer) index); break;
      }
   }
}
