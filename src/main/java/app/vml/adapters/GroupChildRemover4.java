/*
 * Removes the child at a given index from one of five lists of the wrapped group, using the same
 * selector numbering as GroupChildCountSupplier2.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.Consumer;

public final class GroupChildRemover4 implements Consumer {
   public final int selector;
   public final CTGroupImpl group;
   public GroupChildRemover4(CTGroupImpl group, int selector) {
      this.selector = selector;
      this.group = group;
   }
   public final void accept(Object index) {
      // Any selector value other than 0 to 3 removes from the path list. A non-Integer argument
      // fails at the cast before anything is removed.
      switch (selector) {
         case 0: group.removeWrap((Integer) index); break;
         case 1: group.removeStroke((Integer) index); break;
         case 2: group.removeShapetype((Integer) index); break;
         case 3: group.removeTextdata((Integer) index); break;
         default: group.removePath((Integer) index); break;
      }
   }
}
