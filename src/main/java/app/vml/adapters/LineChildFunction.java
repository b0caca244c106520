/*
 * Given an index, reads an existing child of the wrapped line or inserts a new one there and
 * returns it. The selector chooses both the list and the action.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.Function;

public final class LineChildFunction implements Function {
   public final int selector;
   public final CTLineImpl line;
   public LineChildFunction(CTLineImpl line, int selector) {
      this.selector = selector;
      this.line = line;
   }
   public final Object apply(Object index) {
      // Odd selectors 1, 3 and 5 read bordertop, borderbottom and textdata. Even selectors insert
      // shadow, stroke and fill, and 6 or any other unlisted value inserts a signatureline.
      // Selector 2k inserts the kind that LineChildRemover2 removes at k.
      switch (selector) {
         case 0: return line.insertNewShadow((Integer) index);
         case 1: return line.getBordertopArray((Integer) index);
         case 2: return line.insertNewStroke((Integer) index);
         case 3: return line.getBorderbottomArray((Integer) index);
         case 4: return line.insertNewFill((Integer) index);
         case 5: return line.getTextdataArray((Integer) index);
         default: return line.insertNewSignatureline((Integer) index);
      }
   }
}
