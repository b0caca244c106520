/*
 * Turns a SignedDataObjectPropertiesTypeImpl into a Function from a position to an element. Mode 0
 * reads the CommitmentTypeIndication at that position, and any other mode inserts and returns a
 * new DataObjectFormat there.
 */
package xades.adapters;

import java.util.function.Function;

import org.etsi.uri.x01903.v13.impl.SignedDataObjectPropertiesTypeImpl;

public final class SignedDataObjectCommitmentAccessor
    implements Function<Integer, Object> {

  // selects the operation performed
  public final int index;
  public final SignedDataObjectPropertiesTypeImpl target;

  public SignedDataObjectCommitmentAccessor(
      final SignedDataObjectPropertiesTypeImpl target,
      final int index
  ) {
    this.index = index;
    this.target = target;
  }

  @Override
  public Object apply(final Integer index) {
    // The parameter hides the field, so this.index decides the branch and the argument is the
    // position.
    switch (this.index) {
      case 0:
        return target.getCommitmentTypeIndicationArray(index);
      default:
        return target.insertNewDataObjectFormat(index);
    }
  }
}
