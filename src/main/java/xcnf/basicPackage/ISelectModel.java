/*
 * Extends IDataModel with a modified flag, event enabling, a data-changed fire call and access to
 * the view model.
 */
package xcnf.basicPackage;

public interface ISelectModel extends IDataModel {
    void setModified(boolean modified);

    IViewModel getViewModel();

    void enableEvents(boolean enable);

    void fireTableDataChanged();
}
