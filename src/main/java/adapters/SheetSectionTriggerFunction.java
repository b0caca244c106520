/*
 * Wraps a fixed sheet object as an index-taking Function: id 0 returns the section at that index,
 * any other id inserts a new trigger there and returns it.
 */
package adapters;

import com.microsoft.schemas.office.visio.x2012.main.impl.SheetTypeImpl;

import java.util.function.Function;

public final class SheetSectionTriggerFunction implements Function {
  public final int id;
  public final SheetTypeImpl target;

  public SheetSectionTriggerFunction(SheetTypeImpl target, int id) {
    this.id = id;
    this.target = target;
  }

  public final Object apply(Object input) {
    int i = (Integer)input;
    switch (id) {
      case 0: return target.getSectionArray(i);
      default: return target.insertNewTrigger(i);
    }
  }
}
