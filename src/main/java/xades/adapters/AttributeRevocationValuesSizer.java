/*
 * Turns an UnsignedSignaturePropertiesTypeImpl into a Supplier of a list length. It counts
 * AttributeRevocationValues for mode 0 and AttributeCertificateRefs for any other mode.
 */
package xades.adapters;

import java.util.function.Supplier;

import org.etsi.uri.x01903.v13.impl.UnsignedSignaturePropertiesTypeImpl;

public final class AttributeRevocationValuesSizer
    implements Supplier<Integer> {

  // selects the operation performed
  public final int index;
  public final UnsignedSignaturePropertiesTypeImpl target;

  public AttributeRevocationValuesSizer(
      final UnsignedSignaturePropertiesTypeImpl target, final int index
  ) {
    this.index = index;
    this.target = target;
  }

  @Override
  public Integer get() {
    // Only 0 selects the AttributeRevocationValues count; every other int counts
    // AttributeCertificateRefs.
    switch (this.index) {
      case 0:
        return target.sizeOfAttributeRevocationValuesArray();
      default:
        return target.sizeOfAttributeCertificateRefsArray();
    }
  }
}
