/*
 * Wraps a fixed section object as an index-taking Function: id 0 returns the trigger at that
 * index, any other id inserts a new cell there and returns it.
 */
package adapters;

import com.microsoft.schemas.office.visio.x2012.main.impl.SectionTypeImpl;

import java.util.function.Function;

public final class SectionTriggerCellFunction implements Function {
  public final int id;
  public final SectionTypeImpl target;

  public SectionTriggerCellFunction(SectionTypeImpl target, int id) {
    this.id = id;
    this.target = target;
  }

  public final Object apply(Object input) {
    int i = (Integer)input;
    switch (id) {
      case 0: return target.getTriggerArray(i);
      default: return target.insertNewCell(i);
    }
  }
}
