/*
 * Reports, as an Object, the length of the wrapped line's bordertop, borderbottom or textdata
 * list, picked by the selector.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.Supplier;

public final class LineChildCountSupplier implements Supplier {
   public final int selector;
   public final CTLineImpl line;
   public LineChildCountSupplier(CTLineImpl line, int selector) {
      this.selector = selector;
      this.line = line;
   }
   public final Object get() {
      // Selector k counts the list that LineChildFunction reads at 2k+1. Selector 2 and any other
      // unlisted value count textdata.
      switch (selector) {
         case 0: return line.sizeOfBordertopArray();
         case 1: return line.sizeOfBorderbottomArray();
         default: return line.sizeOfTextdataArray();
      }
   }
}
