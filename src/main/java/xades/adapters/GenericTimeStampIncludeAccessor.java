/*
 * Turns a GenericTimeStampTypeImpl into a Function from a position to an element. Mode 0 reads the
 * Include at that position, and any other mode inserts and returns a new EncapsulatedTimeStamp
 * there.
 */
package xades.adapters;

import java.util.function.Function;

import org.etsi.uri.x01903.v13.impl.GenericTimeStampTypeImpl;

public final class GenericTimeStampIncludeAccessor
    implements Function<Integer, Object> {

  // selects the operation performed
  public final int index;
  public final GenericTimeStampTypeImpl target;

  public GenericTimeStampIncludeAccessor(
      final GenericTimeStampTypeImpl target,
      final int index
  ) {
    this.target = target;
    this.index = index;
  }

  @Override
  public Object apply(final Integer index) {
    // The field chooses the branch and the hiding parameter gives the position; mode 1 or -1 both
    // insert.
    switch (this.index) {
      case 0:
        return target.getIncludeArray(index);
      default:
        return target.insertNewEncapsulatedTimeStamp(index);
    }
  }
}
