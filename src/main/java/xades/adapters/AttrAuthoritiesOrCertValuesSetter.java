/*
 * Turns an UnsignedSignaturePropertiesTypeImpl into a BiConsumer that replaces the entry at a
 * position. It replaces AttrAuthoritiesCertValues for mode 0 and CertificateValues for any other
 * mode.
 */
package xades.adapters;

import java.util.function.BiConsumer;

import org.etsi.uri.x01903.v13.CertificateValuesType;
import org.etsi.uri.x01903.v13.impl.UnsignedSignaturePropertiesTypeImpl;

public final class AttrAuthoritiesOrCertValuesSetter
    implements BiConsumer<Integer, Object> {

  // selects the operation performed
  public final int index;
  public final UnsignedSignaturePropertiesTypeImpl target;

  public AttrAuthoritiesOrCertValuesSetter(
      final UnsignedSignaturePropertiesTypeImpl target,
      final int index
  ) {
    this.index = index;
    this.target = target;
  }

  @Override
  public void accept(final Integer index, final Object o) {
    switch (this.index) {
      case 0:
        // Both branches cast the value to CertificateValuesType, so an object of any other type
        // fails with ClassCastException before the list changes.
        target.setAttrAuthoritiesCertValuesArray(index, (CertificateValuesType)o);
        break;
      default:
        target.setCertificateValuesArray(index, (CertificateValuesType)o);
    }
  }
}
