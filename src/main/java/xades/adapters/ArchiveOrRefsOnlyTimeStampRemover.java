/*
 * Turns an UnsignedSignaturePropertiesTypeImpl into a Consumer that deletes the element at a given
 * position. It uses the ArchiveTimeStamp list for mode 0 and the RefsOnlyTimeStamp list for any
 * other mode.
 */
package xades.adapters;

import java.util.function.Consumer;

import org.etsi.uri.x01903.v13.impl.UnsignedSignaturePropertiesTypeImpl;

public final class ArchiveOrRefsOnlyTimeStampRemover implements Consumer<Integer> {

  // selects the operation performed
  public final int index;
  public final UnsignedSignaturePropertiesTypeImpl target;

  public ArchiveOrRefsOnlyTimeStampRemover(
      final UnsignedSignaturePropertiesTypeImpl target,
      final int index
  ) {
    this.index = index;
    this.target = target;
  }

  @Override
  public void accept(Integer index) {
    switch (this.index) {
      case 0:
        target.removeArchiveTimeStamp(index);
        // Without this break, mode 0 would fall through and also remove the RefsOnlyTimeStamp at
        // the same position.
        break;
      default:
        target.removeRefsOnlyTimeStamp(index);
    }
  }
}
