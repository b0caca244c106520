/*
 * Turns an UnsignedSignaturePropertiesTypeImpl into a BiConsumer that replaces the entry at a
 * position. Mode 0 writes SigAndRefsTimeStamp, and any other mode writes CompleteRevocationRefs.
 */
package xades.adapters;

import java.util.function.BiConsumer;

import org.etsi.uri.x01903.v13.CompleteRevocationRefsType;
import org.etsi.uri.x01903.v13.XAdESTimeStampType;
import org.etsi.uri.x01903.v13.impl.UnsignedSignaturePropertiesTypeImpl;

public final class SigAndRefsOrCompleteRevocationSetter
    implements BiConsumer<Integer, Object> {

  // selects the operation performed
  public final int index;
  public final UnsignedSignaturePropertiesTypeImpl target;

  public SigAndRefsOrCompleteRevocationSetter(
      final UnsignedSignaturePropertiesTypeImpl target,
      final int index
  ) {
    this.index = index;
    this.target = target;
  }

  @Override
  public void accept(final Integer index, final Object o) {
    switch (this.index) {
      case 0:
        // The value is cast to the selected list's type, XAdESTimeStampType for mode 0 and
        // CompleteRevocationRefsType otherwise. A mismatched value throws ClassCastException
        // instead of being stored.
        target.setSigAndRefsTimeStampArray(index, (XAdESTimeStampType)o);
        break;
      default:
        target.setCompleteRevocationRefsArray(index, (CompleteRevocationRefsType)o);
    }
  }
}
