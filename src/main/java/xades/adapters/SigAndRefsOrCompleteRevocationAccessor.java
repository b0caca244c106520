/*
 * Turns an UnsignedSignaturePropertiesTypeImpl into a Function from a position to an element. The
 * mode chooses among reading SigAndRefsTimeStamp, inserting AttrAuthoritiesCertValues, reading
 * CompleteRevocationRefs or inserting CertificateValues.
 */
package xades.adapters;

import java.util.function.Function;

import org.etsi.uri.x01903.v13.impl.UnsignedSignaturePropertiesTypeImpl;

public final class SigAndRefsOrCompleteRevocationAccessor
    implements Function<Integer, Object> {

  // selects the operation performed
  public final int index;
  public final UnsignedSignaturePropertiesTypeImpl target;

  public SigAndRefsOrCompleteRevocationAccessor(
      final UnsignedSignaturePropertiesTypeImpl target,
      final int index
  ) {
    this.index = index;
    this.target = target;
  }

  @Override
  public Object apply(final Integer index) {
    // this.index is the mode; the argument is only the position. For example, mode 2 with argument
    // 1 returns the second CompleteRevocationRefs, and modes above 2 insert CertificateValues.
    switch (this.index) {
      case 0:
        return target.getSigAndRefsTimeStampArray(index);
      case 1:
        return target.insertNewAttrAuthoritiesCertValues(index);
      case 2:
        return target.getCompleteRevocationRefsArray(index);
      default:
        return target.insertNewCertificateValues(index);
    }
  }
}
