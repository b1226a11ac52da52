/*
 * Supplies PdfExport with page header texts, a title, table styling and columns, and acts as a
 * cursor over rows that are read with getValueAt.
 */
package fop;

public interface IPdfTable
{
    boolean hasHeader();
    String getLeftHeader();
    String getMiddleHeader();
    String getRightHeader();
    String getTitle();
    boolean isHorizontal();
    String getTableLayout();
    String getBorder();
    String getLabelPadding();
    String getLabelFontSize();
    String getValuePadding();
    String getValueFontSize();

    int getRowsOnPage();

    int getColumnCount();
    IPdfColumn getColumn(int index);

    void rewind() throws Exception;
    boolean hasMore();
    boolean next();
    String getValueAt(int col);
}
