/*
 * Turns a GenericTimeStampTypeImpl into a Function from a position to an element. Mode 0 reads the
 * ReferenceInfo at that position, and any other mode inserts and returns a new XMLTimeStamp there.
 */
package xades.adapters;

import java.util.function.Function;

import org.etsi.uri.x01903.v13.impl.GenericTimeStampTypeImpl;

public final class GenericTimeStampReferenceInfoAccessor
    implements Function<Integer, Object> {

  // selects the operation performed
  public final int index;
  public final GenericTimeStampTypeImpl target;

  public GenericTimeStampReferenceInfoAccessor(
      final GenericTimeStampTypeImpl target,
      final int index
  ) {
    this.index = index;
    this.target = target;
  }

  @Override
  public Object apply(final Integer index) {
    // this.index is the mode and the argument is the position. For example, mode 0 with argument 1
    // returns the second ReferenceInfo.
    switch (this.index) {
      case 0:
        return target.getReferenceInfoArray(index);
      default:
        return target.insertNewXMLTimeStamp(index);
    }
  }
}
