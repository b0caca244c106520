/*
 * Turns an UnsignedSignaturePropertiesTypeImpl into a Supplier of a list length. It reports the
 * AttrAuthoritiesCertValues count for mode 0 and the CertificateValues count for any other mode.
 */
package xades.adapters;

import java.util.function.Supplier;

import org.etsi.uri.x01903.v13.impl.UnsignedSignaturePropertiesTypeImpl;

public final class AttrAuthoritiesOrCertValuesSizer implements Supplier<Integer> {

  // selects the operation performed
  public final int index;
  public final UnsignedSignaturePropertiesTypeImpl target;

  public AttrAuthoritiesOrCertValuesSizer(
      final UnsignedSignaturePropertiesTypeImpl target,
      final int index
  ) {
    this.index = index;
    this.target = target;
  }

  @Override
  public Integer get() {
    // Only mode 0 selects the first list; 1, 2 or a negative mode all count CertificateValues.
    switch (index) {
      case 0:
        return target.sizeOfAttrAuthoritiesCertValuesArray();
      default:
        return target.sizeOfCertificateValuesArray();
    }
  }
}
