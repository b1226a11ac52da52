/*
 * Swing cell renderer that can also work from an IDataModel directly, giving either a component or
 * plain text, and that takes parameters and clones itself.
 */
package xcnf.basicPackage;

import java.awt.Component;

import javax.swing.table.TableCellRenderer;

public interface ICellRenderer extends TableCellRenderer {

  public void setParams(Object params) throws Exception;
  public Component getModelCellRendererComponent(IDataModel model, Object value, int row, int column);
  public String getText(IDataModel model, Object value, int row, int column);
  public boolean renderNull();
  public boolean isNumber();
  public ICellRenderer makeClone() throws Exception;
}
