/*
 * Turns a CommitmentTypeIndicationTypeImpl into a BiConsumer over ObjectReference entries. Mode 0
 * replaces the entry at position i with an XmlAnyURI, and any other mode inserts a String as a new
 * entry at i.
 */
package xades.adapters;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.XmlAnyURI;
import org.etsi.uri.x01903.v13.impl.CommitmentTypeIndicationTypeImpl;

public final class CommitmentTypeObjectReferenceSetter
    implements BiConsumer<Integer, Object> {

  // selects the operation performed
  public final int index;
  public final CommitmentTypeIndicationTypeImpl target;

  public CommitmentTypeObjectReferenceSetter(
      final CommitmentTypeIndicationTypeImpl target,
      final int index
  ) {
    this.index = index;
    this.target = target;
  }

  @Override
  public void accept(final Integer i, final Object o) {
    switch (index) {
      case 0:
        // The value must match the mode: an XmlAnyURI for mode 0 and a String otherwise, or the
        // cast throws ClassCastException.
        target.xsetObjectReferenceArray(i, (XmlAnyURI)o);
        break;
      default:
        target.insertObjectReference(i, (String)o);
    }
  }
}
