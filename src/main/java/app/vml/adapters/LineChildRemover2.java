/*
 * Removes the element at a given index from the line's shadow, stroke, fill or signatureline list,
 * which are the kinds LineChildFunction inserts.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.Consumer;

public final class LineChildRemover2 implements Consumer {
   public final int selector;
   public final CTLineImpl line;
   public LineChildRemover2(CTLineImpl line, int selector) {
      this.selector = selector;
      this.line = line;
   }
   public final void accept(Object index) {
      // Selectors 0 to 2 pick shadow, stroke and fill. Selector 3 and any unlisted value remove a
      // signatureline.
      switch (selector) {
         case 0: line.removeShadow((Integer) index); break;
         case 1: line.removeStroke((Integer) index); break;
         case 2: line.removeFill((Integer) index); break;
         default: line.removeSignatureline((Integer) index); break;
      }
   }
}
