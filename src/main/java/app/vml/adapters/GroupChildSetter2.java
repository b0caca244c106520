/*
 * Replaces the element at a given index in the wrapped group's wrap, stroke, shapetype or path
 * list with a supplied value.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.BiConsumer;

public final class GroupChildSetter2 implements BiConsumer {
   public final int selector;
   public final CTGroupImpl group;
   public GroupChildSetter2(CTGroupImpl group, int selector) {
      this.selector = selector;
      this.group = group;
   }
   public final void accept(Object index, Object value) {
      // Selector 3 and every other unlisted value reach path. This numbering therefore matches
      // GroupChildCountSupplier2 only for 0 to 2, since selector 3 there means textdata. The value
      // is cast to the chosen list's element type, so a mismatched value throws
      // ClassCastException.
      switch (selector) {
         case 0: group.setWrapArray((Integer) index, (com.microsoft.schemas.office.word.CTWrap) value); break;
         case 1: group.setStrokeArray((Integer) index, (com.microsoft.schemas.vml.CTStroke) value); break;
         case 2: group.setShapetypeArray((Integer) index, (com.microsoft.schemas.vml.CTShapetype) value); break;
         default: group.setPathArray((Integer) index, (com.microsoft.schemas.vml.CTPath) value); break;
      }
   }
}
