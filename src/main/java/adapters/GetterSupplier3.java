/*
 * Turns one fixed target object into a no-argument Supplier, with an integer id that picks the
 * single read to perform on it. The id and target are set once in the constructor. Each get() call
 * casts the target to the type its branch expects and returns that read, so the caller must pair
 * every id with a target of the matching type. The reads cover XmlBeans array sizes, Escher
 * drawing records and EMF+ records.
 */
package adapters;

import com.microsoft.schemas.office.visio.x2012.main.impl.RowTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.SheetTypeImpl;
import com.microsoft.schemas.vml.impl.CTHandlesImpl;

import java.util.function.Supplier;

import org.apache.poi.ddf.AbstractEscherOptRecord;
import org.apache.poi.ddf.EscherArrayProperty;
import org.apache.poi.ddf.EscherBitmapBlip;
import org.apache.poi.ddf.EscherChildAnchorRecord;
import org.apache.poi.ddf.EscherClientAnchorRecord;
import org.apache.poi.ddf.EscherComplexProperty;
import org.apache.poi.ddf.EscherDgRecord;
import org.apache.poi.ddf.EscherDggRecord;
import org.apache.poi.ddf.EscherMetafileBlip;
import org.apache.poi.ddf.EscherRecord;
import org.apache.poi.ddf.EscherSpRecord;
import org.apache.poi.ddf.EscherSpgrRecord;
import org.apache.poi.ddf.EscherTextboxRecord;
import org.apache.poi.hemf.record.emfplus.HemfPlusBrush;
import org.apache.poi.hemf.record.emfplus.HemfPlusDraw;
import org.apache.poi.hemf.record.emfplus.HemfPlusFont;
import org.apache.poi.hemf.record.emfplus.HemfPlusHeader;
import org.apache.poi.hemf.record.emfplus.HemfPlusImage;
import org.apache.poi.hemf.record.emfplus.HemfPlusMisc;
import org.apache.poi.hemf.record.emfplus.HemfPlusObject;
import org.apache.poi.hemf.record.emfplus.HemfPlusPath;

public final class GetterSupplier3 implements Supplier {
  /**
   * Selects the branch in get(). Ids 0 to 28 have their own cases, and every other value,
   * negatives included, falls to the default case.
   */
  public final int id;
  /**
   * The object read by get(). It is declared as Object so one class can serve every branch, and
   * each case does its own cast.
   */
  public final Object target;

  public GetterSupplier3(Object target, int id) {
    this.id = id;
    this.target = target;
  }

  /**
   * Runs the chosen read on every call rather than caching it, so repeated calls see the target's
   * current state. Primitive results such as array sizes are boxed to fit the Object return type.
   * If the target's runtime type doesn't match the id's cast, the call throws ClassCastException.
   */
  public final Object get() {
    switch (id) {
      case 0: return ((RowTypeImpl)target).sizeOfCellArray();
      case 1: return ((SheetTypeImpl)target).sizeOfCellArray();
      case 2: return ((CTHandlesImpl)target).sizeOfHArray();
      case 3: return ((AbstractEscherOptRecord)target).getEscherProperties();
      // Cases 4, 8, 9, 10, 17 to 20 and 23 pass the target to a static method on its own class
      // instead of calling an instance getter.
      case 4: return EscherArrayProperty.e((EscherArrayProperty)target);
      case 5: return ((EscherBitmapBlip)target).getUID();
      case 6: return ((EscherChildAnchorRecord)target).getDx2();
      case 7: return ((EscherClientAnchorRecord)target).getCol2();
      case 8: return EscherComplexProperty.b((EscherComplexProperty)target);
      case 9: return EscherDgRecord.b((EscherDgRecord)target);
      case 10: return EscherDggRecord.e((EscherDggRecord)target);
      case 11: return ((EscherDggRecord.FileIdCluster)target).getNumShapeIdsUsed();
      case 12: return ((EscherMetafileBlip)target).getFilter();
      case 13: return ((EscherRecord)target).getVersion();
      case 14: return ((EscherSpRecord)target).getShapeType();
      case 15: return ((EscherSpgrRecord)target).getRectY2();
      case 16: return ((EscherTextboxRecord)target).isContainerRecord();
      case 17: return HemfPlusBrush.EmfPlusTextureBrushData.b((HemfPlusBrush.EmfPlusTextureBrushData)target);
      case 18: return HemfPlusDraw.EmfPlusDrawDriverString.e((HemfPlusDraw.EmfPlusDrawDriverString)target);
      case 19: return HemfPlusDraw.EmfPlusDrawImage.b((HemfPlusDraw.EmfPlusDrawImage)target);
      case 20: return HemfPlusDraw.EmfPlusDrawImagePoints.d((HemfPlusDraw.EmfPlusDrawImagePoints)target);
      case 21: return ((HemfPlusDraw.EmfPlusDrawPath)target).getFlags();
      case 22: return ((HemfPlusDraw.EmfPlusFillRects)target).getRectData();
      case 23: return HemfPlusFont.EmfPlusFont.a((HemfPlusFont.EmfPlusFont)target);
      case 24: return ((HemfPlusHeader)target).getLogicalDpiY();
      case 25: return ((HemfPlusImage.EmfPlusImage)target).getBitmapStride();
      case 26: return ((HemfPlusImage.EmfPlusImageAttributes)target).getWrapMode();
      case 27: return ((HemfPlusMisc.EmfPlusSetClipRect)target).getClipRect();
      case 28: return ((HemfPlusObject.EmfPlusObject)target).getFlags();
      // Any id outside 0 to 28 lands here, so a stray id throws ClassCastException unless the
      // target happens to be an EmfPlusPath.
      default: return ((HemfPlusPath.EmfPlusPath)target).getFlags();
    }
  }
}
