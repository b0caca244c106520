/*
 * Turns an UnsignedSignaturePropertiesTypeImpl into a BiConsumer that replaces the time stamp at
 * position i. It writes into the ArchiveTimeStamp list for mode 0 and into the RefsOnlyTimeStamp
 * list for any other mode.
 */
package xades.adapters;

import java.util.function.BiConsumer;

import org.etsi.uri.x01903.v13.XAdESTimeStampType;
import org.etsi.uri.x01903.v13.impl.UnsignedSignaturePropertiesTypeImpl;

public final class ArchiveOrRefsOnlyTimeStampSetter
    implements BiConsumer<Integer, XAdESTimeStampType> {

  // selects the operation performed
  public final int index;
  public final UnsignedSignaturePropertiesTypeImpl target;

  public ArchiveOrRefsOnlyTimeStampSetter(
      final UnsignedSignaturePropertiesTypeImpl target,
      final int index
  ) {
    this.index = index;
    this.target = target;
  }

  @Override
  public void accept(final Integer i, final XAdESTimeStampType stamp) {
    switch (index) {
      case 0:
        target.setArchiveTimeStampArray(i, stamp);
        // Stops mode 0 from falling through and also overwriting the RefsOnlyTimeStamp at the same
        // position.
        break;
      default:
        target.setRefsOnlyTimeStampArray(i, stamp);
    }
  }
}
