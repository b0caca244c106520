/*
 * Wraps a fixed text object as an index-taking Function: id 0 returns getPpArray at that index,
 * any other id inserts a new Tp there and returns it.
 */
package adapters;

import com.microsoft.schemas.office.visio.x2012.main.impl.TextTypeImpl;

import java.util.function.Function;

public final class TextParagraphFunction implements Function {
  public final int id;
  public final TextTypeImpl target;

  public TextParagraphFunction(TextTypeImpl target, int id) {
    this.id = id;
    this.target = target;
  }

  public final Object apply(Object input) {
    int i = (Integer)input;
    switch (id) {
      case 0: return target.getPpArray(i);
      default: return target.insertNewTp(i);
    }
  }
}
