/*
 * Given an index, reads an existing child of the wrapped rounded rectangle or inserts a new one
 * there and returns it, as the selector decides.
 */
package app.vml.adapters;

import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.function.Function;

public final class RoundRectChildFunction implements Function {
   public final int selector;
   public final CTRoundRectImpl roundRect;
   public RoundRectChildFunction(CTRoundRectImpl roundRect, int selector) {
      this.selector = selector;
      this.roundRect = roundRect;
   }
   public final Object apply(Object index) {
      // Odd selectors 1, 3 and 5 read borderbottom, signatureline and shadow. Even selectors
      // insert formulas, skew or textpath, and 6 or any unlisted value inserts a fill, so only odd
      // selectors return a child without adding one.
      switch (selector) {
         case 0: return roundRect.insertNewFormulas((Integer) index);
         case 1: return roundRect.getBorderbottomArray((Integer) index);
         case 2: return roundRect.insertNewSkew((Integer) index);
         case 3: return roundRect.getSignaturelineArray((Integer) index);
         case 4: return roundRect.insertNewTextpath((Integer) index);
         case 5: return roundRect.getShadowArray((Integer) index);
         default: return roundRect.insertNewFill((Integer) index);
      }
   }
}
