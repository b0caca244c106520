/*
 * Turns an UnsignedSignaturePropertiesTypeImpl into a Function from a position to an element. The
 * construction-time mode chooses among reading AttributeRevocationValues, inserting
 * RevocationValues, reading AttributeCertificateRefs or inserting a SignatureTimeStamp.
 */
package xades.adapters;

import java.util.function.Function;

import org.etsi.uri.x01903.v13.impl.UnsignedSignaturePropertiesTypeImpl;

public final class AttributeRevocationOrCertRefsAccessor
    implements Function<Integer, Object> {

  // selects the operation performed
  public final int index;
  public final UnsignedSignaturePropertiesTypeImpl target;

  public AttributeRevocationOrCertRefsAccessor(
      final UnsignedSignaturePropertiesTypeImpl target,
      final int index
  ) {
    this.index = index;
    this.target = target;
  }

  @Override
  public Object apply(final Integer index) {
    // The switch uses the field because the parameter hides it. For example, mode 3 or higher with
    // argument 0 inserts a new SignatureTimeStamp at the front.
    switch (this.index) {
      case 0:
        return target.getAttributeRevocationValuesArray(index);
      case 1:
        return target.insertNewRevocationValues(index);
      case 2:
        return target.getAttributeCertificateRefsArray(index);
      default:
        return target.insertNewSignatureTimeStamp(index);
    }
  }
}
