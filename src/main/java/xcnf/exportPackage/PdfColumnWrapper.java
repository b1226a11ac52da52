package xcnf.exportPackage;

import fop.IPdfColumn;

import xcnf.basicPackage.AColumnDesc;
import xcnf.basicPackage.AColumnDescAdapter;
import xcnf.basicPackage.IExportModel;
import xcnf.columnPackage.ColumnDescDate;
import xcnf.columnPackage.ColumnDescDouble;
import xcnf.columnPackage.ColumnDescInteger;
import xcnf.columnPackage.ColumnDescKeyList;

/** access to the columns.
 */
public class PdfColumnWrapper implements IPdfColumn {
  protected IExportModel myModel;
  protected int myColumn;
  protected AColumnDesc myCd;

  public PdfColumnWrapper(IExportModel m, int column) {
    myModel = m;
    myColumn = column;
    // The column description is looked up once, at construction.
    myCd = m.getColumnDesc(column);
  }
  /** get the label of the column from model.
  */
  public String getLabel() {
    return myModel.getColumnHeader(myColumn);
  }
  
  /** get the column width.
  */
  public float getWidth() {
    // Export width is scaled down by 30, e.g. 90 gives 3.0.
    return myCd.columnExportWidth/30.0f;
  }
  
  /** get the alignment of the header.
      @return left, center, right.
  */
  public String getHeaderAlignment() {
    return "center";
  }
  
  /** get the alignment of the values.
      @return left, center, right.
  */
  public String getValueAlignment() {
    // Numeric, date and adapter columns are right-aligned, and so are key lists whose value
    // display is RAW_VALUE; && binds tighter than ||.
    boolean right = myCd instanceof AColumnDescAdapter ||
                    myCd instanceof ColumnDescKeyList && myModel.getValDisplay(myColumn) == ExpValDef.RAW_VALUE ||
                    myCd instanceof ColumnDescInteger ||
                    myCd instanceof ColumnDescDouble ||
                    myCd instanceof ColumnDescDate;
    return (right) ? "right" : "left";
  }
}
