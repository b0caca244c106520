/*
 * Turns an UnsignedSignaturePropertiesTypeImpl into a Function from a position to an element. A
 * construction-time mode chooses among reading AttrAuthoritiesCertValues, inserting
 * AttributeRevocationValues, reading CertificateValues or inserting AttributeCertificateRefs.
 */
package xades.adapters;

import java.util.function.Function;

import org.etsi.uri.x01903.v13.impl.UnsignedSignaturePropertiesTypeImpl;

public final class AttrAuthoritiesOrCertValuesAccessor
    implements Function<Integer, Object> {

  // selects the operation performed
  public final int index;
  public final UnsignedSignaturePropertiesTypeImpl target;

  public AttrAuthoritiesOrCertValuesAccessor(
      final UnsignedSignaturePropertiesTypeImpl target,
      final int index
  ) {
    this.index = index;
    this.target = target;
  }

  @Override
  public Object apply(final Integer index) {
    // The field picks the branch and the argument gives the position. For example, mode 1 with
    // argument 2 creates an AttributeRevocationValues at position 2 and returns it; modes above 2
    // insert AttributeCertificateRefs.
    switch (this.index) {
      case 0:
        return target.getAttrAuthoritiesCertValuesArray(index);
      case 1:
        return target.insertNewAttributeRevocationValues(index);
      case 2:
        return target.getCertificateValuesArray(index);
      default:
        return target.insertNewAttributeCertificateRefs(index);
    }
  }
}
