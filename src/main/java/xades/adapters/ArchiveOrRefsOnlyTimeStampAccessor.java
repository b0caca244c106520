/*
 * Turns an UnsignedSignaturePropertiesTypeImpl into a Function from a position to an element. A
 * mode fixed at construction picks which of four calls runs: two read an existing element and two
 * create a new element at that position.
 */
package xades.adapters;

import java.util.function.Function;

import org.etsi.uri.x01903.v13.impl.UnsignedSignaturePropertiesTypeImpl;

public final class ArchiveOrRefsOnlyTimeStampAccessor
    implements Function<Integer, Object> {

  // selects the operation performed
  public final int index;
  public final UnsignedSignaturePropertiesTypeImpl target;

  public ArchiveOrRefsOnlyTimeStampAccessor(
      final UnsignedSignaturePropertiesTypeImpl target, final int index) {
    this.index = index;
    this.target = target;
  }

  @Override
  public Object apply(final Integer index) {
    // The parameter hides the field, so the switch reads this.index and the argument is only the
    // position. Any mode outside 0 to 2, such as 5 or -1, takes the last case.
    switch (this.index) {
      case 0:
        return target.getArchiveTimeStampArray(index);
      case 1:
        return target.insertNewSigAndRefsTimeStamp(index);
      case 2:
        return target.getRefsOnlyTimeStampArray(index);
      default:
        return target.insertNewCompleteRevocationRefs(index);
    }
  }
}
