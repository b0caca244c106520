/*
 * Turns a GenericTimeStampTypeImpl into a Function from a position to an element. Mode 0 reads the
 * EncapsulatedTimeStamp at that position, and any other mode inserts and returns a new
 * ReferenceInfo there.
 */
package xades.adapters;

import java.util.function.Function;

import org.etsi.uri.x01903.v13.impl.GenericTimeStampTypeImpl;

public final class GenericTimeStampEncapsulatedAccessor
    implements Function<Integer, Object> {

  // selects the operation performed
  public final int index;
  public final GenericTimeStampTypeImpl target;

  public GenericTimeStampEncapsulatedAccessor(
      final GenericTimeStampTypeImpl target,
      final int index
  ) {
    this.index = index;
    this.target = target;
  }

  @Override
  public Object apply(final Integer index) {
    // The switch reads this.index because the parameter named index hides the field and only gives
    // the position.
    switch (this.index) {
      case 0:
        return target.getEncapsulatedTimeStampArray(index);
      default:
        return target.insertNewReferenceInfo(index);
    }
  }
}
