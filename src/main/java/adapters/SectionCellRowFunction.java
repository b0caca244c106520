/*
 * Wraps a fixed section object as an index-taking Function: id 0 returns the cell at that index,
 * any other id inserts a new row there and returns it.
 */
package adapters;

import com.microsoft.schemas.office.visio.x2012.main.impl.SectionTypeImpl;

import java.util.function.Function;

public final class SectionCellRowFunction implements Function {
  public final int id;
  public final SectionTypeImpl target;

  public SectionCellRowFunction(SectionTypeImpl target, int id) {
    this.id = id;
    this.target = target;
  }

  public final Object apply(Object input) {
    int i = (Integer)input;
    switch (id) {
      case 0: return target.getCellArray(i);
      default: return target.insertNewRow(i);
    }
  }
}
