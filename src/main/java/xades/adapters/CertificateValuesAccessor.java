/*
 * Turns a CertificateValuesTypeImpl into a Function from a position to an element. Mode 0 reads
 * the OtherCertificate at that position, and any other mode inserts and returns a new
 * EncapsulatedX509Certificate there.
 */
package xades.adapters;

import java.util.function.Function;

import org.etsi.uri.x01903.v13.impl.CertificateValuesTypeImpl;

public final class CertificateValuesAccessor
    implements Function<Integer, Object> {

  // selects the operation performed
  public final int index;
  public final CertificateValuesTypeImpl target;

  public CertificateValuesAccessor(
      final CertificateValuesTypeImpl target,
      final int index
  ) {
    this.index = index;
    this.target = target;
  }

  @Override
  public Object apply(final Integer index) {
    // The parameter hides the field, so this.index picks the branch and the argument is the
    // position.
    switch (this.index) {
      case 0:
        return target.getOtherCertificateArray(index);
      default:
        return target.insertNewEncapsulatedX509Certificate(index);
    }
  }
}
