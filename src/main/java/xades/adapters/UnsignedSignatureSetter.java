/*
 * Wraps indexed replacement on an unsigned signature properties element as a BiConsumer that takes
 * an Integer index and the new element, with the array it writes fixed at construction.
 */
package xades.adapters;

import java.util.function.BiConsumer;

import org.etsi.uri.x01903.v13.RevocationValuesType;
import org.etsi.uri.x01903.v13.XAdESTimeStampType;
import org.etsi.uri.x01903.v13.impl.UnsignedSignaturePropertiesTypeImpl;

// kind 0 targets the revocation values array, any other kind the signature time stamp array
public final class UnsignedSignatureSetter implements BiConsumer {
   public final int kind;
   public final UnsignedSignaturePropertiesTypeImpl props;

   public UnsignedSignatureSetter(UnsignedSignaturePropertiesTypeImpl props, int kind) {
      this.kind = kind;
      this.props = props;
   }

   @Override
   public final void accept(Object t, Object u) {
      int kind = this.kind;
      UnsignedSignaturePropertiesTypeImpl props = this.props;
      int intIndex = (Integer)t;
      switch(kind) {
         case 0:
            // The value is cast to this array's element type before the call, so a value of the
            // wrong type for this kind throws ClassCastException and nothing is written.
            props.setRevocationValuesArray(intIndex, (RevocationValuesType)u);
            return;
         default:
            props.setSignatureTimeStampArray(intIndex, (XAdESTimeStampType)u);
      }
   }

}
