/*
 * Turns an UnsignedSignaturePropertiesTypeImpl into a Consumer that deletes by position. It
 * deletes from the AttrAuthoritiesCertValues list when the mode is 0 and from the
 * CertificateValues list for any other mode.
 */
package xades.adapters;

import java.util.function.Consumer;

import org.etsi.uri.x01903.v13.impl.UnsignedSignaturePropertiesTypeImpl;

public final class AttrAuthoritiesOrCertValuesRemover
    implements Consumer<Integer> {

  // selects the operation performed
  public final int index;
  public final UnsignedSignaturePropertiesTypeImpl target;

  public AttrAuthoritiesOrCertValuesRemover(
      final UnsignedSignaturePropertiesTypeImpl target,
      final int index
  ) {
    this.index = index;
    this.target = target;
  }

  @Override
  public void accept(Integer index) {
    switch (this.index) {
      case 0:
        target.removeAttrAuthoritiesCertValues(index);
        // Without this break, mode 0 would also delete the CertificateValues entry at the same
        // position.
        break;
      default:
        target.removeCertificateValues(index);
    }
  }
}
