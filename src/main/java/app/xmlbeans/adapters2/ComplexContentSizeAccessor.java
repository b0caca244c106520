/*
 * Reports the length of one repeated child list on an XMLBeans complex-content object, as a
 * Supplier that takes no argument. The constructor fixes both the object and an operation code.
 * get() switches on the code, downcasts the object to the concrete generated type that code stands
 * for, and returns that type's sizeOf count boxed as an Integer. Codes 0 to 4 cover XML Schema
 * model types, 5 to 7 the etsi x01903 types, 8 to 15 chart types, 16 to 21 DrawingML main types,
 * 22 and 23 spreadsheet drawing types, 24 the math matrix, 25 and 26 presentation types, and 27
 * onward spreadsheet types.
 */
package app.xmlbeans.adapters2;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.AttributeGroupImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.ExtensionTypeImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.GroupImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RedefineDocumentImpl;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.SchemaDocumentImpl;
import org.etsi.uri.x01903.v13.impl.CommitmentTypeIndicationTypeImpl;
import org.etsi.uri.x01903.v13.impl.GenericTimeStampTypeImpl;
import org.etsi.uri.x01903.v13.impl.SignedDataObjectPropertiesTypeImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTArea3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBar3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBubbleChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTDoughnutChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLineSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPieSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTAdjustHandleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDuotoneEffectImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTFillStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTGeomGuideListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableRowImpl;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.impl.CTDrawingImpl;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.impl.CTGroupShapeImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTMImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTEmbeddedFontListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTAutoFilterImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellWatchesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColorScaleImpl;

/**
 * The caller must pair the code with the target. The switch trusts the code, so a code whose cast
 * does not match the target's runtime class throws ClassCastException when get() runs, not at
 * construction.
 */
public final class ComplexContentSizeAccessor implements Supplier {
    /**
     * Selects the case in get(). Values above 28 or below 0 all fall through to the color-scale
     * default.
     */
    public final int op;
    /**
     * Held as the common base type so one class can serve every case, and each case narrows it
     * with a cast.
     */
    public final XmlComplexContentImpl target;

    public ComplexContentSizeAccessor(XmlComplexContentImpl target, int op) {
        this.op = op;
        this.target = target;
    }

    @Override
    public final Object get() {
        final int op = this.op;
        final XmlComplexContentImpl target = this.target;
        switch (op) {
            case 0:
                // Codes 0, 1 and 3 all count attribute-group references, each on a different
                // schema type, so the code rather than the method name tells them apart.
                AttributeGroupImpl attributeGroup = (AttributeGroupImpl)target;
                return attributeGroup.sizeOfAttributeGroupArray();
            case 1:
                ExtensionTypeImpl extensionType = (ExtensionTypeImpl)target;
                return extensionType.sizeOfAttributeGroupArray();
            case 2:
                GroupImpl group = (GroupImpl)target;
                return group.sizeOfAnyArray();
            case 3:
                // The redefine type is nested inside the redefine document class, so the cast
                // names the outer class.
                RedefineDocumentImpl.RedefineImpl redefine = (RedefineDocumentImpl.RedefineImpl)target;
                return redefine.sizeOfAttributeGroupArray();
            case 4:
                SchemaDocumentImpl.SchemaImpl schema = (SchemaDocumentImpl.SchemaImpl)target;
                return schema.sizeOfIncludeArray();
            case 5:
                CommitmentTypeIndicationTypeImpl commitmentTypeIndication = (CommitmentTypeIndicationTypeImpl)target;
                return commitmentTypeIndication.sizeOfObjectReferenceArray();
            case 6:
                GenericTimeStampTypeImpl genericTimeStamp = (GenericTimeStampTypeImpl)target;
                return genericTimeStamp.sizeOfReferenceInfoArray();
            case 7:
                SignedDataObjectPropertiesTypeImpl signedDataObjectProperties = (SignedDataObjectPropertiesTypeImpl)target;
                return signedDataObjectProperties.sizeOfDataObjectFormatArray();
            // Codes 8, 9, 10 and 14 all count axis ids on different chart types, while 12, 13 and
            // 15 count data points on different series types.
            case 8:
                CTArea3DChartImpl area3DChart = (CTArea3DChartImpl)target;
                return area3DChart.sizeOfAxIdArray();
            case 9:
                CTBar3DChartImpl bar3DChart = (CTBar3DChartImpl)target;
                return bar3DChart.sizeOfAxIdArray();
            case 10:
                CTBubbleChartImpl bubbleChart = (CTBubbleChartImpl)target;
                return bubbleChart.sizeOfAxIdArray();
            case 11:
                CTDoughnutChartImpl doughnutChart = (CTDoughnutChartImpl)target;
                return doughnutChart.sizeOfSerArray();
            case 12:
                CTLineSerImpl lineSer = (CTLineSerImpl)target;
                return lineSer.sizeOfDPtArray();
            case 13:
                CTPieSerImpl pieSer = (CTPieSerImpl)target;
                return pieSer.sizeOfDPtArray();
            case 14:
                CTRadarChartImpl radarChart = (CTRadarChartImpl)target;
                return radarChart.sizeOfAxIdArray();
            case 15:
                CTScatterSerImpl scatterSer = (CTScatterSerImpl)target;
                return scatterSer.sizeOfDPtArray();
            case 16:
                CTAdjustHandleListImpl adjustHandleList = (CTAdjustHandleListImpl)target;
                return adjustHandleList.sizeOfAhXYArray();
            case 17:
                CTDuotoneEffectImpl duotoneEffect = (CTDuotoneEffectImpl)target;
                return duotoneEffect.sizeOfSysClrArray();
            case 18:
                CTFillStyleListImpl fillStyleList = (CTFillStyleListImpl)target;
                return fillStyleList.sizeOfGrpFillArray();
            case 19:
                CTGeomGuideListImpl geomGuideList = (CTGeomGuideListImpl)target;
                return geomGuideList.sizeOfGdArray();
            case 20:
                CTPath2DImpl path2D = (CTPath2DImpl)target;
                return path2D.sizeOfCloseArray();
            case 21:
                CTTableRowImpl tableRow = (CTTableRowImpl)target;
                return tableRow.sizeOfTcArray();
            case 22:
                CTDrawingImpl drawing = (CTDrawingImpl)target;
                return drawing.sizeOfOneCellAnchorArray();
            case 23:
                // This is the spreadsheet drawing group shape. Its same-named presentation
                // counterpart in case 26 is written fully qualified.
                CTGroupShapeImpl drawingGroupShape = (CTGroupShapeImpl)target;
                return drawingGroupShape.sizeOfSpArray();
            case 24:
                CTMImpl matrix = (CTMImpl)target;
                return matrix.sizeOfMrArray();
            case 25:
                CTEmbeddedFontListImpl embeddedFontList = (CTEmbeddedFontListImpl)target;
                return embeddedFontList.sizeOfEmbeddedFontArray();
            case 26:
                // Fully qualified because the simple name CTGroupShapeImpl is already imported
                // from the spreadsheet drawing package for case 23.
                org.openxmlformats.schemas.presentationml.x2006.main.impl.CTGroupShapeImpl slideGroupShape = (org.openxmlformats.schemas.presentationml.x2006.main.impl.CTGroupShapeImpl)target;
                return slideGroupShape.sizeOfPicArray();
            case 27:
                CTAutoFilterImpl autoFilter = (CTAutoFilterImpl)target;
                return autoFilter.sizeOfFilterColumnArray();
            case 28:
                CTCellWatchesImpl cellWatches = (CTCellWatchesImpl)target;
                return cellWatches.sizeOfCellWatchArray();
            // Catches code 29 and every unlisted code. A mistyped code therefore reaches here and
            // throws ClassCastException unless the target is a color scale.
            default:
                CTColorScaleImpl colorScale = (CTColorScaleImpl)target;
                return colorScale.sizeOfCfvoArray();
        }
    }
}
