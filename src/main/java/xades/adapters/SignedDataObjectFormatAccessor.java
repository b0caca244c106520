/*
 * Turns a SignedDataObjectPropertiesTypeImpl into a Function from a position to an element. Mode 0
 * reads the DataObjectFormat at that position, and any other mode inserts and returns a new
 * AllDataObjectsTimeStamp there.
 */
package xades.adapters;

import java.util.function.Function;

import org.etsi.uri.x01903.v13.impl.SignedDataObjectPropertiesTypeImpl;

public final class SignedDataObjectFormatAccessor
    implements Function<Integer, Object> {

  // selects the operation performed
  public final int index;
  public final SignedDataObjectPropertiesTypeImpl target;

  public SignedDataObjectFormatAccessor(
      final SignedDataObjectPropertiesTypeImpl target,
      final int index
  ) {
    this.index = index;
    this.target = target;
  }

  @Override
  public Object apply(final Integer index) {
    // this.index is the mode and the argument is the position. For example, mode 0 with argument 2
    // returns the third DataObjectFormat.
    switch (this.index) {
      case 0:
        return target.getDataObjectFormatArray(index);
      default:
        return target.insertNewAllDataObjectsTimeStamp(index);
    }
  }
}
