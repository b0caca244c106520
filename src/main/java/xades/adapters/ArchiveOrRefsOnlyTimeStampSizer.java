/*
 * Turns an UnsignedSignaturePropertiesTypeImpl into a Supplier of a list length. It counts
 * ArchiveTimeStamp elements for mode 0 and RefsOnlyTimeStamp elements otherwise.
 */
package xades.adapters;

import java.util.function.Supplier;

import org.etsi.uri.x01903.v13.impl.UnsignedSignaturePropertiesTypeImpl;

public final class ArchiveOrRefsOnlyTimeStampSizer implements Supplier<Integer> {

  // selects the operation performed
  public final int index;
  public final UnsignedSignaturePropertiesTypeImpl target;

  public ArchiveOrRefsOnlyTimeStampSizer(
      final UnsignedSignaturePropertiesTypeImpl target,
      final int index
  ) {
    this.index = index;
    this.target = target;
  }

  @Override
  public Integer get() {
    // Any mode other than 0, such as 1 or -3, counts RefsOnlyTimeStamp elements; the int result is
    // boxed to Integer.
    switch (index) {
      case 0:
        return target.sizeOfArchiveTimeStampArray();
      default:
        return target.sizeOfRefsOnlyTimeStampArray();
    }
  }
}
