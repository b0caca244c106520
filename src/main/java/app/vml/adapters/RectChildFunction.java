/*
 * Given an index, reads an existing child of the wrapped rectangle or inserts a new one there and
 * returns it, as the selector decides.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.Function;

public final class RectChildFunction implements Function {
   public final int selector;
   public final CTRectImpl rect;
   public RectChildFunction(CTRectImpl rect, int selector) {
      this.selector = selector;
      this.rect = rect;
   }
   public final Object apply(Object index) {
      // Even selectors read shadow, signatureline and skew, the lists RectShadowCountSupplier
      // counts at half the selector. Odd selectors insert extrusion or clientData, and 5 or any
      // unlisted value inserts handles; RectExtrusionFunction can read all three back.
      switch (selector) {
         case 0: return rect.getShadowArray((Integer) index);
         case 1: return rect.insertNewExtrusion((Integer) index);
         case 2: return rect.getSignaturelineArray((Integer) index);
         case 3: return rect.insertNewClientData((Integer) index);
         case 4: return rect.getSkewArray((Integer) index);
         default: return rect.insertNewHandles((Integer) index);
      }
   }
}
