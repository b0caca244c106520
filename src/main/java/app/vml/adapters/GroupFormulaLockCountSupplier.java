/*
 * Reports, as an Object, the length of the group's formulas, fill, shape, roundrect or lock list,
 * chosen by the selector.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.Supplier;

public final class GroupFormulaLockCountSupplier implements Supplier {
   public final int selector;
   public final CTGroupImpl group;
   public GroupFormulaLockCountSupplier(CTGroupImpl group, int selector) {
      this.selector = selector;
      this.group = group;
   }
   public final Object get() {
      // Selector k here counts the list that GroupChildFunction reads at selector 2k. Selector 4
      // and any unlisted value count lock.
      switch (selector) {
         case 0: return group.sizeOfFormulasArray();
         case 1: return group.sizeOfFillArray();
         case 2: return group.sizeOfShapeArray();
         case 3: return group.sizeOfRoundrectArray();
         default: return group.sizeOfLockArray();
      }
   }
}
