/*
 * Given an index, either reads an existing child of the wrapped group or inserts a new one at that
 * index and returns it. The selector, fixed at construction, chooses the list and the action.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.Function;

public final class GroupChildFunction implements Function {
   public final int selector;
   public final CTGroupImpl group;
   public GroupChildFunction(CTGroupImpl group, int selector) {
      this.selector = selector;
      this.group = group;
   }
   public final Object apply(Object index) {
      // Even selectors 0 to 8 read formulas, fill, shape, roundrect and lock, the lists
      // GroupFormulaLockCountSupplier counts at half the selector. Odd selectors and any value
      // outside 0 to 8 insert, with the default inserting a group, so repeated calls add repeated
      // elements. A non-Integer index throws ClassCastException at the cast.
      switch (selector) {
         case 0: return group.getFormulasArray((Integer) index);
         case 1: return group.insertNewBorderleft((Integer) index);
         case 2: return group.getFillArray((Integer) index);
         case 3: return group.insertNewOval((Integer) index);
         case 4: return group.getShapeArray((Integer) index);
         case 5: return group.insertNewSignatureline((Integer) index);
         case 6: return group.getRoundrectArray((Integer) index);
         case 7: return group.insertNewTextpath((Integer) index);
         case 8: return group.getLockArray((Integer) index);
         default: return group.insertNewGroup((Integer) index);
      }
   }
}
