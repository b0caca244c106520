/*
 * Turns an UnsignedSignaturePropertiesTypeImpl into a Function from a position to an element. The
 * mode chooses among reading AttributeRevocationRefs, inserting an ArchiveTimeStamp, reading a
 * CounterSignature or inserting a RefsOnlyTimeStamp.
 */
package xades.adapters;

import java.util.function.Function;

import org.etsi.uri.x01903.v13.impl.UnsignedSignaturePropertiesTypeImpl;

public final class UnsignedAttributeRevocationAccessor
    implements Function<Integer, Object> {

  // selects the operation performed
  public final int index;
  public final UnsignedSignaturePropertiesTypeImpl target;

  public UnsignedAttributeRevocationAccessor(
      final UnsignedSignaturePropertiesTypeImpl target,
      final int index
  ) {
    this.index = index;
    this.target = target;
  }

  @Override
  public Object apply(final Integer index) {
    // this.index is the mode; the argument is the position. For example, mode 2 with argument 1
    // returns the second CounterSignature, and any mode outside 0 to 2 inserts a
    // RefsOnlyTimeStamp.
    switch (this.index) {
      case 0:
        return target.getAttributeRevocationRefsArray(index);
      case 1:
        return target.insertNewArchiveTimeStamp(index);
      case 2:
        return target.getCounterSignatureArray(index);
      default:
        return target.insertNewRefsOnlyTimeStamp(index);
    }
  }
}
