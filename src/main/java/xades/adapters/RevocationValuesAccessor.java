/*
 * Turns an UnsignedSignaturePropertiesTypeImpl into a Function from a position to an element. Mode
 * 0 reads RevocationValues, mode 1 inserts new CompleteCertificateRefs, and any other mode reads a
 * SignatureTimeStamp.
 */
package xades.adapters;

import java.util.function.Function;

import org.etsi.uri.x01903.v13.impl.UnsignedSignaturePropertiesTypeImpl;

public final class RevocationValuesAccessor
    implements Function<Integer, Object> {

  // selects the operation performed
  public final int index;
  public final UnsignedSignaturePropertiesTypeImpl target;

  public RevocationValuesAccessor(
      final UnsignedSignaturePropertiesTypeImpl target,
      final int index
  ) {
    this.index = index;
    this.target = target;
  }

  @Override
  public Object apply(final Integer index) {
    // The field picks the branch while the hiding parameter gives the position. For example, mode
    // 4 with argument 0 returns the first SignatureTimeStamp.
    switch (this.index) {
      case 0:
        return target.getRevocationValuesArray(index);
      case 1:
        return target.insertNewCompleteCertificateRefs(index);
      default:
        return target.getSignatureTimeStampArray(index);
    }
  }
}
