/*
 * Turns a SignedDataObjectPropertiesTypeImpl into a Function from a position to an element. Mode 0
 * reads the IndividualDataObjectsTimeStamp at that position, and any other mode inserts and
 * returns a new CommitmentTypeIndication there.
 */
package xades.adapters;

import java.util.function.Function;

import org.etsi.uri.x01903.v13.impl.SignedDataObjectPropertiesTypeImpl;

public final class SignedDataObjectIndividualTimeStampAccessor
    implements Function<Integer, Object> {

  // selects the operation performed
  public final int index;
  public final SignedDataObjectPropertiesTypeImpl target;

  public SignedDataObjectIndividualTimeStampAccessor(
      final SignedDataObjectPropertiesTypeImpl target,
      final int index
  ) {
    this.index = index;
    this.target = target;
  }

  @Override
  public Object apply(final Integer index) {
    // The field chooses the branch and the hiding parameter is the position. For example, mode 1
    // with argument 0 inserts a CommitmentTypeIndication at the front.
    switch (this.index) {
      case 0:
        return target.getIndividualDataObjectsTimeStampArray(index);
      default:
        return target.insertNewCommitmentTypeIndication(index);
    }
  }
}
