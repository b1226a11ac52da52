/*
 * Extends IViewModel with a single current row whose values are read and written by column only.
 * next and nextLoad each take a load flag and return a boolean. rewind may throw, and close ends
 * use.
 */
package xcnf.basicPackage;

public interface ISeqViewModel extends IViewModel {
    String getName();

    Object getValueAt(int column);

    void setValueAt(Object value, int column);

    boolean hasMore();

    boolean next(boolean load);

    boolean nextLoad(boolean load);

    int getCurrentRow();

    void rewind() throws Exception;

    void close();
}
