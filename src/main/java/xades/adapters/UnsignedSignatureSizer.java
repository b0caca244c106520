/*
 * Exposes the current length of one of two arrays on an unsigned signature properties element as a
 * Supplier, with the array chosen at construction.
 */
package xades.adapters;

import java.util.function.Supplier;

import org.etsi.uri.x01903.v13.impl.UnsignedSignaturePropertiesTypeImpl;

// kind 0 targets the revocation values array, any other kind the signature time stamp array
public final class UnsignedSignatureSizer implements Supplier {
   public final int kind;
   public final UnsignedSignaturePropertiesTypeImpl props;

   public UnsignedSignatureSizer(UnsignedSignaturePropertiesTypeImpl props, int kind) {
      this.kind = kind;
      this.props = props;
   }

   @Override
   public final Object get() {
      int kind = this.kind;
      UnsignedSignaturePropertiesTypeImpl props = this.props;
      switch(kind) {
         case 0:
            // The count is read on each call and autoboxed to Integer, the same type the remover
            // and setter take as their index.
            return props.sizeOfRevocationValuesArray();
         default:
            return props.sizeOfSignatureTimeStampArray();
      }
   }

}
