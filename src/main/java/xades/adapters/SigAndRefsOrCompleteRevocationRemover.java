/*
 * Turns an UnsignedSignaturePropertiesTypeImpl into a Consumer that deletes by position. It
 * deletes from SigAndRefsTimeStamp for mode 0 and from CompleteRevocationRefs for any other mode.
 */
package xades.adapters;

import java.util.function.Consumer;

import org.etsi.uri.x01903.v13.impl.UnsignedSignaturePropertiesTypeImpl;

public final class SigAndRefsOrCompleteRevocationRemover
    implements Consumer<Integer> {

  // selects the operation performed
  public final int index;
  public final UnsignedSignaturePropertiesTypeImpl target;

  public SigAndRefsOrCompleteRevocationRemover(
      final UnsignedSignaturePropertiesTypeImpl target, final int index
  ) {
    this.index = index;
    this.target = target;
  }

  @Override
  public void accept(Integer index) {
    switch (this.index) {
      case 0:
        target.removeSigAndRefsTimeStamp(index);
        // Without this break, mode 0 would fall through and also delete the CompleteRevocationRefs
        // at that position.
        break;
      default:
        target.removeCompleteRevocationRefs(index);
    }
  }
}
