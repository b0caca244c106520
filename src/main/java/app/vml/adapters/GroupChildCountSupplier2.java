/*
 * Reports, as an Object, how many elements one child list of the wrapped group holds. The list is
 * picked by the selector, which is fixed at construction.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.Supplier;

public final class GroupChildCountSupplier2 implements Supplier {
   public final int selector;
   public final CTGroupImpl group;
   public GroupChildCountSupplier2(CTGroupImpl group, int selector) {
      this.selector = selector;
      this.group = group;
   }
   public final Object get() {
      // Selectors 0 to 3 pick wrap, stroke, shapetype and textdata. Selector 4 and any other
      // value, negative ones included, fall to path, which matches the numbering in
      // GroupChildRemover4.
      switch (selector) {
         case 0: return group.sizeOfWrapArray();
         case 1: return group.sizeOfStrokeArray();
         case 2: return group.sizeOfShapetypeArray();
         case 3: return group.sizeOfTextdataArray();
         default: return group.sizeOfPathArray();
      }
   }
}
