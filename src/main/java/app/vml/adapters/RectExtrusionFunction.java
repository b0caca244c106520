/*
 * Given an index, reads an existing extrusion, clientData or handles element of the wrapped
 * rectangle, or inserts a new clippath, borderright or fill element there, and returns the result.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.Function;

public final class RectExtrusionFunction implements Function {
   public final int selector;
   public final CTRectImpl rect;
   public RectExtrusionFunction(CTRectImpl rect, int selector) {
      this.selector = selector;
      this.rect = rect;
   }
   public final Object apply(Object index) {
      // Even selectors 0, 2 and 4 read the lists that RectChildFunction inserts into. Odd
      // selectors insert, and 5 or any unlisted value inserts a fill.
      switch (selector) {
         case 0: return rect.getExtrusionArray((Integer) index);
         case 1: return rect.insertNewClippath((Integer) index);
         case 2: return rect.getClientDataArray((Integer) index);
         case 3: return rect.insertNewBorderright((Integer) index);
         case 4: return rect.getHandlesArray((Integer) index);
         default: return rect.insertNewFill((Integer) index);
      }
   }
}
