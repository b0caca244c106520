/*
 * Wraps index-based removal on an unsigned signature properties element as a Consumer, with the
 * array it edits fixed at construction.
 */
package xades.adapters;

import java.util.function.Consumer;

import org.etsi.uri.x01903.v13.impl.UnsignedSignaturePropertiesTypeImpl;

// kind 0 targets the revocation values array, any other kind the signature time stamp array
public final class UnsignedSignatureRemover implements Consumer {
   public final int kind;
   public final UnsignedSignaturePropertiesTypeImpl props;

   public UnsignedSignatureRemover(UnsignedSignaturePropertiesTypeImpl props, int kind) {
      this.kind = kind;
      this.props = props;
   }

   @Override
   public final void accept(Object t) {
      int kind = this.kind;
      UnsignedSignaturePropertiesTypeImpl props = this.props;
      // The argument is cast and unboxed to an int, so a null or non-Integer argument throws
      // before anything is removed.
      int intIndex = (Integer)t;
      switch(kind) {
         case 0:
            props.removeRevocationValues(intIndex);
            return;
         default:
            props.removeSignatureTimeStamp(intIndex);
      }
   }

}
