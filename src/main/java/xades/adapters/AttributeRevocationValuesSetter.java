/*
 * Turns an UnsignedSignaturePropertiesTypeImpl into a BiConsumer that replaces the entry at a
 * position. Mode 0 writes AttributeRevocationValues, and any other mode writes
 * AttributeCertificateRefs.
 */
package xades.adapters;

import java.util.function.BiConsumer;

import org.etsi.uri.x01903.v13.CompleteCertificateRefsType;
import org.etsi.uri.x01903.v13.RevocationValuesType;
import org.etsi.uri.x01903.v13.impl.UnsignedSignaturePropertiesTypeImpl;

public final class AttributeRevocationValuesSetter
    implements BiConsumer<Integer, Object> {

  // selects the operation performed
  public final int index;
  public final UnsignedSignaturePropertiesTypeImpl target;

  public AttributeRevocationValuesSetter(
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
        // Each branch casts the value to its own list's type, RevocationValuesType here and
        // CompleteCertificateRefsType below. A value of the wrong kind for the mode throws
        // ClassCastException.
        target.setAttributeRevocationValuesArray(index, (RevocationValuesType)o);
        break;
      default:
        target.setAttributeCertificateRefsArray(index, (CompleteCertificateRefsType)o);
    }
  }
}
