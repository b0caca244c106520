/*
 * Turns an UnsignedSignaturePropertiesTypeImpl into a Function from a position to an element. Mode
 * 0 inserts new AttributeRevocationRefs, mode 1 reads CompleteCertificateRefs, and any other mode
 * inserts a new CounterSignature.
 */
package xades.adapters;

import java.util.function.Function;

import org.etsi.uri.x01903.v13.impl.UnsignedSignaturePropertiesTypeImpl;

public final class AttributeRevocationRefsInserter
    implements Function<Integer, Object> {

  // selects the operation performed
  public final int index;
  public final UnsignedSignaturePropertiesTypeImpl target;

  public AttributeRevocationRefsInserter(
      final UnsignedSignaturePropertiesTypeImpl target,
      final int index
  ) {
    this.index = index;
    this.target = target;
  }

  @Override
  public Object apply(final Integer index) {
    // A mode of 2, 9 or -1 all reach the default and insert a CounterSignature at the given
    // position.
    switch (this.index) {
      case 0:
        return target.insertNewAttributeRevocationRefs(index);
      case 1:
        return target.getCompleteCertificateRefsArray(index);
      default:
        return target.insertNewCounterSignature(index);
    }
  }
}
