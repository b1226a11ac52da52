/*
 * String column descriptor whose renderer is a TraceRenderer, created on the first getRenderer
 * call and then reused from myRenderer.
 */
package xcnf.utilsPackage;

import xcnf.basicPackage.ICellRenderer;
import xcnf.columnPackage.ColumnDescString;

/**
 * Columndesc for showing trace information
 *
 */
public class ColumnDescTrace extends ColumnDescString {
  public ColumnDescTrace() {
    super();
  }  
  public ColumnDescTrace(String columnName) {
    super(columnName);
   
  }
  public ICellRenderer getRenderer() {
    if (myRenderer==null) myRenderer=new TraceRenderer();
    return myRenderer;
  }
  private static final long serialVersionUID = 1L;
}
