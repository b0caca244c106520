/*
 * Turns one fixed target into a two-argument BiConsumer whose id chooses a single write. Most
 * branches treat param1 as an Integer index and param2 as the new element, and they replace the
 * element at that index in one of the target's XmlBeans arrays. Cases 4 to 6 reverse the roles:
 * the target is a primitive array, param2 indexes it, and the value found there is written into
 * the XmlObjectBase passed as param1. Case 3 stores a formula evaluator in a Map. As with the
 * other adapters, id and target are fixed at construction and the caller must match them.
 */
package adapters;

import com.microsoft.schemas.office.office.CTLock;
import com.microsoft.schemas.office.visio.x2012.main.StyleSheetType;
import com.microsoft.schemas.office.visio.x2012.main.TriggerType;
import com.microsoft.schemas.office.visio.x2012.main.impl.SectionTypeImpl;
import com.microsoft.schemas.office.visio.x2012.main.impl.StyleSheetsTypeImpl;
import com.microsoft.schemas.vml.impl.CTRoundRectImpl;

import java.util.Map;
import java.util.function.BiConsumer;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFCreationHelper;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlObjectBase;
import org.apache.xmlbeans.impl.xb.substwsdl.TImport;
import org.apache.xmlbeans.impl.xb.substwsdl.impl.DefinitionsDocumentImpl;
import org.apache.xmlbeans.impl.xb.xmlconfig.Nsconfig;
import org.apache.xmlbeans.impl.xb.xmlconfig.impl.ConfigDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdownload.DownloadedSchemaEntry;
import org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemasDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.All;
import org.apache.xmlbeans.impl.xb.xsdschema.ExplicitGroup;
import org.apache.xmlbeans.impl.xb.xsdschema.Keybase;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.ElementImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.GroupImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RealGroupImpl;
import org.etsi.uri.x01903.v13.AnyType;
import org.etsi.uri.x01903.v13.impl.CertificateValuesTypeImpl;
import org.etsi.uri.x01903.v13.impl.CommitmentTypeIndicationTypeImpl;
import org.etsi.uri.x01903.v13.impl.CommitmentTypeQualifiersListTypeImpl;
import org.etsi.uri.x01903.v13.impl.SigPolicyQualifiersListTypeImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTBarSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTChartLines;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTDPt;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTErrBars;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTLineSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTUnsignedInt;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBubbleSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLine3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTOfPieChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurfaceChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.CTAdjPoint2D;
import org.openxmlformats.schemas.drawingml.x2006.main.CTDashStop;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGradientFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPath2D;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextLineBreak;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBackgroundFillStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDashStopListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTFillStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DCubicBezierToImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextParagraphImpl;

public final class SetterConsumer implements BiConsumer {
  /**
   * Chooses the write in accept(). Ids 0 to 28 are listed explicitly, and every other value goes
   * to the default case on CTTextParagraphImpl.
   */
  public final int id;
  /**
   * Receives the write in most cases. In case 3 it is a Map, and in cases 4 to 6 it is a boolean,
   * int or float array that is only read.
   */
  public final Object target;

  public SetterConsumer(Object target, int id) {
    this.id = id;
    this.target = target;
  }

  /**
   * Parameter types are checked only by the casts in the chosen case. A null index fails on
   * unboxing with NullPointerException, and a mismatched object throws ClassCastException before
   * any write happens.
   */
  public final void accept(Object param1, Object param2) {
    switch (id) {
      // The index setters overwrite the element already at the given position in the target's
      // array rather than appending, so the index must point to an existing element.
      case 0: ((SectionTypeImpl)target).setTriggerArray((Integer)param1, (TriggerType)param2); break;
      case 1: ((StyleSheetsTypeImpl)target).setStyleSheetArray((Integer)param1, (StyleSheetType)param2); break;
      case 2: ((CTRoundRectImpl)target).setLockArray((Integer)param1, (CTLock)param2); break;
      // Here target is a Map, not a schema object. It gets the Workbook's formula evaluator under
      // the String key.
      case 3: ((Map)target).put((String)param1, ((Workbook)param2).getCreationHelper().createFormulaEvaluator()); break;
      // Example: with a target of {true, false} and param2 = 1, param1 receives false. An index
      // outside the array throws ArrayIndexOutOfBoundsException and leaves param1 unchanged.
      case 4: ((XmlObjectBase)param1).setBooleanValue(((boolean[])target)[(Integer)param2]); break;
      // Same pattern as the boolean case, reading an int from an int[] target.
      case 5: ((XmlObjectBase)param1).setIntValue(((int[])target)[(Integer)param2]); break;
      // Same pattern again, reading a float from a float[] target.
      case 6: ((XmlObjectBase)param1).setFloatValue(((float[])target)[(Integer)param2]); break;
      case 7: ((DefinitionsDocumentImpl.DefinitionsImpl)target).setImportArray((Integer)param1, (TImport)param2); break;
      case 8: ((ConfigDocumentImpl.ConfigImpl)target).setNamespaceArray((Integer)param1, (Nsconfig)param2); break;
      case 9: ((DownloadedSchemasDocumentImpl.DownloadedSchemasImpl)target).setEntryArray((Integer)param1, (DownloadedSchemaEntry)param2); break;
      case 10: ((ElementImpl)target).setUniqueArray((Integer)param1, (Keybase)param2); break;
      case 11: ((GroupImpl)target).setAllArray((Integer)param1, (All)param2); break;
      case 12: ((RealGroupImpl)target).setSequenceArray((Integer)param1, (ExplicitGroup)param2); break;
      case 13: ((CertificateValuesTypeImpl)target).setOtherCertificateArray((Integer)param1, (AnyType)param2); break;
      // Unlike the cases around it, this one takes a plain String as the element.
      case 14: ((CommitmentTypeIndicationTypeImpl)target).setObjectReferenceArray((Integer)param1, (String)param2); break;
      case 15: ((CommitmentTypeQualifiersListTypeImpl)target).setCommitmentTypeQualifierArray((Integer)param1, (AnyType)param2); break;
      case 16: ((SigPolicyQualifiersListTypeImpl)target).setSigPolicyQualifierArray((Integer)param1, (AnyType)param2); break;
      case 17: ((CTAreaSerImpl)target).setDPtArray((Integer)param1, (CTDPt)param2); break;
      case 18: ((CTBarChartImpl)target).setSerArray((Integer)param1, (CTBarSer)param2); break;
      case 19: ((CTBubbleSerImpl)target).setErrBarsArray((Integer)param1, (CTErrBars)param2); break;
      case 20: ((CTLine3DChartImpl)target).setSerArray((Integer)param1, (CTLineSer)param2); break;
      case 21: ((CTOfPieChartImpl)target).setSerLinesArray((Integer)param1, (CTChartLines)param2); break;
      // Cases 22 and 23 write the same CTUnsignedInt element type into two different chart types.
      case 22: ((CTScatterChartImpl)target).setAxIdArray((Integer)param1, (CTUnsignedInt)param2); break;
      case 23: ((CTSurfaceChartImpl)target).setAxIdArray((Integer)param1, (CTUnsignedInt)param2); break;
      // Cases 24 and 26 likewise write CTGradientFillProperties into two different fill-style list
      // types.
      case 24: ((CTBackgroundFillStyleListImpl)target).setGradFillArray((Integer)param1, (CTGradientFillProperties)param2); break;
      case 25: ((CTDashStopListImpl)target).setDsArray((Integer)param1, (CTDashStop)param2); break;
      case 26: ((CTFillStyleListImpl)target).setGradFillArray((Integer)param1, (CTGradientFillProperties)param2); break;
      case 27: ((CTPath2DCubicBezierToImpl)target).setPtArray((Integer)param1, (CTAdjPoint2D)param2); break;
      case 28: ((CTPath2DListImpl)target).setPathArray((Integer)param1, (CTPath2D)param2); break;
      // Every id not matched above, negatives included, ends here, so a stray id used with a
      // non-paragraph target throws ClassCastException.
      default: ((CTTextParagraphImpl)target).setBrArray((Integer)param1, (CTTextLineBreak)param2);
    }
  }
}
